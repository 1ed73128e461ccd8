/*
 * Turns any request failure into one exception type with an int code and a user-facing message.
 * handleException picks the code from the cause's class, and pages read getCode and getMessage.
 */
package com.fenvinia.common.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * A failed request as the pages show it: a code (the ERROR kinds below) and a message.
 */
public class ResponseException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORD_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public int code;
    /**
     * getMessage returns this field, not the wrapped cause's message, so an instance built
     * directly through the constructor reports null until the field is set.
     */
    public String message;

    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** Sorts a request failure into one of the codes above, with its message. */
    public static ResponseException handleException(Throwable e) {
        ResponseException ex;
        // Checked first, so an exception that was already converted passes through unchanged
        // instead of being wrapped again.
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        } else if (e instanceof HttpException) {
            ex = new ResponseException(e, HTTP_ERROR);
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof com.alibaba.fastjson.JSONException) {
            ex = new ResponseException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseException(e, NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLException) {
            ex = new ResponseException(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseException(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ResponseException(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }
}
