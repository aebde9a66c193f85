// Stand-in for the exception reporter's business exception: module, code, description, level,
// stack, extras and trace id of a reported error.
package com.nd.android.exception;

import java.util.Map;

public class BusinessException {
    private final String module;
    private final String code;
    private final String desc;
    private ExcLevel level = ExcLevel.ERROR;
    private Throwable errorStack;
    private Map<String, Object> extras;
    private String traceId;

    public BusinessException(String module, String code, String desc) {
        this.module = module;
        this.code = code;
        this.desc = desc;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ExcLevel getLevel() {
        return level;
    }

    public void setLevel(ExcLevel level) {
        this.level = level;
    }

    public Throwable getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(Throwable errorStack) {
        this.errorStack = errorStack;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
