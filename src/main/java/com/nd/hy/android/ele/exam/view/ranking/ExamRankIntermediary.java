/*
 * Binds a list of UserExamRanking entries to the rows of a header/footer RecyclerView adapter,
 * serving as the intermediary that supplies view holders, the item count and items. The list is
 * replaced through setRankList or extended through addRankList. populateViewHolder reads the entry
 * at the given position and fills the name, formatted score, cost time and a circular avatar. It
 * then styles the rank badge and the name colour. The displayed rank is mBasePosition plus
 * position plus one, so a base offset shifts the numbering without changing list indexes.
 */
package com.nd.hy.android.ele.exam.view.ranking;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.utils.NumberUtil;
import com.nd.hy.android.ele.exam.data.model.UserExamRanking;
import com.nd.hy.android.ele.exam.data.service.uc.UcManager;
import com.nd.hy.android.ele.exam.utils.ExamBusinessUtil;
import com.nd.hy.android.e.exam.center.main.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExamRankIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ExamRankIntermediary.ViewHolder> {


    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setRankList swaps in the
     * caller's list object, and addRankList then appends into that same object.
     */
    private List<UserExamRanking> rankList= new ArrayList<>();
    private Context mContext;
    /**
     * Offset added to every displayed rank; it stays 0 unless setBasePosition is called, so row 0
     * shows rank 1.
     */
    private int mBasePosition;


    public ExamRankIntermediary(Context context) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.hyee_list_item_exam_rank, null));
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row is built from the same layout and holder.
        return 0;
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public UserExamRanking getItem(int position) {
        return rankList.get(position);
    }

    public void setRankList(List<UserExamRanking> rankList) {
        this.rankList = rankList;
    }

    public void setBasePosition(int basePosition) {
        mBasePosition = basePosition;
    }

    public int getBasePosition() {
        return mBasePosition;
    }

    public void addRankList(List<UserExamRanking> rankList)
    {
        this.rankList.addAll(rankList);
    }

    @Override
    public void populateViewHolder(final ViewHolder viewHolder, int pos) {
        UserExamRanking item = rankList.get(pos);

        // Name falls back in order: user name, then user id, then the localized no-user string. An
        // entry with an empty name and id "u1" shows "u1".
        String name = item.getUserName();
        if (TextUtils.isEmpty(name)) {
            String userId = item.getUserId();
            if (TextUtils.isEmpty(userId)) {
                name = mContext.getString(R.string.hyee_user_no_exist);
            } else {
                name = userId;
            }
        }
        viewHolder.mTvName.setText(name);
        viewHolder.mTvScore.setText(NumberUtil.decimalFormatScore(item.getBestScore(), 1));
        viewHolder.mTvCostTime.setText(ExamBusinessUtil.calculateCostTime(item.getCostTimes()));

        // Glide loads the photo as a bitmap, showing the placeholder until it arrives; the target
        // below decides how the bitmap is drawn.
        Glide.with(mContext)
                .load(item.getPhotoUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.hyee_person_image_empty)
                .into(new BitmapImageViewTarget(viewHolder.mIvAvatar) {
                    // Overriding setResource wraps the loaded bitmap in a circular drawable
                    // instead of setting it directly, so avatars appear round.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.mIvAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // 设置排名显示的样式
        setPositionTextStyle(viewHolder, mBasePosition + pos + 1);

        // 设置该条ITEM是用户自己时的姓名颜色
        setUserNameTextStyle(viewHolder.mTvName, item.getUserId());

    }

    /**
     *  设置该条item是否属于用户自己的
     */
    private void setUserNameTextStyle(TextView tv,String studentId){
        // The current user's own row gets a highlight colour; every other row is explicitly reset
        // because recycled holders would otherwise keep the highlight.
        if (studentId != null && studentId.equals(UcManager.getUserId())){
            tv.setTextColor(mContext.getResources().getColor(R.color.hyee_color_14));
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.hyee_color_1));
        }
    }

    private void setPositionTextStyle(ViewHolder vh, int position) {
        vh.mTvPosition.setText(String.valueOf(position));

        // Ranks 1 to 3 get the same text colour plus a distinct badge background each; rank 4 and
        // beyond use the plain style.
        if (position <= 3) {
            vh.mTvPosition.setTextColor(AppContextUtil.getColor(R.color.hyee_color_7));
            switch (position) {
                case 1:
                    vh.mTvPosition.setBackgroundResource(R.drawable.hyee_bg_ranking_position1);
                    break;
                case 2:
                    vh.mTvPosition.setBackgroundResource(R.drawable.hyee_bg_ranking_position2);
                    break;
                case 3:
                    vh.mTvPosition.setBackgroundResource(R.drawable.hyee_bg_ranking_position3);
                    break;
            }
        } else {
            vh.mTvPosition.setTextColor(AppContextUtil.getColor(R.color.hyee_color_14));
            // Passing 0 removes the background, so a recycled holder that showed a top-three badge
            // does not keep it.
            vh.mTvPosition.setBackgroundResource(0);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvPosition;
        private ImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvScore;
        private TextView mTvCostTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvPosition = (TextView) itemView.findViewById(R.id.exam_rank_position);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.exam_rank_head);
            mTvName = (TextView) itemView.findViewById(R.id.exam_rank_name);
            mTvScore = (TextView) itemView.findViewById(R.id.exam_rank_score);
            mTvCostTime = (TextView) itemView.findViewById(R.id.exam_rank_cost_time);

            // getLayoutDirectionFromLocale exists only from API 17, hence the version guard; under
            // a right-to-left default locale the name is right-aligned once, when the holder is
            // created.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                    mTvName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }
        }
    }

}
