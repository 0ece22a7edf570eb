/*
 * Binds the WMSApi interface to this host's base URL through the Retrofit setup of
 * AbstractWmsBaseService.
 */
package com.quarinex.wms.net;

import com.quarinex.wms.net.base.AbstractWmsBaseService;

/**
 * The WMS host's main service (WMSApi).
 */
public class WMSService extends AbstractWmsBaseService {

    /**
     * Runs inside the base constructor before this subclass is initialized, so it must not read
     * instance fields.
     */
    @Override
    public String getBaseUrl() {
        return "https://wms.example/";
    }

    /**
     * Each call builds a new service and therefore a new Retrofit instance.
     */
    public static WMSApi createKWMSService() {
        return new WMSService().retrofit.create(WMSApi.class);
    }
}
