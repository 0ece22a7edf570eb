/*
 * Maps a URL's domain and its scheme to replacement strings.
 */
package com.quarinex.component.interceptor;

public interface IUrlConverter {

    String convertDomain(String domain);

    String convertScheme(String scheme);
}
