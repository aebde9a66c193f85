/*
 * Shows a list of comment items, building each row's text from a clickable author name, an
 * optional reply phrase with a clickable replied-to name, and then the comment body. Callers fill
 * the shared list with addAppraisalList or empty it with clearData, and the header/footer adapter
 * reads it through getItemCount, getItem and populateViewHolder. Only the first row shows its
 * icon. Every row's text view uses the one click listener given to the constructor and carries its
 * item as a tag, so that listener can tell which comment was tapped.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.utils.CmpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评列表
 *
 */
public class CommentListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<CommentListIntermediary.CommentListViewHolder> {

    private final Context mContext;
    private final View.OnClickListener mListener;
    /**
     * Starts as an empty list, and the add and clear methods change it in place rather than
     * replacing it.
     */
    private List<CommentList.Item> mData = new ArrayList<>();

    public CommentListIntermediary(Context context, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    private List<CommentList.Item> getData() {
        return mData;
    }


    /**
     * New items go after existing ones, so repeated page loads keep their order; no adapter is
     * notified here.
     */
    public void addAppraisalList(List<CommentList.Item> items) {
        mData.addAll(items);
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public CommentListViewHolder getViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new CommentListViewHolder(inflater.inflate(R.layout.apc_list_item_comment, viewGroup, false));
    }

    @Override
    public void populateViewHolder(CommentListViewHolder viewHolder, int position) {
        // INVISIBLE rather than GONE keeps the icon's space on later rows, so every comment stays
        // aligned under the first one.
        viewHolder.mIvIcon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        final CommentList.Item item = getItem(position);
        if (item != null) {
            String comment = item.getContent();
            // An empty comment clears the recycled view's previous text.
            if (TextUtils.isEmpty(comment)) {
                viewHolder.mTvComment.setText("");
                // The tag is set even for an empty comment, so the shared click listener still
                // receives the item.
                viewHolder.mTvComment.setTag(item);
                return;
            }
            String nickName = item.getUserName();
            String commentedUid = item.getCommentedUserId();
            // With no replied-to user the colon ends the author's name, giving "A：text"; otherwise
            // the colon follows the replied-to name, giving "A reply B：text".
            if (TextUtils.isEmpty(commentedUid)) {
                nickName += "：";
            }
            SpannableString spnNickName = new SpannableString(nickName);
            // A tap on the name opens that author's home page, and updateDrawState draws the link
            // in the theme color with no underline.
            ClickableSpan nickNameClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    CmpUtils.goPblHomePage(mContext, item.getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.apc_color14));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the whole name, including any colon added above.
            spnNickName.setSpan(nickNameClickSpan, 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharSequence text;
            if (!TextUtils.isEmpty(commentedUid)) {
                String ncommentedName = item.getCommentedUserName() + "：";
                SpannableString spnNCommentedName = new SpannableString(ncommentedName);
                ClickableSpan ncommentedNameClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        CmpUtils.goPblHomePage(mContext, item.getCommentedUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.apc_color14));
                        ds.setUnderlineText(false);
                    }
                };
                spnNCommentedName.setSpan(ncommentedNameClickSpan, 0, ncommentedName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // TextUtils.concat keeps the spans of its parts, so both names stay clickable
                // inside the joined text.
                text = TextUtils.concat(spnNickName, mContext.getString(R.string.apc_comment_replay), spnNCommentedName, comment);
            } else {
                text = TextUtils.concat(spnNickName, comment);
            }
            viewHolder.mTvComment.setText(text);
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans,
            // and the names would not respond.
            viewHolder.mTvComment.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.mTvComment.setTag(item);
        }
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
    public CommentList.Item getItem(int position) {
        // An out-of-range position throws from List.get instead of returning null.
        return getData() == null ? null : getData().get(position);
    }


    class CommentListViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvComment;
        private ImageView mIvIcon;

        CommentListViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            // The listener is attached once when the holder is created and stays in place each
            // time the holder is rebound.
            mTvComment.setOnClickListener(mListener);
        }
    }
}
