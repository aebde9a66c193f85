package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The my-study service (the ele-my-study component's "emylearn_host").
 */
public interface MyStudyClientApi {

    /** The user's study so far and the courses to go on with; offset pages the courses. */
    @GET("/v1/users/continue_study")
    Observable<EleContinueStudyInfo> getContinueStudyInfo(@Query("offset") int offset);

    /** The user's study figures: rank, days, time, completed courses. */
    @GET("/v1/users/study_data")
    Observable<EleMyStudyData> getStudyData();

    /** The modules of my study and their switches. */
    @GET("/v1/module_settings")
    Observable<EleModuleSettings> getModuleSettings();

    /** Whether a channel is open. */
    @GET("/v1/channels/{channel_type}/setting")
    Observable<EleChannelSetting> getChannelSetting(@Path("channel_type") String channelType);

    /** The switches of a project's settings. */
    @GET("/v1/projects/{project_id}/settings")
    Observable<List<SettingSwitch>> getProjectSettings(@Path("project_id") String projectId);

    /** The user's study statistics. */
    @GET("/v1/users/study_statistics")
    Observable<StudyStatisticsVo> getStudyStatistics();

    /** How many of the user's studies are in each state. */
    @GET("/v1/users/status_count")
    Observable<MyStudyStatusCountVo> getStatusCount();

    /**
     * A page of the user's study units in the statuses given (comma separated), of the unit and
     * business types given ("unit_type:business_type", comma separated) or in a group; exams left
     * out where exclude_exam is true.
     */
    @GET("/v1/users/study_units")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnits(@Query("status") String status,
                                                             @Query("unit_business_type") String unitBusinessType,
                                                             @Query("group_name") String groupName,
                                                             @Query("exclude_exam") Boolean excludeExam,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    /** A page of the user's required courses in the statuses given. */
    @GET("/v1/users/required_courses")
    Observable<PagerResultUserStudyUnitVo> getRequiredCourses(@Query("page") int page, @Query("size") int size,
                                                              @Query("unit_business_type") String unitBusinessType,
                                                              @Query("status") String status);

    /** A page of the user's enrollments in a status. */
    @GET("/v1/users/registrations")
    Observable<PagerResultRegistrations> getRegistrations(@Query("size") int size, @Query("page") int page,
                                                          @Query("status") int status);

    /** Cancels the user's enrollment in a unit; object_type: 1 open course, 2 training, 3 other. */
    @DELETE("/v1/users/registrations/{unit_id}")
    Observable<Response> cancelRegistration(@Path("unit_id") String unitId, @Query("object_type") Integer objectType);

    /** The kinds of resource my study lists. */
    @GET("/v1/resource_types")
    Observable<List<ResourceTypeVo>> getResourceTypes();
}
