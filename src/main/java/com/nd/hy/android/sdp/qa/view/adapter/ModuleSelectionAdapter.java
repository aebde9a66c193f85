/*
 * Lists module items in a RecyclerView and marks one of them as selected by comparing each item's
 * target id with the id given at construction. The list is copied in the constructor and in
 * setDatas, so later changes to the caller's list do not reach the adapter. Row clicks are
 * reported, with the adapter position, to a listener that must be set before rows are created.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.view.callback.OnItemClickListener;
import com.nd.hy.android.sdp.qa.view.data.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块选择列表Adapter
 */
public class ModuleSelectionAdapter extends RecyclerView.Adapter<ModuleSelectionAdapter.ViewHolder> {

    private List<ModuleItem> mDatas;

    private OnItemClickListener onItemClickListener;

    private String mTargetid;

    public ModuleSelectionAdapter(List<ModuleItem> datas, String targetid) {
        mTargetid = targetid;
        if (datas == null) {
            mDatas = null;
        } else {
            mDatas = new ArrayList<>(datas);
        }


    }

    /**
     * Does not notify observers. The caller must refresh the list after swapping the data.
     */
    public void setDatas(List<ModuleItem> datas) {
        if (datas == null) {
            this.mDatas = null;
        } else {
            this.mDatas = new ArrayList<>(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(AppContextUtil.getContext()).inflate(R.layout.ele_qa_list_item_module_selection, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvModule.setText(mDatas.get(position).getTargetName());

        // 未指定模块时默认选中第一项
        if ((TextUtils.isEmpty(mTargetid) && position == 0) || (!TextUtils.isEmpty(mTargetid) && mTargetid.equals(mDatas.get(position).getTargetId()))) {
            // For example, row 0 is marked when the target id is empty. When the id is a non-empty
            // value such as "m2", every row whose targetId equals "m2" is marked.
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvModule;
        private ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            // The listener is read when the holder is created. Holders made before
            // setOnItemClickListener is called get no click handler.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's position at click time rather than
                        // the one it was bound with.
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }

        private void findViews(View view) {
            tvModule = (TextView) view.findViewById(R.id.tv_module_name);
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }
}
