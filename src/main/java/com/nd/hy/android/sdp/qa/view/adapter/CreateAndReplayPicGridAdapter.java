/*
 * Backs the picture grid shown when writing a question or answer. Each cell shows one local image
 * file, and while fewer than nine paths are held, one extra add cell follows them. The adapter
 * keeps the caller's list rather than a copy. Deleting a picture here therefore also changes the
 * list the caller passed in or later reads through getDatas. Cells are square and sized for three
 * columns.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 发表问题或者回答的图片GridView
 */
public class CreateAndReplayPicGridAdapter extends BaseAdapter {


    /**
     * Image file paths. A null list is treated as having no cells.
     */
    private ArrayList<String> mDatas;

    private Context mContext;

    private int itemWidth;


    public CreateAndReplayPicGridAdapter(Context context, ArrayList<String> datas, int currentWidth) {
        mDatas = datas;
        mContext = context;
        // Three columns share the width left after 40dp of spacing. For a width of 1080px where
        // 40dp is 120px, each cell is (1080 - 120) / 3 = 320px.
        itemWidth = (currentWidth - ViewUtil.dpToPx(context, 40.0F)) / 3;
    }

    @Override
    public int getCount() {
        // With 4 paths getCount returns 5, with 9 paths it returns 9, and with null it returns 0.
        if (mDatas == null) {
            return 0;
        } else {
            // 未满9张时多出一个添加按钮
            if (mDatas.size() < 9) {
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }


    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the path. getDatas gives the paths.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_qa_pic_item, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_image_delete);
            viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_image_add);
            // Only freshly inflated cells get the square size here. Recycled cells keep the size
            // they already have.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 图片项；否则为最后的添加按钮
        if (position < mDatas.size()) {
            Glide.with(mContext)
                    .load(new File(mDatas.get(position)))
                    .centerCrop()
                    .crossFade()
                    .into(viewHolder.imageView);
            // Both branches set all three icons because a recycled cell may arrive showing either
            // state.
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
            // The add icon is announced to accessibility services as a button.
            AccessibilityUtils.changeAccessibilityType(viewHolder.iv_add, Button.class.getName());
            viewHolder.iv_delete.setVisibility(View.INVISIBLE);
        }

        //删除图片
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the path at the position this cell was bound to. An emptied list is
                // replaced by null, so getCount then reports zero cells until setDatas supplies a
                // list again.
                mDatas.remove(position);
                if (mDatas.size() == 0) {
                    mDatas = null;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Stores the given list without notifying observers. Callers refresh the grid themselves.
     */
    public void setDatas(ArrayList<String> datas) {
        this.mDatas = datas;
    }

    public ArrayList<String> getDatas() {
        return mDatas;
    }

    static class ViewHolder {

        public ImageView imageView;
        public ImageView iv_delete;
        public ImageView iv_add;
    }
}
