package com.nd.hy.android.course.utils;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Why the user can't study a course yet.
 */
public class CourseEnrollUtil {
    /** A course that has to be enrolled for. */
    private static final int REGIST_TYPE_NEED_ENROLL = 1;
    /** The enrollment was accepted. */
    private static final int STATUS_ENROLLED = 1;

    /**
     * The tip shown to a user without access: the prior courses to pass first, or to enroll; null
     * when the user has access.
     */
    public static String getUnLearnTip(String courseId, Boolean isAccessed, int registType, int statusCode,
                                       String priorTitle, int unLockType, Boolean isPassAllObj, boolean isPad) {
        if (Boolean.TRUE.equals(isAccessed)) {
            return null;
        }
        if (unLockType > 0 && !Boolean.TRUE.equals(isPassAllObj) && !StringUtil.isEmpty(priorTitle)) {
            return AppContextUtil.getString(R.string.course_unlearn_tip_prior_course, priorTitle);
        }
        if (registType == REGIST_TYPE_NEED_ENROLL && statusCode != STATUS_ENROLLED) {
            return AppContextUtil.getString(R.string.course_unlearn_tip_enroll);
        }
        return AppContextUtil.getString(R.string.course_unlearn_tip_no_access);
    }

    /**
     * The enroll component's button stands in place of the course's own enroll bar for a course
     * that may be enrolled for now (status 0, regist type 2 or 3) by a user without access, where the
     * app has the enroll component.
     */
    public static boolean isShowEnrollContainer(Boolean isAccessed, int registType, int statusCode) {
        return ComponentUtil.isEnrollComponentExist() && !Boolean.TRUE.equals(isAccessed) && statusCode == 0
                && (registType == 2 || registType == 3);
    }
}
