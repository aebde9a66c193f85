/*
 * Page shown before broadcasting. It displays the begin time passed to newInstance, and the start
 * button asks the hosting SmartLivePushMainActivity to start the push.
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
import com.nd.sdp.livepush.imp.mlivepush.ui.SmartLivePushMainActivity;

/**
 * 开播前的准备页：直播的开始时间，点“开始直播”后开始推流
 */
public class EntertainmentLivePrepareFragment extends BaseFragment {

    /**
     * Stores the bid, begin time and slot time as arguments; onViewCreated reads only the begin
     * time.
     */
    public static BaseFragment newInstance(String bid, String beginTime, long slotTime) {
        EntertainmentLivePrepareFragment fragment = new EntertainmentLivePrepareFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_BEGIN_TIME", beginTime);
        args.putLong("ARG_SLOT_TIME", slotTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sl_mpush_fragment_live_prepare, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // After the base call the begin time is filled in; String.valueOf shows a missing value as
        // "null" instead of throwing.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_prepare_begin_time)).setText(
                getString(R.string.sl_push_prepare_begin_time, String.valueOf(getArguments().getString("ARG_BEGIN_TIME"))));
        view.findViewById(R.id.btn_prepare_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // act is set in onAttach; with any other host activity the tap does nothing.
                if (act instanceof SmartLivePushMainActivity) {
                    ((SmartLivePushMainActivity) act).startPush();
                }
            }
        });
    }
}
