/*
 * Supplies row views and data to a header/footer RecyclerView adapter for a list of questions.
 * Each row binds a question's title, time, source, follow state and reply count, and taps are
 * forwarded to an OnItemClickListener. isMine picks one of two row layouts and decides whether the
 * author's avatar and name are bound. The list is a private copy: the constructor and setDatas
 * copy the given list, addData appends to that copy, and getItem and getItemCount read it. The
 * search key and the reply-limit flag are read during binding, so changes show only on rows bound
 * afterwards.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jakewharton.rxbinding.view.RxView;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.KeywordUtil;
import com.nd.hy.android.sdp.qa.view.utils.ResourceUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 问答列表中介
 */
public class QaListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<QaListIntermediary.ViewHolder> {

    private Context mContext;
    private List<QuestionList.QuestionItem> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * The keyword to highlight in titles; null or empty turns highlighting off.
     */
    private String mKeyContent;
    private boolean isSearchMode = false;
    private boolean isMine = true;
    /**
     * When true, rows bound from then on hide their reply count.
     */
    private boolean isUserQaLimit;

    public QaListIntermediary(Context context, List<QuestionList.QuestionItem> datas,OnItemClickListener itemClickListener, boolean isMine) {
        this.mContext = context;
        // The ArrayList constructor copies the list, so later changes to the caller's list don't
        // reach this one. A null list throws here.
        this.mDatas = new ArrayList<>(datas);
        this.mItemClickListener = itemClickListener;
        this.isMine = isMine;
    }

    @Override
    public QaListIntermediary.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same ViewHolder; only the inflated layout differs, so a view
        // missing from that layout comes back null from findViewById.
        return isMine ? new QaListIntermediary.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_base_question_mine, parent, false)) : new QaListIntermediary.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_base_question, parent, false));
    }

    @Override
    public void populateViewHolder(QaListIntermediary.ViewHolder viewHolder, int position) {
        viewHolder.populateView(position, mDatas.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, since the layout is fixed for the whole instance by
        // isMine.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int pos) {
        return mDatas.get(pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tvDetail;
        private TextView tvTime;
        private TextView tvComment;
        private TextView tvFollowQuestion;
        private TextView tvSource;
        private TextView tvResPosition;
        private TextView tvFrom;
        private LinearLayout llResource;

        private  ImageView sdvAvatar;
        private TextView tvNickName;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            rootView = view;
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tvSource = (TextView) view.findViewById(R.id.tv_source);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvFollowQuestion = (TextView) view.findViewById(R.id.tv_follow_question);
            tvResPosition = (TextView) view.findViewById(R.id.tv_res_position);
            sdvAvatar = (ImageView) view.findViewById(R.id.ele_qa_sdv_user_avatar);
            tvNickName = (TextView) view.findViewById(R.id.ele_qa_tv_user_name);
            llResource = (LinearLayout) view.findViewById(R.id.ll_resource);
        }

        public void populateView(final int position, final QuestionList.QuestionItem questionItem) {
            // A null item returns early, leaving the recycled row with its previous content.
            if (questionItem == null) { return; }
            // Avatar and nickname are bound only for the non-mine layout, and an item without user
            // info skips both.
            if (!isMine) {
                UcUserInfo ucUserInfo = questionItem.getUserInfo ();
                if (ucUserInfo != null) {
                    tvNickName.setText(ucUserInfo.getUcName());
                    Glide.with(mContext)
                            .load(FixedEbpUrl.from(ucUserInfo.getIcon()))
                            .placeholder(R.drawable.ele_qa_default_user_avatar)
                            .transform (new BitmapTransformation[]{new GlideCircleTransform (mContext)})
                            .into(sdvAvatar);
                }
            }
            // The plain title is set first, so it stays when no highlight applies or when
            // highlighting throws.
            tvDetail.setText(questionItem.getTitle());
            // Highlighting needs a non-empty title that contains the key. For example, title "How
            // to plan naps" with key "naps" passes and is colored #38adff, while key "Naps" fails
            // the case-sensitive contains and the plain title stays.
            if (!TextUtils.isEmpty(questionItem.getTitle()) && !TextUtils.isEmpty(mKeyContent)
                    && questionItem.getTitle().contains(mKeyContent)) {
                try {
                    SpannableString str = KeywordUtil.matcherSearchTitle(Color.parseColor("#38adff"), questionItem.getTitle(), mKeyContent);
                    tvDetail.setText(str);
                } catch (Exception e) {
                    Log.e("QaListIntermediary", "matcherSearchTitle :: error",e);
                }
            }
            tvTime.setText(DateUtil.transferDate(questionItem.getCreateTime()));
            // An empty or null source hides the source and from labels and, where the layout has
            // one, the resource container. Otherwise all three show, with the source text.
            if (TextUtils.isEmpty(questionItem.getFrom())) {
                if (llResource != null) { llResource.setVisibility(View.GONE);}
                tvSource.setVisibility(View.GONE);
                tvFrom.setVisibility(View.GONE);
            } else {
                if (llResource != null) { llResource.setVisibility(View.VISIBLE);}
                tvSource.setVisibility(View.VISIBLE);
                tvFrom.setVisibility(View.VISIBLE);
                tvSource.setText(questionItem.getFrom());
            }
            tvFollowQuestion.setSelected(questionItem.isCurrentUserFollow());
            Drawable drawable;
            if (questionItem.isCurrentUserFollow()) {
                drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_has_follow);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollowQuestion.setCompoundDrawablesRelative(drawable, null, null, null);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_not_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // For an unfollowed question the follow label becomes the content description
                // here; a positive follow count below replaces it.
                tvFollowQuestion.setContentDescription(mContext.getString(R.string.ele_qa_list_follow_question));
            }
            // For example, a count of 3 shows "3", with the has-follow description formatted with
            // 3, while 0 shows the follow label instead of a number.
            if (questionItem.getFollowCount() > 0) {
                tvFollowQuestion.setText(String.valueOf(questionItem.getFollowCount()));
                tvFollowQuestion.setContentDescription(mContext.getString(R.string.ele_qa_has_follow, questionItem.getFollowCount()));
            } else {
                tvFollowQuestion.setText(mContext.getString(R.string.ele_qa_list_follow_question));
            }
            // The chosen icon is applied after the text. In the followed case this repeats the
            // earlier call with the same drawable.
            tvFollowQuestion.setCompoundDrawablesRelative(drawable, null, null, null);
            tvComment.setText(String.valueOf(questionItem.getReplyCount()));
            tvComment.setContentDescription(mContext.getString(R.string.ele_qa_list_replay_count_dex, questionItem.getReplyCount()));
            // Reads isUserQaLimit on each bind, so setUserQaLimit changes only rows bound after
            // it.
            tvComment.setVisibility(isUserQaLimit ? View.GONE:View.VISIBLE);
            ResourceUtil.setLocationView(tvResPosition, questionItem.getBizDataBean());
            // throttleFirst lets the first tap through and drops further taps for one second. The
            // listener gets the position and item captured at this bind.
            RxView.clicks(tvFollowQuestion).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mItemClickListener.followQuestionClick(position, questionItem);
                        }
                    });

            // Before notifying the listener, the tap records a view event with the question id and
            // writes the bound position into the item with setIndex.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudAtlasUtil.eventViewQuestion(mContext, questionItem.getQuestionId());
                    questionItem.setIndex(position);
                    mItemClickListener.onItemClick(questionItem);
                }
            });

            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    questionItem.setIndex(position);
                    mItemClickListener.onItemLongClick(questionItem);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }


    /**
     * Replaces the data with a fresh copy; nothing here notifies the adapter.
     */
    public void setDatas(List<QuestionList.QuestionItem> datas) {
        mDatas = new ArrayList<>(datas);
    }

    /**
     * Appends to the internal copy, not to any list passed in earlier.
     */
    public void addData(List<QuestionList.QuestionItem> datas) {
        mDatas.addAll(datas);
    }

    public static interface OnItemClickListener {

        public void onItemClick(QuestionList.QuestionItem questionItem);

        public void onItemLongClick(QuestionList.QuestionItem questionItem);

        public void followQuestionClick(int position, QuestionList.QuestionItem questionItem);
    }

    /**
     * Takes effect the next time populateView runs; rows already bound keep their current
     * highlight.
     */
    public void setSearchKey(String content) {
        this.mKeyContent = content;
    }

    public void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    public void setUserQaLimit(boolean userQaLimit) {
        isUserQaLimit = userQaLimit;
    }
}
