/*
 * Unchecked exception for API client failures that may carry an error type, NET or PARSE, from the
 * ERROR constants.
 */
package com.quarinex.component.function.net;

public class KidException extends IllegalArgumentException {

    public interface ERROR {
        int NET = 0x1;
        int PARSE = 0x2;
    }

    private int errorType;

    public KidException() {
    }

    public KidException(String s) {
        super(s);
    }

    public KidException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public KidException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }

    public KidException(Throwable cause) {
        super(cause);
    }

    public boolean isNetError() {
        // Both NET and PARSE count as network errors here. The default type 0 does not, and every
        // constructor except (message, errorType) leaves that default in place.
        return errorType == ERROR.NET || errorType == ERROR.PARSE;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

}
