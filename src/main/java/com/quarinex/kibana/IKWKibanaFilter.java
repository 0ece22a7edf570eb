package com.quarinex.kibana;

import io.reactivex.Observable;

/**
 * Decides from the monitor configuration what is reported.
 */
public interface IKWKibanaFilter {

    void kwSetConfigJson(String json);

    /**
     * Whether reporting is on.
     */
    Observable<Boolean> kwSwitchOn();

    /**
     * Whether the url's host is on the black list.
     */
    Observable<Boolean> kwHostFilter(String url);

    /**
     * Whether the response's code is one its path allows.
     */
    Observable<Boolean> kwErrorCodeFilter(String url, String response);

    /**
     * Whether request times of the url's domain are reported.
     */
    Observable<Boolean> kwReqDomainFilter(String url);
}
