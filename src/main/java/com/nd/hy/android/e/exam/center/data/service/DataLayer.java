package com.nd.hy.android.e.exam.center.data.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.e.exam.center.data.model.ExamDetail;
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
    public static final String COMPONENT_ID = "com.nd.elearning.exam-center";
    private static final String KEY_HOST = "eassessment_host";

    private ExamCenterService mExamCenterService;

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

        @GET("/v1/user_exams/actions/mine")
        Observable<MyExamList> getMyExamList(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

        /** Opens a new answering session; the answer is that session. */
        @POST("/v1/exams/{exam_id}/sessions")
        Observable<UserExam> prepareExam(@Path("exam_id") String examId, @Body PrepareExamBody body);
    }

    public ExamCenterService getExamCenterService() {
        if (mExamCenterService == null) {
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mExamCenterService = new RestAdapter.Builder()
                    .setEndpoint(getHost())
                    .setConverter(new JacksonConverter(mapper))
                    .build()
                    .create(ExamCenterService.class);
        }
        return mExamCenterService;
    }

    private static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(KEY_HOST, "");
    }
}
