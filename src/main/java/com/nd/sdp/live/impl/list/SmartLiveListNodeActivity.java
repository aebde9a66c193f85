package com.nd.sdp.live.impl.list;

import android.support.v4.app.FragmentActivity;

/**
 * 某个分类下的直播列表界面：从这里在移动网络下打开回放时先确认
 */
public class SmartLiveListNodeActivity extends FragmentActivity {
}
