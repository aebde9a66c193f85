/*
 * Holds a to-do task and turns edits into server requests. Every change goes through update, which
 * lazily PUTs to the task's key and converts the answer with TaskStore.fromServer for the current
 * user. It carries over the local sequence id, the ids and any fields the answer omits, saves the
 * result in that user's database and emits the new object without modifying this one. The list
 * fields start empty and their setters turn null into an empty list.
 */
package com.nd.sdp.android.todosdk.data;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.TaskStore;
import com.nd.sdp.android.todosdk.dao.http.TaskDao;
import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.sdp.android.todosdk.params.BaseParams;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * A to-do task as the user sees it: stored on the server and, by its sequence id, in the user's
 * local database. A task whose sequence id is 0 has not been stored yet.
 */
public class TDLTask implements Serializable {

    /**
     * The my_status value getAcceptObservable sends.
     */
    public static final int MY_STATUS_ACCEPTED = 1;

    /**
     * update copies this onto the task built from the answer, so the saved copy keeps this task's
     * local id.
     */
    private long seqID;
    /**
     * getServerKey uses it only when it is above 0.
     */
    private long taskID;
    private String clientTaskID;
    private long senderUID;
    private String title;
    private long endTime;
    private int priority;
    private int isStar;
    private int ifReceiveRemind;
    private String remindType;
    private List<String> remindUris = new ArrayList<>();
    private List<Integer> reminds = new ArrayList<>();
    private List<TDLReceiverInfo> receivers = new ArrayList<>();
    private List<TDLFile> attachments = new ArrayList<>();
    /**
     * Kept apart from attachments.size(); TDLMyCreateTask sets both together, and mergeUnanswered
     * copies both when the answer has no attachments.
     */
    private int attachmentNum;
    private int myStatus;
    private int status;
    private long updateTime;

    /** The key of the task in the server's addresses: its server id, or its client id before it has one. */
    protected String getServerKey() {
        // E.g. taskID 1024 gives "1024"; taskID 0 with clientTaskID "abc" gives "abc". With
        // neither set the key is null, which the URL concatenation writes as "null".
        return taskID > 0 ? String.valueOf(taskID) : clientTaskID;
    }

    /** Sends a change of the task, stores the answer and emits the changed task. */
    protected Observable<TDLTask> update(final String action, final Map<String, Object> body) {
        // fromCallable runs nothing until subscription; a DaoException or any other exception from
        // call reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<TDLTask>() {
            @Override
            public TDLTask call() throws DaoException {
                TaskInfo answer = new TaskDao().update(getServerKey(), action, body);
                // The current user's uid decides both the viewpoint of the conversion and which
                // user's database the task is saved in.
                long uid = TDLManager.getInstance().getCurrentUser().getUid();
                // An answer without a sender (0) takes this task's sender, before conversion so
                // fromServer sees it.
                if (answer.getSenderUID() == 0) {
                    answer.setSenderUID(senderUID);
                }
                TDLTask changed = TaskStore.fromServer(answer, uid);
                changed.setSeqID(seqID);
                // If the answer has no server id, the changed task keeps both of this task's ids
                // so it still addresses the same server task.
                if (changed.getTaskID() <= 0) {
                    changed.setTaskID(taskID);
                    changed.setClientTaskID(clientTaskID);
                }
                // Must run before save so the stored copy holds the merged fields.
                mergeUnanswered(changed);
                TaskStore.save(TDLDaoSingleton.getInstance().getDaoSession(uid), changed, uid);
                return changed;
            }
        });
    }

    /** Keeps the fields the server's answer leaves out. */
    private void mergeUnanswered(TDLTask changed) {
        // Only a null title or an empty list counts as left out, so an answer that really empties
        // receivers or attachments still gets the local lists. The lists are shared with this
        // task, not copied.
        if (changed.getTitle() == null) {
            changed.setTitle(title);
        }
        if (changed.getReceivers().isEmpty()) {
            changed.setReceivers(receivers);
        }
        if (changed.getAttachments().isEmpty()) {
            changed.setAttachments(attachments);
            changed.setAttachmentNum(attachmentNum);
        }
    }

    /** Sends the edited fields (ModifyMyTaskParams for the creator, ModifyTaskParams for a receiver). */
    public Observable<TDLTask> getModifyInfoObservable(BaseParams params) {
        // Copying the params' map keeps the title added here out of the caller's params; a null
        // action sends to /task/{key} with no action part.
        Map<String, Object> body = new HashMap<>(params.getArguments());
        if (!body.containsKey("title")) {
            body.put("title", title);
        }
        return update(null, body);
    }

    /** Accepts the task as its receiver. */
    public Observable<TDLTask> getAcceptObservable() {
        Map<String, Object> body = new HashMap<>();
        // Accepting also sends the current title along with the new status.
        body.put("my_status", MY_STATUS_ACCEPTED);
        body.put("title", title);
        return update("accept", body);
    }

    public long getSeqID() {
        return seqID;
    }

    public void setSeqID(long seqID) {
        this.seqID = seqID;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getClientTaskID() {
        return clientTaskID;
    }

    public void setClientTaskID(String clientTaskID) {
        this.clientTaskID = clientTaskID;
    }

    public long getSenderUID() {
        return senderUID;
    }

    public void setSenderUID(long senderUID) {
        this.senderUID = senderUID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public int getIfReceiveRemind() {
        return ifReceiveRemind;
    }

    public void setIfReceiveRemind(int ifReceiveRemind) {
        this.ifReceiveRemind = ifReceiveRemind;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public List<String> getRemindUris() {
        return remindUris;
    }

    public void setRemindUris(List<String> remindUris) {
        this.remindUris = remindUris;
    }

    public List<Integer> getReminds() {
        return reminds;
    }

    public void setReminds(List<Integer> reminds) {
        this.reminds = reminds;
    }

    public List<TDLReceiverInfo> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<TDLReceiverInfo> receivers) {
        // A non-null list is kept by reference, so later changes to the caller's list show up
        // here.
        this.receivers = receivers == null ? new ArrayList<TDLReceiverInfo>() : receivers;
    }

    public List<TDLFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<TDLFile> attachments) {
        this.attachments = attachments == null ? new ArrayList<TDLFile>() : attachments;
    }

    public int getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(int attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
