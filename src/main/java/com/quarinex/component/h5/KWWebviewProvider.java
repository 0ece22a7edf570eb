/*
 * Wraps the app's IWebviewBaseProvider as an IWebviewProvider and answers each call by delegating
 * to it. The Builder collects the provider, and build creates the wrapper. The Context given to
 * setContext is not kept.
 */
package com.quarinex.component.h5;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Answers from the app's provider.
 */
public class KWWebviewProvider implements IWebviewProvider {

    private final IWebviewBaseProvider provider;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private KWWebviewProvider(IWebviewBaseProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<String> kwAppDomain() {
        return provider.kwAppDomain();
    }

    @Override
    public List<String> getCookieDomains() {
        return provider.getCookieDomains();
    }

    @Override
    public List<String> getDisableRefreshDomains() {
        return provider.getDisableRefreshDomains();
    }

    @Override
    public Map<String, String> generateWebCookies() {
        return provider.generateWebCookies();
    }

    @Override
    public String generateWebAppName() {
        return provider.generateWebAppName();
    }

    public static class Builder {
        private IWebviewBaseProvider provider;

        /**
         * Returns the builder unchanged, so it can sit in a call chain.
         */
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setProvider(IWebviewBaseProvider provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Without an earlier setProvider call, the wrapper holds null, and every delegating method
         * throws NullPointerException.
         */
        public KWWebviewProvider build() {
            return new KWWebviewProvider(provider);
        }
    }
}
