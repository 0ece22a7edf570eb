/*
 * Adds no logic of its own. Instances come only from Builder, because the constructor is private.
 */
package com.quarinex.component.interceptor;

/**
 * Hands domain and scheme conversion to the converter it was built with.
 */
public class UrlConverter implements IUrlConverter {

    private final IUrlConverter converter;

    private UrlConverter(IUrlConverter converter) {
        this.converter = converter;
    }

    @Override
    public String convertDomain(String domain) {
        return converter.convertDomain(domain);
    }

    @Override
    public String convertScheme(String scheme) {
        return converter.convertScheme(scheme);
    }

    public static class Builder {
        private IUrlConverter converter;

        public Builder setUrlconverter(IUrlConverter converter) {
            this.converter = converter;
            return this;
        }

        /**
         * build does not check the converter. If setUrlconverter was never called, each convert
         * call throws NullPointerException.
         */
        public UrlConverter build() {
            return new UrlConverter(converter);
        }
    }
}
