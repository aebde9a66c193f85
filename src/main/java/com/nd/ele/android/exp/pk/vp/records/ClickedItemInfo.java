package com.nd.ele.android.exp.pk.vp.records;

/**
 * What a tap on a PK record hands on: the record, the current user's state in it (1 finishing, 2
 * inviting, 3 to answer, else finished), the rival and the PK.
 */
public class ClickedItemInfo {
    private final String mPkRecordId;
    private final int mStatus;
    private final long mRivalId;
    private final String mPkId;
    private final String mUpdateTime;

    public ClickedItemInfo(String pkRecordId, int status, long rivalId, String pkId, String updateTime) {
        mPkRecordId = pkRecordId;
        mStatus = status;
        mRivalId = rivalId;
        mPkId = pkId;
        mUpdateTime = updateTime;
    }

    public String getPkRecordId() {
        return mPkRecordId;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getRivalId() {
        return mRivalId;
    }

    public String getPkId() {
        return mPkId;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }
}
