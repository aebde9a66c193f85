package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.util.List;

/**
 * Reads the course intro's settings and prior courses.
 */
public class MapPlatformUtil {

    /** The titles of the prior courses not passed yet, joined by "、"; "" when there are none. */
    public static String getUnPriorTitle(List<CourseInfo.PriorCourse> priorCourses) {
        StringBuilder titles = new StringBuilder();
        if (priorCourses != null) {
            for (CourseInfo.PriorCourse priorCourse : priorCourses) {
                if (!priorCourse.isPassed()) {
                    titles.append(titles.length() == 0 ? "" : "、").append(priorCourse.getTitle());
                }
            }
        }
        return titles.toString();
    }

    /** Whether the module with the code is switched on for the course. */
    public static boolean isModulSettingEnabled(List<CourseInfo.ModulSetting> modulSettings, String code) {
        if (modulSettings != null) {
            for (CourseInfo.ModulSetting modulSetting : modulSettings) {
                if (code.equals(modulSetting.getCode())) {
                    return modulSetting.isEnabled();
                }
            }
        }
        return false;
    }

    /** The course study library's catalog tree of the service's catalog; null for null. */
    public static PlatformCatalog toPlatformCatalog(CourseCatalog catalog) {
        if (catalog == null) {
            return null;
        }
        PlatformCatalog platformCatalog = new PlatformCatalog(catalog.getId(), catalog.getTitle());
        if (catalog.getResources() != null) {
            for (CourseCatalog.Resource resource : catalog.getResources()) {
                PlatformResource platformResource = new PlatformResource(resource.getId(), resource.getUuid(),
                        resource.getTitle(), ResourceType.fromName(resource.getType()), resource.getResourceType());
                platformResource.setDownloadUrl(resource.getDownloadUrl());
                platformCatalog.getResources().add(platformResource);
            }
        }
        if (catalog.getChildren() != null) {
            for (CourseCatalog child : catalog.getChildren()) {
                platformCatalog.getChildren().add(toPlatformCatalog(child));
            }
        }
        return platformCatalog;
    }

    /**
     * The course study library's course of the service's course intro, with the extra values the
     * course's plugins read (enroll status, regist type, access, unlocking, view switches, hours).
     */
    public static PlatformCourseInfo toPlatformCourseInfo(String courseId, CourseInfo courseInfo) {
        PlatformCourseInfo platformCourseInfo = new PlatformCourseInfo(courseId, courseInfo.getTitle());
        ExtendData exData = platformCourseInfo.getExData();
        exData.put("course_status_code", courseInfo.getStatusCode());
        exData.put("course_regist_type", courseInfo.getCourseRegistType());
        exData.put("is_accessed", courseInfo.getIsAccessed());
        exData.put("courseinfo_unlocktype", courseInfo.getUnlockType());
        exData.put("courseinfo_pass_all_prior_course", courseInfo.getPassAllPriorCourse());
        exData.put("courseinfo_perior_course_title", getUnPriorTitle(courseInfo.getPriorCourses()));
        exData.put("biz_view_config", courseInfo.getBizViewConfig());
        exData.put("courseInfo_total_period", courseInfo.getTotalPeriod());
        exData.put("courseInfo_resource_downloadable", courseInfo.isResourceDownloadable());
        return platformCourseInfo;
    }
}
