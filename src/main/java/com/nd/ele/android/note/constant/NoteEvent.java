/*
 * Carries one note change: the changed NoteVo and a type string. Both fields stay null until set.
 */
package com.nd.ele.android.note.constant;

import com.nd.ele.android.note.model.NoteVo;

import java.io.Serializable;

/**
 * 笔记变化的事件（ele_note_cmp.EVENT_NOTE_CHANGE）：变化的笔记与变化类型，
 * 如 ele_note_cmp.add_note、ele_note_cmp.edit_note、ele_note_cmp.del_note、ele_note_cmp.edit_excerpt、
 * ele_note_cmp.my_note_reported_4_times。
 */
public class NoteEvent implements Serializable {

    private NoteVo note;
    private String type;

    public NoteVo getNote() {
        return note;
    }

    /**
     * Both setters return this, so an event can be built in one chained expression.
     */
    public NoteEvent setNote(NoteVo note) {
        this.note = note;
        return this;
    }

    public String getType() {
        return type;
    }

    public NoteEvent setType(String type) {
        this.type = type;
        return this;
    }
}
