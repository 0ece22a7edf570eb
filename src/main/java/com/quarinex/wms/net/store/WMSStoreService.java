/*
 * Points the shared Retrofit setup from AbstractWmsBaseService at the store base URL and turns it
 * into a WMSStoreApi proxy.
 */
package com.quarinex.wms.net.store;

import com.quarinex.wms.net.base.AbstractWmsBaseService;

public class WMSStoreService extends AbstractWmsBaseService {

	@Override
	public String getBaseUrl() {
		 return "https://wms.example/";
	}

	public WMSStoreApi createKWMSService(){
		return retrofit.create(WMSStoreApi.class);
	}

}
