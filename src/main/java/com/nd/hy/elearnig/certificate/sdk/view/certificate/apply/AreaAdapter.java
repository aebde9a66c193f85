/*
 * Shows a list of area items in a RecyclerView, one row per item with its text and an icon whose
 * drawable level is set from the adapter's level. Clicking a row passes the clicked view, that
 * same level and the row's item to the OnItemClickListener. The list can be replaced through
 * setmDataList, but the adapter does not refresh itself.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;

import java.util.List;

/**
 * Description:地区
 */
public class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AreaItemInfo> mDataList;
    private Context mContext;
    /**
     * Level given at construction and passed back unchanged in every click callback; it also
     * chooses the icon level for every row.
     */
    private int mLeveal;

    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;

    private AreaInfoDao mAreaInfoDao;

    public AreaAdapter(Context context, List<AreaItemInfo> dataList, int leveal, OnItemClickListener onItemClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLeveal = leveal;
        mDataList = dataList;
        mOnItemClickListener = onItemClickListener;
        mAreaInfoDao = AreaInfoDao.getInstance();
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * notify for rows to redraw with the new list.
     */
    public void setmDataList(List<AreaItemInfo> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(mLayoutInflater.inflate(R.layout.ele_ctf_dialog_choice_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAreaViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is supplied.
        return mDataList == null ? 0 : mDataList.size();
    }


    private void bindAreaViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates AreaViewHolder rows.
        AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
        final AreaItemInfo areaItemInfo = mDataList.get(position);
        areaViewHolder.mTextView.setText(areaItemInfo.getValue());

        // Levels 1 and 2 give the icon image level 2; any other value, such as 3 or 0, gives image
        // level 1.
        if (mLeveal == 1 || mLeveal == 2) {
            areaViewHolder.mImageView.setImageLevel(2);
        } else {
            areaViewHolder.mImageView.setImageLevel(1);
        }

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled row always reports the item it currently shows.
        areaViewHolder.mLlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on a row do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mLeveal, areaItemInfo);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int leveal, AreaItemInfo areaItemInfo);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private ImageView mImageView;
        private LinearLayout mLlRootView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_choice);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_choice);
            mLlRootView = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
