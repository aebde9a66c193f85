/*
 * Holds one user record in memory: a nullable Long uid, a user name, the uid of the current
 * client, and int values for star, priority, end time and sort type. Values enter through the
 * seven-argument constructor or the setters and leave through the getters, with no checks on any
 * of them. The DAO session is kept in a transient field, so Java serialization skips it.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_USER".
 */
public class BaseUser {

    private long currentClientUid;
    private int isStar;
    private String userName;
    private int priority;
    /**
     * The only boxed number here, so it alone can be null; the other numeric fields start at 0.
     */
    private Long uid;
    private int endTime;
    private int sortType;

    /** Used to resolve relations */
    private transient com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession daoSession;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public BaseUser() {
    }

    /**
     * Arguments follow field order, so swapping two int arguments such as priority and endTime
     * still compiles.
     */
    public BaseUser(long currentClientUid, int isStar, String userName, int priority, Long uid, int endTime, int sortType) {
        this.currentClientUid = currentClientUid;
        this.isStar = isStar;
        this.userName = userName;
        this.priority = priority;
        this.uid = uid;
        this.endTime = endTime;
        this.sortType = sortType;
    }

    public long getCurrentClientUid() {
        return currentClientUid;
    }

    public void setCurrentClientUid(long currentClientUid) {
        this.currentClientUid = currentClientUid;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
