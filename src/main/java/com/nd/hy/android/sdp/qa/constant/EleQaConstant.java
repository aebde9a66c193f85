/*
 * Integer and string constants for question list types and question-update notifications.
 */
package com.nd.hy.android.sdp.qa.constant;

import com.nd.sdp.imapp.fix.Hack;

public class EleQaConstant {


    public static final int AVATAR_SIZE = 80;
    /**
     * QUESTION_ALL to QUESTION_TARGET run from 1 to 7 without gaps, so each list type has its own
     * code.
     */
    public static final int QUESTION_ALL = 1;//全部问题
    public static final int QUESTION_MINE = 2;//我的问题
    public static final int QUESTION_NEW = 3;//最新的问题
    public static final int QUESTION_FAQ = 4;
    public static final int QUESTION_HOT = 5;//求助人最多的问题
    public static final int QUESTION_ATTENTION = 6;//我关注的问题
    public static final int QUESTION_TARGET = 7;//围绕页面上下文的问题

    /**
     * The %1$s placeholder takes a prefix; for example, String.format(PERMISSION_QUESTION_UPDATE,
     * "pkg") gives "pkg.permission.QUESTION_UPDATE".
     */
    public static final String PERMISSION_QUESTION_UPDATE = "%1$s.permission.QUESTION_UPDATE";
    public static final String BROADCAST_QUESTION_UPDATE = "com.broadcast.question.update";
    /**
     * Update kinds numbered 0 to 3.
     */
    public static final int QUESTION_UPDATE_TYPE_EDIT = 0;
    public static final int QUESTION_UPDATE_TYPE_FOLLOW = 1;
    public static final int QUESTION_UPDATE_TYPE_DELETE = 2;
    public static final int QUESTION_UPDATE_TYPE_REPLY = 3;

    public EleQaConstant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
