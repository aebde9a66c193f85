/*
 * Shows the anchor's profile as one text block: creating the view starts a presenter request for
 * the owner id, and the presenter answers through setLiveAnchorFollowStatus.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveAnchorFollowStatusPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;

/**
 * 播放界面的主播页签：主播的昵称、签名与粉丝数
 */
public class SmartAnchorFragment extends BaseFragment implements LiveAnchorFollowStatusContract.View {
    private static final String KEY_OWNER_ID = "KEY_OWNER_ID";
    private TextView tvAnchor;

    /**
     * Only ownerId goes into the arguments, and onCreateView reads it back from there.
     */
    public static SmartAnchorFragment newInstance(long ownerId, String sid, long scopeType, boolean isLiving) {
        SmartAnchorFragment fragment = new SmartAnchorFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_OWNER_ID, ownerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_play_tab_text, container, false);
        tvAnchor = (TextView) view.findViewById(R.id.tv_live_tab_text);
        // tvAnchor is set before the request starts, so an early answer still finds it.
        new LiveAnchorFollowStatusPresenter(this).requestAnchorUserInfo(getArguments().getLong(KEY_OWNER_ID));
        return view;
    }

    @Override
    public void setLiveAnchorFollowStatus(AnchorUser anchorUser) {
        // Skips the update while no view has been created.
        if (tvAnchor != null) {
            // Three lines: the nickname, the signature or an empty line when it is null, and
            // live_anchor_fans formatted with the follow count.
            tvAnchor.setText(anchorUser.getNickName() + "\n" + (anchorUser.getSignature() == null ? "" : anchorUser.getSignature())
                    + "\n" + getString(R.string.live_anchor_fans, anchorUser.getFollow_num()));
        }
    }
}
