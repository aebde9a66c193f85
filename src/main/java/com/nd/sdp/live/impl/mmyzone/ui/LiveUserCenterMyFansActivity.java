package com.nd.sdp.live.impl.mmyzone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;

/**
 * 直播个人中心的子页面
 */
public class LiveUserCenterMyFansActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter_sub;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitleLiveUCSub)).setText(R.string.live_user_center_my_fans);
        findViewById(R.id.ivBackLiveUCSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getThisActivityName() {
        return getString(R.string.live_user_center_my_fans);
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
