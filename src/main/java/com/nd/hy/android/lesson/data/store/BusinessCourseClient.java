package com.nd.hy.android.lesson.data.store;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.lesson.data.model.CourseVo;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The business course gateway (host "business_course_gateway_host" of elearning-configs, or
 * "gateway_host" of the business course component).
 */
interface BusinessCourseClient {

    @GET("/v1/business_courses/{course_id}")
    Observable<CourseVo> getCourse(@Path("course_id") String courseId);

    class Factory {
        private static BusinessCourseClient sClient;

        static synchronized BusinessCourseClient get() {
            if (sClient == null) {
                String host = EleConfigPropertyUtils.getServerHost("com.nd.sdp.component.elearning-businesscourse",
                        "business_course", "gateway_host");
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
