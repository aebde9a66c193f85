package com.nd.sdp.android.todosdk;

import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.TaskStore;
import com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession;
import com.nd.sdp.android.todosdk.dao.http.TaskDao;
import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLSortType;
import com.nd.sdp.android.todosdk.params.CreateTaskParams;
import com.nd.sdp.android.todosdk.role.TDLUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The to-do SDK's entry: the signed-in user, the client whose to-dos are shown (the user, or
 * someone the user is agent for), tasks from the local database, and new tasks.
 */
public final class TDLManager {

    private static final TDLManager INSTANCE = new TDLManager();

    private TDLManager() {
    }

    public static TDLManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user (uid 0 while nobody is signed in). */
    public TDLUser getCurrentUser() {
        long uid = UCManager.getInstance().getCurrentUserId();
        return new TDLUser(uid, uid);
    }

    /** The user whose to-dos are shown. */
    public TDLUser getCurrentClient() {
        TDLUser user = getCurrentUser();
        return new TDLUser(user.getUid(), user.getCurrentClientUid());
    }

    public TDLSortType getSortType() {
        return getCurrentUser().getSortType();
    }

    private DaoSession session() {
        return TDLDaoSingleton.getInstance().getDaoSession(getCurrentUser().getUid());
    }

    /** Shows the to-dos of the given user from now on; completes once switched. */
    public Observable<Integer> getSwitchClientObservable(final long clientUid) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                getCurrentUser().setCurrentClientUid(clientUid);
                return 0;
            }
        }).ignoreElements();
    }

    /** The task stored here with the sequence id, or null. */
    public TDLTask getTaskByDb(long seqID) {
        return TaskStore.load(session(), seqID, getCurrentUser().getUid());
    }

    /**
     * Uploads the task's new attachments to the content service, creates the task on the server,
     * stores it here and emits it (a TDLMyCreateTask).
     */
    @SuppressWarnings("unchecked")
    public Observable<TDLTask> getCreateTaskObservable(final CreateTaskParams params) {
        return Observable.fromCallable(new Callable<TDLTask>() {
            @Override
            public TDLTask call() throws DaoException, IOException {
                long uid = getCurrentUser().getUid();
                Map<String, Object> body = new HashMap<>(params.getArguments());
                List<TDLFile> files = (List<TDLFile>) body.get("attach_body");
                body.put("attach_body", TaskStore.toFileInfos(TaskStore.upload(files)));
                body.put("sender_uid", uid);
                body.put("id", body.get("client_taskid"));
                TaskInfo answer = new TaskDao().create(body);
                if (answer.getClientTaskID() == null) {
                    answer.setClientTaskID((String) params.getArguments().get("client_taskid"));
                }
                if (answer.getSenderUID() == 0) {
                    answer.setSenderUID(uid);
                }
                TDLTask task = TaskStore.fromServer(answer, uid);
                if (task.getReceivers().isEmpty()) {
                    List<TDLReceiverInfo> receivers = new ArrayList<>();
                    List<Long> uids = (List<Long>) params.getArguments().get("recv_uids");
                    if (uids != null) {
                        for (Long receiverUid : uids) {
                            TDLReceiverInfo receiver = new TDLReceiverInfo();
                            receiver.setUid(receiverUid);
                            receivers.add(receiver);
                        }
                    }
                    task.setReceivers(receivers);
                }
                if (task.getAttachments().isEmpty() && files != null) {
                    task.setAttachments(new ArrayList<>(files));
                    task.setAttachmentNum(files.size());
                }
                TaskStore.save(session(), task, uid);
                return task;
            }
        });
    }
}
