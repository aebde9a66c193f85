package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A chapter of a course in the PK menu: its id and name, and its PK (hasPk false where it has none).
 */
public class PlatformCoursePk implements Serializable {
    private final String chapterId;
    private final String name;
    private final String pkId;

    public PlatformCoursePk(String chapterId, String name, String pkId) {
        this.chapterId = chapterId;
        this.name = name;
        this.pkId = pkId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public String getPkId() {
        return pkId;
    }

    public boolean isHasPk() {
        return pkId != null && !pkId.isEmpty();
    }
}
