/*
 * Lets the replay segment list tell its screen which segment was picked and whether it is empty.
 */
package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.ReplaySegment;

/**
 * 回放片段列表通知所在界面：选中的片段与列表是否为空
 */
public interface ISegmentActivityCallback {
    void onDisplayInnerItemClick(ReplaySegment model);

    void notifyDataIsEmpty(boolean isEmpty);
}
