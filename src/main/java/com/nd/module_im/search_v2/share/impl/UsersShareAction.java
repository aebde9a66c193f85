/*
 * Takes the files staged in SharedFiles, then, on the network scheduler, uploads each file once
 * per chosen user id and sends it as a file message to that user, counting the messages sent. The
 * count is delivered on the main thread, where a toast shows success if anything was sent and
 * failure otherwise. Any error also shows the failure toast.
 */
package com.nd.module_im.search_v2.share.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.share.ShareAction;
import com.nd.module_im.search_v2.share.SharedFiles;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Sends the files shared in to each user picked: each file is uploaded to the conversation file
 * service and sent as a file message into the chat with the user.
 */
public class UsersShareAction implements ShareAction {
    /**
     * Prefix of the upload path; the user id is appended, so uid "42" gives
     * "/im_conversation_file/42".
     */
    private static final String CONVERSATION_FILE_SERVICE = "/im_conversation_file/";

    private final ArrayList<String> mUidList;

    public UsersShareAction(ArrayList<String> uidList) {
        mUidList = uidList;
    }

    @Override
    public void execute(Activity activity) {
        // The application context outlives the activity, so the toast in the callbacks can still
        // be shown after the activity is gone.
        final Context context = activity.getApplicationContext();
        // take empties the store before any upload starts, so the files are consumed even if the
        // upload later fails. A second execute finds nothing to send unless set is called again.
        final List<File> files = SharedFiles.take();
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int sent = 0;
                // Every file goes to every user and is uploaded separately for each one: 2 users
                // and 3 files give 6 uploads and 6 messages, so sent ends at 6.
                for (String uid : mUidList) {
                    for (File file : files) {
                        Dentry dentry = CsManager.upload(file, CONVERSATION_FILE_SERVICE + uid, "");
                        _IMManager.instance.getConversation(uid, uid);
                        _IMManager.instance.sendMessage(uid, new FileMessageImpl(file.getName(), file.length(),
                                dentry.getDentryId(), file.getAbsolutePath()));
                        // The first upload or send that throws leaves call at once, so no later
                        // pair is tried and the error callback runs instead of the success one.
                        sent++;
                    }
                }
                return sent;
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer sent) {
                        // sent is 0 only when the user list or the file list is empty, and that
                        // case shows the failure toast.
                        ToastUtils.display(context, sent > 0 ? R.string.im_chat_share_success : R.string.im_chat_failed);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display(context, R.string.im_chat_failed);
                    }
                });
    }
}
