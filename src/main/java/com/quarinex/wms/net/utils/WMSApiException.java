/*
 * Checked exception that keeps the server result code next to the message. The code starts as an
 * empty string, but the constructor always overwrites it, storing null if null is passed.
 */
package com.quarinex.wms.net.utils;

public class WMSApiException extends Exception {

  private String resultCode = "";

  public WMSApiException(String code, String msg) {
    super(msg);
    resultCode = code;
  }

  public String getResultCode() {
    return resultCode;
  }
}
