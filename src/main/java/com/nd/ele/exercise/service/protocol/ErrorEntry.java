/*
 * Unchecked exception that carries a server error code, with the server's message as getMessage();
 * ServiceManager raises it in place of the HTTP error.
 */
package com.nd.ele.exercise.service.protocol;

/**
 * 服务端返回的错误：错误码与说明。
 */
public class ErrorEntry extends RuntimeException {

    private final String code;

    public ErrorEntry(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
