/*
 * Retrofit interface for the business course gateway. Each method maps a GET path, fills the
 * course and user ids into the URL, and returns an Rx Observable whose JSON body Jackson turns
 * into the model. Factory builds one shared implementation on first use. BusinessCourseStore,
 * CourseStudyDataManager and UserResourceRecordVoStore all reach the gateway through Factory.get()
 * rather than building their own adapter.
 */
package com.nd.hy.android.lesson.data.store;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The business course gateway (host "business_course_gateway_host" of elearning-configs, or
 * "gateway_host" of the business course component).
 */
public interface BusinessCourseClient {

    @GET("/v1/business_courses/{course_id}")
    Observable<CourseVo> getCourse(@Path("course_id") String courseId);

    @GET("/v1/business_courses/{course_id}/action_rules/course_access")
    Observable<PlatformActionRule> getActionRule(@Path("course_id") String courseId);

    @GET("/v1/business_courses/{course_id}/catalogs")
    Observable<List<CourseCatalogVo>> getCatalogs(@Path("course_id") String courseId);

    /**
     * type goes into the path as a decimal integer; CourseStudyDataManager replaces any failure of
     * this call with a default-built config.
     */
    @GET("/v1/business_courses/{course_id}/plugin_configs/{type}")
    Observable<BusinessCoursePluginConfig> getPluginConfig(@Path("course_id") String courseId, @Path("type") int type);

    @GET("/v1/business_courses/{course_id}/users/{user_id}/last_resource")
    Observable<UserResourceRecordVo> getLastResourceRecord(@Path("course_id") String courseId, @Path("user_id") String userId);

    /**
     * Lazy singleton: the endpoint is read only once, so a host that changes in the config after
     * the first get() is not picked up in this run.
     */
    class Factory {
        private static BusinessCourseClient sClient;

        /**
         * synchronized so that two threads making the first call at the same time cannot build two
         * adapters.
         */
        public static synchronized BusinessCourseClient get() {
            if (sClient == null) {
                // The host is read from the business course component's "gateway_host" setting
                // through EleConfigPropertyUtils.
                String host = EleConfigPropertyUtils.getServerHost("com.nd.sdp.component.elearning-businesscourse",
                        "business_course", "gateway_host");
                // The mapper does not fail on unknown JSON fields, the same as the models'
                // ignoreUnknown annotation, so extra fields from the server are dropped instead of
                // breaking parsing.
                sClient = new RestAdapter.Builder()
                        .setEndpoint(host)
                        .setConverter(new JacksonConverter(new ObjectMapper()
                                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                        .build()
                        .create(BusinessCourseClient.class);
            }
            return sClient;
        }
    }
}
