/*
 * Supplies the rows of the opponent list to RecyclerViewHeaderFooterAdapter. It holds the opponent
 * list, inflates one row layout, and binds each PkRandomUser into avatar, name, organisation,
 * point prediction and a summary of win rate, points and rank. The fragment fills it through
 * clearData and addData and reads the same list back through getData for analytics. A row tap is
 * passed, with that row's PkRandomUser, to the OnItemClick listener given at construction.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUserRank;
import com.nd.ele.android.exp.data.model.pk.PkUserVo;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

class PkRandomMatchIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<PkRandomMatchIntermediary.SimpleViewHolder> {

    private Context mContext;
    private List<PkRandomUser> mData;
    private OnItemClick mOnItemClick;

    /**
     * Receives the tapped opponent; the fragment's implementation ignores a null user.
     */
    public interface OnItemClick {
        void onClick(PkRandomUser pkRandomUser);
    }

    PkRandomMatchIntermediary(Context context, OnItemClick listener) {
        mData = new ArrayList<>();
        mContext = context;
        mOnItemClick = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces the list reference; with a null list, getItemCount returns 0 and getItem returns
     * null.
     */
    void setData(List<PkRandomUser> data) {
        mData = data;
    }

    List<PkRandomUser> getData() {
        return mData;
    }

    /**
     * clearData and addData change the list in place, so a reference returned earlier by getData
     * sees the new contents.
     */
    void clearData() {
        mData.clear();
    }

    void addData(List<PkRandomUser> data) {
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.ele_exp_pk_item_random_match, viewGroup, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder viewHolder, int position) {
        PkRandomUser pkRandomUser = getItem(position);
        // For a null entry the recycled row keeps whatever it was last bound with.
        if (pkRandomUser != null) {
            populateView(viewHolder, pkRandomUser);
        }
    }

    private void populateView(SimpleViewHolder viewHolder, final PkRandomUser pkRandomUser) {

        if (pkRandomUser == null) {
            return;
        }

        UcUserDisplay ucUserDisplay = pkRandomUser.getUcUserDisplay();
        if (ucUserDisplay != null) {
            showAvatar(viewHolder.mIvAvatar, ucUserDisplay.getIcon());
            viewHolder.mTvName.setText(PkUserUtils.getUserName(ucUserDisplay));
            viewHolder.mTvOrg.setText("(" + PkUserUtils.getNodeName(ucUserDisplay) + ")");
        } else {
            Glide.clear(viewHolder.mIvAvatar);
            viewHolder.mIvAvatar.setImageResource(R.drawable.ele_exp_core_avatar_empty);
            viewHolder.mTvName.setText("");
            viewHolder.mTvOrg.setText("");
        }

        PkPrediction pkPrediction = pkRandomUser.getPkPrediction();
        if (pkPrediction != null) {
            viewHolder.mTvPrediction.setText(mContext.getString(R.string.ele_exp_pk_prediction,
                    NumberUtil.formatPoint(pkPrediction.getWinPkPoint()),
                    NumberUtil.formatPoint(pkPrediction.getDrawnPkPoint()),
                    NumberUtil.formatPoint(pkPrediction.getLosePkPoint())));
        } else {
            viewHolder.mTvPrediction.setText("");
        }

        // Defaults: "0%" when the opponent has never played, and empty points and rank when there
        // is no rank object.
        String winRate = "0%";
        String point = "";
        String rank = "";

        PkUserVo pkUserVo = pkRandomUser.getPkUserVo();
        PkUserRank userRank = pkRandomUser.getUserRank();

        if (pkUserVo != null && pkUserVo.getPkTimes() > 0) {
            // Wins over all recorded results, as a float: 2 wins, 2 draws and 4 losses give 2 / 8
            // = 0.25 before formatting.
            int total = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
            winRate = NumberUtil.formatPercent((float) pkUserVo.getWinTimes() / total);
        }

        if (userRank != null) {
            point = String.valueOf(userRank.getPkPoint()) + mContext.getString(R.string.ele_exp_pk_integral);

            int rankValue = userRank.getRank();
            // Rank 0 is still a real rank; only negative values mean unranked.
            if (rankValue >= 0) {
                rank = String.valueOf(rankValue) + mContext.getString(R.string.ele_exp_pk_rank_unit);
            } else {
                rank = mContext.getString(R.string.ele_exp_pk_none_rank);
            }

        }

        viewHolder.mTvPkInfo.setText(mContext.getString(R.string.ele_exp_pk_info,
                winRate, point, rank));

        // Set again on every bind, so a recycled row always reports the user it currently shows.
        viewHolder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                mOnItemClick.onClick(pkRandomUser);
            }
        });
    }

    /**
     * Same circular avatar loading as in the fragment, but it takes resources from the stored
     * context.
     */
    private void showAvatar(final ImageView ivAvatar, String url) {
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(ivAvatar) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public PkRandomUser getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    /**
     * Looks up the row's child views once at inflation, so binding does not search the view tree
     * each time.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainContainer;
        private ImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvOrg;
        private TextView mTvPrediction;
        private TextView mTvPkInfo;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvOrg = (TextView) itemView.findViewById(R.id.tv_org);
            mTvPrediction = (TextView) itemView.findViewById(R.id.tv_prediction);
            mTvPkInfo = (TextView) itemView.findViewById(R.id.tv_pk_info);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
