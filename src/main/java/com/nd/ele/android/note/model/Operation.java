/*
 * Last action taken on one note in the detail page, handed back to the caller on return. The note
 * id is fixed at construction; the type can change later.
 */
package com.nd.ele.android.note.model;

/**
 * 详情页对一条笔记做过的最后一个操作，返回时交给调用方：type_add_or_edit、type_delete、type_excerpt、type_praise、type_report。
 */
public class Operation {

    /**
     * Fixed: each instance belongs to one note.
     */
    private final String noteId;
    /**
     * Null when created with the one-argument constructor.
     */
    private String operationType;

    /** 列表页记下变动过的笔记，不分操作类型 */
    public Operation(String noteId) {
        this(noteId, null);
    }

    public Operation(String noteId, String operationType) {
        this.noteId = noteId;
        this.operationType = operationType;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
