package com.nd.hy.android.elearning.mystudy.util.policy;

import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;

/**
 * The pages of other modules that my study opens.
 */
public final class ModuleCallFactory {
    private static final MyStudyFacade FACADE = new MyStudyFacade();

    private ModuleCallFactory() {
    }

    public static MyStudyFacade getMyStudyFacade() {
        return FACADE;
    }

    public static final class MyStudyFacade {

        /**
         * The course study page, to which the course id is appended.
         *
         * @param isOpenCourse whether the course is an open course (else a business course)
         */
        public MethodProtocol getCourseStudy(boolean isOpenCourse) {
            return new MethodProtocol(isOpenCourse
                    ? "cmp://com.nd.sdp.component.elearning-course/ecourse?course_id="
                    : "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=");
        }

        /** The training page, to which the training id is appended. */
        public MethodProtocol getTrainCertification() {
            return new MethodProtocol("cmp://com.nd.elearning.train/etraincert?train_id=");
        }
    }
}
