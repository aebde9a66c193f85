/*
 * Renders one appraisal entry as a RelativeLayout: the author's avatar and name, a relative time,
 * star scores, label rows, icons, text with optional audio and a picture grid, plus praise,
 * comment and "more" buttons. updateData stores the item, template and operation, fills the header
 * and buttons, then walks the template's modes in order and sends each one by kind to a helper
 * that writes into the child views. Several helpers append to what is already shown, so resetView
 * must run between two binds of the same view. The click handlers read the fields that updateData
 * sets and hand them to the OnClickActionListener; the praise callbacks also pass this view so the
 * caller can later call updatePraiseState or setCommentTimes.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentLabelVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentStarVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.appraisal.IconInfo;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CmpUtils;
import com.nd.sdp.android.appraise.utils.DateUtils;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.utils.ServerTimeUtils;
import com.nd.sdp.android.appraise.utils.UcUserUtil;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class AppraisalContentView extends RelativeLayout {
    /**
     * Log tag used when updateData gets a null item or template.
     */
    private static final String TAG = "AppraisalContentView";
    /**
     * 最大内容显示行数
     */
    private static final int MAX_CONTENT_LINE = Integer.MAX_VALUE;
    /**
     * 行内容显示行数
     */
    private static final int PICK_UP_CONTENT_LINE = 4;
    /**
     * 是否展开内容
     */
    private boolean mIsSpreadContent;
    /**
     * Context given to the constructor, used for strings, navigation, avatar and Glide loading.
     */
    private Context mContext;
    private View mRootView;
    private AudioPlayView mAudioPlayView;
    private AutoLineLayout mLlIconValue;
    private TextView mTvAppraiseTime;
    private TextView mTvIconTitle;
    private TextView mTvAddContent;
    private TextView mTvStartScore;
    private TextView mTvStartScoreOther;
    /**
     * Text of the star mode that took the rating bar, for example "Overall: 4.5"; showStarScore2
     * compares each score against it, and resetView clears it.
     */
    private String mStarScoreContent;
    private TextView mTvContent;
    private TextView mTvShrink;
    private TextView mTvName;
    private ImageView mIvAvatar;
    private RatingBar mRbStarRating;
    private LinearLayout mLlLabel;
    private LinearLayout mLlIcon;
    private RecyclerView mRvPicture;
    private TextView mTvPraise;
    private TextView mTvComment;
    private TextView mTvMore;
    /**
     * Container type from updateData, passed to the Operation permission checks for praise,
     * comment and complaint.
     */
    private int mContainerType;
    /**
     * Permission source for the action buttons; when it is null, praise, comment and more are all
     * hidden.
     */
    private Operation mOperation;
    /**
     * Item bound by the last updateData call; the click handlers, updatePraiseState and
     * setCommentTimes read and write it.
     */
    private AppraisalList.Item mAppraisalItem;
    private AppraisalList.Tmp mAppraisalTmp;
    /**
     * Receiver of the praise, comment, content and more clicks; every handler checks it for null,
     * so clicks do nothing until it is set.
     */
    private OnClickActionListener mOnClickActionListener;

    /**
     * Both constructors inflate first and wire events second, because initEvent sets listeners on
     * the views that initView looks up.
     */
    public AppraisalContentView(Context context) {
        super(context);
        mContext = context;
        initView();
        initEvent();
    }

    public AppraisalContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        // With this view as root, inflate attaches the layout to this view and returns the root,
        // so mRootView is this view and its click listener covers the whole entry.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_appraisal_content, this);
        mIvAvatar = findView(R.id.iv_avatar);
        mTvName = findView(R.id.tv_name);
        mRbStarRating = findView(R.id.rb_star);
        mTvStartScore = findView(R.id.tv_star_score);
        mTvStartScoreOther = findView(R.id.tv_star_score_other);
        mTvAppraiseTime = findView(R.id.tv_appraise_time);
        mTvContent = findView(R.id.tv_content);
        mTvAddContent = findView(R.id.tv_add_content);
        mTvShrink = findView(R.id.tv_shrink);
        mRvPicture = findView(R.id.rv_picture);
        mLlLabel = findView(R.id.ll_label);
        mLlIcon = findView(R.id.ll_icon);
        mTvIconTitle = findView(R.id.tv_icon_title);
        mLlIconValue = findView(R.id.ll_icon_value);
        mAudioPlayView = findView(R.id.audio_view);
        mTvPraise = findView(R.id.tv_praise);
        mTvComment = findView(R.id.tv_comment);
        mTvMore = findView(R.id.tv_more);
        // Starts from the collapsed, all-hidden state that updateData then fills in.
        resetView();
    }

    /**
     * Clears everything the bind helpers accumulate: the star score texts are read back and
     * appended to, and label and icon views are added to their containers, so without this call
     * the content of an earlier item would pile up. It does not touch the header, the time or the
     * action buttons, and it does not reset mIsSpreadContent or the added-content text.
     */
    public void resetView() {
        mTvStartScore.setText(null);
        mTvStartScoreOther.setText(null);
        mStarScoreContent = null;
        // Collapses the text to 4 lines and resets the toggle label to the "all" text, so the next
        // toggle click expands.
        mTvContent.setMaxLines(PICK_UP_CONTENT_LINE);
        mTvShrink.setText(R.string.apc_content_all);
        mTvIconTitle.setText(null);
        mLlIconValue.removeAllViews();
        mLlLabel.removeAllViews();
        // The hidden rating bar is what lets updateData hand the bar to the first star mode of the
        // next bind.
        mRbStarRating.setVisibility(GONE);
        mTvStartScore.setVisibility(GONE);
        mTvStartScoreOther.setVisibility(GONE);
        mTvContent.setVisibility(GONE);
        mTvShrink.setVisibility(GONE);
        mTvAddContent.setVisibility(GONE);
        mRvPicture.setVisibility(GONE);
        mLlLabel.setVisibility(GONE);
        mLlIcon.setVisibility(GONE);
        mAudioPlayView.setVisibility(GONE);
    }

    private void initEvent() {
        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an anonymous author's avatar do nothing; otherwise they open that user's
                // home page.
                if (!mAppraisalItem.isAnonymous()) {
                    CmpUtils.goPblHomePage(mContext, mAppraisalItem.getUserId());
                }
            }
        });

        mTvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mAppraisalItem.isAnonymous()) {
                    CmpUtils.goPblHomePage(mContext, mAppraisalItem.getUserId());
                }
            }
        });

        // Both the content text and the whole entry report onContent with the bound item and
        // template.
        mTvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onContent(mAppraisalItem, mAppraisalTmp);
                }
            }
        });

        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onContent(mAppraisalItem, mAppraisalTmp);
                }
            }
        });

        mTvShrink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is read from the label itself: while it shows the "all" text, a
                // click expands to no line limit and switches the label to "pack up"; any other
                // label collapses back to 4 lines.
                if (mContext.getString(R.string.apc_content_all).equals(mTvShrink.getText())) {
                    mTvShrink.setText(R.string.apc_content_pack_up);
                    mTvContent.setMaxLines(MAX_CONTENT_LINE);
                } else {
                    mTvShrink.setText(R.string.apc_content_all);
                    mTvContent.setMaxLines(PICK_UP_CONTENT_LINE);
                }
            }
        });

        mTvPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    // The selected state mirrors isPraised from setPraiseStatue or
                    // updatePraiseState, so a selected button asks to remove the praise and an
                    // unselected one asks to add it; the view itself changes nothing until the
                    // caller calls updatePraiseState.
                    boolean isSelect = mTvPraise.isSelected();
                    if (isSelect) {
                        mOnClickActionListener.onUnPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    } else {
                        mOnClickActionListener.onPraise(mAppraisalItem.getId(), AppraisalContentView.this);
                    }
                }
            }
        });

        mTvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onComment(mAppraisalItem, mAppraisalTmp);
                }
            }
        });

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.onMoreClick(mAppraisalItem, mAppraisalTmp);
                }
            }
        });
    }

    /**
     * 更新数据显示
     *
     * @param containerType 容器类型
     * @param appraisalItem 评价item
     * @param appraisalTmp 评价设计模板
     * @param operation 评价相关操作属性
     */
    public void updateData(int containerType, AppraisalList.Item appraisalItem, AppraisalList.Tmp appraisalTmp,
            Operation operation) {
        // A null item leaves the view exactly as it was.
        if (appraisalItem == null) {
            Log.e(TAG, "appraisalItem is null.");
            return;
        }
        mContainerType = containerType;
        this.mAppraisalItem = appraisalItem;
        this.mAppraisalTmp = appraisalTmp;
        this.mOperation = operation;
        // The header and action buttons are filled before the template check, so they still show
        // when the template is null or has no modes.
        showUserInfo(appraisalItem);
        showAppraisalTime(appraisalItem);
        showAddAppraisal(mAppraisalItem.getAdditional());
        setPraiseStatue();
        setCommentStatue();
        setMoreStatue();
        if (appraisalTmp == null) {
            Log.e(TAG, "appraisalTmp is null.");
            return;
        }
        List<ModeItem> modeItems = appraisalTmp.getModes();
        if (modeItems == null) {
            return;
        }
        // Modes are handled in template order; kind 1 reads a star value, kind 2 labels, kind 3
        // icons and kind 4 text with attachments, and any other kind is ignored.
        for (int i = 0; i < modeItems.size(); i++) {
            ModeItem modeItem = modeItems.get(i);
            String title = modeItem.getTitle();
            switch (modeItem.getKind()) {
                case 1: {
                    // Content is looked up in the item's data by the mode id; when it is missing,
                    // the mode adds nothing.
                    ContentStarVo contentStar = AppraisalDataUtils.findContent(appraisalItem.getData(), modeItem.getId(),
                            ContentStarVo.class);
                    if (contentStar == null) {
                        break;
                    }
                    float value = contentStar.getVal();
                    // For example, title "Service" with value 4.5 gives "Service: 4.5".
                    String scoreContent = title + ": " + value;
                    ModeItem.ModeStar modeStar = modeItem.getModeStar();
                    // Only the first star-style mode reached while the bar is still hidden takes
                    // the bar, and its text becomes mStarScoreContent; later modes see the bar
                    // visible and go to the second line.
                    if (modeStar != null && modeStar.isStar() && mRbStarRating.getVisibility() == GONE) {
                        mRbStarRating.setVisibility(VISIBLE);
                        float starValue = contentStar.getVal();
                        mRbStarRating.setRating(starValue);
                        mStarScoreContent = scoreContent;
                    }
                    // Trace: the first mode "Overall: 5.0" equals mStarScoreContent and is shown
                    // only on the top line; a later "Speed: 4.0" differs and is appended to the
                    // other line. A later mode whose text equals the star text is not appended.
                    showStarScore2(mStarScoreContent, scoreContent);
                    break;
                }
                case 2: {
                    ContentLabelVo contentLabel = AppraisalDataUtils.findContent(appraisalItem.getData(),
                            modeItem.getId(), ContentLabelVo.class);
                    if (contentLabel == null) {
                        break;
                    }
                    showAllLabel(title, contentLabel.getLabels());
                    break;
                }
                case 3: {
                    List<ContentIconVo> contentIcons = AppraisalDataUtils.findContentList(appraisalItem.getData(),
                            modeItem.getId(), ContentIconVo.class);
                    // With several kind-3 modes, the title shows the last one's title while the
                    // icons of all of them accumulate in the same row.
                    if (contentIcons != null && !contentIcons.isEmpty()) {
                        String iconTitle = title + ":";
                        mTvIconTitle.setText(iconTitle);
                        List<IconInfo> iconInfos = AppraisalDataUtils.findIconUrls(contentIcons,
                                modeItem.getModeIcon());
                        if (iconInfos != null) {
                            for (IconInfo iconInfo : iconInfos) {
                                showAllIcon(iconInfo.getName(), iconInfo.getUrl());
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    ContentTeletextVo contentTeletext = AppraisalDataUtils.findContent(appraisalItem.getData(),
                            modeItem.getId(), ContentTeletextVo.class);
                    if (contentTeletext == null) {
                        break;
                    }
                    // Whether the grid shows comes from the item's hasPicture flag, not from the
                    // attachments themselves.
                    showTextImageAudio(appraisalItem.hasPicture(), contentTeletext);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void setPraiseStatue() {
        // The button shows only when the operation allows praise for this author in this
        // container; a count of 0 or less shows the praise text instead of a number.
        if (mOperation != null && mOperation.isPraiseAble(mAppraisalItem.getUserId(), mContainerType)) {
            int praiseNum = mAppraisalItem.getPraiseTimes();
            if (praiseNum > 0) {
                mTvPraise.setText(String.valueOf(praiseNum));
            } else {
                mTvPraise.setText(R.string.apc_praise);
            }
            mTvPraise.setSelected(mAppraisalItem.isPraised());
            mTvPraise.setVisibility(VISIBLE);
        } else {
            mTvPraise.setVisibility(GONE);
        }
    }

    private void setCommentStatue() {
        if (mOperation != null && mOperation.isCommentAble(mAppraisalItem.getUserId(), mContainerType)) {
            // setCommentTimes also writes the count back into the item.
            setCommentTimes(mAppraisalItem.getCommentTimes());
            mTvComment.setVisibility(VISIBLE);
        } else {
            mTvComment.setVisibility(GONE);
        }
    }

    private void setMoreStatue() {
        String userId = UCManagerUtil.getUserId();
        // On the current user's own appraisal, "more" shows if modify, delete or additional is
        // allowed; on anyone else's, it shows only if complaint is allowed in this container.
        if (userId.equals(mAppraisalItem.getUserId())) {
            if (mOperation != null && (mOperation.isModifyAble() || mOperation.isDeleteAble() || mOperation.isAdditionalAble())) {
                mTvMore.setVisibility(VISIBLE);
            } else {
                mTvMore.setVisibility(GONE);
            }
        } else {
            if (mOperation != null && mOperation.isComplaintAble(mContainerType)) {
                mTvMore.setVisibility(VISIBLE);
            } else {
                mTvMore.setVisibility(GONE);
            }
        }
    }

    /**
     * 更新点赞状态
     *
     * @param active 是否点赞
     */
    public void updatePraiseState(boolean active) {
        // The count changes before any server reply: 3 with active false becomes 2 and shows "2";
        // 1 becomes 0 and shows the praise text. 0 with active false is stored as -1 and still
        // shows the praise text.
        int praiseTime = mAppraisalItem.getPraiseTimes();
        int curPraiseTime = active ? praiseTime + 1 : praiseTime - 1;
        String praiseTimeStr;
        if (curPraiseTime <= 0) {
            praiseTimeStr = getString(R.string.apc_praise);
        } else {
            praiseTimeStr = String.valueOf(curPraiseTime);
        }
        // Writing the count and the flag back into the item keeps them when the same item is bound
        // again.
        mAppraisalItem.setPraiseTimes(curPraiseTime);
        mAppraisalItem.setIsPraised(active);
        mTvPraise.setSelected(active);
        mTvPraise.setText(praiseTimeStr);
    }


    /**
     * Callers can use this after a comment is added or removed; a count of 0 or less shows the
     * comment text, and the value is stored in the item.
     */
    public void setCommentTimes(int commentTimes) {
        String commentTimeStr;
        if (commentTimes <= 0) {
            commentTimeStr = getString(R.string.apc_comment);
        } else {
            commentTimeStr = String.valueOf(commentTimes);
        }
        mAppraisalItem.setCommentTimes(commentTimes);
        mTvComment.setText(commentTimeStr);
    }

    public void setSpreadContent(boolean spreadContent) {
        // When spread, the toggle is hidden and lines are unlimited. Otherwise the toggle is shown
        // here, but a later showTextImageAudio hides it again and only re-shows it if the text is
        // cut off, so calling this before updateData keeps that check.
        mIsSpreadContent = spreadContent;
        mTvShrink.setVisibility(mIsSpreadContent ? GONE : VISIBLE);
        mTvContent.setMaxLines(mIsSpreadContent ? MAX_CONTENT_LINE : PICK_UP_CONTENT_LINE);
    }

    private void showUserInfo(AppraisalList.Item appraisalItem) {
        // Anonymous entries get the default avatar and the anonymous text, and no name lookup
        // runs.
        if (appraisalItem.isAnonymous()) {
            mIvAvatar.setImageResource(R.drawable.apc_ic_avatar_defaut);
            mTvName.setText(getString(R.string.apc_anonymous));
        } else {
            NDAvatarLoader.with(mContext).uid(appraisalItem.getUserId()).forceSize(-1).into(mIvAvatar);
            final String userId = appraisalItem.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // The display name arrives asynchronously; an empty name or an error shows the raw
                // user id instead. An empty user id skips the lookup and leaves the name as it
                // was.
                Observable<String> displayUserNameByIdRx = UcUserUtil.getDisplayUserNameByIdRx(userId);
                displayUserNameByIdRx.subscribe(
                        userName -> {
                            // An empty name falls back to showing the user id, and so does an
                            // error.
                            String displayName = TextUtils.isEmpty(userName) ? userId + "" : userName;
                            mTvName.setText(displayName);
                        }, throwable -> {
                            mTvName.setText(userId + "");
                        });
            }
        }
    }

    private void showAppraisalTime(AppraisalList.Item appraisalItem) {
        // The time is shown relative to the server clock rather than the device clock.
        final Date serverData = new Date(ServerTimeUtils.getCurrentServerTime(getContext()));
        String appraisalTime = appraisalItem.getUpdateTime();
        // The update time is preferred; the create time is used only when the update time is
        // empty.
        if (TextUtils.isEmpty(appraisalTime)) {
            appraisalTime = appraisalItem.getCreateTime();
        }
        final Date appraisalData = DateUtils.stringToDate(appraisalTime, DateUtils.TIME_STAMP);
        String formatAppraisalTime = DateUtils.getMicroBlogTime(mContext, serverData, appraisalData);
        mTvAppraiseTime.setText(formatAppraisalTime);
    }

    /**
     * 显示两项评分在同一行
     *
     * @param starScoreContent 星级评分的评分内容
     * @param scoreContent    需要显示的内容
     */
    private void showStarScore(String starScoreContent, String scoreContent) {
        // Puts all scores on one line: the star text goes first, before any existing text, and
        // other scores go after it, separated by three spaces. Trace: "A: 5.0", then "B: 4.0"
        // gives "A: 5.0   B: 4.0", and the first 6 characters get the star colour, which assumes
        // the star text sits at the start.
        String content;
        String rawContentStr = mTvStartScore.getText().toString();
        if (scoreContent.equals(starScoreContent)) {
            if (!TextUtils.isEmpty(rawContentStr)) {
                rawContentStr = "   " + rawContentStr;
            }
            content = scoreContent + rawContentStr;
        } else {
            if (!TextUtils.isEmpty(rawContentStr)) {
                rawContentStr = rawContentStr + "   ";
            }
            content = rawContentStr + scoreContent;
        }
        if (!TextUtils.isEmpty(starScoreContent)) {
            SpannableString spannable = new SpannableString(content);
            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.apc_star_text)),
                    0, starScoreContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStartScore.setText(spannable);
        } else {
            mTvStartScore.setText(content);
        }
        if (mTvStartScore.getVisibility() != VISIBLE) {
            mTvStartScore.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示两项评分在不同行
     *
     * @param starScoreContent  星级评分的评分内容
     * @param scoreContent     需要显示的内容
     */
    private void showStarScore2(String starScoreContent, String scoreContent) {
        // Puts scores on two lines: the top text is replaced by the coloured star text on every
        // call, and other scores accumulate on the second line with a newline between them, for
        // example "Speed: 4.0\nPrice: 3.5".
        String content = "";
        String starScoreOtherContentStr = mTvStartScoreOther.getText().toString();

        if (!scoreContent.equals(starScoreContent)) {
            if (!TextUtils.isEmpty(starScoreOtherContentStr)) {
                starScoreOtherContentStr = starScoreOtherContentStr + "\n";
            }
            content = starScoreOtherContentStr + scoreContent;
        }

        // When no mode has taken the rating bar yet, the star text is null, so the top line stays
        // hidden and every score goes to the second line.
        if (!TextUtils.isEmpty(starScoreContent)) {
            SpannableString spannable = new SpannableString(starScoreContent);
            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.apc_star_text)),
                    0, starScoreContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStartScore.setText(spannable);
            if (mTvStartScore.getVisibility() != VISIBLE) {
                mTvStartScore.setVisibility(VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(content)) {
            mTvStartScoreOther.setText(content);
            if (mTvStartScoreOther.getVisibility() != VISIBLE) {
                mTvStartScoreOther.setVisibility(VISIBLE);
            }
        }
    }

    private void showAllLabel(String title, List<ContentLabelVo.Label> labels) {
        // Each kind-2 mode adds one row; a null label list returns no view and adds nothing.
        View labelView = getLabelTextView(title, labels);
        if (labelView != null) {
            if (mLlLabel.getVisibility() != VISIBLE) {
                mLlLabel.setVisibility(VISIBLE);
            }
            mLlLabel.addView(labelView);
        }
    }

    private void showAllIcon(String iconName, String iconUrl) {
        View iconView = getIconView(iconName, iconUrl);
        if (iconView != null) {
            if (mLlIcon.getVisibility() != VISIBLE) {
                mLlIcon.setVisibility(VISIBLE);
            }
            mLlIconValue.addView(iconView);
        }
    }

    private void showTextImageAudio(boolean hasPicture, ContentTeletextVo contentTeletext) {
        // A null content hides every part of the text block.
        if (contentTeletext == null) {
            mTvContent.setVisibility(GONE);
            mTvShrink.setVisibility(GONE);
            mAudioPlayView.setVisibility(GONE);
            mRvPicture.setVisibility(GONE);
            return;
        }
        String content = contentTeletext.getContent();
        // The toggle is hidden first and only re-shown when the laid-out text turns out to be cut
        // off.
        mTvShrink.setVisibility(GONE);
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(content);
            if (!mIsSpreadContent) {
                // The check is posted because getLayout is null until the text view has been
                // measured. It shows the toggle when the last visible line of the 4-line limit has
                // ellipsized characters; with no layout yet, the toggle stays hidden.
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = mTvContent.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                if (layout.getEllipsisCount(lines - 1) > 0) {
                                    mTvShrink.setVisibility(VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            mTvContent.setVisibility(GONE);
        }

        List<ContentTeletextVo.Attr> attrs = contentTeletext.getAttrs();

        ContentTeletextVo.Attr attr = AppraisalDataUtils.findAudioAttrs(attrs);
        // Audio shows only when an audio attachment with a non-empty URL is found; the URL and
        // duration are set before setAudioPlayViewState.
        if (attr != null && !TextUtils.isEmpty(attr.getUrl())) {
            mAudioPlayView.setVisibility(VISIBLE);
            mAudioPlayView.setAudioUrl(attr.getUrl());
            mAudioPlayView.setDuration(attr.getDuration());
            mAudioPlayView.setAudioPlayViewState();
        } else {
            mAudioPlayView.setVisibility(GONE);
        }

        if (hasPicture) {
            mRvPicture.setVisibility(VISIBLE);
            List<String> imageUrls = AppraisalDataUtils.findImageUrls(attrs);
            // Three columns, with vertical scrolling turned off so the grid does not scroll inside
            // the entry; every bind creates a new manager and adapter.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvPicture.setLayoutManager(gridLayoutManager);
            PictureAdapter adapter = new PictureAdapter(getContext(), imageUrls);
            mRvPicture.setAdapter(adapter);
        } else {
            mRvPicture.setVisibility(GONE);
        }

    }

    /**
     * 显示追加评价文
     *
     * @param additional 追加评价内容
     */
    public void showAddAppraisal(String additional) {
        // Empty text leaves the view as it is, so hiding it after an earlier bind relies on
        // resetView.
        if (!TextUtils.isEmpty(additional)) {
            if (mTvAddContent.getVisibility() != VISIBLE) {
                mTvAddContent.setVisibility(VISIBLE);
            }
            String title = getString(R.string.apc_add_appraisal);
            // Only the title is coloured; for example, title "Added" and text "ok" give "Added：ok"
            // with the first 5 characters coloured.
            SpannableString contentSpan = new SpannableString(title + "：" + additional);
            contentSpan.setSpan(new ForegroundColorSpan(getColor(R.color.apc_color4)), 0,
                    title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAddContent.setText(contentSpan);
        }
    }

    /**
     * 显示标签文本内容
     *
     * @param title  标签组名称
     * @param labels 标签集合
     * @return 标签tv内容
     */
    private View getLabelTextView(String title, List<ContentLabelVo.Label> labels) {
        TextView textView = null;
        // Trace: title "Tags" with labels A and B gives "Tags: A, B", with the first 6 characters
        // coloured; an empty list gives just "Tags: ". A null list returns null.
        if (labels != null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.apc_view_appraisal_label, null);
            StringBuilder value = new StringBuilder();
            for (int i = 0; i < labels.size(); i++) {
                ContentLabelVo.Label label = labels.get(i);
                value.append(label.getName());
                if (i != labels.size() - 1) {
                    value.append(", ");
                }
            }
            String strLabel = title + ": ";
            String content = strLabel + value;
            SpannableString contentSpan = new SpannableString(content);
            contentSpan.setSpan(new ForegroundColorSpan(getColor(R.color.apc_color4)), 0,
                    strLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(contentSpan);
        }
        return textView;
    }

    /**
     * 显示选项icon图片
     *
     * @param iconName 图片的名称
     * @param iconUrl 图片的地址
     * @return item层
     */
    public View getIconView(String iconName, String iconUrl) {
        // Inflated without a parent, so the layout params are applied only once showAllIcon adds
        // it to the row; Glide loads the icon into it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.apc_view_appraisal_icon, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        tvName.setText(iconName);
        Glide.with(mContext).load(iconUrl).into(imageView);

        return view;
    }

    public void setOnClickActionListener(OnClickActionListener onClickActionListener) {
        this.mOnClickActionListener = onClickActionListener;
    }

    /**
     * The praise callbacks get the appraisal id and this view so they can call updatePraiseState
     * after their request; the others get the bound item and template.
     */
    public interface OnClickActionListener {
        void onPraise(String appraiseId, AppraisalContentView view);

        void onUnPraise(String appraiseId, AppraisalContentView view);

        void onComment(AppraisalList.Item appraisal, AppraisalList.Tmp appraisalTmp);

        void onContent(AppraisalList.Item appraisal, AppraisalList.Tmp appraisalTmp);

        void onMoreClick(AppraisalList.Item appraisal, AppraisalList.Tmp appraisalTmp);
    }

    private int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    private <T> T findView(int id) {
        // The cast is unchecked and takes the type of the assignment, so a wrong view type fails
        // with a ClassCastException at the caller's assignment; before inflation it returns null.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }


    /**
     * Shows the image URLs in a grid of fixed-size, centre-cropped cells; tapping a cell opens the
     * picture explorer at that position.
     */
    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
        private Context mContext;
        private List<String> mImageUrl;

        public PictureAdapter(Context context, List<String> imageUrl) {
            this.mContext = context;
            this.mImageUrl = imageUrl;
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(mContext);
            // Each cell is a square sized from the picture dimension, with top and right padding
            // to space the cells apart.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_size)
                    , mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_size));
            imageView.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_padding)
                    , mContext.getResources().getDimensionPixelSize(R.dimen.apc_picture_padding), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PictureViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            String url = mImageUrl.get(position);
            Glide.with(mContext).load(url)
                    .placeholder(R.drawable.apc_ic_image_loading)
                    .error(R.drawable.apc_ic_image_loading)
                    .into(holder.mIvPicture);
            // The position is stored in the tag so the holder's click handler knows which picture
            // was tapped.
            holder.mIvPicture.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null URL list shows no cells.
            return mImageUrl == null ? 0 : mImageUrl.size();
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvPicture;
            PictureViewHolder(View itemView) {
                super(itemView);
                mIvPicture = (ImageView) itemView;
                mIvPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Falls back to position 0 when the tag is missing or not an Integer.
                        int position = 0;
                        final Object object = v.getTag();
                        if (object instanceof Integer) {
                            position = (int) object;
                        }
                        // The explorer is opened only when the URL list is an ArrayList; for any
                        // other list type the tap does nothing.
                        if (mImageUrl instanceof ArrayList) {
                            ArrayList<String> imageUrl = (ArrayList<String>) mImageUrl;
                            IntentUtils.startPictureExplorerActivity(mContext, imageUrl, position);
                        }
                    }
                });
            }
        }
    }
}
