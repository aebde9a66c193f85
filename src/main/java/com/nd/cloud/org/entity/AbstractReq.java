/*
 * Common reply envelope with a status code and a message; each subclass adds its own Data field.
 */
package com.nd.cloud.org.entity;

/**
 * 组织接口的返回：Code 为 1 表示成功
 */
public class AbstractReq {

    private int Code;

    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
