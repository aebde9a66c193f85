/*
 * Holds one stored task row, keyed by the boxed seqID, with its sender, owner, server ids, title,
 * times, states, counts and remind settings as plain columns. TaskStore.save fills only some of
 * these columns and keeps the rest from the row already stored, or their defaults for a new row;
 * TaskStore.load reads back the same subset. Lists are not held here: receivers, files and reminds
 * live in their own tables linked by seqID, and receiveUser holds the remind URIs as JSON text.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_TASK".
 */
public class BaseTask {

    /**
     * An instance column like the rest, not Java serialization's static constant; TaskStore never
     * sets it.
     */
    private long serialVersionUID;
    /**
     * Key of the row; null on a new row until insertOrReplace assigns it, which TaskStore.save
     * then reads and unboxes as the task's sequence id.
     */
    private Long seqID;
    /**
     * Uid of the user whose database holds the row, set from save's ownerUid argument.
     */
    private long ownerUID;
    /**
     * Compared with the current uid on load to pick TDLMyCreateTask.
     */
    private long senderUID;
    private String sendName;
    private long orgID;
    /**
     * Copied from the task on save; stored as text, beside the numeric server taskID.
     */
    private String clientTaskID;
    private long taskID;
    private int selfTask;
    private double myProgress;
    private int isStar;
    private String descript;
    private String title;
    private int myStatus;
    private int status;
    private int priority;
    private int commentNum;
    /**
     * Stored count of attachments; load returns it unchanged even if the file rows differ.
     */
    private int attachmentNum;
    private long startTime;
    private long endTime;
    private long createTime;
    private long finishTime;
    private long updateTime;
    private int ifReceiveRemind;
    /**
     * JSON array text of the remind URIs, e.g. ["a"]; an empty array when the task had none.
     */
    private String receiveUser;
    /**
     * Holds the task's remind type; TaskStore maps it to and from setRemindType.
     */
    private String receiveType;
    private String path;
    private String session;
    private int expires;
    private long serverTime;

    /** Used to resolve relations */
    private transient com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession daoSession;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Leaves seqID null, so inserting it creates a new row; TaskStore.save uses this when no
     * stored row is found.
     */
    public BaseTask() {
    }

    /**
     * Takes every column in field order; TaskStore builds rows through the no-argument constructor
     * and setters instead.
     */
    public BaseTask(long serialVersionUID, Long seqID, long ownerUID, long senderUID, String sendName, long orgID, String clientTaskID, long taskID, int selfTask, double myProgress, int isStar, String descript, String title, int myStatus, int status, int priority, int commentNum, int attachmentNum, long startTime, long endTime, long createTime, long finishTime, long updateTime, int ifReceiveRemind, String receiveUser, String receiveType, String path, String session, int expires, long serverTime) {
        this.serialVersionUID = serialVersionUID;
        this.seqID = seqID;
        this.ownerUID = ownerUID;
        this.senderUID = senderUID;
        this.sendName = sendName;
        this.orgID = orgID;
        this.clientTaskID = clientTaskID;
        this.taskID = taskID;
        this.selfTask = selfTask;
        this.myProgress = myProgress;
        this.isStar = isStar;
        this.descript = descript;
        this.title = title;
        this.myStatus = myStatus;
        this.status = status;
        this.priority = priority;
        this.commentNum = commentNum;
        this.attachmentNum = attachmentNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.finishTime = finishTime;
        this.updateTime = updateTime;
        this.ifReceiveRemind = ifReceiveRemind;
        this.receiveUser = receiveUser;
        this.receiveType = receiveType;
        this.path = path;
        this.session = session;
        this.expires = expires;
        this.serverTime = serverTime;
    }

    public long getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setSerialVersionUID(long serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    /**
     * Null before the row is stored, when unboxing it throws a NullPointerException.
     */
    public Long getSeqID() {
        return seqID;
    }

    public void setSeqID(Long seqID) {
        this.seqID = seqID;
    }

    public long getOwnerUID() {
        return ownerUID;
    }

    public void setOwnerUID(long ownerUID) {
        this.ownerUID = ownerUID;
    }

    public long getSenderUID() {
        return senderUID;
    }

    public void setSenderUID(long senderUID) {
        this.senderUID = senderUID;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public long getOrgID() {
        return orgID;
    }

    public void setOrgID(long orgID) {
        this.orgID = orgID;
    }

    public String getClientTaskID() {
        return clientTaskID;
    }

    public void setClientTaskID(String clientTaskID) {
        this.clientTaskID = clientTaskID;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public int getSelfTask() {
        return selfTask;
    }

    public void setSelfTask(int selfTask) {
        this.selfTask = selfTask;
    }

    public double getMyProgress() {
        return myProgress;
    }

    public void setMyProgress(double myProgress) {
        this.myProgress = myProgress;
    }

    /**
     * An int flag copied to and from the task's isStar.
     */
    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(int attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    /**
     * Start time is a column save leaves alone; only endTime is copied from the task.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Int flag copied to and from the task's ifReceiveRemind.
     */
    public int getIfReceiveRemind() {
        return ifReceiveRemind;
    }

    public void setIfReceiveRemind(int ifReceiveRemind) {
        this.ifReceiveRemind = ifReceiveRemind;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    /**
     * Expects JSON array text; load treats text that fails to parse as no URIs.
     */
    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A stored string column named session, separate from the daoSession field.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Not set by TaskStore.save, so an updated row keeps its stored value.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
