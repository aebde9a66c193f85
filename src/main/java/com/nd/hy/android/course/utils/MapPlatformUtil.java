package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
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
}
