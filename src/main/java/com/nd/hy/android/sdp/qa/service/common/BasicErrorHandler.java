/*
 * Turns each Retrofit failure into a throwable for the caller. Network and conversion failures
 * become a BizException with a localized hint. Any other kind is read as an ErrorEntry body, whose
 * message is replaced by a local message for its code when one exists. If no entry results, a
 * BizException with Retrofit's message is returned.
 */
package com.nd.hy.android.sdp.qa.service.common;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.service.exception.BizException;
import com.nd.hy.android.sdp.qa.service.exception.LocalErrMessageWrapper;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.sdp.imapp.fix.Hack;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * 封装的错误Handler
 */
public class BasicErrorHandler implements ErrorHandler {

    private static final String TAG = BasicErrorHandler.class.getSimpleName();

    public BasicErrorHandler() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Throwable handleError(RetrofitError err) {
        Throwable exception = null;
        switch (err.getKind()) {
            case NETWORK:
            {
                exception = new BizException(RetrofitError.Kind.NETWORK,
                                             AppContextUtil.getString(R.string.ele_qa_net_err_hint));
                break;
            }
            case CONVERSION:
            {
                exception =  new BizException(RetrofitError.Kind.CONVERSION,
                                              AppContextUtil.getString(R.string.ele_qa_data_parse_err_hint));
                break;
            }
            default:
            {
                // Kept as the fallback text in case the body cannot be read.
                String errMsg = err.getMessage();
                try {
                    ErrorEntry errorEntry = (ErrorEntry) err.getBodyAs(ErrorEntry.class);
                    exception = errorEntry;
                    //通过本地错误码获取错误提示
                    String localErrMsg = LocalErrMessageWrapper.findLocalErrMessage(errorEntry.getCode());

                    if (!TextUtils.isEmpty(localErrMsg)) {
                        errMsg = localErrMsg;
                        // Writes the local text into the entry itself, because the entry is what
                        // gets returned.
                        errorEntry.setMessage(localErrMsg);
                    }
                } catch (Exception e) {
                    // Log.e needs a non-null message, so a missing message is logged as text.
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }

                // Still null when getBodyAs threw or returned null, since a null entry makes
                // getCode throw before it is assigned.
                if(exception==null){
                    exception = new BizException(errMsg);
                }
            }
        }

        return exception;
    }
}
