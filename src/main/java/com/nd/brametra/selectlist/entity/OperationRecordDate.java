/*
 * Holds one date label for the operation-record timeline, fixed at construction and read through
 * getOperationDate.
 */
package com.nd.brametra.selectlist.entity;

/**
 * 操作记录时间轴上的日期行
 */
public class OperationRecordDate {

    private String operationDate;

    public OperationRecordDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public String getOperationDate() {
        return operationDate;
    }
}
