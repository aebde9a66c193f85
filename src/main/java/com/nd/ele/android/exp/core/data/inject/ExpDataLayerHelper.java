/*
 * Holds three Retrofit service interfaces for the exam player and creates each one lazily on first
 * request. Each getter builds a RestAdapter whose endpoint comes from the component config under
 * that getter's host key. Its Jackson converter ignores unknown JSON properties. The service is
 * then cached in the enum singleton and returned on later calls. Every call returns an Observable,
 * so a request goes out only when it is subscribed.
 */
package com.nd.ele.android.exp.core.data.inject;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.exp.data.model.ResponsePaper;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

import java.util.Map;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * The answering services of the exam player: exam sessions and their papers (exam host), the
 * user's answers (answer host) and their marks (mark host).
 */
public enum ExpDataLayerHelper {
    /**
     * An enum singleton, so one set of cached services is shared.
     */
    INSTANCE;

    private ExamService mExamService;
    private AnswerService mAnswerService;
    private MarkService mMarkService;

    /**
     * getPaper and submitPaper take the session id in the path alongside the exam id.
     */
    public interface ExamService {
        /** Starts a session of an exam. */
        @POST("/v1/exams/{exam_id}/sessions")
        Observable<UserExamSession> startSession(@Path("exam_id") String examId, @Body Map<String, Object> body);

        /**
         * Fetches the paper of one session of an exam.
         */
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/paper")
        Observable<ResponsePaper> getPaper(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        /** Hands the paper in with its answers; auto_submit when the time ran out. */
        @POST("/v1/exams/{exam_id}/sessions/{session_id}/submit")
        Observable<UserPaperAnswer> submitPaper(@Path("exam_id") String examId, @Path("session_id") String sessionId,
                                                @Body Map<String, Object> body);
    }

    /**
     * Posts one answer under the session id in the path and reads back a UserAnswerInfo.
     */
    public interface AnswerService {
        @POST("/v1/sessions/{session_id}/user_answers")
        Observable<UserAnswerInfo> submitUserAnswer(@Path("session_id") String sessionId, @Body UserAnswerInfo userAnswer);
    }

    /**
     * Reads the mark of one user answer under a user paper answer.
     */
    public interface MarkService {
        @GET("/v1/user_paper_answers/{user_paper_answer_id}/user_question_marks/{user_answer_id}")
        Observable<UserQuestionMark> getUserQuestionMarkForMock(@Path("user_paper_answer_id") String userPaperAnswerId,
                                                                @Path("user_answer_id") String userAnswerId);
    }

    /**
     * Synchronized, so two threads that ask at once create the service only once; the three
     * getters share the enum's lock.
     */
    public synchronized ExamService getExamService() {
        if (mExamService == null) {
            mExamService = adapter("examHost").create(ExamService.class);
        }
        return mExamService;
    }

    public synchronized AnswerService getAnswerService() {
        if (mAnswerService == null) {
            mAnswerService = adapter("answerApiHost").create(AnswerService.class);
        }
        return mAnswerService;
    }

    public synchronized MarkService getMarkService() {
        if (mMarkService == null) {
            mMarkService = adapter("markApiHost").create(MarkService.class);
        }
        return mMarkService;
    }

    private static RestAdapter adapter(String hostKey) {
        // Unknown fields in a response are skipped instead of failing the parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String host = EleConfigPropertyUtils.getServerHost(DataLayer.COMPONENT_ID, "examplayer", hostKey);
        // A missing host gives an empty endpoint instead of null.
        return new RestAdapter.Builder()
                .setEndpoint(host == null ? "" : host)
                .setConverter(new JacksonConverter(mapper))
                .build();
    }
}
