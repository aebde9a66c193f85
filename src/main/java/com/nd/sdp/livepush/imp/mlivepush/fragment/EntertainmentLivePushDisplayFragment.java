/*
 * Keeps whether a push is running and which camera is in use as two flags, and shows both in one
 * label. startPush, stopPush and switchCamera each change a flag and redraw the label.
 * onCreateView also redraws it, so changes made before the view exists still appear.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.imp.base.BaseFragment;

/**
 * 推流画面：摄像头画面由推流宿主显示，这里记下推流状态（推流中、已停止）与前后摄像头
 */
public class EntertainmentLivePushDisplayFragment extends BaseFragment {
    private boolean pushing;
    /**
     * Front camera at first; switchCamera flips it.
     */
    private boolean frontCamera = true;
    private TextView tvState;

    /**
     * The arguments are stored, but this class does not read them back.
     */
    public static BaseFragment newInstance(String bid, String beginTime, long slotTime, long anchorType, long sid) {
        EntertainmentLivePushDisplayFragment fragment = new EntertainmentLivePushDisplayFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_BEGIN_TIME", beginTime);
        args.putLong("ARG_SLOT_TIME", slotTime);
        args.putLong("ARG_ANCHOR_TYPE", anchorType);
        args.putLong("ARG_SID", sid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sl_mpush_fragment_push_display, container, false);
        tvState = (TextView) view.findViewById(R.id.tv_push_display_state);
        showState();
        return view;
    }

    public void startPush() {
        pushing = true;
        showState();
    }

    public void stopPush() {
        pushing = false;
        showState();
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        showState();
    }

    private void showState() {
        // Before onCreateView the label is null, so only the flags change.
        if (tvState != null) {
            // e.g. pushing on the front camera gives the pushing text, " · ", then the
            // front-camera text.
            tvState.setText(getString(pushing ? R.string.sl_push_pushing : R.string.sl_push_stopped)
                    + " · " + getString(frontCamera ? R.string.sl_push_camera_front : R.string.sl_push_camera_back));
        }
    }
}
