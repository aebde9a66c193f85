/*
 * Static checks that ask the app factory singleton whether a component with a fixed id is
 * installed. There is one public method per component, and all of them delegate to one private
 * lookup, so the factory call sits in one place. Nothing is cached, so the factory is asked again
 * on every call.
 */
package com.nd.ele.android.exp.core.common.helper;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Component插件
 *
 */
public class ComponentHelper {

    /**
     * 判断反馈组件是否已安装
     *
     * @return
     */
    public static boolean isFeedbackComponentExist() {
        return isComponentExist("com.nd.sdp.component.elearning-feedback-comp");
    }

    /**
     * 判断Enroll组件是否已安装
     *
     * @return
     */
    public static boolean isEnrollComponentExist() {
        return isComponentExist("com.nd.sdp.component.elearn-enroll");
    }

    /**
     * 判断颗粒化练习组件（master）是否已安装
     *
     * @return
     */
    public static boolean isParticleExerciseMasterExist() {
        return isComponentExist("com.nd.sdp.courseware.courseware-exercise-master");
    }

    /**
     * 判断颗粒化练习组件（weaver）是否已安装
     *
     * @return
     */
    public static boolean isParticleExerciseWeaverExist() {
        return isComponentExist("com.nd.sdp.courseware.courseware-exercise-weaver");
    }

    /**
     * 判断证书组件是否安装了
     *
     * @return
     */
    public static boolean isCertComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-certificate");
    }

    /**
     * 判断问答组件是否安装了
     *
     * @return
     */
    public static boolean isQaComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-qa");
    }

    /**
     * Returns the factory's answer for the given id unchanged and fetches the factory instance on
     * every call.
     */
    private static boolean isComponentExist(String componentId) {
        return AppFactory.instance().componentExist(componentId);
    }
}
