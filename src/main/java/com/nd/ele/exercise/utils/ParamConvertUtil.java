/*
 * Builds the request that creates an exercise session. The first getExerciseParam unpacks the
 * start-page parameters and passes them to the second. The second copies course and tag as given
 * and maps the setting's type, mode and count through ExerciseMapUtil. The count mapping also
 * receives the number of available questions as its limit.
 */
package com.nd.ele.exercise.utils;

import com.nd.ele.exercise.model.ExerciseParam;
import com.nd.ele.exercise.model.ExerciseSetting;
import com.nd.ele.exercise.model.StartExerciseParam;

/**
 * 由页面参数与练习设置组成创建练习会话的请求。
 */
public final class ParamConvertUtil {

    private ParamConvertUtil() {
    }

    /**
     * startExerciseParam and setting must be non-null, because their getters are called directly.
     */
    public static ExerciseParam getExerciseParam(StartExerciseParam startExerciseParam, ExerciseSetting setting, int questionCount) {
        return getExerciseParam(startExerciseParam.getCourseId(), startExerciseParam.getTagType(),
                startExerciseParam.getTagValue(), questionCount, setting);
    }

    /**
     * @param questionCount 可做的题目数，选中的题数不超过它
     */
    public static ExerciseParam getExerciseParam(String courseId, String tagType, String tagValue, int questionCount, ExerciseSetting setting) {
        ExerciseParam param = new ExerciseParam();
        param.setCourseId(courseId);
        param.setTagType(tagType);
        param.setTagValue(tagValue);
        param.setQuestionType(ExerciseMapUtil.getExerciseType(setting.getExerciseType()));
        param.setExerciseMode(ExerciseMapUtil.getExerciseMode(setting.getExerciseMode()));
        // The setting's count and the available questionCount both go to ExerciseMapUtil, which
        // decides the final number.
        param.setQuestionCount(ExerciseMapUtil.getExerciseCount(setting.getExerciseCount(), questionCount));
        return param;
    }
}
