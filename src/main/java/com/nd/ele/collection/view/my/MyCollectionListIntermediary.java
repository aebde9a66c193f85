/*
 * Adapter logic for the collection rows: it owns the list of CollectionInfo and creates and fills
 * the row views for the header/footer adapter, which adds the footer itself. The fragment changes
 * the data through clearData and addData and then notifies that adapter, so the count and items it
 * reads come from mData. Each bind sets the avatar as a circular bitmap, the title, a time
 * relative to now, and the detail text and cover image. It also sets a click listener that opens
 * the content link. Every view is reset on each bind, so a recycled holder shows nothing of an
 * earlier item.
 */
package com.nd.ele.collection.view.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.app.preschool.training.R;
import com.nd.ele.collection.data.CollectionInfo;
import com.nd.ele.collection.util.TimeUtil;
import com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.zen.android.rt.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表适配器。
 */
public class MyCollectionListIntermediary
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<MyCollectionListIntermediary.SimpleViewHolder> {

    private Context mContext;
    private List<CollectionInfo> mData = new ArrayList<CollectionInfo>();

    public MyCollectionListIntermediary(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps the given list itself, not a copy, so later clearData and addData calls change the
     * caller's list.
     */
    void setData(List<CollectionInfo> data) {
        mData = data;
    }

    List<CollectionInfo> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }


    void addData(List<CollectionInfo> data) {
        // Appends after the rows already loaded, which is how later pages extend the list; the
        // caller is responsible for notifying the adapter.
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed only for layout params; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_collect_list_item_my, parent, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder viewHolder, int position) {

        final CollectionInfo CollectionInfo = getItem(position);

        if (CollectionInfo != null) {
            populateView(viewHolder, CollectionInfo);
        }
    }

    /**
     * 填充View。
     */
    private void populateView(final SimpleViewHolder viewHolder, final CollectionInfo collectionInfo) {

        if (collectionInfo != null) {

            // 头像部分
            final CollectionInfo.DisplayUser displayUser = collectionInfo.getDisplayUser();

            // With no display user the request is still made with a null URL, so the recycled
            // ImageView gets a fresh request instead of keeping the previous row's avatar.
            String avatarUrl = (displayUser == null) ? null : displayUser.getIcon();
            Glide.with(mContext).load(avatarUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ele_collect_avater_default)
                    .into(new BitmapImageViewTarget(viewHolder.mIvAvatar) {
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
                            viewHolder.mIvAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            
            // title
            viewHolder.mTvTitle.setText(collectionInfo.getTitle());

            // update time
            viewHolder.mTvTime.setText(TimeUtil.formatCollectTime(
                    mContext,
                    collectionInfo.getUpdateTime(),
                    System.currentTimeMillis()));

            // content -> Text & Image & Link
            final CollectionInfo.Content content = collectionInfo.getContent();
            if (content == null) {
                viewHolder.mRtvDetail.setText("");
                // Clearing the Glide request first keeps an earlier load for this recycled view
                // from finishing later and covering the default image.
                Glide.clear(viewHolder.mIvCover);
                viewHolder.mIvCover.setImageResource(R.drawable.ele_collect_cover_default);
            }
            if (content != null) {

                String detailHtml = content.getText();
                // Empty text clears the detail, so a recycled holder does not keep the text
                // from an earlier item.
                if (!TextUtils.isEmpty(detailHtml)) {
                    viewHolder.mRtvDetail.setText(detailHtml);
                } else {
                    viewHolder.mRtvDetail.setText("");
                }

                // A new load replaces any pending request on this ImageView; the placeholder is
                // shown until the cover arrives.
                Glide.with(mContext)
                        .load(content.getImage())
                        .placeholder(R.drawable.ele_collect_cover_default)
                        .into(viewHolder.mIvCover);
                
            }

            // 整个布局点击事件
            viewHolder.mViewItemClick.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The content is read again at click time. The tap does nothing when the
                    // content is null or its link is empty.
                    final CollectionInfo.Content content = collectionInfo.getContent();
                    if (content != null) {
                        String link = content.getLink();
                        if (!TextUtils.isEmpty(link)) {
                            AppFactory.instance().goPage(mContext, content.getLink());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise the count is the number of rows loaded so far,
        // which the fragment passes to the presenter for load-more.
        return (getData() == null) ? 0 : getData().size();
    }

    @Override
    public CollectionInfo getItem(int position) {
        // Positions are data indexes, not adapter positions, which may include the footer.
        return (getData() == null) ? null : getData().get(position);
    }

    /**
     * Not static, so each holder holds a reference to its intermediary. The views are looked up
     * once here rather than on every bind.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;//头像
        TextView mTvTitle;//标题
        TextView mTvTime;//时间

        ImageView mIvCover;//封面图
        RichTextView mRtvDetail;//详情
        TextView mTvOrigin;//原文

        View mViewItemClick;//整个item点击

        SimpleViewHolder(View itemView) {
            super(itemView);

            // Find all views in the row
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);

            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mRtvDetail = (RichTextView) itemView.findViewById(R.id.rtv_detail);
            mTvOrigin = (TextView) itemView.findViewById(R.id.tv_origin);

            mViewItemClick = itemView.findViewById(R.id.view_item_click);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
