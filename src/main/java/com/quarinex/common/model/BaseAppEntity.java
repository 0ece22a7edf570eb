package com.quarinex.common.model;

/**
 * The envelope of every answer of the app's servers: code "1" is success, message explains any
 * other code, content holds the data.
 */
public class BaseAppEntity<T> {

    public static final String CODE_SUCCESS = "1";

    private String code;
    private String message;
    private String msg;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
