/*
 * Enterprise replay: all playback comes from the shared replay base, and this subclass only
 * reports download as available.
 */
package com.nd.sdp.live.impl.play.fragment;

/**
 * 企业直播的回放：回放可以缓存到本地
 */
public class EnterpriseLiveReplayFragment extends BaseSmartReplayFragment {

    /**
     * The arguments come from the shared helper, so the base class finds the replay id under its
     * own key.
     */
    public static EnterpriseLiveReplayFragment newInstance(String sid, String bannerPath, String replayId) {
        EnterpriseLiveReplayFragment fragment = new EnterpriseLiveReplayFragment();
        fragment.setArguments(arguments(sid, bannerPath, replayId));
        return fragment;
    }

    @Override
    public boolean hasDownloadAbility() {
        return true;
    }
}
