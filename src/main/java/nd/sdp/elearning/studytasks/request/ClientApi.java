/*
 * Retrofit interface for the study task service. Each method returns an RxJava Observable, and
 * paths are relative to the endpoint that ElTaskComponentServiceManager sets when it builds the
 * shared instance.
 */
package nd.sdp.elearning.studytasks.request;

import java.util.List;

import nd.sdp.elearning.studytasks.module.PagerResultUserTaskVo;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.module.UserTaskVo;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 必修任务服务（elemytask_host）。
 */
public interface ClientApi {

    /** 我的任务；status 0 进行中，1 已完成 */
    @GET("/v1/users/tasks")
    Observable<PagerResultUserTaskVo> getUserTasks(@Query("status") int status, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * One task by its user task id.
     */
    @GET("/v1/users/tasks/{user_task_id}")
    Observable<UserTaskVo> getUserTask(@Path("user_task_id") String userTaskId);

    /**
     * Sub-tasks of one task, read as a JSON array.
     */
    @GET("/v1/users/tasks/{user_task_id}/sub_tasks")
    Observable<List<UserSubTaskVo>> getUserSubTasks(@Path("user_task_id") String userTaskId);

    /**
     * The body is a UserTaskVo turned into JSON by the manager's Jackson converter, and the raw
     * Response comes back.
     */
    @PUT("/v1/users/tasks/{user_task_id}/read_status")
    Observable<Response> setReadStatus(@Path("user_task_id") String userTaskId, @Body UserTaskVo read);

    /**
     * Banners come wrapped in an object with an items list.
     */
    @GET("/v1/recommends/banners")
    Observable<RecommendsBannerVo> getRecommendsBanner();
}
