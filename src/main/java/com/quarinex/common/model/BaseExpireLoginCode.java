/*
 * Interface used only to hold one string constant, CODE_APP.
 */
package com.quarinex.common.model;

/**
 * 登录超时code
 */

public interface BaseExpireLoginCode {
    String CODE_APP = "1008";

}
