package com.quarinex.component.interceptor;

import android.content.Context;

/**
 * Handles a URL opened in the app; true when it did.
 */
public interface IUrlInterceptor {

    boolean intercept(IContextProvider contextProvider, String url, String param, IUrlInterceptor interceptor);

    interface IContextProvider {

        Context provideContext();

        int provideId();
    }
}
