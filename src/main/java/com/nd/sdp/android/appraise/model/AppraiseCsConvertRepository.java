package com.nd.sdp.android.appraise.model;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 音频转码接口
 */
public interface AppraiseCsConvertRepository {
    /**
     * 请求语音转码任务，将amr转mp3
     * @param request json 类型的字符串
     */
    @POST("{requestBaseUrl}v0.1/tasks")
    Observable<String> convertAmrToMp3(@Path(value = "requestBaseUrl", encoded = true) String requestBaseUrl, @Body String request);
}
