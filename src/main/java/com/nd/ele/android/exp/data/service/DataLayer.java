package com.nd.ele.android.exp.data.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;
import retrofit.http.Body;
import retrofit.http.EncodedQuery;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The exam player's services, against the hosts that the exam player component's settings (else
 * elearning-configs' examplayer_*) name.
 */
public class DataLayer {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-exam-player";
    private static final String COMPONENT_FLAG = "examplayer";
    private static final DataLayer INSTANCE = new DataLayer();

    private PkService mPkService;
    private PkGatewayService mPkGatewayService;
    private WqService mWqService;

    public static DataLayer getInstance() {
        return INSTANCE;
    }

    /** The PK service itself. */
    public interface PkService {

        /** A page of PKs, as PagerContainer of PkInfo; filter and sort come encoded. */
        @GET("/v1/pks")
        Observable<Object> getPks(@EncodedQuery("$filter") String filter, @EncodedQuery("$offset") int offset,
                                  @EncodedQuery("$limit") int limit, @EncodedQuery("$order") String order);

        @GET("/v1/pks/{pk_id}/share_link")
        Observable<PkShareLink> getPkShareLink(@Path("pk_id") String pkId);
    }

    /** The PK gateway, which joins a PK with its users and sessions. */
    public interface PkGatewayService {

        @GET("/v2/pks/{pk_id}/detail")
        Observable<PkDetailV2> getPkDetail(@Path("pk_id") String pkId);

        /** A user's PK figures: rank, points, win and precision rates. */
        @GET("/v1/pks/{pk_id}/users/{user_id}")
        Observable<PkUser> getPkUser(@Path("pk_id") String pkId, @Path("user_id") long userId);

        /** A batch of rivals matched at random, with what winning, a draw or losing against each would give. */
        @GET("/v1/pks/{pk_id}/random_users")
        Observable<List<PkRandomUser>> getPkRandomUsers(@Path("pk_id") String pkId);

        /** A page of PK records; filter and order come encoded, result "pager" asks for items and total. */
        @GET("/v1/pk_records/search")
        Observable<PagerContainer<PkRecord>> getPkSearch(@EncodedQuery("$filter") String filter,
                                                         @EncodedQuery("$order") String order,
                                                         @EncodedQuery("$offset") int offset,
                                                         @EncodedQuery("$limit") int limit,
                                                         @EncodedQuery("$result") String result,
                                                         @EncodedQuery("$select") String select);

        /** A PK record; latest_answer_time asks for the record as of the user's last answer. */
        @GET("/v1/pk_records/{pk_record_id}")
        Observable<PkRecord> getPkRecord(@Path("pk_record_id") String pkRecordId,
                                         @Query("latest_answer_time") Long latestAnswerTime);

        /** What the user's answering of a PK in a session gave. */
        @GET("/v1/pks/{pk_id}/sessions/{session_id}/pk_answer_result")
        Observable<PkAnswerResult> getPkAnswerResult(@Path("pk_id") String pkId, @Path("session_id") String sessionId,
                                                     @Query("latest_answer_time") Long latestAnswerTime);

        @GET("/v1/projects/{project_id}/module_settings")
        Observable<ModuleSettings> getModuleSettings(@Path("project_id") int projectId);
    }

    /** The user's wrong-question book. */
    public interface WqService {

        /**
         * A page of a user's wrong questions; tags ("type:value"), question types and wrong reasons
         * come comma separated, order as "field direction" keys; null leaves a condition out.
         */
        @GET("/v1/users/{user_id}/wrong_questions")
        Observable<List<WrongQuestion>> searchWrongQuestions(@Path("user_id") String userId,
                                                             @Query("tags") String tags,
                                                             @Query("is_mastered") Boolean mastered,
                                                             @Query("is_mark_key") Boolean markKey,
                                                             @Query("question_types") String questionTypes,
                                                             @Query("wrong_reasons") String wrongReasons,
                                                             @Query("start_time") String startTime,
                                                             @Query("end_time") String endTime,
                                                             @Query("$order") String order,
                                                             @Query("$offset") int offset,
                                                             @Query("$limit") int limit);

        @GET("/v1/users/{user_id}/wrong_questions/{wrong_question_id}")
        Observable<WrongQuestion> getWrongQuestion(@Path("user_id") String userId,
                                                   @Path("wrong_question_id") String wrongQuestionId);

        /** Saves the note, wrong reasons, mastered and key marks of a wrong question. */
        @PUT("/v1/users/{user_id}/wrong_questions/{wrong_question_id}")
        Observable<WrongQuestion> updateWrongQuestion(@Path("user_id") String userId,
                                                      @Path("wrong_question_id") String wrongQuestionId,
                                                      @Body WrongQuestion wrongQuestion);

        /** The wrong reasons the user can choose from. */
        @GET("/v1/users/{user_id}/wrong_reasons")
        Observable<List<UserTag>> getWrongReasons(@Path("user_id") String userId);

        /** How many of the counted wrong questions each wrong reason has. */
        @POST("/v1/wrong_question_stats/reasons")
        Observable<List<TagStat>> getWrongReasonStats(@Body WrongQuestionStatParam param);

        /** The chapters under a course or teaching material. */
        @GET("/v1/tags/{tag_type}/{tag_value}/children")
        Observable<List<TagStat>> getCatalogue(@Path("tag_type") String tagType, @Path("tag_value") String tagValue);

        /** Starts answering the listed wrong questions again (type redo) or similar ones (type similar). */
        @POST("/v1/users/{user_id}/wrong_question_sessions")
        Observable<UserExamSession> createSession(@Path("user_id") String userId, @Body Map<String, Object> body);
    }

    public WqService getWqService() {
        if (mWqService == null) {
            mWqService = adapter("wqApiHost").create(WqService.class);
        }
        return mWqService;
    }

    public PkService getPkService() {
        if (mPkService == null) {
            mPkService = adapter("pkApiHost").create(PkService.class);
        }
        return mPkService;
    }

    public PkGatewayService getPkGatewayService() {
        if (mPkGatewayService == null) {
            mPkGatewayService = adapter("pkHost").create(PkGatewayService.class);
        }
        return mPkGatewayService;
    }

    private static RestAdapter adapter(String hostKey) {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String host = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, COMPONENT_FLAG, hostKey);
        return new RestAdapter.Builder()
                .setEndpoint(host == null ? "" : host)
                .setConverter(new JacksonConverter(mapper))
                .build();
    }
}
