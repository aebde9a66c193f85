/*
 * Request body for AppraiseApiRepository.AddComment, serialized by Gson with the keys content and
 * comment_id.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

public class CommentBody {
    @SerializedName("content")
    private String content;
    @SerializedName("comment_id")
    private String commentId;

    public CommentBody(String content) {
        this.content = content;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * With the one-argument constructor commentId stays null, and Gson omits null fields unless it
     * is set to serialize them, so that body carries only content.
     */
    public CommentBody(String content, String id) {
        this.content = content;
        commentId = id;
    }
}
