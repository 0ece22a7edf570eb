package com.quarinex.wms.net;

/**
 * The envelope of every WMS answer: {"success", "resultCode", "resultMsg", "data"}. resultCode "20"
 * means the session is over and the user must log in again.
 */
public class BaseResponse<T> {

    private boolean success;
    private String resultCode;
    private String resultMsg;
    private T data;

    /**
     * A successful envelope around data the app already holds, for code that goes on through the
     * same path as a server answer.
     */
    public static <T> BaseResponse<T> createSuccessBaseResponse(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setSuccess(true);
        response.setData(data);
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
