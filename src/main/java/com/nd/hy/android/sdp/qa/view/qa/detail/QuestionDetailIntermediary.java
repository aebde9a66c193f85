/*
 * Binds a list of answer items to the rows of a header/footer RecyclerView adapter, which reaches
 * this class through getViewHolder, populateViewHolder, getItemCount and getItem. Each ViewHolder
 * inflates one answer row and builds a three-column image grid sized from the screen width. On
 * every bind it fills the row from a ReplyItem: avatar, name, VIP badge, linked content, time,
 * adopt, praise, reply count and images. Clicks are forwarded to the OnItemClickListener given to
 * the constructor. mFocusPosition is shared between holders: a long press on answer text records
 * that row, and rebinding a focusable row resets it to -1. setmScreenWidth has to be called before
 * holders are created, because the grid column width is computed once per holder.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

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
import android.widget.FrameLayout;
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
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.LinkUtil;
import com.nd.hy.android.sdp.qa.view.utils.PhotoPreviewUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<QuestionDetailIntermediary.ViewHolder> {

    /**
     * Used for inflating rows, Glide requests, loading resources and strings, analytics calls and
     * opening the photo preview.
     */
    private FragmentActivity mContext;

    /**
     * A private copy of the caller's list: the constructor and setDatas copy it, so later edits to
     * the caller's list are not seen, while addData appends to this copy. Both copies require a
     * non-null list, because the ArrayList copy constructor throws on null.
     */
    private List<QuestionReplyList.ReplyItem> mDatas;

    /**
     * Only the row click checks this for null; the long-press, praise, reply and adopt handlers
     * call it directly, so a listener is required once those controls are used.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Pixel width read by findViews when each holder is created; changing it later does not resize
     * the grids of existing holders.
     */
    private int mScreenWidth;
    /**
     * Together with mShowAccepted, decides whether the adopt control is shown for an answer.
     */
    private boolean isSelfQuestion = false;
    private boolean mShowAccepted;
    /**
     * Adapter position of the row whose answer text was last made focusable by a long press, or -1
     * for none.
     */
    private int mFocusPosition = -1;

    public QuestionDetailIntermediary(FragmentActivity context, List<QuestionReplyList.ReplyItem> datas,
            OnItemClickListener itemClickListener,boolean showAccepted) {
        mContext = context;
        mDatas = new ArrayList<>(datas);
        mItemClickListener = itemClickListener;
        mShowAccepted = showAccepted;
    }

    public void setSelfQuestion(boolean selfQuestion) {
        isSelfQuestion = selfQuestion;
    }

    public void setmScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }

    /**
     * Affects only rows bound after the call; already bound rows keep their adopt visibility until
     * they are rebound.
     */
    public void setShowAccepted(boolean showAccepted) {
        mShowAccepted = showAccepted;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; with attachToRoot false, the adapter
        // attaches the view itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_question_detail_answer, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder,final int position) {
        // The position indexes mDatas directly, so it must be in the range 0 to getItemCount() -
        // 1.
        final QuestionReplyList.ReplyItem replyItem = mDatas.get(position);
        viewHolder.populateView(replyItem, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every answer row uses the same layout, so a single view type is reported.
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
     * Only replaces the copy and does not notify, so the caller has to refresh the adapter
     * afterwards.
     */
    public void setDatas(List<QuestionReplyList.ReplyItem> datas) {
        mDatas = new ArrayList<>(datas);
    }

    public void addData(List<QuestionReplyList.ReplyItem> datas){
        mDatas.addAll(datas);
    }

    /**
     * Read by the owner to find which answer's text holds focus after a long press.
     */
    public int getFocusPosition() {
        return mFocusPosition;
    }

    /**
     * Non-static, so each holder reads the outer adapter's context, listener, screen width and
     * focus state directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView ivAvatar;
        private TextView tvUserName;
        private ImageView ivVip;
        private ImageView ivVipIcon;
        private TextView tvVip;
        private TextView tvAnswerContent;
        private TextView tvAdopt;
        private TextView tvPraiseCount;
        private TextView tvCommentCount;
        private TextView tvAnswerTime;
        private RelativeLayout rlAdopt;
        private RelativeLayout rlReply;
        private FrameLayout f_vip;
        private TextView tvHasAdopted;
        private RecyclerView fullyShowGridView;

        /**
         * The same list instance is handed to mSingleImageAdapter at creation and again on every
         * bind. Each bind clears and refills it.
         */
        private List<String> listImgs = new ArrayList<>();

        // 宫格显示
        private SingleImageAdapter mSingleImageAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            rootView = view;
            ivAvatar = (ImageView) view.findViewById(R.id.iv_answer_avatar);
            ivVip = (ImageView) view.findViewById(R.id.ele_iv_vip);
            ivVipIcon = (ImageView) view.findViewById(R.id.ele_iv_vip_icon);
            tvVip = (TextView) view.findViewById(R.id.ele_tv_vip);
            tvHasAdopted = (TextView) view.findViewById(R.id.tv_has_adopted);
            f_vip = (FrameLayout) view.findViewById(R.id.f_vip);
            rlAdopt = (RelativeLayout) view.findViewById(R.id.rl_adopt);
            tvUserName = (TextView) view.findViewById(R.id.ele_qa_tv_user_name);
            tvAnswerContent = (TextView) view.findViewById(R.id.ele_qa_tv_answer_content);
            tvAnswerTime = (TextView) view.findViewById(R.id.tv_anser_time);
            tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            tvAdopt = (TextView) view.findViewById(R.id.tv_adopt);
            AccessibilityUtils.changeAccessibilityType(tvAdopt, Button.class.getName());
            tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
            rlReply = (RelativeLayout) view.findViewById(R.id.rl_reply);
            fullyShowGridView = (RecyclerView) view.findViewById(R.id.fsgv_answer_pics);

            // Three columns share the screen width minus 28 dp. For example, 1080 px at a density
            // of 3 gives (1080 - 84) / 3 = 332 px per image, with integer division dropping any
            // remainder.
            int itemWidth = (mScreenWidth - ViewUtil.dpToPx(mContext, 28)) / 3;
            fullyShowGridView.setLayoutManager(new GridLayoutManager(mContext,3));

            listImgs.clear();
            mSingleImageAdapter = new SingleImageAdapter(mContext, listImgs, itemWidth);
            fullyShowGridView.setAdapter(mSingleImageAdapter);

            bindListener();
        }

        private void bindListener() {
            // A grid tap records two analytics events, then opens the preview with the adapter's
            // current image paths, starting at the tapped index.
            mSingleImageAdapter.setOnItemClickListener(new SingleImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CloudAtlasManager.queDetailsTryViewPictureClick();
                    BuryPointUtil.dataFusionCommon(mContext,
                            "question_answer_course_homepage_app001003002006",
                            "1");
                    PhotoPreviewUtil.startPhotoPreview(mContext, mSingleImageAdapter.getDatas(), position);
                }
            });
            // The first long press makes the answer text focusable and focused, and records this
            // row's current adapter position. Returning false leaves the event unconsumed, so the
            // TextView's own long-press handling can still run.
            tvAnswerContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!tvAnswerContent.isFocusable()) {
                        requestFocus(tvAnswerContent, true);
                    }
                    mFocusPosition = getAdapterPosition();
                    return false;
                }
            });
            // The position is read at click time, so it follows moves since binding, and is -1
            // (RecyclerView.NO_POSITION) for a holder that is no longer attached.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Both focus flags are set together. With false, the final requestFocus cannot take focus
         * because the view is no longer focusable.
         */
        private void requestFocus(View view, boolean focusable) {
            view.setFocusable(focusable);
            view.setFocusableInTouchMode(focusable);
            view.requestFocus();
        }

        /**
         * A null item returns without touching any view, so the row keeps whatever the previous
         * binding showed.
         */
        public void populateView(final QuestionReplyList.ReplyItem replyItem, final int position) {
            if (replyItem != null) {

                UcUserInfo userInfo = replyItem.getUserInfo();
                // With a null user, the avatar, name and VIP views are reset to their defaults.
                if (userInfo != null) {
                    // 用户头像
                    Glide.with(mContext)
                            .load(FixedEbpUrl.from(userInfo.getIcon()))
                            .placeholder(R.drawable.ele_qa_default_user_avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(ivAvatar);
                    // 用户名字
                    tvUserName.setText(userInfo.getUcName());
                    // "ICON" shows only the icon image. "ICON_TEXT" shows the icon and a coloured
                    // text badge. Any other type makes the VIP frame visible but leaves its
                    // children as the previous binding set them.
                    final VipParams vip = userInfo.getVip();
                    if (vip != null) {
                        f_vip.setVisibility(View.VISIBLE);
                        if ("ICON".equals(vip.getType())) {
                            // Cancels any pending ICON_TEXT load on this recycled view, whose
                            // callback would otherwise show a stale text badge on this row.
                            Glide.clear(ivVip);
                            tvVip.setVisibility(View.GONE);
                            ivVipIcon.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(vip.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivVipIcon);
                        } else if ("ICON_TEXT".equals(vip.getType())) {
                            ivVipIcon.setVisibility(View.GONE);
                            // The badge text, colours and visibility are applied only in
                            // onResourceReady, so until the icon finishes loading tvVip keeps its
                            // previous state. Color.parseColor throws IllegalArgumentException for
                            // a colour string it cannot parse.
                            Glide.with(mContext).load(vip.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(new GlideDrawableImageViewTarget(ivVip){
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    tvVip.setText(vip.getValue());
                                    tvVip.setTextColor(Color.parseColor(vip.getFgColor()));
                                    // The cast requires tvVip's background to be a
                                    // GradientDrawable, such as a shape drawable.
                                    GradientDrawable bg = (GradientDrawable) tvVip.getBackground();
                                    bg.setColor(Color.parseColor(vip.getBgColor()));
                                    tvVip.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else {
                        f_vip.setVisibility(View.GONE);
                    }
                } else {
                    // Cancels a pending avatar load from the previous binding, so another user's
                    // picture cannot arrive after the default image is set.
                    Glide.clear(ivAvatar);
                    ivAvatar.setImageResource(R.drawable.ele_qa_default_user_avatar);
                    tvUserName.setText("");
                    Glide.clear(ivVip);
                    f_vip.setVisibility(View.GONE);
                }

                // 回答的状态
                // 已采纳显示已采纳
                tvHasAdopted.setVisibility(replyItem.isAnswerAccepted() ? View.VISIBLE : View.GONE);

                // LinkUtil turns the content into text with links, and LinkMovementMethod makes
                // those links respond to taps.
                tvAnswerContent.setText(LinkUtil.getUrlLink(mContext,replyItem.getContent()));
                tvAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                // A recycled holder may still hold focus from an earlier long press, so the focus
                // is dropped and the shared index is cleared.
                if (tvAnswerContent.isFocusable()) {
                    requestFocus(tvAnswerContent, false);
                    mFocusPosition = -1;
                }
                // Binds of holders without focusable answer text leave the focus index as it is.

                // 回答的时间
                tvAnswerTime.setText(DateUtil.transferDate(replyItem.getCreateTime()));

                // 采纳
                if (mShowAccepted || (replyItem.isAnswerAccepted() && isSelfQuestion)) {
                    // For example, with mShowAccepted false, an accepted answer on the user's own
                    // question shows the control with the unadopt label. An unaccepted answer in
                    // the same case hides it.
                    rlAdopt.setVisibility(View .VISIBLE);
                    // 已被采纳
                    if (replyItem.isAnswerAccepted()) {
                        tvAdopt.setText(R.string.ele_qa_unadopt);
                        Drawable adjustReplyDrawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_dis_adopt);
                        // setCompoundDrawablesRelative uses the drawable's existing bounds, so
                        // without setBounds the icon would have zero size and not appear.
                        adjustReplyDrawable.setBounds(0, 0, adjustReplyDrawable.getMinimumWidth(), adjustReplyDrawable.getMinimumHeight());
                        tvAdopt.setCompoundDrawablesRelative(adjustReplyDrawable, null, null, null);
                    } else {
                        tvAdopt.setText(R.string.ele_qa_adopt);
                        Drawable adjustReplyDrawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_adopt);
                        adjustReplyDrawable.setBounds(0, 0, adjustReplyDrawable.getMinimumWidth(), adjustReplyDrawable.getMinimumHeight());
                        tvAdopt.setCompoundDrawablesRelative(adjustReplyDrawable, null, null, null);
                    }
                    // The selected state mirrors the accepted flag.
                    tvAdopt.setSelected(replyItem.isAnswerAccepted());
                } else {
                    rlAdopt.setVisibility(View.GONE);
                }

                Drawable adjustLikeDrawable;
                // A praised answer gets a content description that states it was praised together
                // with the count, and the praise view also asks for focus. Otherwise the
                // description is the plain upvote-count text.
                if (replyItem.is_current_user_like()) {
                    adjustLikeDrawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praised);

                    adjustLikeDrawable.setBounds(0, 0, adjustLikeDrawable.getMinimumWidth(), adjustLikeDrawable.getMinimumHeight());
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_has_praise,replyItem.getLike_count()));

                    tvPraiseCount.requestFocus();
                } else {
                    adjustLikeDrawable = mContext.getResources().getDrawable(R.drawable.ele_qa_icon_praise);
                    adjustLikeDrawable.setBounds(0, 0, adjustLikeDrawable.getMinimumWidth(), adjustLikeDrawable.getMinimumHeight());
                    tvPraiseCount.setContentDescription(mContext.getString(R.string.ele_qa_barrier_help_upvote_count,replyItem.getLike_count()));
                }

                tvPraiseCount.setCompoundDrawablesRelative(adjustLikeDrawable, null, null, null);
                tvPraiseCount.setSelected(replyItem.is_current_user_like());
                // Counts go through getDisplayNumString, so large values are abbreviated.
                tvPraiseCount.setText(getDisplayNumString(replyItem.getLike_count()));

                // 评论的个数
                tvCommentCount.setText(replyItem.getReply_count() > 0 ? getDisplayNumString(replyItem.getReply_count()) :
                        mContext.getString(R.string.ele_qa_mins_reply));
                // A count of zero shows a placeholder label instead of a number, along with a help
                // description. Any other count uses a description that includes the count.
                if (replyItem.getReply_count() == 0) {
                    tvCommentCount.setContentDescription(mContext.getString(R.string.ele_qa_barrier_help_reply));
                } else {
                    tvCommentCount.setContentDescription(mContext.getString(R.string.ele_qa_list_replay_count_dex,replyItem.getReply_count()));
                }
                // All listeners below are recreated on each bind and capture this item and the
                // bind-time position, unlike the row click, which reads the position at click
                // time. Returning true consumes the long press.
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mItemClickListener.onLongItemClick(replyItem, position);
                        return true;
                    }
                });

                // 点赞的响应
                tvPraiseCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onLikeAnswerClick(replyItem, position);
                    }
                });
                // 评论点击
                rlReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onAnswerReplyClick(replyItem, position);
                    }
                });
                // 采纳
                rlAdopt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.adoptAnswer(replyItem);
                    }
                });

                // 批量显示图片
                listImgs.clear();
                // 设置回复图片显示
                if (replyItem.getAttachImageUrls() != null
                        && replyItem.getAttachImageUrls().size() > 0) {
                    // Only the resource path of each attachment is kept for the grid.
                    int count = replyItem.getAttachImageUrls().size();
                    for (int i = 0; i < count; i++) {
                        listImgs.add(replyItem.getAttachImageUrls().get(i).getResourcePath());
                    }
                }
                // The adapter gets the same list instance back and is refreshed, and the grid is
                // hidden entirely when the answer has no images.
                mSingleImageAdapter.setDatas(listImgs);
                mSingleImageAdapter.notifyDataSetChanged();
                if (listImgs.size() == 0) {
                    fullyShowGridView.setVisibility(View.GONE);
                } else {
                    fullyShowGridView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Values below 10000 are shown as they are. Larger ones are shown in units of 10000,
         * truncated: 9999 gives "9999", 10000 gives "1W" and 25800 gives "2W".
         */
        private String getDisplayNumString(int num){
            if (num < 10000) {
                return String.valueOf(num);
            } else {
                return (num / 10000) + "W";
            }
        }
    }

    /**
     * Implemented by the owner of the list. Each method except onItemClick and adoptAnswer also
     * receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAnswerReplyClick(QuestionReplyList.ReplyItem replyItem, int position);

        void onLikeAnswerClick(QuestionReplyList.ReplyItem replyItem, int position);

        void adoptAnswer(QuestionReplyList.ReplyItem replyItem);

        void onLongItemClick(QuestionReplyList.ReplyItem replyItem, int position);
    }
}
