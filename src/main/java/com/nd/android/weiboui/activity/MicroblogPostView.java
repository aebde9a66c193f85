/*
 * Static helper that fills the user and content text views of a post row; both the main list
 * adapter and the detail header call it.
 */
package com.nd.android.weiboui.activity;

import android.view.View;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.app.preschool.training.R;

/**
 * Shows a post's author and text in a post row (weibo_list_item).
 */
final class MicroblogPostView {
    private MicroblogPostView() {
    }

    /**
     * A post without an author leaves the name view empty rather than failing.
     */
    static void bind(View row, MicroblogInfoExt post) {
        ((TextView) row.findViewById(R.id.weibo_item_user)).setText(post.getUser() == null ? "" : post.getUser().getNickname());
        ((TextView) row.findViewById(R.id.weibo_item_content)).setText(post.getContent());
    }
}
