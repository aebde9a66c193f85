/*
 * Backs a RecyclerView grid of square photo thumbnails for writing an appraisal. Remote photo
 * paths come first, then local paths, and an optional add-button footer sits in the last slot.
 * Attaching or detaching the footer notifies the adapter at index remote size plus local size,
 * which is where getItemViewType and getItemCount place it. Binding sizes each thumbnail from the
 * screen width, loads its path with Glide and sends delete taps to a listener by adapter position.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class WriteAppraisalPhotoAdapter extends RecyclerView.Adapter<WriteAppraisalPhotoAdapter.PhotoHolder> {
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * While non-null, this view takes one extra slot after all photos. While null, every position
     * is a photo.
     */
    private View mFooterView;

    List<String> mPhotoPathList;
    /**
     * These paths take the lower adapter positions. Local paths follow them.
     */
    List<String> mRemotePhotoPathList;
    Activity mContext;

    LayoutInflater mInflater;

    public WriteAppraisalPhotoAdapter(List<String> photoPathList, List<String> remotePhotoPathList, Activity context){
        mPhotoPathList = photoPathList;
        mRemotePhotoPathList = remotePhotoPathList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * May stay null, in which case delete taps do nothing.
     */
    PhotoItemClickListener mPhotoItemClickListener;

    public void setPhotoItemClickListener(PhotoItemClickListener mPhotoItemClickListener) {
        this.mPhotoItemClickListener = mPhotoItemClickListener;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer goes right after the last photo, so with 2 remote and 3 local paths it is
        // reported as inserted at position 5.
        notifyItemInserted(mPhotoPathList.size() + mRemotePhotoPathList.size());
    }

    public View getFooterView(){
        return mFooterView;
    }

    public void removeFooterView(){
        mFooterView = null;
        // This uses the same index setFooterView reported, so the footer must have been attached
        // for the removal notice to match the data.
        notifyItemRemoved(mPhotoPathList.size() + mRemotePhotoPathList.size());
    }


    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the photos can be the footer, and only while a footer view is
        // set.
        if (mFooterView != null && position == (mPhotoPathList.size() + mRemotePhotoPathList.size())) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoHolder holder;
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // Every footer holder wraps the same footer view. That view must contain the iv_photo
            // and iv_delete ids, because binding resizes photoIv and hides deleteIv on it.
            holder = new PhotoHolder(mFooterView);
        } else  {
            holder = new PhotoHolder(mInflater.inflate(R.layout.apc_item_photo, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        //每行三张图片，宽高相同
        int photoWidth = (getScreenWidth(mContext) - dip2px(mContext, 30)) / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(photoWidth , photoWidth);
        int margin = dip2px(mContext, 5);
        params.setMargins(margin, margin, margin, margin);
        holder.photoIv.setLayoutParams(params);

        if (getItemViewType(position) == TYPE_FOOTER){ //最后一个是添加按钮，显示+号
            holder.photoIv.setImageResource(R.drawable.apc_selector_photo_add);
            holder.deleteIv.setVisibility(View.GONE);
        } else {
            String photoPath = "";
            // Remote paths occupy positions below their count and local paths take the rest. With
            // 2 remote paths, position 3 maps to local index 1.
            if (position < mRemotePhotoPathList.size()){ //在远程图片当中
                photoPath = mRemotePhotoPathList.get(position);
            } else {
                photoPath = mPhotoPathList.get(position - mRemotePhotoPathList.size());
            }
            Glide.with(mContext).load(photoPath).centerCrop().into(holder.photoIv);
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    if (mPhotoItemClickListener != null){
                        // Passes the position this holder was bound with, using the same combined
                        // remote-then-local numbering.
                        mPhotoItemClickListener.delete(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView == null){
            return mPhotoPathList.size() + mRemotePhotoPathList.size();
        }
        // The extra one counts the footer slot.
        return mPhotoPathList.size() + mRemotePhotoPathList.size() + 1;
    }

    class PhotoHolder extends RecyclerView.ViewHolder{
        ImageView photoIv;
        ImageView deleteIv;
        public PhotoHolder(View itemView) {
            super(itemView);
            photoIv = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteIv = (ImageView) itemView.findViewById(R.id.iv_delete);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    public int getScreenWidth(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = getScreenDensity(context);
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 5dp at density
        // 1.5 gives 7.5 + 0.5, which becomes 8.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * The implementer receives the adapter position, not an index into either list, so it must
     * subtract the remote count for local photos.
     */
    public interface PhotoItemClickListener{
        public void delete(int position);
    }
}
