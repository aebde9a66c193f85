/*
 * Shows recommended appraisal texts, one TextView per model showing its name, and reports taps to
 * an optional listener with the tapped model and its index. Each holder keeps the model it was
 * last bound to. The click handler, set once when the holder is created, therefore reads the
 * current row's model even after recycling.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.TeleTextAppraiseGuidingModel;

import java.util.List;

/**
 * 功能描述：推荐点评内容adapter
 *
 */

public class AppraiseRecommendTextAdapter extends RecyclerView.Adapter<AppraiseRecommendTextAdapter.RecommendTextHolder> {
    private List<TeleTextAppraiseGuidingModel> mRecommendTextList;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public AppraiseRecommendTextAdapter(Context context, List<TeleTextAppraiseGuidingModel> teleTextAppraiseGuidingModels) {
        mContext = context;
        mRecommendTextList = teleTextAppraiseGuidingModels;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecommendTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecommendTextHolder recommendTextHolder = new RecommendTextHolder(mInflater.inflate(R.layout.apc_item_recommend_text, parent, false));
        // Attached once per holder; it reads the holder's model at click time instead of capturing
        // a position.
        recommendTextHolder.recommendTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The index is found again with indexOf, which returns the first equal
                    // element: duplicate models report the earlier index, and a model no longer in
                    // the list reports -1.
                    mOnItemClickListener.onClick(mRecommendTextList.indexOf(recommendTextHolder.teleTextAppraiseGuidingModel), recommendTextHolder.teleTextAppraiseGuidingModel);
                }
            }
        });
        return recommendTextHolder;
    }

    @Override
    public void onBindViewHolder(RecommendTextHolder holder, final int position) {
        TeleTextAppraiseGuidingModel recommendTextData = mRecommendTextList.get(position);
        // Stored on the holder for the click handler above.
        holder.teleTextAppraiseGuidingModel = recommendTextData;
        holder.recommendTextTv.setText(recommendTextData.name);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return mRecommendTextList.size();
    }

    class RecommendTextHolder extends RecyclerView.ViewHolder {
         TextView recommendTextTv;
         TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel;

        public RecommendTextHolder(View itemView) {
            super(itemView);
            recommendTextTv = (TextView) itemView.findViewById(R.id.tv_recommend_text);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel);
    }
}
