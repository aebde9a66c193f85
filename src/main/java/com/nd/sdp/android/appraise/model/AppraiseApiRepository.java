package com.nd.sdp.android.appraise.model;

import com.nd.sdp.android.appraise.model.appraisal.AddAppraisalBody;
import com.nd.sdp.android.appraise.model.appraisal.CommentBody;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 点评接口（API）
 */
public interface AppraiseApiRepository {
    /**
     * 提交评论
     * @return 提交后服务器返回的内容（直接字符串返回，json解析放到业务代码中）
     */
    @POST("v1/contents")
    Observable<String> commitAppraise(@Body AppraiseCommitRequest requestBody);
    /**
     * 获取服务器时间
     * @return 服务器时间
     */
    @GET("v1/server_time")
    Observable<String> getServerTime();
    /**
     * 流控获取上传session接口
     * @return 后台返回的session对象
     */
    @GET("v1/upload/session")
    Observable<UploadSessionInfo> getUploadSession();
    /**
     * 编辑已提交的点评
     * @param requestBody 点评内容
     * @param contentId 内容id
     */
    @PUT("v1/contents/{content_id}")
    Observable<String> commitAppraiseEdit(@Body AppraiseCommitRequest requestBody,@Path("content_id") String contentId);


    /**
     * 添加点赞信息
     * @param body 点赞内容实体: 点赞类型、点赞对象id、点赞用户id
     * @return 对应的content id
     */
    @POST("/v1/praises")
    Observable<String> praise(@Body PraiseBody body);

    /**
     * 删除点赞信息
     * @param kind 0 类型
     * @param linkId 点赞内容id
     * @return content id
     */
    @DELETE("/v1/praises")
    Observable<String> unPraise(@Query("kind") int kind,
                                @Query("link_id") String linkId);

    /**
     * 添加评论
     * @param contentId 点评内容id
     * @param aBody 评论内容
     * @return content id
     */
    @POST("/v1/contents/{content_id}/comments")
    Observable<String> AddComment(@Path("content_id") String contentId,
                                  @Body CommentBody aBody);

    /**
     * 删除点评内容
     * @param contentId 内容id
     */
    @DELETE("/v1/contents/{content_id}")
    Observable<String> deleteAppraisal(@Path("content_id") String contentId);

    /**
     * 获取星级点评统计接口
     * @param bizId 业务id
     */
    @GET("/v1/statistics/{biz_id}/actions/count/star")
    Observable<List<StartAppraisalStatistics>> getStartAppraisalStatistics(@Path("biz_id") String bizId, @Query("kind") int type, @Query("object_id") String objectId);

    /**
     * 信息内容 追加评论
     * @param contentId 点评的内容ID
     * @param body 内容字符串
     */

    @POST("/v1/contents/{content_id}/actions/additional")
    Observable<String> addAppraisal(@Path("content_id") String contentId, @Body AddAppraisalBody body);
}
