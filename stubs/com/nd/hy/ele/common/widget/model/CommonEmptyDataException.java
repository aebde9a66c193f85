// Stand-in for the e-learning common widgets' "no data" error: a failure whose message says what is missing.
package com.nd.hy.ele.common.widget.model;

public class CommonEmptyDataException extends RuntimeException {
    public CommonEmptyDataException(String message) {
        super(message);
    }
}
