package com.quarinex.common.download.net;

import com.quarinex.component.function.net.KWCookieInterceptor;

/**
 * Gives downloads the headers and cookies of the app's other requests.
 */
public class KwHeaderInterceptor extends KWCookieInterceptor {
}
