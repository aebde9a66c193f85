package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.app.preschool.training.R;

/**
 * A weibo screen that WeiboActivityUtils opens; it shows its title.
 */
public class HotWeiboActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_titled);
        setTitle(R.string.weibo_title_hot);
    }
}
