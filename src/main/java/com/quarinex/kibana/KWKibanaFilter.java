package com.quarinex.kibana;

/**
 * The filter of the default monitoring domain; it reads the same monitor configuration.
 */
public class KWKibanaFilter extends KWKibanaFilter4Retailo2o {

    public KWKibanaFilter(String kibanaDomain) {
        super(kibanaDomain);
    }
}
