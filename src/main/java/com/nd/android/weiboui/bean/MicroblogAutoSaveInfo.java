package com.nd.android.weiboui.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved draft: the compose screen's state as JSON, under the draft's key.
 */
@DatabaseTable(tableName = "weibo_auto_save")
public class MicroblogAutoSaveInfo {
    @DatabaseField(id = true, columnName = "id")
    private String id;
    @DatabaseField(columnName = "content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
