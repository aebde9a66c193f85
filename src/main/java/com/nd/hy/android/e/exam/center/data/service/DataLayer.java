/*
 * Declares the exam and exam-centre HTTP endpoints as Retrofit interfaces and hands out one lazily
 * built proxy per interface. Each proxy comes from a fresh RestAdapter. Its endpoint is read from
 * the component's configuration at that moment, and its Jackson converter skips unknown JSON
 * fields. Every call returns an RxJava Observable, so a request is only sent once a caller
 * subscribes. Proxies are cached per DataLayer instance, so the host is read only on the first
 * call to each getter.
 */
package com.nd.hy.android.e.exam.center.data.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.e.exam.center.data.model.ExamCenterInfo;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
import com.nd.hy.android.e.exam.center.data.model.ModuleSettings;
import com.nd.hy.android.e.exam.center.data.model.UserRanking;
import com.nd.hy.android.e.exam.center.data.model.UserRewardInfo;
import com.nd.hy.android.e.exam.center.data.model.ExamList;
import com.nd.hy.android.e.exam.center.data.model.MyExamList;
import com.nd.hy.android.e.exam.center.data.model.UserExam;
import com.nd.hy.android.e.exam.center.data.model.body.PrepareExamBody;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The exam centre's services, against the assessment gateway that the exam-center component's
 * settings name.
 */
public class DataLayer {
    /**
     * Id under which the app configuration keeps this component's settings, looked up by getHost.
     */
    public static final String COMPONENT_ID = "com.nd.elearning.exam-center";
    /**
     * Property key of the gateway host inside those settings.
     */
    private static final String KEY_HOST = "eassessment_host";

    /**
     * Null until the first getExamCenterService call, then reused for the life of this instance.
     */
    private ExamCenterService mExamCenterService;
    private ExamService mExamService;

    /** The exam service's own lists, which the sample pages open exams from. */
    public interface ExamService {

        /**
         * Sends no paging arguments; the whole list comes in one response.
         */
        @GET("/v1/exams/actions/all")
        Observable<ExamList> getExamList();

        /**
         * Paged by offset and limit, unlike the centre's page_no and page_size lists.
         */
        @GET("/v1/exercises")
        Observable<ExamList> getExerciseList(@Query("offset") int offset, @Query("limit") int limit);
    }

    public interface ExamCenterService {

        @GET("/v1/exams/{exam_id}/detail")
        Observable<ExamDetail> getExamDetail(@Path("exam_id") String examId);

        /**
         * A page of exams: timeStatus 2 running, 4 in the challenge time, 1 not begun; examType 3
         * competitions.
         */
        @GET("/v1/exams")
        Observable<ExamList> getExamList(@Query("name") String name, @Query("tag_ids") List<String> tagIds,
                                         @Query("time_status") int timeStatus, @Query("exam_type") int examType,
                                         @Query("page_no") int pageNo, @Query("page_size") int pageSize,
                                         @Query("sub_type") int subType, @Query("order_by") String orderBy,
                                         @Query("direction") String direction);

        /**
         * A page of the exam centre: orderBy 0 comprehensive, 1 newest, 2 hottest; subType the
         * answer state filter, null for all.
         */
        @GET("/v1/exam_center/exams")
        Observable<ExamList> getExamListByTagIds(@Query("page_no") int pageNo, @Query("page_size") int pageSize,
                                                 @Query("tag_ids") List<String> tagIds, @Query("order_by") int orderBy,
                                                 @Query("sub_type") String subType);

        /**
         * Paged by page_no and page_size only; no user argument is sent.
         */
        @GET("/v1/user_exams/actions/mine")
        Observable<MyExamList> getMyExamList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

        /**
         * Reads an existing answering session, such as the one prepareExam returns.
         */
        @GET("/v1/exams/{exam_id}/sessions/{session_id}")
        Observable<UserExam> getExamSession(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        @GET("/v1/exams/{exam_id}/exam_center_info")
        Observable<ExamCenterInfo> getExamCenterInfo(@Path("exam_id") String examId);

        @GET("/v1/projects/{project_id}/module_settings")
        Observable<ModuleSettings> getModuleSettings(@Path("project_id") int projectId);

        /** The user's place by the score of the challenge session. */
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/ranking")
        Observable<UserRanking> getChallengeUserRanking(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        /** The user's place by the best score. */
        @GET("/v1/exams/{exam_id}/users/{user_id}/ranking")
        Observable<UserRanking> getUserMaxScoreRanking(@Path("exam_id") String examId, @Path("user_id") String userId);

        @GET("/v1/exams/{exam_id}/sessions/{session_id}/reward")
        Observable<UserRewardInfo> getUserReward(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        /** Opens a new answering session; the answer is that session. */
        @POST("/v1/exams/{exam_id}/sessions")
        Observable<UserExam> prepareExam(@Path("exam_id") String examId, @Body PrepareExamBody body);
    }

    /**
     * Creates the proxy on first use and returns the same object afterwards, so a host changed
     * later in the configuration is not picked up.
     */
    public ExamCenterService getExamCenterService() {
        if (mExamCenterService == null) {
            // adapter() reads the host now, falling back to an empty host when the configuration
            // has none.
            mExamCenterService = adapter().create(ExamCenterService.class);
        }
        return mExamCenterService;
    }

    /**
     * Same lazy pattern as getExamCenterService, with its own cached proxy built from its own
     * adapter.
     */
    public ExamService getExamService() {
        if (mExamService == null) {
            mExamService = adapter().create(ExamService.class);
        }
        return mExamService;
    }

    /**
     * Builds a new adapter on each call, so the two services never share one.
     */
    private static RestAdapter adapter() {
        // With FAIL_ON_UNKNOWN_PROPERTIES off, responses may carry fields the model classes don't
        // declare, even for classes without @JsonIgnoreProperties.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new RestAdapter.Builder()
                .setEndpoint(getHost())
                .setConverter(new JacksonConverter(mapper))
                .build();
    }

    /**
     * A missing bean and a missing property both give the empty default rather than null.
     */
    private static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(KEY_HOST, "");
    }
}
