/*
 * Declares the read-only HTTP calls of the appraisal service for Retrofit: server time, upload
 * session, business templates, tab settings, paged content lists, praise and comment lists, counts
 * and label lookups. Retrofit builds each GET from the annotated path, fills the {placeholders}
 * from @Path arguments, appends the @Query arguments and converts the response body into the
 * declared type. Each call returns an RxJava Observable, and no request is sent until that
 * Observable is subscribed.
 */
package com.nd.sdp.android.appraise.model;

import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.LabelVo;
import com.nd.sdp.android.appraise.model.appraisal.NewAppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.NumInfo;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 点评接口（gateway）
 */
public interface AppraiseGatewayRepository {
    /**
     * This path has no leading slash, so it is appended to the base URL's own path, while the
     * paths below that start with a slash resolve from the host root.
     */
    @GET("v1/server_time")
    Observable<String> getServerTime();

    @GET("v1/upload/session")
    Observable<UploadSessionInfo> getUploadSession();

    @GET("v1/biz_templates/{biz_id}")
    Observable<AppraiseTemplates> getBizTemplates(@Path("biz_id") String bizId);

    /**
     * Int query values are always sent, so 0 goes out as type=0, while a null String query value
     * is left out of the URL.
     */
    @GET("/v1/stat/tab")
    Observable<TabConfig> getTabConfig(@Query("type") int type,
                                                @Query("biz_id") String bizId,
                                                @Query("object_id") String objectId);


    /**
     * Paged by page_num and page_size; hasPic and quality are primitive ints, so they can't be
     * omitted and are sent on every call.
     */
    @GET("/v1/contents")
    Observable<AppraisalList> getAppraisalList(@Query("biz_id") String bizId,
                                               @Query("object_id") String objectId,
                                               @Query("user_id") String userId,
                                               @Query("has_pic") int hasPic,
                                               @Query("quality") int quality,
                                               @Query("page_num") int pageNum,
                                               @Query("page_size") int pageSize);
    /**
     * Lists praises by the same kind and link_id pair that AppraiseApiRepository.unPraise sends
     * when it removes a praise.
     */
    @GET("/v1/praises")
    Observable<PraiseList> getPraiseList(@Query("kind") int kind,
                                         @Query("link_id") String linkId,
                                         @Query("page_num") int pageNum,
                                         @Query("page_size") int pageSize);
    /**
     * The request carries only type, biz_id, kind and object_id, so any narrowing to pictures has
     * to come from those values.
     */
    @GET("/v1/contents/count")
    Observable<NumInfo> getPictureAppraisalCount(@Query("type") int type,
                                                 @Query("biz_id") String bizId,
                                                 @Query("kind") int kind,
                                                 @Query("object_id") String objectId);
    /**
     * 根据点评角标里面的标签查询内容
     * @param bizId
     * @param bizLabelCode
     * @param objectId
     */
    @GET("/v1/biz_Label/customer_contents")
    Observable<NewAppraisalList> getLabelAppraiseList(@Query("biz_id") String bizId,
                                                      @Query("object_id") String objectId,
                                                      @Query("user_id") String userId,
                                                      @Query("page_num") int pageNum,
                                                      @Query("page_size") int pageSize,
                                                      @Query("biz_label_code") String bizLabelCode,
                                                      @Query("label_id") String labelId);

    /**
     * 根据对象id获取下面的业务标签列表，返回角标
     * @param objectId
     */
    @GET("/v1/biz_labels_count")
    Observable<List<LabelInfo>> getCatalogs(@Query("object_id") String objectId,
                                            @Query("user_id") String userId,
                                            @Query("biz_template_id") String templateId);

    /**
     * ETS根据标签模板查询标签
     */
    @GET("/v1/labels_count")
    Observable<List<LabelVo>>getTemplateLables(@Query("biz_label_code") String bizLabelCode,
                                               @Query("object_id") String objectId,
                                               @Query("biz_template_id") String templateId,
                                               @Query("user_id") String userId);

    /**
     * Pages the comments under one content id; AppraiseApiRepository.AddComment posts to the same
     * path.
     */
    @GET("/v1/contents/{content_id}/comments")
    Observable<CommentList> getCommentList(@Path("content_id") String contentId,
                                           @Query("page_num") int pageNum,
                                           @Query("page_size") int pageSize);
}
