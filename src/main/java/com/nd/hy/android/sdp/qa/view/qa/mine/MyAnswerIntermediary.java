/*
 * Adapts a list of the user's own answers for a RecyclerView that is wrapped by a header/footer
 * adapter. The wrapping adapter calls getViewHolder to inflate a row, populateViewHolder to bind
 * the item at a position, and getItemCount and getItem to size and read the list. Each ViewHolder
 * caches its row views and fills them from a MyAnswerItem and its question detail: answer text and
 * time, like count and icon, question title, asker name and round avatar, source and location.
 * Taps on the row and on the like count go to the listener passed to the constructor, and setDatas
 * and addData change the private copy of the list.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.MyAnswerItem;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.ResourceUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<MyAnswerIntermediary.ViewHolder> {
    /**
     * Callbacks for the two tappable parts of a row: the whole row and the like count.
     */
    public interface OnItemClickListener {
        void onItemClick(MyAnswerItem data);

        void onLikeClick(int position, MyAnswerItem data);
    }

    private Context mContext;
    /**
     * Holds its own ArrayList, so later changes to the caller's list do not reach the rows until
     * setDatas or addData is called.
     */
    private List<MyAnswerItem> mDatas;
    private OnItemClickListener mItemClickListener;

    public MyAnswerIntermediary(Context context, List<MyAnswerItem> datas, OnItemClickListener listener) {
        mContext = context;
        mDatas = new ArrayList<>(datas);
        mItemClickListener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int itemType) {
        // Inflates with attachToRoot set to false because RecyclerView attaches the row itself;
        // the parent is still passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_answer, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holderView, int inPostion) {
        // The position indexes straight into mDatas, so a position past the end throws
        // IndexOutOfBoundsException.
        holderView.populateView(mDatas.get(inPostion));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type, 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Replaces the list with a fresh copy; nothing here tells the RecyclerView to redraw, so the
     * caller has to do that.
     */
    public void setDatas(List<MyAnswerItem> datas) {
        mDatas = new ArrayList<>(datas);
    }

    public void addData(List<MyAnswerItem> data) {
        // Appends to the current copy, for example when a further page arrives; as with setDatas,
        // the caller triggers the refresh.
        mDatas.addAll(data);

    }


    /**
     * An inner, non-static class, so each holder reads the outer mContext and mItemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswerContent;
        private TextView tvAnswerTime;
        private TextView tvPraiseCount;
        private TextView tvDetail;
        private ImageView sdvAvatar;
        private TextView tvNickName;
        private LinearLayout llResource;
        private TextView tvSource;
        private TextView tvFrom;
        private TextView tvResPosition;
        private TextView tvTime;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Looks each view up once per inflated row, so binding a recycled row does not search the
         * view tree again.
         */
        private void findViews(View view) {
            rootView = view;
            tvAnswerContent = (TextView) view.findViewById(R.id.tv_my_answer);
            tvAnswerTime = (TextView) view.findViewById(R.id.tv_anser_time);
            tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tvSource = (TextView) view.findViewById(R.id.tv_source);
            tvResPosition = (TextView) view.findViewById(R.id.tv_res_position);
            sdvAvatar = (ImageView) view.findViewById(R.id.ele_qa_sdv_user_avatar);
            tvNickName = (TextView) view.findViewById(R.id.ele_qa_tv_user_name);
            llResource = (LinearLayout) view.findViewById(R.id.ll_resource);
        }

        /**
         * Views are reused across items, so every branch below sets or resets each field; a null
         * item sets nothing and leaves the previous item's content in place.
         */
        public void populateView(final MyAnswerItem myAnswerItem) {
            if (myAnswerItem != null) {
                // The string resource is prepended to the answer text.
                String mines = mContext.getString(R.string.ele_qa_mines);
                tvAnswerContent.setText(mines + myAnswerItem.getContent());

                QuestionList.QuestionItem questionDetail = myAnswerItem.getQuestionDetail();
                if (questionDetail != null) {

                    UcUserInfo ucUserInfo = questionDetail.getUserInfo();
                    // Without user info the name and avatar are reset to the defaults.
                    if (ucUserInfo != null) {
                        tvNickName.setText(ucUserInfo.getUcName());

                        // The placeholder shows while the icon loads or if it fails, and
                        // GlideCircleTransform crops the image to a circle.
                        Glide.with(mContext).load(FixedEbpUrl.from(ucUserInfo.getIcon())).placeholder(R.drawable.ele_qa_default_user_avatar)
                                .transform(new GlideCircleTransform(mContext)).into(sdvAvatar);
                    } else {
                        tvNickName.setText("");
                        Glide.with(mContext).load(R.drawable.ele_qa_default_user_avatar)
                                .transform(new GlideCircleTransform(mContext)).into(sdvAvatar);
                    }

                    tvDetail.setText(questionDetail.getTitle());
                    tvTime.setText(DateUtil.transferDate(questionDetail.getCreateTime()));
                    // The source row and both of its labels are hidden together when the question
                    // has no source, so no empty label is left showing.
                    if (TextUtils.isEmpty(questionDetail.getFrom())) {
                        llResource.setVisibility(View.GONE);
                        tvSource.setVisibility(View.GONE);
                        tvFrom.setVisibility(View.GONE);
                    } else {
                        llResource.setVisibility(View.VISIBLE);
                        tvSource.setVisibility(View.VISIBLE);
                        tvFrom.setVisibility(View.VISIBLE);
                        tvSource.setText(questionDetail.getFrom());
                    }

                    // ResourceUtil decides what tvResPosition shows from the question's business
                    // data.
                    ResourceUtil.setLocationView(tvResPosition,questionDetail.getBizDataBean());

                    if (TextUtils.isEmpty(myAnswerItem.getQuestionDetail().getFrom())) {
                        rootView.findViewById(R.id.tv_source).setVisibility(View.GONE);
                        tvSource.setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.tv_source).setVisibility(View.VISIBLE);
                        tvSource.setVisibility(View.VISIBLE);
                        tvSource.setText(myAnswerItem.getQuestionDetail().getFrom());
                    }
                } else {
                    // With no question detail, every question field is blanked and the default
                    // avatar is loaded, so a recycled row shows none of the previous item's
                    // question data.
                    tvNickName.setText("");
                    Glide.with(mContext).load(R.drawable.ele_qa_default_user_avatar)
                            .transform(new GlideCircleTransform(mContext)).into(sdvAvatar);
                    tvDetail.setText("");
                    tvTime.setText("");
                    llResource.setVisibility(View.GONE);
                    tvSource.setVisibility(View.GONE);
                    tvFrom.setVisibility(View.GONE);
                    tvResPosition.setText("");
                }
                // The answer time is set for every item, whether or not the question detail
                // exists.
                tvAnswerTime.setText(DateUtil.transferDate(myAnswerItem.getCreateTime()));

                // The like count is shown as plain digits, for example 3 becomes "3".
                tvPraiseCount.setText(String.valueOf(myAnswerItem.getLike_count()));

                Drawable drawable;

                // The icon and the spoken description depend on whether the current user has liked
                // the answer; only the liked case requests focus.
                if (myAnswerItem.is_current_user_like()) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praised);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The format string takes the like count, so a screen reader can announce it,
                    // for example with a count of 3.
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_has_praise, myAnswerItem.getLike_count()));
                    tvPraiseCount.requestFocus();
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praise);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_barrier_help_upvote_count, myAnswerItem.getLike_count()));
                }

                // The relative form puts the icon on the start side, which is the right side in
                // right-to-left layouts.
                tvPraiseCount.setCompoundDrawablesRelative(drawable, null, null, null);
                // The selected state mirrors the like flag, so state-based styling on the view can
                // react to it.
                tvPraiseCount.setSelected(myAnswerItem.is_current_user_like());

                // Each bind installs a new listener that captures this item, replacing the one
                // left by the row's previous item.
                rootView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(myAnswerItem);
                    }
                });

                tvPraiseCount.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at tap time rather than at bind time, so it
                        // reflects inserts or removals made since binding; it can be
                        // RecyclerView.NO_POSITION (-1) while the holder is not bound to an
                        // adapter position.
                        mItemClickListener.onLikeClick(getAdapterPosition(), myAnswerItem);
                    }
                });
            }
        }
    }
}
