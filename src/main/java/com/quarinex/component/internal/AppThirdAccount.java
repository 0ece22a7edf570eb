/*
 * Holds three platform app id strings. Each setter returns the same instance for chaining, as in
 * new AppThirdAccount().setWxAppid(a).setQqAppid(b).
 */
package com.quarinex.component.internal;

/**
 * The app's ids at the third-party platforms.
 */
public class AppThirdAccount {

    private String wxAppid;
    private String qqAppid;
    private String sinaAppid;

    public AppThirdAccount setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        return this;
    }

    public AppThirdAccount setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
        return this;
    }

    public AppThirdAccount setSinaAppid(String sinaAppid) {
        this.sinaAppid = sinaAppid;
        return this;
    }
}
