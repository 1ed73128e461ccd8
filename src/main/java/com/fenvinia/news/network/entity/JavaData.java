/*
 * Holds an int code, a message and a list payload; code reads 0 and the others null when unset.
 */
package com.fenvinia.news.network.entity;

/**
 * A code, message and data reply.
 */
public class JavaData<T extends java.util.List> {

    private int code;
    private String msg;
    /**
     * T is bounded by the raw List type, so data is a List or null.
     */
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
