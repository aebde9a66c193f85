/*
 * A mutable record of one operation entry: when it was added, who did it by id and name, and its
 * content, all kept as strings.
 */
package com.nd.brametra.selectlist.entity;

/**
 * 一条操作记录：时间、操作人与内容
 */
public class OperationRecordItem {

    /**
     * Every field starts null and changes only through its setter; the accessor names keep the
     * fields' prefixes as they stand.
     */
    private String dAddTime;
    private String PesonId;
    private String sPesonName;
    private String sContent;

    public String getdAddTime() {
        return dAddTime;
    }

    public void setdAddTime(String dAddTime) {
        this.dAddTime = dAddTime;
    }

    public String getPesonId() {
        return PesonId;
    }

    public void setPesonId(String pesonId) {
        PesonId = pesonId;
    }

    public String getsPesonName() {
        return sPesonName;
    }

    public void setsPesonName(String sPesonName) {
        this.sPesonName = sPesonName;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }
}
