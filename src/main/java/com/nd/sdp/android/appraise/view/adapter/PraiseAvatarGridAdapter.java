/*
 * Shows the avatars of users who praised something in a grid of up to COLUMN_NUM by ROW_NUM cells,
 * where the last cell becomes a more button once the list is long enough. setData copies a trimmed
 * view of the caller's list into the adapter's own list and does not trigger a redraw, so callers
 * notify the adapter afterwards. Each bound ImageView carries its item as a tag, and the one click
 * listener per holder reads that tag to open either the full praise list or the user's home page.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.CmpUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class PraiseAvatarGridAdapter extends RecyclerView.Adapter<PraiseAvatarGridAdapter.PraiseViewHolder> {

    private Context mContext;
    private List<PraiseList.Item> mPraiseLists = new ArrayList<>();
    /**
     * 11 by 3 gives 33 cells, of which 32 hold avatars when the list is full.
     */
    public static final int COLUMN_NUM = 11;
    public static final int ROW_NUM = 3;

    public PraiseAvatarGridAdapter(Context context){
        this.mContext = context;
    }

    /**
     * A null argument keeps the current data; any other list replaces it.
     */
    public void setData(List<PraiseList.Item> praiseLists) {
        if(praiseLists != null) {
            mPraiseLists.clear();
            // the last cell of the grid is reserved for the "more" item
            if(praiseLists.size() >= COLUMN_NUM * ROW_NUM - 1){
                int len = COLUMN_NUM * ROW_NUM - 1;
                for(int i = 0; i < len; ++i) {
                    mPraiseLists.add(praiseLists.get(i));
                }
                // The more item takes its link id from the first praise entry, and the true
                // argument marks it as the more item.
                mPraiseLists.add(new PraiseList.Item(praiseLists.get(0).getLinkId(), true));
            } else {
                mPraiseLists.addAll(praiseLists);
            }

        }
    }

    @Override
    public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a bare ImageView built in code rather than inflated, sized as a square from
        // the avatar size dimension.
        ImageView ivAvatar = new ImageView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_size),
                mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_size));
        // Padding only on the top and right edges spaces neighbouring cells apart.
        ivAvatar.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_padding),
                mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_padding), 0);
        ivAvatar.setLayoutParams(layoutParams);
        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PraiseViewHolder praiseViewHolder = new PraiseViewHolder(ivAvatar);
        return praiseViewHolder;
    }

    @Override
    public void onBindViewHolder(PraiseViewHolder holder, int position) {
        PraiseList.Item praiseItem = mPraiseLists.get(position);
        if(praiseItem != null){
            // The more image is chosen by position 32, not by isMore; only setData places an item
            // there, and only when it adds the more item.
            if(position == COLUMN_NUM * ROW_NUM - 1){
                holder.mIvAvatar.setImageResource(R.drawable.apc_selector_avatar_more);
            }else if(praiseItem.getUserId() != null){
                NDAvatarLoader.with(mContext).uid(praiseItem.getUserId()).forceSize(-1).into(holder.mIvAvatar);
            }
            // The tag is what the holder's click listener acts on, so it must be set on every
            // bind.
            holder.mIvAvatar.setTag(praiseItem);
        }
    }

    @Override
    public int getItemCount() {
        return mPraiseLists == null ? 0 : mPraiseLists.size();
    }

    class PraiseViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvAvatar;

        PraiseViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (ImageView) itemView;
            // Set once when the holder is created; reading the tag at click time makes it follow
            // whatever item is bound now.
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = v.getTag();
                    // A cell never bound with a non-null item has no tag, so clicks on it do
                    // nothing.
                    if(obj != null && obj instanceof PraiseList.Item) {
                        PraiseList.Item item = (PraiseList.Item) obj;
                        if (item.isMore()) {// 更多按钮
                            // The "more" item's id is the praised appraisal's.
                            PraiseListActivity.launch(mContext, item.getId());
                        } else {// 点击用户头像
                            CmpUtils.goPblHomePage(mContext, item.getUserId());
                        }
                    }
                }
            });
        }
    }
}
