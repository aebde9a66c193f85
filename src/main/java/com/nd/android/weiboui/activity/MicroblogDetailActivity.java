package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.FooterBar;
import com.nd.android.weiboui.widget.weibo.footerView.FooterItemContainerView;
import com.nd.app.preschool.training.R;

/**
 * One post (extra "topicinfo") with its author, text and footer actions.
 */
public class MicroblogDetailActivity extends AppCompatActivity implements FooterBar.FooterCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_list_item);
        MicroblogInfoExt post = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        ViewConfig viewConfig = (ViewConfig) getIntent().getSerializableExtra("MICROBLOGVIEW_CONFIG");
        if (post == null) {
            finish();
            return;
        }
        MicroblogPostView.bind(findViewById(R.id.weibo_item_root), post);
        FooterBar footer = new FooterItemContainerView(this, (LinearLayout) findViewById(R.id.weibo_item_footer), this,
                viewConfig == null ? new ViewConfig() : viewConfig);
        footer.setMicroblog(post);
    }

    @Override
    public void onItemCountChanged(int index, int value) {
    }

    @Override
    public boolean isPraiseEnabled() {
        return true;
    }

    @Override
    public boolean isFooterLocked() {
        return false;
    }

    @Override
    public boolean isNeedLocalForwardBroadcast() {
        return false;
    }

    @Override
    public void onPraiseCountChanged(int oldValue, int newValue) {
    }

    @Override
    public void onPraiseChanged(int oldValue, int newValue) {
    }
}
