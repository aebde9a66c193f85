/*
 * Uploads one local file to the CS content service and reports progress, failure, completion and
 * finally a download URL to an optional listener. Each path fetches a session for the stored uid
 * and builds a Dentry named fileName under the session's path, with scope 1 when public and 0
 * otherwise. It then uploads the file with the session string parsed as a UUID. On completion it
 * parses the returned object as a Dentry and turns its path into a download URL.
 * startUpLoadFileUseRx fetches the session on an RxJava IO thread and starts the upload on the
 * Android main thread, while startUpLoadFile does every step on a shared thread pool.
 */
package com.erp.service.common;

import android.content.Context;

import com.erp.service.app.NDApp;
import com.erp.service.bz.BzPost;
import com.erp.service.entity.SessionEntity;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明
 *          这个类，目的是提供图片上传、文件上传服务。
 *          采用CS服务
 *
 * 使用说明：
 *      1、先获取session，再用session执行上传
 *      2、通过MyIDataProcessListener回调上传进度、失败、完成，以及上传后的下载地址
 */
public class GxUpServiceTask {

    /**
     * Set once by the constructor and only read afterwards by both upload paths, so one instance
     * describes one file upload.
     */
    private String localFilePath;
    private String fileName;
    private Context context;
    private String uid;
    private boolean isPublic;
    /**
     * May be null; the upload then still runs but gives no progress, failure or URL callbacks to
     * anyone.
     */
    private MyIDataProcessListener mIDataProcessListener;
    /**
     * Static, so it is shared by every instance and holds whatever checkAndResetCsEnv last stored.
     * The envType parameters of the upload methods shadow it and are what gets passed to
     * getSession.
     */
    private static ProtocolConstant.ENV_TYPE envType = ProtocolConstant.ENV_TYPE.PRE_FORMAL;

    /**
     * 上传回调，上传完成后额外提供文件的下载地址
     */
    public interface MyIDataProcessListener extends IDataProcessListener {
        /**
         * Called only after onNotifyPostExecute has been forwarded and the completion object
         * parsed into a Dentry with a non-null result; it receives the download URL built from
         * that Dentry's path plus the local path.
         */
        public void onUpFilePathGetted(String downUrlPath, String localFilePath);
    }

    /**
     * 上传任务初始化
     *
     * @param uid 上传人的 uid，用于获取session
     * @param localFilePath 本地文件路径
     * @param fileName 上传后的文件名
     * @param isPublic 是否公开
     * @param mIDataProcessListener 提供进度、完成、失败提示
     */
    public GxUpServiceTask(Context context, String uid, String localFilePath, String fileName, boolean isPublic, MyIDataProcessListener mIDataProcessListener) {
        this.localFilePath = localFilePath;
        this.fileName = fileName;
        this.context = context;
        this.isPublic = isPublic;
        this.uid = uid;
        this.mIDataProcessListener = mIDataProcessListener;
    }

    /**
     * 根据环境设置CS上传环境，未列出的环境使用预生产环境
     * @param envType 目标环境
     */
    private void checkAndResetCsEnv(ProtocolConstant.ENV_TYPE envType) {
        // Only FORMAL and AWS have their own branch; PRE_FORMAL and any other value fall to the
        // pre-formal SDK setup.
        switch (envType) {
            case FORMAL:
                CsManager.setAllCsSDKForFORMAL();
                break;
            case AWS:
                CsManager.setAllCsSDKForAWS();
                break;
            default:
                CsManager.setAllCsSDKForPreFORMAL();
                break;
        }

        // Writes the class-wide field, so the change is seen by all instances, not just this one.
        this.envType = envType;
    }

    /**
     * 使用RxJava实现上传
     * @param envType 获取session时使用的环境
     */
    public Subscription startUpLoadFileUseRx(final ProtocolConstant.ENV_TYPE envType) {
        // The observable is cold: getSession runs again on each subscription, so each call of this
        // method requests a fresh session.
        Observable<SessionEntity> sessionEntityObservable = Observable.create(new Observable.OnSubscribe<SessionEntity>() {
            @Override
            public void call(Subscriber<? super SessionEntity> subscriber) {
                //  生成session
                SessionEntity sessionEntity = BzPost.getSession(uid, envType);
                subscriber.onNext(sessionEntity);
                subscriber.onCompleted();
            }
        });

        // subscribeOn puts the blocking getSession call on an IO thread; observeOn moves onNext,
        // and with it the upload call and its DaoException handling, onto the main thread.
        Subscription subscription_inner = sessionEntityObservable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SessionEntity>() {
                    // Completion of the session fetch carries no result; upload outcomes reach the
                    // caller only through the listener.
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from getSession, such as a thrown exception, end here and are reported
                    // to the listener as a failure.
                    @Override
                    public void onError(Throwable e) {
                        if (mIDataProcessListener != null) {
                            // The listener takes an Exception, so a Throwable that is not one,
                            // such as an Error, is wrapped first; remote URL is null because no
                            // upload has started.
                            mIDataProcessListener.onNotifyPostFail(null, localFilePath, false, e instanceof Exception ? (Exception) e : new Exception(e));
                        }
                    }

                    @Override
                    public void onNext(SessionEntity sessionEntity) {
                        // A null session ends the flow silently: no upload runs and the listener
                        // gets no callback, not even a failure.
                        if (sessionEntity != null) {
                            // The remote name comes from fileName, not from the local file, and
                            // the remote directory is the path the session returned.
                            Dentry dentryObject = new Dentry.DentryBuilder().setName(fileName).
                                    setScope(isPublic ? 1 : 0).setPath(sessionEntity.getPath()).build();

                            ExtendUploadData extendUploadData = new ExtendUploadData();
                            extendUploadData.setExpireDays(0);
                            // With a listener, every upload callback is forwarded unchanged;
                            // without one, the upload is started with a null listener.
                            if (mIDataProcessListener != null) {
                                try {
                                    dentryObject.upload(
                                            localFilePath,
                                            extendUploadData,
                                            context,
                                            UUID.fromString(sessionEntity.getSession()),
                                            new IDataProcessListener() {
                                                @Override
                                                public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
                                                    mIDataProcessListener.onNotifyProgress(remoteUrl, localFilePath, isDownFile, progress, total);
                                                }

                                                @Override
                                                public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) {
                                                    mIDataProcessListener.onNotifyPostFail(remoteUrl, localFilePath, isDownFile, exception);
                                                }

                                                @Override
                                                public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
                                                    mIDataProcessListener.onNotifyBeginExecute(remoteUrl, localFilePath, isDownFile);
                                                }

                                                @Override
                                                public void onNotifyPostExecute(String remoteUrl, String localFileUrl, boolean isDownFile, Object object) {
                                                    // Forwarded before parsing, so a listener can see a
                                                    // success here and then a failure from the parse
                                                    // below for the same upload.
                                                    mIDataProcessListener.onNotifyPostExecute(remoteUrl, localFileUrl, isDownFile, object);
                                                    ObjectMapper objectMapper = new ObjectMapper();
                                                    // Lets the response carry fields that Dentry does
                                                    // not declare without the parse throwing.
                                                    objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                                                    Dentry newDentry;
                                                    try {
                                                        // Assumes the completion object prints as a JSON
                                                        // Dentry; Jackson returns null only for a literal
                                                        // JSON null, in which case no URL is reported.
                                                        newDentry = objectMapper.readValue(object.toString(), Dentry.class);
                                                        if (newDentry != null) {
                                                            // Example: a returned Dentry path such as /a/b.png
                                                            // goes through CsManager.getDownCsUrlByRangePath,
                                                            // and the resulting URL is paired with the local
                                                            // file it came from.
                                                            mIDataProcessListener.onUpFilePathGetted(CsManager.getDownCsUrlByRangePath(newDentry.getPath()), localFileUrl);
                                                        }
                                                    } catch (IOException e) {
                                                        // If parsing fails, the listener is told of the failure
                                                        // and onUpFilePathGetted is never called.
                                                        e.printStackTrace();
                                                        mIDataProcessListener.onNotifyPostFail(remoteUrl, localFileUrl, isDownFile, e);
                                                    }
                                                }
                                            }
                                    );
                                } catch (DaoException e) {
                                    // An upload DaoException is printed and passed on to the
                                    // listener as a failure callback.
                                    e.printStackTrace();
                                    // A DaoException thrown when starting the upload is reported
                                    // with a null remote URL and isDownFile false, matching the
                                    // session-failure report in onError.
                                    mIDataProcessListener.onNotifyPostFail(null, localFilePath, false, e);
                                }
                            } else {
                                try {
                                    // Without a listener a failed start is only printed, so the
                                    // caller cannot learn of it.
                                    dentryObject.upload(
                                            localFilePath,
                                            extendUploadData,
                                            context,
                                            UUID.fromString(sessionEntity.getSession()),
                                            null
                                    );
                                } catch (DaoException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        // Unsubscribing only stops delivery of the session; once onNext has started the upload,
        // the upload is not tied to this subscription.
        return subscription_inner;

    }

    /**
     * 开始上传
     *   在线程池中执行：
     *          1、获取session
     *          2、根据session构建上传目标
     *          3、执行上传操作
     */
    public void startUpLoadFile(final ProtocolConstant.ENV_TYPE envType) {
        // Unlike the Rx path there is no Subscription to cancel and no main-thread hop: session
        // fetch, upload start and the failure callbacks raised here all run on the pool thread.
        NDApp.threadPool.submit(new Runnable() {
            @Override
            public void run() {
                //1、生成session
                SessionEntity sessionEntity = BzPost.getSession(uid, envType);
                // As in the Rx path, a null session ends the task without any listener callback.
                if (sessionEntity != null) {
                    //2、构建上传目标
                    Dentry dentryObject = new Dentry.DentryBuilder().setName(fileName).
                            setScope(isPublic ? 1 : 0).setPath(sessionEntity.getPath()).build();
                    ExtendUploadData extendUploadData = new ExtendUploadData();
                    extendUploadData.setExpireDays(0);
                    if (mIDataProcessListener != null) {
                        try {
                            dentryObject.upload(
                                    localFilePath,
                                    extendUploadData,
                                    context,
                                    UUID.fromString(sessionEntity.getSession()),
                                    new IDataProcessListener() {
                                        @Override
                                        public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
                                            mIDataProcessListener.onNotifyProgress(remoteUrl, localFilePath, isDownFile, progress, total);
                                        }

                                        @Override
                                        public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) {
                                            mIDataProcessListener.onNotifyPostFail(remoteUrl, localFilePath, isDownFile, exception);
                                        }

                                        @Override
                                        public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
                                            mIDataProcessListener.onNotifyBeginExecute(remoteUrl, localFilePath, isDownFile);
                                        }

                                        @Override
                                        public void onNotifyPostExecute(String remoteUrl, String localFileUrl, boolean isDownFile, Object object) {
                                            // Same order as the Rx path: the raw completion goes
                                            // to the listener first, then the parsed download URL
                                            // or a parse failure.
                                            mIDataProcessListener.onNotifyPostExecute(remoteUrl, localFileUrl, isDownFile, object);
                                            ObjectMapper objectMapper = new ObjectMapper();
                                            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                                            Dentry newDentry;
                                            try {
                                                newDentry = objectMapper.readValue(object.toString(), Dentry.class);
                                                if (newDentry != null) {
                                                    mIDataProcessListener.onUpFilePathGetted(CsManager.getDownCsUrlByRangePath(newDentry.getPath()), localFileUrl);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                mIDataProcessListener.onNotifyPostFail(remoteUrl, localFileUrl, isDownFile, e);
                                            }
                                        }
                                    }
                            );
                        } catch (DaoException e) {
                            e.printStackTrace();
                            // A start failure reaches the listener on the pool thread, so a
                            // listener that touches views must switch threads itself.
                            mIDataProcessListener.onNotifyPostFail(null, localFilePath, false, e);
                        }
                    } else {
                        try {
                            // With no listener, success and failure of this upload are not visible
                            // to the caller.
                            dentryObject.upload(localFilePath, extendUploadData, context, UUID.fromString(sessionEntity.getSession()), null);
                        } catch (DaoException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
