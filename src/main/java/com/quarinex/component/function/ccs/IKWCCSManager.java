package com.quarinex.component.function.ccs;

import com.quarinex.component.function.kibana.IKWKibanaer;

/**
 * The client configuration: page layout addresses and the request monitor.
 */
public interface IKWCCSManager {

    String kwGetHitPageLayoutUrl(String url);

    IKWKibanaer kwGetKibanaer();
}
