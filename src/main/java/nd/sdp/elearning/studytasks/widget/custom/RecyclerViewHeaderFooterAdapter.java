package nd.sdp.elearning.studytasks.widget.custom;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加上头部与底部视图的适配器：数据行交给 IRecyclerViewIntermediary，头部在前，底部在后。
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_ITEM_OFFSET = Integer.MIN_VALUE / 2;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) || isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void addHeader(View header) {
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void removeHeader(View header) {
        if (mHeaders.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter(View footer) {
        if (mFooters.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    public int getIntermediaryItemCount() {
        return mIntermediary.getItemCount();
    }

    private boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    private boolean isFooter(int position) {
        return position >= mHeaders.size() + mIntermediary.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position * 2;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER + (position - mHeaders.size() - mIntermediary.getItemCount()) * 2;
        }
        return TYPE_ITEM_OFFSET + mIntermediary.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_ITEM_OFFSET) {
            int index = (viewType - TYPE_HEADER) / 2;
            View view = (viewType - TYPE_HEADER) % 2 == 0 ? mHeaders.get(index) : mFooters.get(index);
            return new StaticViewHolder(view);
        }
        return mIntermediary.getViewHolder(parent, viewType - TYPE_ITEM_OFFSET);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            mIntermediary.populateViewHolder(holder, position - mHeaders.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 列表数据行的提供者。
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {

        int getItemCount();

        Object getItem(int position);

        VH getViewHolder(ViewGroup parent, int viewType);

        int getItemViewType(int position);

        void populateViewHolder(VH viewHolder, int position);
    }
}
