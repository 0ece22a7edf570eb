/*
 * Passes each intercepted route to the Router's navigation with the provider's context, and
 * reports the route as handled when navigation returns a non-null result.
 */
package com.quarinex.common.router.interceptor;

import com.quarinex.component.interceptor.IUrlInterceptor;
import com.quarinex.router.Router;
import com.quarinex.router.facade.callback.NavCallback;

public class RouterInterceptor implements IUrlInterceptor {
    @Override
    public boolean intercept(IContextProvider contextProvider, String route, String parms, IUrlInterceptor interceptor) {
        return Router.getInstance().build(route)
                .navigation(contextProvider.provideContext(), new NavCallback()) != null;
    }
}
