/*
 * Maps each kind of course resource to an integer type code. Several pairs share a code (VIDEO and
 * LESSON_VIDEO, DOCUMENT and LESSON_DOCUMENT, SCORM and LESSON_SCORM), so a code alone does not
 * identify one constant; UNKNOWN carries -1.
 */
package com.nd.hy.android.lesson.data.model;

/**
 * Kinds of business course resources by their type code.
 */
public enum ResourceType {
    VIDEO(0),
    DOCUMENT(1),
    URL(3),
    SCORM(5),
    LESSON_EXERCISE(9),
    LESSON_QUIZ(10),
    LIVE(17),
    LESSON_VIDEO(0),
    LESSON_DOCUMENT(1),
    LESSON_SCORM(5),
    LESSON_NDR_VIDEO(20),
    LESSON_NDR_DOCUMENT(21),
    LESSON_PANORAMA(30),
    UNKNOWN(-1);

    private final int code;

    ResourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
