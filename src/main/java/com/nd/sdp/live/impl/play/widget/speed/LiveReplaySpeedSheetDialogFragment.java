/*
 * Dialog listing a fixed set of replay speeds. A tap passes the chosen speed to the hosting
 * activity if that activity implements OnReplaySpeedCheck.
 */
package com.nd.sdp.live.impl.play.widget.speed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;

/**
 * 选择回放的播放速度，选中后交给所在界面
 */
public class LiveReplaySpeedSheetDialogFragment extends DialogFragment {
    /**
     * Item i of the dialog maps to SPEEDS[i], so the order here is the order shown.
     */
    private static final float[] SPEEDS = {0.75f, 1f, 1.25f, 1.5f, 2f};

    /**
     * 所在界面切换回放速度
     */
    public interface OnReplaySpeedCheck {
        /**
         * @return 是否已切换
         */
        boolean onSwitchReplaySpeed(float newSpeed);
    }

    public static LiveReplaySpeedSheetDialogFragment newInstance() {
        return new LiveReplaySpeedSheetDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] names = new CharSequence[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            // Labels come from float-to-string joining; e.g. 1f shows as "1.0x" and 0.75f as
            // "0.75x".
            names[i] = SPEEDS[i] + "x";
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.live_replay_speed_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The boolean result is not used, and the item list closes the dialog on a
                        // tap either way.
                        if (getActivity() instanceof OnReplaySpeedCheck) {
                            ((OnReplaySpeedCheck) getActivity()).onSwitchReplaySpeed(SPEEDS[which]);
                        }
                    }
                })
                .create();
    }
}
