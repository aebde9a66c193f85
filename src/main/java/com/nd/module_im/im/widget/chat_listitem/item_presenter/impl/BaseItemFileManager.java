/*
 * Drives one file bubble. setData must come before showLayout, download and the other calls, since
 * each reads mMessage and mFile. showLayout picks the bubble state from the user's own send status
 * first, then the shared download record for the message, then whether a local copy exists.
 * download starts a content-server transfer into a target file and records its progress in the
 * static DOWNLOADS map, keyed by local message id and shared by all instances. Progress and
 * outcome are passed to the main thread and redraw the bubble if it still shows that message;
 * pause and cancel stop the transfer by its task id.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.util.Pair;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemDownloadLayout;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemMessageView;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends and downloads a bubble's file and shows its state on the bubble. Downloads come from the
 * content server (the conversation's service) and are kept by message, so a bubble that is bound
 * again shows how far its download got.
 */
public class BaseItemFileManager implements IBaseItemFileManager {
    /** The extra value of a sent file whose local copy is gone ("notExist"). */
    public static final String FILE_STATUS = "BaseItemFileManager_FILE_STATUS";
    /**
     * When FILE_STATUS holds this value, showLayout shows the user's own file as downloaded rather
     * than uploaded.
     */
    private static final String FILE_NOT_EXIST = "notExist";

    /**
     * Static, so a re-created bubble finds its message's download. Entries are removed on cancel,
     * or when a finished file has disappeared.
     */
    private static final Map<String, DownloadRecord> DOWNLOADS = new ConcurrentHashMap<>();

    private final Context mContext;
    private final IChatItemMessageView mItemView;
    private final IChatItemDownloadLayout mLayout;
    /**
     * Whether the bubble holds the user's own message; upload states are shown only in that case.
     */
    private final boolean mIsSelf;
    private ISDPMessage mMessage;
    private ISDPFile mFile;
    private Subscription mDownloadSub;

    public BaseItemFileManager(Context context, IChatItemMessageView itemView, IChatItemDownloadLayout layout, boolean isSelf) {
        mContext = context;
        mItemView = itemView;
        mLayout = layout;
        mIsSelf = isSelf;
    }

    @Override
    public void setData(ISDPMessage message, ISDPFile file) {
        mMessage = message;
        mFile = file;
    }

    @Override
    public void showLayout() {
        MessageStatus status = mMessage.getStatus();
        // Upload states are checked first. Sending shows zero of the file size, since no upload
        // progress is tracked here.
        if (mIsSelf && status == MessageStatus.SEND_SENDING) {
            mLayout.showUploadingLayout(0, mFile.getFilesize());
            return;
        }
        if (mIsSelf && status == MessageStatus.SEND_FAIL) {
            mLayout.showUploadFailLayout();
            return;
        }
        // Next comes this message's download record. Listener callbacks on other threads change
        // it, which is why its fields are volatile.
        DownloadRecord record = DOWNLOADS.get(mMessage.getLocalMsgID());
        if (record != null) {
            switch (record.state) {
                case DOWNLOADING:
                    mLayout.showDownloadingLayout(record.currentSize, record.totalSize, record.speed);
                    return;
                case PAUSED:
                    mLayout.showDownloadPauseLayout(record);
                    return;
                case FAILED:
                    mLayout.showDownloadFailLayout();
                    return;
                default:
                    // A finished download whose file was deleted loses its record and falls
                    // through to the local-file check below.
                    if (new File(record.filePath).isFile()) {
                        mLayout.showDownloadSuccessLayout(new File(record.filePath));
                        return;
                    }
                    DOWNLOADS.remove(mMessage.getLocalMsgID());
            }
        }
        File local = localFile();
        if (local == null) {
            mLayout.showDownloadPrepareLayout();
        } else if (mIsSelf && !FILE_NOT_EXIST.equals(mMessage.getExtraValue(FILE_STATUS))) {
            mLayout.showUploadSuccessLayout(local.getAbsolutePath());
        } else {
            mLayout.showDownloadSuccessLayout(local);
        }
    }

    /** The file on this device: the sent file itself, a finished download, or the file in its folder. */
    private File localFile() {
        // Checked in order: the message's own path, a finished download, then the default target.
        // Videos look at their transmit file; other files look in the download folder.
        String path = mFile.getPath();
        if (path != null && new File(path).isFile()) {
            return new File(path);
        }
        DownloadRecord record = DOWNLOADS.get(mMessage.getLocalMsgID());
        if (record != null && record.state == DownloadState.DONE && new File(record.filePath).isFile()) {
            return new File(record.filePath);
        }
        File target = target(!(mFile instanceof IVideoFile));
        return target != null && target.isFile() ? target : null;
    }

    private File target(boolean intoDownloadFolder) {
        // A video not bound for the download folder goes to its transmit file. If that file cannot
        // be obtained, the result is null, which download turns into the failed state.
        if (!intoDownloadFolder && mFile instanceof IVideoFile) {
            try {
                return ((IVideoFile) mFile).getTransmitFile();
            } catch (IMException e) {
                return null;
            }
        }
        // Otherwise, the file's name under the download folder or the video folder.
        return intoDownloadFolder ? FilePathManager.getDownloadFile(mContext, mFile.getName(), false)
                : FilePathManager.getVideoFile(mContext, mFile.getName(), false);
    }

    @Override
    public Observable<Pair<Boolean, File>> getDiskFile() {
        // The check runs when the observable is subscribed, not when it is created; the Boolean
        // tells whether a local file exists.
        return Observable.fromCallable(new Callable<Pair<Boolean, File>>() {
            @Override
            public Pair<Boolean, File> call() {
                File file = localFile();
                return Pair.create(file != null, file);
            }
        });
    }

    @Override
    public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo() {
        return Observable.fromCallable(new Callable<Pair<Boolean, IDownloadInfo>>() {
            @Override
            public Pair<Boolean, IDownloadInfo> call() {
                DownloadRecord record = DOWNLOADS.get(mMessage.getLocalMsgID());
                // The record is returned even when unfinished, paired with false.
                return Pair.<Boolean, IDownloadInfo>create(record != null && record.state == DownloadState.DONE, record);
            }
        });
    }

    @Override
    public void download(boolean intoDownloadFolder) {
        // Each call starts over with a fresh record. It replaces any earlier record for this
        // message and drops this bubble's previous subscription.
        final File target = target(intoDownloadFolder);
        if (target == null) {
            mLayout.showDownloadFailLayout();
            return;
        }
        final String localMsgId = mMessage.getLocalMsgID();
        // The service name depends on the conversation and on whether the file is a video.
        // Together with the dentry id, it gives the record's url.
        final String serviceName = ConversationServiceNameManager.INSTANCE.getServiceName(mMessage.getConversationId(),
                mFile instanceof IVideoFile ? TransmitFileType.VIDEO : TransmitFileType.FILE);
        final String dentryId = mFile.getDentryId();
        final DownloadRecord record = new DownloadRecord(CSClient.getDownloadUrlByDentryId(serviceName, dentryId),
                target.getAbsolutePath(), mFile.getFilesize());
        DOWNLOADS.put(localMsgId, record);
        // Shows zero progress right away, before the transfer's first callback.
        mLayout.showDownloadingLayout(0, record.totalSize, 0);
        RxJavaUtils.doUnsubscribe(mDownloadSub);
        mDownloadSub = Observable.create(new Observable.OnSubscribe<DownloadRecord>() {
            @Override
            public void call(final Subscriber<? super DownloadRecord> subscriber) {
                IDownLoadProcessListener listener = new IDownLoadProcessListener() {
                    @Override
                    public void onNotifyProgress(String taskId, long progress, long total, float speed) {
                        // Each callback acts only while the record is still downloading. After a
                        // pause or cancel from the UI, later progress, success or fail callbacks
                        // for that task are ignored.
                        if (record.state == DownloadState.DOWNLOADING) {
                            record.currentSize = progress;
                            record.totalSize = total;
                            record.speed = speed;
                            subscriber.onNext(record);
                        }
                    }

                    @Override
                    public void onNotifySuccess(String taskId, File file) {
                        if (record.state == DownloadState.DOWNLOADING) {
                            // Success and failure both end the stream after one last emission, so
                            // the subscriber draws the final state.
                            record.state = DownloadState.DONE;
                            subscriber.onNext(record);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onNotifyFail(String taskId, Exception e) {
                        if (record.state == DownloadState.DOWNLOADING) {
                            record.state = DownloadState.FAILED;
                            subscriber.onNext(record);
                            subscriber.onCompleted();
                        }
                    }
                };
                try {
                    // UUID.fromString throws IllegalArgumentException for a dentry id that is not
                    // a UUID. That exception is reported through the listener, so the record
                    // becomes FAILED.
                    record.taskId = CSClient.downloadById(serviceName, UUID.fromString(dentryId), record.filePath,
                            null, 0, listener);
                } catch (IllegalArgumentException e) {
                    listener.onNotifyFail(null, e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DownloadRecord>() {
                    @Override
                    public void call(DownloadRecord downloadRecord) {
                        // The bubble may show another message by now.
                        if (mMessage != null && localMsgId.equals(mMessage.getLocalMsgID())) {
                            showLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void pauseDownload() {
        DownloadRecord record = DOWNLOADS.get(mMessage.getLocalMsgID());
        // Only a running download can be paused. The record stays in the map, so showLayout shows
        // it as paused.
        if (record != null && record.state == DownloadState.DOWNLOADING) {
            record.state = DownloadState.PAUSED;
            CSClient.stop(record.taskId);
        }
        showLayout();
    }

    @Override
    public void cancelDownload() {
        // Removing the record makes showLayout fall back to the local-file check. Setting
        // CANCELLED makes any late callbacks from the task do nothing.
        DownloadRecord record = DOWNLOADS.remove(mMessage.getLocalMsgID());
        if (record != null) {
            record.state = DownloadState.CANCELLED;
            CSClient.stop(record.taskId);
        }
        RxJavaUtils.doUnsubscribe(mDownloadSub);
        showLayout();
    }

    @Override
    public void doOnFailedIconClicked() {
        ISDPMessage message = mItemView.getMessage();
        // Only the SDK's own message type allows its status to be set; other message types are
        // left as they are.
        if (!(message instanceof SDPMessageImpl)) {
            return;
        }
        SDPMessageImpl impl = (SDPMessageImpl) message;
        // The bubble is redrawn as sending before the send call, and again with its result; the
        // send runs on the calling thread.
        impl.setStatus(MessageStatus.SEND_SENDING);
        showLayout();
        // Resends the stored raw content with the message's conversation, local id, content type
        // and original time.
        boolean sent = IMCore.instance.getConnectService().sendMessage(new BaseSdpMessage(message.getConversationId(), 0,
                message.getLocalMsgID(), message.getContentType(), message.getRawMessage(), message.getTime()));
        impl.setStatus(sent ? MessageStatus.SEND_SUCCESS : MessageStatus.SEND_FAIL);
        showLayout();
    }

    @Override
    public void destroy() {
        // Ends only this bubble's listening. The transfer is not stopped here, and its listener
        // keeps updating the record.
        RxJavaUtils.doUnsubscribe(mDownloadSub);
    }

    /**
     * CANCELLED is set only on records already removed from the map, so showLayout never finds it.
     */
    private enum DownloadState {
        DOWNLOADING, PAUSED, FAILED, DONE, CANCELLED
    }

    /**
     * Progress and outcome of one message's download, also handed out as IDownloadInfo.
     */
    private static final class DownloadRecord implements IDownloadInfo {
        private final String url;
        private final String filePath;
        private volatile long currentSize;
        private volatile long totalSize;
        private volatile float speed;
        /**
         * Starts as DOWNLOADING. Listener threads and the UI thread both write these fields.
         */
        private volatile DownloadState state = DownloadState.DOWNLOADING;
        /**
         * Set from the return value of downloadById; pause and cancel pass it to stop.
         */
        private volatile String taskId;

        DownloadRecord(String url, String filePath, long totalSize) {
            this.url = url;
            this.filePath = filePath;
            this.totalSize = totalSize;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getFilePath() {
            return filePath;
        }

        @Override
        public long getCurrentSize() {
            return currentSize;
        }

        @Override
        public long getTotalSize() {
            return totalSize;
        }
    }
}
