/*
 * Unchecked exception carrying a server error code, a message and the Retrofit failure kind, so
 * callers can tell a business error such as a missing task from a network or HTTP failure.
 */
package nd.sdp.elearning.studytasks.request.exception;

import retrofit.RetrofitError;

/**
 * 请求失败：服务端的错误码（如任务不存在）与说明，以及失败的种类（网络、HTTP 等）。
 */
public class BizException extends RuntimeException {

    /** 任务已不存在 */
    public static final String ERROR_TASK_NOT_EXIST = "ELEARNING-TASK-API/NOT_FOUND";

    private final String mCode;
    private final RetrofitError.Kind mErrorKind;

    public BizException(String code, String message, RetrofitError.Kind errorKind) {
        super(message);
        mCode = code;
        mErrorKind = errorKind;
    }

    public String getCode() {
        return mCode;
    }

    public RetrofitError.Kind getErrorKind() {
        return mErrorKind;
    }
}
