/*
 * Binds a thread of replies into a RecyclerView through a header/footer adapter. Row 0 shows the
 * answer being replied to, a QuestionReplyList.ReplyItem, and rows 1 to n show ReplyReturnVo
 * replies taken from an internal copy of the list, shifted by one. Every row inflates the same
 * layout and uses one ViewHolder type, which fills avatar, name, VIP badge, linked content, time,
 * praise count and, for the header, attached pictures. Clicks, long clicks and praise taps go to
 * the caller's OnItemClickListener. Holders share mFocusPosition with the adapter, and each holder
 * reads mScreenWidth once, when it is created, to size its thumbnails.
 */
package com.nd.hy.android.sdp.qa.view.qa.reply;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.adapter.SingleImageAdapter;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.AttachImageUrl;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.ReplyReturnVo;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.LinkUtil;
import com.nd.hy.android.sdp.qa.view.utils.PhotoPreviewUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the per-row logic that RecyclerViewHeaderFooterAdapter delegates to; adapter positions
 * here count the header row, so reply i sits at position i + 1.
 */
public class AnswerReplyIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AnswerReplyIntermediary.ViewHolder> {

    /**
     * Used to inflate rows, start Glide loads, read resources and strings, and host the photo
     * preview.
     */
    private FragmentActivity mContext;

    /**
     * Private copy of the replies, so later edits to a caller's list are not seen here; index i is
     * shown at adapter position i + 1.
     */
    private List<ReplyReturnVo> mDatas;
    /**
     * Answer shown at row 0; if it is null, that row binds nothing.
     */
    private QuestionReplyList.ReplyItem replyItem;

    private OnItemClickListener mItemClickListener;

    /**
     * Screen width in pixels, compared against a dp-to-px result; a holder built before
     * setmScreenWidth is called keeps the width that was current then.
     */
    private int mScreenWidth;

    /**
     * Adapter position of the row whose content was last long-pressed, or -1 when no row holds
     * focus.
     */
    private int mFocusPosition = -1;

    /**
     * The list is copied, so a null datas throws NullPointerException from the ArrayList
     * constructor.
     */
    public AnswerReplyIntermediary(FragmentActivity context, List<ReplyReturnVo> datas,OnItemClickListener onItemClickListener, QuestionReplyList.ReplyItem replyItem) {
        this.mContext = context;

        mDatas = new ArrayList<>(datas);
        this.replyItem = replyItem;

        this.mItemClickListener = onItemClickListener;

    }


    /**
     * Long-click and praise callbacks each have one overload per row type; reply rows pass their
     * index into mDatas, and the header row passes 0.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);


        void onLongItemClick(ReplyReturnVo answer, int position);
        void onLongItemClick(QuestionReplyList.ReplyItem answer, int position);


        void onLikeAnswerClick(ReplyReturnVo answer, int position);
        void onLikeAnswerClick(QuestionReplyList.ReplyItem answer, int position);



    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }

    public void setmScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same layout, so viewType is not used here.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_question_detail_answer, viewGroup, false));
    }

    /**
     * Only swaps the reference; row 0 shows the new item once it is rebound.
     */
    public void setReplyItem(QuestionReplyList.ReplyItem replyItem) {
        this.replyItem = replyItem;
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        // Reply rows are shifted by the header: adapter position 3 binds mDatas.get(2) and passes
        // 2 on to the listeners.
        if( position == 0 ) {
            viewHolder.populateQuestionReplyView(replyItem, 0);
        }else {
            viewHolder.populateView(mDatas.get(position - 1), position - 1);
        }
    }

    /**
     * Either type still gets the same holder and layout from getViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //position 为 0 时显示被回复的回答，其他位置显示回复
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so with no replies there is one row and with 4 replies
        // there are 5.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same one-row offset as populateViewHolder.
        return position == 0 ? replyItem : mDatas.get(position - 1);
    }

    /**
     * Replaces the internal copy without notifying; the caller refreshes the RecyclerView.
     */
    public void setDatas(List<ReplyReturnVo> datas) {
        this.mDatas = new ArrayList<>(datas);
    }

    /**
     * Appends to the internal copy; a null list throws from addAll.
     */
    public void addData(List<ReplyReturnVo> datas) {
        mDatas.addAll(datas);
    }

    /**
     * Sets both focus flags before asking for focus; with false the request cannot succeed on a
     * non-focusable view, so the call just turns focus off.
     */
    private void requestFocus(View view, boolean isFocusable) {
        view.setFocusable(isFocusable);
        view.setFocusableInTouchMode(isFocusable);
        view.requestFocus();
    }

    /**
     * Lets callers find which row's content was long-pressed last, as an adapter position that
     * counts the header.
     */
    public int getFocusPosition() {
        return mFocusPosition;
    }

    /**
     * One holder type serves both the header answer and the reply rows, so each bind method resets
     * the views it owns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private RecyclerView fullyShowGridView;
        private SingleImageAdapter mSingleImageAdapter;
        /**
         * Filled on each header bind with attachment paths and handed to the image adapter.
         */
        private List<String> listImgs = new ArrayList<>();

        private ImageView ivAvatar;
        private ImageView ivVip;
        private ImageView ivVipIcon;
        private TextView tvVip;
        private TextView tvHasAdopted;
        private TextView tvUserName;
        private TextView tvAnswerContent;
        private TextView tvAnswerTime;
        private TextView tvCommentCount;
        private TextView tvPraiseCount;
        private TextView tvAdopt;
        private RelativeLayout rl_reply;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            this.rootView = view;
            ivAvatar = (ImageView) view.findViewById(R.id.iv_answer_avatar);
            ivVip = (ImageView) view.findViewById(R.id.ele_iv_vip);
            ivVipIcon = (ImageView) view.findViewById(R.id.ele_iv_vip_icon);
            tvVip = (TextView) view.findViewById(R.id.ele_tv_vip);
            tvHasAdopted = (TextView) view.findViewById(R.id.tv_has_adopted);
            tvUserName = (TextView) view.findViewById(R.id.ele_qa_tv_user_name);
            tvAnswerContent = (TextView) view.findViewById(R.id.ele_qa_tv_answer_content);
            tvAnswerTime = (TextView) view.findViewById(R.id.tv_anser_time);
            tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            tvAdopt = (TextView)view.findViewById(R.id.tv_adopt);

            tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
            rl_reply = (RelativeLayout)view.findViewById(R.id.rl_reply);
            rl_reply.setVisibility(View.INVISIBLE);
            tvCommentCount.setVisibility(View.GONE);
            tvAdopt.setVisibility(View.GONE);

            //初始化回答配图
            fullyShowGridView = (RecyclerView) view.findViewById(R.id.fsgv_answer_pics);
            // Thumbnails split the width left after 80dp into three columns; for example, with a
            // 1080 px width and 80dp converting to 240 px, each image is (1080 - 240) / 3 = 280
            // px.
            int imageSize = (mScreenWidth - ViewUtil.dpToPx(mContext,80)) / 3;
            // Three columns, matching the divide by 3 used for imageSize.
            fullyShowGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mSingleImageAdapter = new SingleImageAdapter(mContext,listImgs,imageSize);
            fullyShowGridView.setAdapter(mSingleImageAdapter);
            // Reports the adopt text to accessibility services as a button, although it is hidden
            // in this layout.
            AccessibilityUtils.changeAccessibilityType(tvAdopt, Button.class.getName());
            // Listeners that do not depend on the bound item are set once per holder;
            // item-specific ones are set on each bind.
            bindListener();
        }

        private void bindListener(){
            mSingleImageAdapter.setOnItemClickListener(new SingleImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the preview with the image adapter's current list, starting at the
                    // tapped index.
                    PhotoPreviewUtil.startPhotoPreview(mContext, mSingleImageAdapter.getDatas(), position);
                }
            });
            tvAnswerContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press makes the content text focusable so it can take focus; returning
                    // false leaves the event unconsumed, so the TextView's own long-click handling
                    // still runs.
                    if (!tvAnswerContent.isFocusable()) {
                        requestFocus(tvAnswerContent, true);
                    }
                    // Stores the adapter position, which includes the header, unlike the mDatas
                    // index passed to the other callbacks.
                    mFocusPosition = getAdapterPosition();
                    return false;
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Receives the raw adapter position, with the header at 0 and reply i at i
                        // + 1.
                        mItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }



        /**
         * Binds a reply row; position is the index into mDatas, captured by the listeners set
         * below.
         */
        public void populateView(final ReplyReturnVo replyItem,final int position) {
            if (replyItem != null) {
                UcUserInfo userInfo = replyItem.getReplyUserInfo();
                // Cancels any badge load still targeting ivVip and hides both badges, so a
                // recycled holder does not show a previous row's VIP mark.
                Glide.clear(ivVip);
                ivVipIcon.setVisibility(View.GONE);
                tvVip.setVisibility(View.GONE);
                if( userInfo != null ) {
                    Glide.with(mContext)
                            .load(FixedEbpUrl.from(userInfo.getIcon()))
                            .placeholder(R.drawable.ele_qa_default_user_avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(ivAvatar);

                    tvUserName.setText(userInfo.getUcName());
                    VipParams vip = userInfo.getVip();
                    if (vip != null) {
                        // "ICON" shows a plain image in ivVipIcon; "ICON_TEXT" loads into ivVip
                        // and shows a text label; any other type leaves both badges hidden.
                        if ("ICON".equals(vip.getType())) {
                            ivVipIcon.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(vip.getIconUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(ivVipIcon);
                        } else if ("ICON_TEXT".equals(vip.getType())) {
                            ivVipIcon.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(vip.getIconUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(new GlideDrawableImageViewTarget(ivVip) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            // The label text and colours are applied only once the
                                            // icon is ready, so icon and label appear together;
                                            // Color.parseColor throws on colour strings it cannot
                                            // parse.
                                            super.onResourceReady(resource, animation);

                                            tvVip.setText(vip.getValue());
                                            tvVip.setTextColor(Color.parseColor(vip.getFgColor()));

                                            // The cast expects the label's background to be a
                                            // GradientDrawable, which is recoloured in place.
                                            GradientDrawable drawable =
                                                    (GradientDrawable) tvVip.getBackground();
                                            drawable.setColor(Color.parseColor(vip.getBgColor()));
                                            tvVip.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }

                    }


                }


                // Content is converted so URLs become clickable spans, and LinkMovementMethod lets
                // taps on them open the links.
                tvAnswerContent.setText(LinkUtil.getUrlLink(mContext, replyItem.getContent()));
                tvAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                // A recycled holder may still be focusable from an earlier long press, so focus is
                // turned off again on bind. In that case mFocusPosition is then reset to -1,
                // meaning no row holds focus.
                if (tvAnswerContent.isFocusable()) {
                    requestFocus(tvAnswerContent, false);
                    mFocusPosition = -1;
                }

                // The raw creation time is formatted for display by DateUtil.
                tvAnswerTime.setText(DateUtil.transferDate(replyItem.getCreateTime()));




                //判断点赞的状态
                Drawable drawable;
                // Liked state picks the praised or plain icon and a content description that
                // includes the like count.
                if (replyItem.isCurrentUserLike()) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praised);
                    // Compound drawables are drawn at their own bounds, so bounds are set to the
                    // intrinsic minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_has_praise,replyItem.getLikeCount()));
                    tvPraiseCount.requestFocus();
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_barrier_help_upvote_count,replyItem.getLikeCount()));
                }
                // The relative start drawable follows layout direction, appearing on the right in
                // RTL layouts.
                tvPraiseCount.setCompoundDrawablesRelative(drawable, null, null, null);
                tvPraiseCount.setSelected(replyItem.isCurrentUserLike());
                // Large counts are shortened by getDisplayNumString.
                tvPraiseCount.setText(getDisplayNumString(replyItem.getLikeCount()));


                // Recreated on each bind so the listener captures this row's item and index rather
                // than those of a recycled row; returning true consumes the long press.
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mItemClickListener.onLongItemClick(replyItem, position);
                        return true;
                    }
                });


                // Reports the tap with the bound item and its mDatas index; the caller decides
                // what liking means.
                tvPraiseCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onLikeAnswerClick(replyItem, position);

                    }
                });

            }
        }



        /**
         * Binds the header answer; populateViewHolder always passes position 0.
         */
        public void populateQuestionReplyView(final QuestionReplyList.ReplyItem replyItem,final int position) {
            if (replyItem != null) {



                // The header item stores user and like data under its own accessors, so this
                // mirrors populateView with those names.
                UcUserInfo userInfo = replyItem.getUserInfo();
                if( userInfo != null ) {


                    Glide.with(mContext)
                            .load(FixedEbpUrl.from(userInfo.getIcon()))
                            .placeholder(R.drawable.ele_qa_default_user_avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(ivAvatar);

                    tvUserName.setText(userInfo.getUcName());
                    VipParams vip = userInfo.getVip();
                    if (vip != null) {
                        if ("ICON".equals(vip.getType())) {
                            ivVipIcon.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(vip.getIconUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(ivVipIcon);
                        } else if ("ICON_TEXT".equals(vip.getType())) {
                            ivVipIcon.setVisibility(View.GONE);
                            Glide.with(mContext)
                                    .load(vip.getIconUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(new GlideDrawableImageViewTarget(ivVip) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);

                                            tvVip.setText(vip.getValue());
                                            tvVip.setTextColor(Color.parseColor(vip.getFgColor()));

                                            GradientDrawable drawable =
                                                    (GradientDrawable) tvVip.getBackground();
                                            drawable.setColor(Color.parseColor(vip.getBgColor()));
                                            tvVip.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }

                    }


                }


                tvAnswerContent.setText(LinkUtil.getUrlLink(mContext, replyItem.getContent()));
                tvAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                // Same focus reset as for reply rows, so a recycled focusable holder gives up
                // focus.
                if (tvAnswerContent.isFocusable()) {
                    requestFocus(tvAnswerContent, false);
                    mFocusPosition = -1;
                }

                // Same date formatting as reply rows.
                tvAnswerTime.setText(DateUtil.transferDate(replyItem.getCreateTime()));
                //判断点赞的状态
                tvPraiseCount.setSelected(replyItem.is_current_user_like());
                tvPraiseCount.setText(getDisplayNumString(replyItem.getLike_count()));

                // The accessibility description switches between the praised and upvote strings,
                // both formatted with the like count.
                if (replyItem.is_current_user_like()) {
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_has_praise,replyItem.getLike_count()));
                } else {
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_barrier_help_upvote_count,replyItem.getLike_count()));
                }


                // Forwards to the ReplyItem overload so the listener can tell the header from a
                // reply.
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mItemClickListener.onLongItemClick(replyItem, position);
                        return true;
                    }
                });


                // Same praise forwarding as reply rows, using the header overload.
                tvPraiseCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onLikeAnswerClick(replyItem, position);

                    }
                });
                // Rebuilt on every header bind: cleared first, then filled with each attachment's
                // resource path in order; a null or empty attachment list leaves the grid empty.
                listImgs.clear();
                if (null != replyItem.getAttachImageUrls() && replyItem.getAttachImageUrls().size() > 0) {

                    int resultSize = replyItem.getAttachImageUrls().size();
                    for (int j = 0; j < resultSize; j++) {
                        AttachImageUrl attachImg = replyItem.getAttachImageUrls().get(j);
                        listImgs.add(attachImg.getResourcePath());
                    }

                }
                // Passes the rebuilt list and notifies, so the grid redraws with the current
                // pictures.
                mSingleImageAdapter.setDatas(listImgs);

                mSingleImageAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Counts below 10000 are shown as they are; larger ones are divided by 10000 with integer
         * division and given a "W" suffix, so 9999 gives "9999" and 25300 gives "2W".
         */
        private String getDisplayNumString(int number) {
            if (number < 10000) {
                return String.valueOf(number);
            } else {
                return number / 10000 + "W";
            }
        }

    }



}
