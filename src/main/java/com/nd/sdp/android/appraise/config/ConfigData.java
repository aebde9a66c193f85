/*
 * Holds the two comment switches as raw strings in a process-wide singleton and turns them into
 * booleans; ConfigCenterHelper.formatConfig writes the fields and reads them back through
 * isNoteViable and isUserNoteLimit.
 */
package com.nd.sdp.android.appraise.config;

import com.nd.sdp.imapp.fix.Hack;

public class ConfigData {
    private String  mAssessmentViable;
    private String  mUserAssessmentLimit;

    public static final String KEY_ASSESSMENT_VIABLE= "assessment_viable";//评论开关
    public static final String KEY_USER_ASSESSMENT_LIMIT= "user_assessment_limit";//发评论权限开关


    public static final String ASSESSMENT_VIABLE_ON = "1" ;//开启评论评论（点赞不受此值控制）
    public static final String ASSESSMENT_VIABLE_OFF = "0" ;//关闭评论评论（点赞不受此值控制）

    public static final String USER_ASSESSMENT_LIMIT_ON = "1" ;//开启发评论权限（点赞不受此值控制）
    public static final String USER_ASSESSMENT_LIMIT_OFF = "2" ;//关闭发评论权限（点赞不受此值控制）

    private ConfigData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static ConfigData mInstance;

    /**
     * Double-checked lazy creation: the class lock is taken only while no instance exists yet.
     */
    public static ConfigData getInstance() {
        if (mInstance == null) {
            synchronized (ConfigData.class) {
                if (mInstance == null) {
                    mInstance = new ConfigData();
                }
            }
        }
        return mInstance;
    }

    public String getAssessmentViable() {
        return mAssessmentViable;
    }

    public void setAssessmentViable(String assessmentViable) {
        this.mAssessmentViable = assessmentViable;
    }

    public String getUserAssessmentLimit() {
        return mUserAssessmentLimit;
    }

    public void setUserAssessmentLimit(String userAssessmentLimit) {
        this.mUserAssessmentLimit = userAssessmentLimit;
    }


    /**
     * True for any value other than "0", including null before any config arrives; e.g. "1" gives
     * true and "0" gives false.
     */
    public boolean isNoteViable(){
        return !(ASSESSMENT_VIABLE_OFF.equals(mAssessmentViable));
    }
    /**
     * True only for "1"; "2", null or any other value gives false, so with no config the limit
     * reads as off.
     */
    public boolean isUserNoteLimit(){
        return USER_ASSESSMENT_LIMIT_ON.equals(mUserAssessmentLimit);
    }

}
