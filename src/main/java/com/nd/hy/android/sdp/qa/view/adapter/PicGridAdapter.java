/*
 * Keeps the picture entries for the grid and splits them into server pictures and local file paths
 * for uploading. It draws one square cell per entry plus a trailing add cell while there is room.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.model.AttachImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a question being asked, four to a row, then a cell to add more (up to nine).
 * Pictures already on the server carry a resource id; local ones only their file path.
 */
public class PicGridAdapter extends BaseAdapter {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;

    private final Context mContext;
    private List<AttachImageUrl> mDatas;
    private final int mItemWidth;

    public PicGridAdapter(Context context, List<AttachImageUrl> datas, int screenWidth) {
        mContext = context;
        // The given list is kept, not copied, so getDatas() returns the caller's own list;
        // setDatas() does copy.
        mDatas = datas == null ? new ArrayList<AttachImageUrl>() : datas;
        // Integer division, so a 1080-pixel screen gives 270-pixel square cells.
        mItemWidth = screenWidth / COLUMNS;
    }

    public List<AttachImageUrl> getDatas() {
        return mDatas;
    }

    public void setDatas(List<AttachImageUrl> datas) {
        // None of the setters notify the grid; callers call notifyDataSetChanged() for a change to
        // show.
        mDatas = datas == null ? new ArrayList<AttachImageUrl>() : new ArrayList<>(datas);
    }

    /** The pictures already on the server. */
    public List<AttachImageUrl> getNetWorkPicUrls() {
        List<AttachImageUrl> urls = new ArrayList<>();
        for (AttachImageUrl url : mDatas) {
            // A null or empty resource id marks an entry as local. getNativePicUrls() uses the
            // opposite test, so each entry falls in exactly one of the two lists.
            if (!TextUtils.isEmpty(url.getResourceId())) {
                urls.add(url);
            }
        }
        return urls;
    }

    /** The paths of the local pictures, still to upload. */
    public List<String> getNativePicUrls() {
        List<String> paths = new ArrayList<>();
        for (AttachImageUrl url : mDatas) {
            if (TextUtils.isEmpty(url.getResourceId())) {
                paths.add(url.getResourcePath());
            }
        }
        return paths;
    }

    /** Puts the picker's selection in place of the local pictures. */
    public void addNativePicUrls(List<String> paths) {
        // Server pictures keep their order and come first, then the new local paths follow.
        // Earlier local pictures are dropped, and nothing caps the total at nine.
        List<AttachImageUrl> datas = getNetWorkPicUrls();
        if (paths != null) {
            for (String path : paths) {
                datas.add(new AttachImageUrl(null, path));
            }
        }
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // With 3 pictures this gives 4 cells, the last being the add cell. With 9 or more it gives
        // exactly that many cells and no add cell.
        return mDatas.size() < MAX_COUNT ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Size and scale type are set again because the grid may hand back any earlier cell.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < mDatas.size()) {
            String path = mDatas.get(position).getResourcePath();
            Glide.with(mContext).load(path).into(imageView);
            imageView.setContentDescription(path);
        } else {
            imageView.setImageResource(R.drawable.ele_qa_add_pic);
            imageView.setContentDescription(mContext.getString(R.string.ele_qa_add_pic));
        }
        return imageView;
    }
}
