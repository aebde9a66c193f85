/*
 * Retrofit interface for the open-course service. It covers course lookups, reads of single
 * resources (video, document, URL, VR, panorama, two-screen resource), progress uploads, paged
 * lists of exams and users, in-video questions and answers, and action-rule checks. Each method
 * maps to one HTTP call and returns an Observable of the decoded body. The /v2 methods repeat the
 * /v1 video, document, URL and VR reads and three of the progress uploads, with the same
 * parameters and return types.
 */
package com.nd.hy.android.elearning.course.data.client;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.elearning.course.data.model.CourseQueryByIdItem;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseVR;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.PanoramaResource;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;
import com.nd.hy.android.elearning.course.data.model.VideoQuestion;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswer;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The open-course service (the elearning-course component's "ecourse_host"). Each call that names a
 * route id sends it in the "Route-Id" header.
 */
public interface ClientApi {

    @GET("/v1/courses/actions/query_by_ids")
    Observable<List<CourseQueryByIdItem>> queryCourseById(@Query("course_id") List<String> ids);

    /**
     * Like queryCourseById, this call sends no Route-Id header; paging is left to the caller
     * through offset and limit.
     */
    @GET("/v1/courses")
    Observable<CourseQuery> queryCourse(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The boolean is written into the query string as the literal true or false.
     */
    @GET("/v1/courses/{course_id}")
    Observable<CourseInfo> getCourseInfo(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("enroll_status_change") boolean enrollStatusChange);

    @GET("/v1/courses/{course_id}/catalogs")
    Observable<CourseCatalog> getCourseCatalog(@Header("Route-Id") String routeId, @Path("course_id") String courseId);

    /**
     * need_progress is sent as true or false; getCourseDoc and the /v2 video and document reads
     * carry the same flag.
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseVideo(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress);

    @GET("/v1/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseDoc(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Query("need_progress") boolean needProgress);

    /**
     * The ProgressData body is serialized by the RestAdapter's converter, and the reply is read as
     * a plain String.
     */
    @PUT("/v1/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadVideoProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData progressData);

    @PUT("/v1/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadDocProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Body ProgressData progressData);

    @PUT("/v1/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadExerciseProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("exercise_id") String exerciseId);

    @PUT("/v1/courses/{course_id}/vrs/{vr_id}/progress")
    Observable<String> uploadVrProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("vr_id") String vrId, @Body ProgressData progressData);

    @GET("/v1/courses/{course_id}/two_screen_resources/{resource_id}")
    Observable<CourseDocTwoScreen> getCourseDocTwoScreen(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("resource_id") String resourceId);

    @GET("/v1/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseVR(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("vr_id") String vrId);

    @POST("/v1/courses/{course_id}/accesses")
    Observable<String> accessCourse(@Header("Route-Id") String routeId, @Path("course_id") String courseId);

    /**
     * offset and limit page this list the same way as getCourseUser and getCourseUserDisplay do.
     */
    @GET("/v1/courses/{course_id}/exams")
    Observable<CourseExam> getCourseExam(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/courses/{course_id}/users")
    Observable<CourseUser> getCourseUser(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/v1/courses/{course_id}/videos/{video_id}/exercises")
    Observable<VideoExerciseInfo> getVideoExercise(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId);

    /**
     * POSTs the whole answer list for one word of a video and gets back a list of statuses; the
     * parameter named word fills {word_id}.
     */
    @POST("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/answers")
    Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Path("word_id") String word, @Body List<VideoQuestionAnswer> questionAnswers);

    /**
     * Uses the same path shape as the answer upload, read with GET, and gets back that word's
     * questions as a list.
     */
    @GET("/v1/courses/{course_id}/videos/{video_id}/words/{word_id}/questions")
    Observable<List<VideoQuestion>> getVideoQuestion(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Path("word_id") String word);

    @GET("/v1/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseUrl(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId);

    @PUT("/v1/courses/{course_id}/urls/{url_id}/progress")
    Observable<String> uploadUrlProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId);

    /**
     * Asks about one chapter of the course and maps the reply to UsableCoinCertificateStatus.
     */
    @GET("/v1/courses/{course_id}/chapters/{chapter_id}/usable_coin_certificate")
    Observable<UsableCoinCertificateStatus> hasUsableCoin(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("chapter_id") String chapterId);

    /**
     * Same parameters and return type as getCourseVideo, but under /v2; the caller chooses which
     * version to call.
     */
    @GET("/v2/courses/{course_id}/videos/{video_id}")
    Observable<CourseVideo> getCourseNdrVideo(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Query("need_progress") boolean needProgress);

    @GET("/v2/courses/{course_id}/documents/{document_id}")
    Observable<CourseDoc> getCourseNdrDoc(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Query("need_progress") boolean needProgress);

    @GET("/v2/courses/{course_id}/urls/{url_id}")
    Observable<CourseUrl> getCourseNdrUrl(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId);

    @GET("/v2/courses/{course_id}/vrs/{vr_id}")
    Observable<CourseVR> getCourseNdrVR(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("vr_id") String vrId);

    /**
     * Same path parameters and ProgressData body as uploadDocProgress, sent under /v2.
     */
    @PUT("/v2/courses/{course_id}/documents/{document_id}/progress")
    Observable<String> uploadNdrDocProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Body ProgressData progressData);

    @PUT("/v2/courses/{course_id}/videos/{video_id}/progress")
    Observable<String> uploadNdrVideoProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData progressData);

    @PUT("/v2/courses/{course_id}/exercises/{exercise_id}/progress")
    Observable<String> uploadNdrExerciseProgress(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("exercise_id") String exerciseId);

    @GET("/v1/courses/{course_id}/user_displays")
    Observable<CourseUserDisplay> getCourseUserDisplay(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * action is passed through unchanged as a query value; the reply maps to CourseActionRule,
     * which CourseActionRule_Adapter stores.
     */
    @GET("/v1/courses/{course_id}/action_rules")
    Observable<CourseActionRule> actionRules(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Query("action") String action);

    /**
     * Panorama reads exist only under /v1; this interface has no /v2 counterpart.
     */
    @GET("/v1/courses/{course_id}/panoramas/{panorama_id}")
    Observable<PanoramaResource> getPanoramaResource(@Header("Route-Id") String routeId, @Path("course_id") String courseId, @Path("panorama_id") String panoramaId);
}
