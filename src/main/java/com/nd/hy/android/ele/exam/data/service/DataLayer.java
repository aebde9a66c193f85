/*
 * Builds and caches the exam component's service objects, and keeps answers and marks on the
 * device. Each get...Service method creates its object on the first call through adapter, which
 * reads the gateway host from the component's config bean and wires a lenient Jackson converter
 * and ServerErrorHandler; later calls return the same static instance. ProblemService and
 * ExamService wrap the Retrofit ExamApi, while WrongQuizService is the Retrofit interface itself
 * on a second host. Answers live in one SharedPreferences file under examId_sessionId_questionId
 * keys, and marks live in another under examId_questionId keys.
 */
package com.nd.hy.android.ele.exam.data.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.nd.hy.android.ele.exam.data.exception.InternalServerException;
import com.nd.hy.android.ele.exam.data.model.ExamDetail;
import com.nd.hy.android.ele.exam.data.model.ExamRankingPageResult;
import com.nd.hy.android.ele.exam.data.model.HistoryPageResult;
import com.nd.hy.android.ele.exam.data.model.UserExam;
import com.nd.hy.android.ele.exam.data.model.UserExamRanking;
import com.nd.hy.android.ele.exam.data.model.UserPaper;
import com.nd.hy.android.ele.exam.data.model.UserQuestionAnswer;
import com.nd.hy.android.ele.exam.data.model.body.WrongQuestionBody;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;
import rx.functions.Func0;

/**
 * The exam component's services: the answering sessions on the exam gateway, the wrong-question
 * book on its own gateway (both named in the e-exam component's settings), and the answers and
 * marks kept on the device until they are sent.
 */
public class DataLayer {
    /**
     * Config id of the component whose bean holds both hosts; ExamDataConfig reads the same bean
     * for the web front.
     */
    public static final String COMPONENT_ID = "com.nd.hy.e-exam";
    /**
     * Property names that getHost looks up in that bean, one per gateway.
     */
    private static final String KEY_HOST = "eexam_host";
    private static final String KEY_WRONG_BOOK_HOST = "eexam_WrongBookApiHost";
    /**
     * Answers and marks use separate files, so clearLocalUserMark can scan every mark key without
     * touching cached answers.
     */
    private static final String PREFS_ANSWER = "hyee_answer_cache";
    private static final String PREFS_MARK = "hyee_user_mark";

    /**
     * Set on first use by the matching getter and then reused for the life of the process.
     */
    private static ProblemService sProblemService;
    private static WrongQuizService sWrongQuizService;
    private static ExamService sExamService;

    /** The answering session's requests. */
    public interface ExamApi {
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/paper")
        Observable<UserPaper> getUserPaper(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        @GET("/v1/exams/{exam_id}/sessions/{session_id}/answers")
        Observable<List<UserQuestionAnswer>> getUserAnswers(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        @GET("/v1/exams/{exam_id}/sessions/{session_id}/answers/{question_id}")
        Observable<UserQuestionAnswer> getUserAnswer(@Path("exam_id") String examId, @Path("session_id") String sessionId,
                                                     @Path("question_id") String questionId);

        /**
         * RemoteProblemService takes the path's question_id from the body's own question id, so
         * the two match.
         */
        @PUT("/v1/exams/{exam_id}/sessions/{session_id}/answers/{question_id}")
        Observable<UserQuestionAnswer> saveUserAnswer(@Path("exam_id") String examId, @Path("session_id") String sessionId,
                                                      @Path("question_id") String questionId, @Body UserQuestionAnswer answer);

        @GET("/v1/exams/{exam_id}/detail")
        Observable<ExamDetail> getExamDetail(@Path("exam_id") String examId);

        /** A user's past sessions of an exam, newest first. */
        @GET("/v1/exams/{exam_id}/users/{user_id}/sessions")
        Observable<HistoryPageResult> getHistoryResultList(@Path("exam_id") String examId, @Path("user_id") String userId,
                                                           @Query("page") int page, @Query("size") int size);

        /** The place of a challenge session by its score. */
        @GET("/v1/exams/{exam_id}/sessions/{session_id}/ranking")
        Observable<UserExamRanking> getChallengeUserRanking(@Path("exam_id") String examId, @Path("session_id") String sessionId);

        /** The user's place by the best score. */
        @GET("/v1/exams/{exam_id}/users/{user_id}/ranking")
        Observable<UserExamRanking> getUserMaxScoreRanking(@Path("exam_id") String examId, @Path("user_id") String userId);

        /** A page of the exam's ranking; my_ranking is the viewer's own place (0 for none). */
        @GET("/v1/exams/{exam_id}/rankings")
        Observable<ExamRankingPageResult> getExamRankingList(@Path("exam_id") String examId, @Query("page") int page,
                                                             @Query("size") int size, @Query("my_ranking") int myRanking);

        /**
         * The body is the map built by RemoteProblemService.submitExam; the reply is the session
         * as it stands after the submit.
         */
        @POST("/v1/exams/{exam_id}/sessions/{session_id}/submit")
        Observable<UserExam> submitExam(@Path("exam_id") String examId, @Path("session_id") String sessionId,
                                        @Body Map<String, Object> body);
    }

    /** The exam's history and ranking lists. */
    public interface ExamService {
        /**
         * Each method passes its arguments unchanged to the ExamApi request of the same name, as
         * the anonymous class in getExamService shows.
         */
        Observable<HistoryPageResult> getHistoryResultList(String examId, String userId, int page, int size);

        Observable<UserExamRanking> getChallengeUserRanking(String examId, String sessionId);

        Observable<UserExamRanking> getUserMaxScoreRanking(String examId, String userId);

        Observable<ExamRankingPageResult> getExamRankingList(String examId, int page, int size, int myRanking);
    }

    /**
     * Created directly by Retrofit on the wrong-book host, so these annotations are the whole
     * implementation.
     */
    public interface WrongQuizService {
        /**
         * The reply is read as a plain Object, so any JSON shape is accepted and callers need not
         * inspect it.
         */
        @POST("/v1/wrong_questions")
        Observable<Object> postWrongQuestions(@Body WrongQuestionBody body);
    }

    /**
     * The paper player's work on a session: the paper, the answers on the service and on the
     * device, the submit, and the user's marks.
     */
    public interface ProblemService {
        Observable<ExamDetail> getExamDetail(String examId);

        Observable<UserPaper> getUserPaper(String examId, String sessionId);

        Observable<List<UserQuestionAnswer>> getUserAnswers(String examId, String sessionId);

        Observable<UserQuestionAnswer> getUserAnswer(String examId, String sessionId, String questionId);

        Observable<UserQuestionAnswer> saveUserAnswer(String examId, String sessionId, UserQuestionAnswer answer);

        /**
         * isAutoSubmit travels as auto_submit in the request body, not as a query parameter.
         */
        Observable<UserExam> submitExam(String examId, String sessionId, boolean isAutoSubmit);

        /** The answers kept on the device for these quizzes, by quiz id. */
        Map<String, String> getDbAnswerInfo(String examId, String sessionId, List<String> questionIds);

        /**
         * Uses apply: the value is visible to reads at once, but the disk write may still be
         * pending when this returns.
         */
        void saveDbAnswerInfo(String examId, String sessionId, String questionId, String answer);

        /**
         * Nothing is removed until the Observable is subscribed; it then emits whether the commit
         * succeeded.
         */
        Observable<Boolean> deleteDbAnswerInfo(String examId, String sessionId, List<String> questionIds);

        /**
         * False when no mark was ever saved for the quiz.
         */
        boolean isUserMark(String examId, String questionId);

        void saveUserMark(String examId, String questionId, boolean mark);

        /**
         * Removes the marks of every quiz of the exam once subscribed, and emits whether the
         * commit succeeded.
         */
        Observable<Boolean> clearLocalUserMark(String examId);
    }

    /**
     * Created on the first call against the eexam_host gateway.
     */
    public static ProblemService getProblemService() {
        if (sProblemService == null) {
            sProblemService = new RemoteProblemService(adapter(KEY_HOST).create(ExamApi.class));
        }
        return sProblemService;
    }

    /**
     * An anonymous pass-through over its own ExamApi proxy, built by a separate adapter call from
     * the one that ProblemService holds.
     */
    public static ExamService getExamService() {
        if (sExamService == null) {
            final ExamApi api = adapter(KEY_HOST).create(ExamApi.class);
            sExamService = new ExamService() {
                @Override
                public Observable<HistoryPageResult> getHistoryResultList(String examId, String userId, int page, int size) {
                    return api.getHistoryResultList(examId, userId, page, size);
                }

                @Override
                public Observable<UserExamRanking> getChallengeUserRanking(String examId, String sessionId) {
                    return api.getChallengeUserRanking(examId, sessionId);
                }

                @Override
                public Observable<UserExamRanking> getUserMaxScoreRanking(String examId, String userId) {
                    return api.getUserMaxScoreRanking(examId, userId);
                }

                @Override
                public Observable<ExamRankingPageResult> getExamRankingList(String examId, int page, int size, int myRanking) {
                    return api.getExamRankingList(examId, page, size, myRanking);
                }
            };
        }
        return sExamService;
    }

    /**
     * Unlike the other two getters, this one caches the Retrofit proxy itself, pointed at the
     * eexam_WrongBookApiHost gateway.
     */
    public static WrongQuizService getWrongQuizService() {
        if (sWrongQuizService == null) {
            sWrongQuizService = adapter(KEY_WRONG_BOOK_HOST).create(WrongQuizService.class);
        }
        return sWrongQuizService;
    }

    /**
     * Builds a fresh RestAdapter and mapper on each call, reading the host at that moment.
     */
    private static RestAdapter adapter(String hostKey) {
        // Unknown reply fields are ignored and getters are not auto-detected, so JSON keys come
        // from the @JsonProperty fields; for example UserQuestionAnswer writes is_right from its
        // field rather than a key derived from isRight.
        ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
                .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false);
        // The converter and the error handler share one mapper, so error bodies are parsed with
        // the same settings as replies.
        return new RestAdapter.Builder()
                .setEndpoint(getHost(hostKey))
                .setConverter(new JacksonConverter(mapper))
                .setErrorHandler(new ServerErrorHandler(mapper))
                .build();
    }

    /**
     * A missing bean or property gives an empty string as the endpoint.
     */
    private static String getHost(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(key, "");
    }

    /** A service error with a body {code, message} becomes an InternalServerException. */
    private static class ServerErrorHandler implements ErrorHandler {
        private final ObjectMapper mMapper;

        ServerErrorHandler(ObjectMapper mapper) {
            mMapper = mapper;
        }

        /**
         * Whatever this returns is what the request's Observable errors with: an
         * InternalServerException for a service error body, or else the original RetrofitError.
         */
        @Override
        public Throwable handleError(RetrofitError cause) {
            Response response = cause.getResponse();
            // Failures with no HTTP response, such as a network error, skip parsing and return the
            // cause.
            if (response != null && response.getBody() != null) {
                // try-with-resources closes the body stream whether or not parsing succeeds.
                try (InputStream in = response.getBody().in()) {
                    JsonNode node = mMapper.readTree(in);
                    // A body {"code":"E1","message":"m"} becomes
                    // InternalServerException("E1","m"); without a message field the exception's
                    // message is null.
                    if (node != null && node.has("code")) {
                        return new InternalServerException(node.get("code").asText(),
                                node.has("message") ? node.get("message").asText() : null);
                    }
                } catch (Exception ignored) {
                    // not a service error body: the cause itself is reported
                }
            }
            // Reached when there is no body, when the body is not JSON, or when the JSON has no
            // code field.
            return cause;
        }
    }

    private static class RemoteProblemService implements ProblemService {
        private final ExamApi mApi;

        RemoteProblemService(ExamApi api) {
            mApi = api;
        }

        @Override
        public Observable<ExamDetail> getExamDetail(String examId) {
            return mApi.getExamDetail(examId);
        }

        @Override
        public Observable<UserPaper> getUserPaper(String examId, String sessionId) {
            return mApi.getUserPaper(examId, sessionId);
        }

        @Override
        public Observable<List<UserQuestionAnswer>> getUserAnswers(String examId, String sessionId) {
            return mApi.getUserAnswers(examId, sessionId);
        }

        @Override
        public Observable<UserQuestionAnswer> getUserAnswer(String examId, String sessionId, String questionId) {
            return mApi.getUserAnswer(examId, sessionId, questionId);
        }

        @Override
        public Observable<UserQuestionAnswer> saveUserAnswer(String examId, String sessionId, UserQuestionAnswer answer) {
            // Only the answer is passed in, and its question id supplies the path segment.
            return mApi.saveUserAnswer(examId, sessionId, answer.getQuestionId(), answer);
        }

        @Override
        public Observable<UserExam> submitExam(String examId, String sessionId, boolean isAutoSubmit) {
            // Besides the path, the body repeats the exam and session ids, and auto_submit is
            // serialised as a JSON boolean.
            Map<String, Object> body = new HashMap<>();
            body.put("exam_id", examId);
            body.put("session_id", sessionId);
            body.put("auto_submit", isAutoSubmit);
            return mApi.submitExam(examId, sessionId, body);
        }

        /**
         * Android returns the same SharedPreferences instance for a given name, so opening the
         * file on every call is cheap.
         */
        private static SharedPreferences prefs(String name) {
            return AppContextUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * For exam e1, session s1 and quiz q1 the key is e1_s1_q1.
         */
        private static String answerKey(String examId, String sessionId, String questionId) {
            return examId + "_" + sessionId + "_" + questionId;
        }

        @Override
        public Map<String, String> getDbAnswerInfo(String examId, String sessionId, List<String> questionIds) {
            Map<String, String> answers = new HashMap<>();
            SharedPreferences prefs = prefs(PREFS_ANSWER);
            for (String questionId : questionIds) {
                String answer = prefs.getString(answerKey(examId, sessionId, questionId), null);
                // Quizzes with no stored answer are left out rather than mapped to null, so an
                // empty id list gives an empty map.
                if (answer != null) {
                    answers.put(questionId, answer);
                }
            }
            return answers;
        }

        @Override
        public void saveDbAnswerInfo(String examId, String sessionId, String questionId, String answer) {
            // Under SharedPreferences rules, a null answer removes the key instead of storing
            // null.
            prefs(PREFS_ANSWER).edit().putString(answerKey(examId, sessionId, questionId), answer).apply();
        }

        @Override
        public Observable<Boolean> deleteDbAnswerInfo(final String examId, final String sessionId, final List<String> questionIds) {
            // defer postpones reading and editing until subscription, so each subscription
            // performs the removal again.
            return Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    SharedPreferences.Editor editor = prefs(PREFS_ANSWER).edit();
                    for (String questionId : questionIds) {
                        editor.remove(answerKey(examId, sessionId, questionId));
                    }
                    // commit writes synchronously on the subscribing thread, and its success
                    // becomes the single emitted value.
                    return Observable.just(editor.commit());
                }
            });
        }

        @Override
        public boolean isUserMark(String examId, String questionId) {
            // The key holds only the exam and quiz, e.g. e1_q1, so a mark is shared by every
            // session of that exam.
            return prefs(PREFS_MARK).getBoolean(examId + "_" + questionId, false);
        }

        @Override
        public void saveUserMark(String examId, String questionId, boolean mark) {
            // An unmarked quiz is stored as false rather than removed, which isUserMark reads the
            // same as having no key.
            prefs(PREFS_MARK).edit().putBoolean(examId + "_" + questionId, mark).apply();
        }

        @Override
        public Observable<Boolean> clearLocalUserMark(final String examId) {
            return Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    SharedPreferences prefs = prefs(PREFS_MARK);
                    SharedPreferences.Editor editor = prefs.edit();
                    // Matches keys on the exam prefix: for exam e1 it removes e1_q1 and e1_q2 but
                    // keeps e2_q1.
                    for (String key : prefs.getAll().keySet()) {
                        if (key.startsWith(examId + "_")) {
                            editor.remove(key);
                        }
                    }
                    // All removals are written in one commit, whose result is emitted.
                    return Observable.just(editor.commit());
                }
            });
        }
    }
}
