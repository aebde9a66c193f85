package com.nd.hy.android.elearning.course.data.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;

import java.util.List;

/**
 * Keeps the course's module switches in a TEXT column of the course info table.
 */
public class ModulSettingListConverter extends JsonTypeConverter<List<CourseInfo.ModulSetting>> {
    public ModulSettingListConverter() {
        super(new TypeReference<List<CourseInfo.ModulSetting>>() {
        });
    }
}
