/*
 * Supplies the base header/footer adapter with the item count, view types, view holders and
 * binding, all drawn by LearningCard under the fixed scene. getItem is the one place where rows
 * become cards. Both getItemViewType and populateViewHolder go through it, so in the old look a
 * row is converted once for its type and once for its binding.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The rows of my study's lists by status: each study unit as a learning card. In the old look the
 * list holds the units themselves, which become cards as they are drawn.
 */
public class EleStudyMineLearningIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder> {
    private static final String SCENE = "Scenes01";
    private final Context mContext;
    private final boolean isNewUi;
    private List<?> mData = Collections.emptyList();

    public EleStudyMineLearningIntermediary(Context context, boolean isNewUi) {
        mContext = context;
        this.isNewUi = isNewUi;
    }

    @Override
    public void setData(List<?> data) {
        // The list is kept without copying, and null becomes an empty list so getItemCount always
        // works.
        mData = data == null ? Collections.emptyList() : data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        Object item = mData.get(position);
        // In the old look the unit is wrapped in a one-element list for CommonUtils.convertData,
        // with all four flags true, and the first result is taken.
        return isNewUi ? item : CommonUtils.convertData(Collections.singletonList(item), true, true, true, true).get(0);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItem(position), SCENE);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LearningCard.bindViewHolder(getItem(position), SCENE, viewHolder);
    }
}
