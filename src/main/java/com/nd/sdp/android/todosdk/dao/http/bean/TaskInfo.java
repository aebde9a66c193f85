/*
 * Task entity mapped to and from the server's JSON by Jackson, with each field bound to its wire
 * name through JsonProperty. Times pass through the ServerTime serializers and seq_id through the
 * SeqID ones, so conversion rules live in those classes. List fields declare their element types
 * with contentAs. The remind flag is stored as an int but exposed as a boolean, and
 * getReceiveUserJson renders receiveUser as a JSON array string. Keep stops the code shrinker from
 * removing or renaming the class, which would break Jackson's reflective field binding.
 */
package com.nd.sdp.android.todosdk.dao.http.bean;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.android.todosdk.serialize.SeqIDDeserialize;
import com.nd.sdp.android.todosdk.serialize.SeqIDSerialize;
import com.nd.sdp.android.todosdk.serialize.ServerTimeDeserialize;
import com.nd.sdp.android.todosdk.serialize.ServerTimeSerialize;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import org.json.JSONArray;

/**
 * 任务数据实体类
 */
@Keep
public class TaskInfo {

    /**
     * Boxed Long starting at 0L, so a task built without seq_id reports 0 rather than null; only
     * setSeqID or the deserializer can make it null.
     */
    @JsonProperty("seq_id")
    @JsonDeserialize(using = SeqIDDeserialize.class)
    @JsonSerialize(using = SeqIDSerialize.class)
    protected Long seqID = 0L;

    /**
     * Primitive fields default to 0 when the JSON has no matching key, so 0 cannot tell a missing
     * value from a real zero.
     */
    @JsonProperty("owner_uid")
    protected long ownerUID;

    @JsonProperty("sender_uid")
    protected long senderUID;

    /**
     * Wire name sender_name differs from the Java name sendName; renaming the field does not
     * change the JSON key.
     */
    @JsonProperty("sender_name")
    protected String sendName;

    @JsonProperty("org_id")
    protected long orgID;

    /**
     * Client-side string id, separate from the numeric server task_id below.
     */
    @JsonProperty("client_taskid")
    protected String clientTaskID;

    @JsonProperty("task_id")
    protected long taskID;

    @JsonProperty("self_task")
    protected int selfTask;

    @JsonProperty("my_progress")
    protected double myProgress;

    @JsonProperty("is_star")
    protected int isStar;

    @JsonProperty("descript")
    protected String descript;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("my_status")
    protected int myStatus;

    @JsonProperty("status")
    protected int status;

    @JsonProperty("priority")
    protected int priority;

    /**
     * Null, not empty, when the JSON has no remind key; callers must check before iterating.
     */
    @JsonProperty("remind")
    @JsonDeserialize(contentAs = Integer.class)
    @JsonSerialize(contentAs = Integer.class)
    protected List<Integer> reminds;

    /**
     * The wire names count_post and count_attach differ from the field names commentNum and
     * attachmentNum.
     */
    @JsonProperty("count_post")
    protected int commentNum;

    @JsonProperty("count_attach")
    protected int attachmentNum;


    /**
     * Each element is built as a ReceiverInfo; null when recv_info is absent.
     */
    @JsonProperty("recv_info")
    @JsonDeserialize(contentAs = ReceiverInfo.class)
    @JsonSerialize(contentAs = ReceiverInfo.class)
    protected List<ReceiverInfo> receivers;

    @JsonProperty("attach_body")
    @JsonDeserialize(contentAs = FileInfo.class)
    @JsonSerialize(contentAs = FileInfo.class)
    protected List<FileInfo> attachFiles;

    /**
     * Converted through ServerTimeDeserialize and ServerTimeSerialize, so the stored long is in
     * whatever unit those classes produce, not necessarily the server's raw value.
     */
    @JsonProperty("start_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    protected long startTime;

    /**
     * The wire key dead_time maps to endTime.
     */
    @JsonProperty("dead_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    protected long endTime;

    @JsonProperty("create_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    protected long createTime;

    @JsonProperty("finish_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    protected long finishTime;

    @JsonProperty("update_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    @JsonSerialize(using = ServerTimeSerialize.class)
    protected long updateTime;

    /**
     * Raw flag; 1 means receive reminders, and any other value reads as false through
     * isReceiveRemind.
     */
    @JsonProperty("if_receive_remind")
    protected int ifReceiveRemind;

    @JsonProperty("receive_user")
    @JsonSerialize(contentAs = String.class)
    @JsonDeserialize(contentAs = String.class)
    protected List<String> receiveUser;

    @JsonProperty("receive_type")
    protected String receiveType;


    public TaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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

    public List<Integer> getReminds() {
        return reminds;
    }

    public void setReminds(List<Integer> reminds) {
        this.reminds = reminds;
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
     * Returns the stored list itself, so changes made by the caller alter this task.
     */
    public List<ReceiverInfo> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<ReceiverInfo> receivers) {
        this.receivers = receivers;
    }

    public List<FileInfo> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<FileInfo> attachFiles) {
        this.attachFiles = attachFiles;
    }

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
     * Only exactly 1 counts as true: a value of 2 from the server gives false.
     */
    public boolean isReceiveRemind() {
        return ifReceiveRemind == 1;
    }

    public int getIfReceiveRemind() {
        return ifReceiveRemind;
    }

    /**
     * Writes only 1 or 0, so any other value can arrive only through deserialization.
     */
    public void setIsReceiveRemind(boolean isReceiveRemind) {
        this.ifReceiveRemind = isReceiveRemind ? 1 : 0;
    }

    public List<String> getReceiveUser() {
        return receiveUser;
    }

    /**
     * Returns "[]" when receiveUser is null or empty; a list of "a" and "b" gives ["a","b"].
     */
    public String getReceiveUserJson() {
        JSONArray jsonArray = new JSONArray();

        if (receiveUser != null) {
            for (String receive : receiveUser) {
                jsonArray.put(receive);
            }
        }

        return jsonArray.toString();
    }

    public void setReceiveUser(List<String> receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

}
