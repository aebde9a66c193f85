package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.android.weiboui.MicroblogVisibilityStore;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;

import java.util.Arrays;
import java.util.List;

/**
 * The visibility settings kept on the device: the groups that may see the user's posts (type 0)
 * and those that may not (type 1); a row opens its members.
 */
public class MicroblogPrivacySettingActivity extends WeiboRowListActivity<Integer> {
    private final MicroblogVisibilityStore mStore = new MicroblogVisibilityStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_privacy);
    }

    @Override
    protected List<Integer> loadRows() {
        return Arrays.asList(0, 1);
    }

    @Override
    protected String rowText(Integer row) {
        List<List<Long>> groups = mStore.loadVisibilityGroups(row == 0);
        return getString(row == 0 ? R.string.weibo_privacy_permission : R.string.weibo_privacy_forbid,
                groups == null ? 0 : groups.size());
    }

    @Override
    protected void onRowClick(Integer row) {
        WeiboActivityUtils.toPrivacyMemberManager(this, row);
    }
}
