/*
 * Retrofit interface for the offline course service. It is package-private, so only the stores in
 * this package use it. One call reads a course's settings, and the other reads a page of its
 * sessions with query parameters taken from a map. Factory lazily builds one shared implementation
 * on the first call.
 */
package com.nd.hy.android.lesson.data.store;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.Map;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import rx.Observable;

/**
 * The offline course service (host "business_course_offline_course_host" of the business course
 * component).
 */
interface OfflineCourseClient {

    @GET("/v1/offline_courses/{course_id}")
    Observable<OfflineCourseInfo> getOfflineCourse(@Path("course_id") String courseId);

    /**
     * Each map entry becomes one URL query parameter; OfflineCourseScreensStore supplies offset
     * and limit plus any optional filters.
     */
    @GET("/v1/offline_courses/{course_id}/screens")
    Observable<OfflineCourseScreens> getScreens(@Path("course_id") String courseId, @QueryMap Map<String, String> query);

    class Factory {
        private static OfflineCourseClient sClient;

        /**
         * synchronized so that concurrent first calls cannot build two adapters; once built, the
         * instance is reused for the rest of the run.
         */
        static synchronized OfflineCourseClient get() {
            if (sClient == null) {
                // The host is read from the business course component's service config; when that
                // bean is absent, host is null.
                IConfigBean bean = AppFactory.instance().getConfigManager()
                        .getServiceBean("com.nd.sdp.component.elearning-businesscourse");
                String host = bean == null ? null : bean.getProperty("business_course_offline_course_host", null);
                // Same Jackson setup as the gateway client: unknown fields are ignored instead of
                // failing the parse.
                sClient = new RestAdapter.Builder()
                        .setEndpoint(host)
                        .setConverter(new JacksonConverter(new ObjectMapper()
                                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                        .build()
                        .create(OfflineCourseClient.class);
            }
            return sClient;
        }
    }
}
