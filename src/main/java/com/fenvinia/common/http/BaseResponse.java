/*
 * Generic holder for an API reply's code, messages and typed data, with plain getters and setters
 * and no checks.
 */
package com.fenvinia.common.http;

/**
 * The envelope of the Retrofit API's answers: code (200 = ok), message and data.
 */
public class BaseResponse<T> {
    /**
     * An unset code stays 0 and unset strings or data stay null, so neither means success on its
     * own.
     */
    private int code;
    private String msg;
    private String feedbackMsg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFeedbackMsg() {
        return feedbackMsg;
    }

    public void setFeedbackMsg(String feedbackMsg) {
        this.feedbackMsg = feedbackMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
