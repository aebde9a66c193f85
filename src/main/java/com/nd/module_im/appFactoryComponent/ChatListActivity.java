package com.nd.module_im.appFactoryComponent;

import android.os.Bundle;

import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Shows the recent-chat list as a page of its own, as the main screen's tabs host pages.
 */
public class ChatListActivity extends CommonBaseCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new RecentContactFragment()).commit();
        }
    }
}
