/*
 * Uploads one local file on a background thread and reports start, progress, completion or failure
 * to a TransmitListener, optionally converting the uploaded file through FileConveter before
 * reporting. start() creates the worker thread, which calls TransmitDaoManager.normalUpload with
 * this object as the upload listener; the content service's callbacks then drive progress and
 * success. If the upload cannot be started, the thread posts a message to a main-looper Handler,
 * so onException reaches the listener on the main thread. close() cancels the conversion
 * subscription, interrupts the thread and drops pending messages.
 */
package com.nd.richeditor.sdk.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.richeditor.sdk.converter.FileConveter;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import rx.Subscriber;
import rx.Subscription;

/**
 * 传输助手
 *
 */
public class UploadPhotoHelper implements IUploadProcessListener {
    private static final String TAG = "UploadPhotoHelper";
    /**
     * Message code the worker thread uses to report that the upload could not be started.
     */
    private static final int EXCEPTION_FAILD = 111111;
    private Context mContext;
    private String mSourceId;
    private String mImagePath;
    private boolean mNeedConvertMP3 = false;
    private TransmitListener mTransmitListener;
    private TransmitUploadThread mThread;
    /**
     * Kept so that close() can cancel a conversion that is still running.
     */
    private Subscription mConvertSubscription;
    protected Handler mHander;

    public interface TransmitListener {

        void onTransmitStart();

        void onTransmitProgress(long done, long total);

        void onTransmitCompleted(String fileId);

        void onException(Exception e);

    }

    public UploadPhotoHelper(Context pContext, String pSourceId, String pImagePath, boolean isNeedConvertMP3) {
        mContext = pContext;
        mSourceId = pSourceId;
        mImagePath = pImagePath;
        mNeedConvertMP3 = isNeedConvertMP3;

        // Bound to the context's main looper, so the failure raised on the worker thread reaches
        // the listener on the UI thread.
        mHander = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case EXCEPTION_FAILD:
                        Exception e = (Exception) msg.obj;
                        if (mTransmitListener != null) {
                            mTransmitListener.onException(e);
                        }

                        break;
                    default:
                        break;
                }
            }
        };

    }


    public void setTransmitListener(TransmitListener TransmitListener) {
        mTransmitListener = TransmitListener;
    }

    /**
     * 启动传输
     */
    public boolean start() {
        // Only a call made while no thread exists starts one; later calls return true and do
        // nothing until close() clears mThread. Set the listener before this call, or
        // onTransmitStart is missed.
        if (mThread == null) {
            mThread = new TransmitUploadThread();
            if (mTransmitListener != null) {
                mTransmitListener.onTransmitStart();
            }
            mThread.start();
        }
        return true;
    }

    /**
     * 取消传输
     */
    public void close() {
        if (mConvertSubscription != null) {
            mConvertSubscription.unsubscribe();
            mConvertSubscription = null;
        }

        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (mHander != null) {
            // Pending failure messages are removed, so no queued onException arrives after close.
            mHander.removeCallbacksAndMessages(null);
        }
    }

    private void convertMP3(String vDentryId) {
        // convertMp3 observes on the main thread, so these callbacks run there.
        mConvertSubscription = FileConveter.convertMp3(mSourceId, vDentryId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Convert MP3", e);

                if (mTransmitListener != null) {
                    // A Throwable that is not an Exception is passed to the listener as null.
                    mTransmitListener.onException((e != null) && (e instanceof Exception) ? ((Exception) e) : null);
                }
            }

            @Override
            public void onNext(String mp3Url) {
                if (mTransmitListener != null) {
                    // A null or empty redirect address counts as failure and is reported as
                    // onException(null).
                    if (TextUtils.isEmpty(mp3Url)) {
                        mTransmitListener.onException(null);
                    } else {
                        mTransmitListener.onTransmitCompleted(mp3Url);
                    }
                }
            }
        });
    }


    private class TransmitUploadThread extends Thread {

        @Override
        public void run() {
            String path = mImagePath;
            // The last segment after '/' becomes the file name, for example a.jpg for
            // /sdcard/pic/a.jpg.
            String[] cuts = path.split("/");
            String fileName = cuts[cuts.length - 1];
            boolean success = false;

            try {
                //开启上传
                String task = TransmitDaoManager.normalUpload(mContext, mSourceId, path, fileName, UploadPhotoHelper.this);
                // Only a non-empty task id counts as a started upload. A null id, returned when no
                // config exists, or any thrown exception is treated as failure.
                if (!TextUtils.isEmpty(task)) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //发生异常给界面提示
            if (!success) {
                Message msg = mHander.obtainMessage();
                msg.what = EXCEPTION_FAILD;
                // The listener receives this generic exception, not the original cause.
                msg.obj = new Exception("normalUpload Exception");
                mHander.sendMessage(msg);
            }


        }
    }

    @Override
    public void onNotifyProgress(String requestId, long uploadedBytes, long totalBytes, float kbps) {
        if (mTransmitListener != null) {
            mTransmitListener.onTransmitProgress(uploadedBytes, totalBytes);
        }
    }

    @Override
    public void onNotifySuccess(String requestId, Dentry object) {
        // With conversion enabled, completion waits until convertMP3 emits the converted address;
        // otherwise the dentry id itself is reported as the completed file id.
        if (mNeedConvertMP3) {
            convertMP3(object.getDentryId().toString());
        } else {
            if (mTransmitListener != null) {
                mTransmitListener.onTransmitCompleted(object.getDentryId().toString());
            }
        }
    }

    @Override
    public void onNotifyFail(String requestId, Exception e) {
        // A failure with a null exception is not reported to the listener.
        if (e != null && mTransmitListener != null) {
            mTransmitListener.onException(e);
        }
    }


}
