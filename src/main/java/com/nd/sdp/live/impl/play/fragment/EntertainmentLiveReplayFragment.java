/*
 * Entertainment replay: playback comes entirely from the shared replay base, and this subclass
 * reports download as unavailable.
 */
package com.nd.sdp.live.impl.play.fragment;

/**
 * 娱乐直播的回放
 */
public class EntertainmentLiveReplayFragment extends BaseSmartReplayFragment {

    public static EntertainmentLiveReplayFragment newInstance(String sid, String bannerPath, String replayId) {
        EntertainmentLiveReplayFragment fragment = new EntertainmentLiveReplayFragment();
        fragment.setArguments(arguments(sid, bannerPath, replayId));
        return fragment;
    }

    @Override
    public boolean hasDownloadAbility() {
        return false;
    }
}
