package com.nd.hy.android.elearning.course.data.mock;

import android.content.Context;

import com.nd.hy.android.elearning.course.data.client.ClientApi;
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
import retrofit.http.Field;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Each read method comes down to a file path plus a target type. Adding a mocked read means adding
 * a matching JSON file and pairing it with the model class here.
 */
public class MockClientApi extends BaseMockData implements ClientApi {
    /**
     * Only hands the Context to BaseMockData. The read methods below pass the inherited mContext
     * to the loaders.
     */
    public MockClientApi(Context context) {
        super(context);
    }

    /**
     * Uses the list loader because the interface returns a List. The ids are not used to filter,
     * so any id list, including an empty one, gets the whole file back.
     */
    @Override
    public Observable<List<CourseQueryByIdItem>> queryCourseById(@Field("course_id")List<String> ids) {
        return buildResult(getMockDataList(mContext, "mock/course_list_by_id.json", CourseQueryByIdItem.class));
    }

    /**
     * offset and limit are ignored, so every page request returns the full contents of
     * course_list_all.json. Paging code therefore sees the same data each time.
     */
    @Override
    public Observable<CourseQuery> queryCourse(@Field("offset") int offset, @Field("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/course_list_all.json", CourseQuery.class));
    }

    /**
     * enrollStatusChange has no effect here; every route and course id maps to the one
     * course_info.json.
     */
    @Override
    public Observable<CourseInfo> getCourseInfo(String routeId, @retrofit.http.Path("course_id") String courseId, boolean enrollStatusChange) {
        return buildResult(getMockData(mContext, "mock/course_info.json", CourseInfo.class));
    }

    @Override
    public Observable<CourseCatalog> getCourseCatalog(String routeId, @retrofit.http.Path("course_id") String courseId) {
        return buildResult(getMockData(mContext, "mock/course_catalog.json", CourseCatalog.class));
    }

    /**
     * Reads course_video.json, the same file getCourseNdrVideo uses, so editing that file changes
     * both calls. needProgress does not alter the result.
     */
    @Override
    public Observable<CourseVideo> getCourseVideo(String routeId, @retrofit.http.Path("course_id") String courseId, @retrofit.http.Path("video_id")String videoId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/course_video.json", CourseVideo.class));
    }

    /**
     * course_doc.json is shared with getCourseNdrDoc and getCourseUserDisplay, so a change to it
     * reaches all three.
     */
    @Override
    public Observable<CourseDoc> getCourseDoc(String routeId, @retrofit.http.Path("course_id") String courseId, @retrofit.http.Path("document_id") String docId, @Query("need_progress") boolean noeedProgress) {
        return buildResult(getMockData(mContext, "mock/course_doc.json", CourseDoc.class));
    }

    /**
     * Emits one empty string and completes. The ProgressData body is dropped, so no progress is
     * recorded between calls.
     */
    @Override
    public Observable<String> uploadVideoProgress(String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData progressData) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadDocProgress(String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Body ProgressData progressData) {
        return Observable.just("");
    }

    /**
     * Like the other uploads it answers with one empty string; this one has no body to drop.
     */
    @Override
    public Observable<String> uploadExerciseProgress(String routeId, @Path("course_id") String courseId, @Path("exercise_id") String exerciseId) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadVrProgress(String routeId, @Path("course_id") String courseId, @Path("vr_id") String exerciseId, @Body ProgressData progressData) {
        return Observable.just("");
    }

    /**
     * Returns the same two-screen document for every resource id.
     */
    @Override
    public Observable<CourseDocTwoScreen> getCourseDocTwoScreen(String routeId, @Path("course_id") String courseId, @Path("resource_id") String resourceId) {
        return buildResult(getMockData(mContext, "mock/course_doc_two_screen.json", CourseDocTwoScreen.class));
    }

    @Override
    public Observable<CourseVR> getCourseVR(String routeId, @Path("course_id") String courseId, @Path("vr_id") String VrId) {
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    @Override
    public Observable<String> accessCourse(String routeId, @Path("course_id") String courseId) {
        return Observable.just("");
    }

    @Override
    public Observable<CourseExam> getCourseExam(String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/course_exam.json", CourseExam.class));
    }

    @Override
    public Observable<CourseUser> getCourseUser(String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/course_user.json", CourseUser.class));
    }

    @Override
    public Observable<VideoExerciseInfo> getVideoExercise(String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId) {
        return buildResult(getMockData(mContext, "mock/course_video_exercise_info.json", VideoExerciseInfo.class));
    }

    /**
     * The statuses come from course_question_answer.json whatever answers are submitted. They do
     * not depend on the content or size of questionAnswers.
     */
    @Override
    public Observable<List<VideoQuestionAnswerStatus>> uploadVideoQuestionAnswer(String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Path("word_id") String word, @Body List<VideoQuestionAnswer> questionAnswers) {
        return buildResult(getMockDataList(mContext, "mock/course_question_answer.json", VideoQuestionAnswerStatus.class));
    }

    /**
     * Uses the list loader because the interface returns a List of questions; the word id does not
     * pick a subset.
     */
    @Override
    public Observable<List<VideoQuestion>> getVideoQuestion(String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Path("word_id") String word) {
        return buildResult(getMockDataList(mContext, "mock/course_video_questions.json", VideoQuestion.class));
    }

    @Override
    public Observable<CourseUrl> getCourseUrl(String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId) {
        return buildResult(getMockData(mContext, "mock/course_url.json", CourseUrl.class));
    }

    @Override
    public Observable<String> uploadUrlProgress(String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId) {
        return Observable.just("");
    }

    /**
     * Observable.just(null) emits one null item and then completes, which RxJava 1 permits.
     * Subscribers must therefore cope with a null UsableCoinCertificateStatus.
     */
    @Override
    public Observable<UsableCoinCertificateStatus> hasUsableCoin(String routeId, @Path("course_id") String courseId, @Path("chapter_id") String chapterId) {
        return Observable.just(null);
    }

    /**
     * Each Ndr variant below reads the same file as its plain counterpart, so the two paths always
     * return identical data here.
     */
    @Override
    public Observable<CourseVideo> getCourseNdrVideo(String routeId, @Path("course_id") String courseId, @Path("video_id")String videoId, @Query("need_progress") boolean needProgress) {
        return buildResult(getMockData(mContext, "mock/course_video.json", CourseVideo.class));
    }

    @Override
    public Observable<CourseDoc> getCourseNdrDoc(String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Query("need_progress") boolean noeedProgress) {
        return buildResult(getMockData(mContext, "mock/course_doc.json", CourseDoc.class));
    }

    @Override
    public Observable<CourseUrl> getCourseNdrUrl(String routeId, @Path("course_id") String courseId, @Path("url_id") String urlId) {
        return buildResult(getMockData(mContext, "mock/course_url.json", CourseUrl.class));
    }

    @Override
    public Observable<CourseVR> getCourseNdrVR(String routeId, @Path("course_id") String courseId, @Path("vr_id") String VrId) {
        return buildResult(getMockData(mContext, "mock/course_vr.json", CourseVR.class));
    }

    @Override
    public Observable<String> uploadNdrDocProgress(String routeId, @Path("course_id") String courseId, @Path("document_id") String docId, @Body ProgressData progressData) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrVideoProgress(String routeId, @Path("course_id") String courseId, @Path("video_id") String videoId, @Body ProgressData progressData) {
        return Observable.just("");
    }

    @Override
    public Observable<String> uploadNdrExerciseProgress(String routeId, @Path("course_id") String courseId, @Path("exercise_id") String exerciseId) {
        return Observable.just("");
    }

    /**
     * Reads course_doc.json, the file getCourseDoc uses, but maps it to CourseUserDisplay, so
     * edits to that file affect this call too.
     */
    @Override
    public Observable<CourseUserDisplay> getCourseUserDisplay(String routeId, @Path("course_id") String courseId, @Query("offset") int offset, @Query("limit") int limit) {
        return buildResult(getMockData(mContext, "mock/course_doc.json", CourseUserDisplay.class));
    }

    @Override
    public Observable<CourseActionRule> actionRules(String routeId, @Path("course_id") String courseId, @Query("action") String action) {
        // Emits a single null rule. CourseActionRuleStore.network skips saving null results, so
        // with this mock nothing is written to the database.
        return Observable.just(null);
    }

    @Override
    public Observable<PanoramaResource> getPanoramaResource(String routeId, @Path("course_id") String courseId, @Path("panorama_id") String panoramaId) {
        // Emits one null PanoramaResource for every panorama id.
        return Observable.just(null);
    }
}
