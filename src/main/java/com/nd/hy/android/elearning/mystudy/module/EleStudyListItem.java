package com.nd.hy.android.elearning.mystudy.module;

import java.io.Serializable;

/**
 * An item of a my-study list: the object it stands for (a course or a training, see
 * StudyTypeItem), its id and name.
 */
public class EleStudyListItem implements Serializable {
    private Integer objectType;
    private String objectId;
    private String objectName;

    public EleStudyListItem(Integer objectType, String objectId, String objectName) {
        this.objectType = objectType;
        this.objectId = objectId;
        this.objectName = objectName;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }
}
