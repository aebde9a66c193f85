/*
 * Lays positions out as headers, then the intermediary's rows, then footers, and moves a row
 * position into the intermediary's range by subtracting the header count. Header and footer views
 * are not inflated per type: each gets a generic FrameLayout holder, and the stored view is moved
 * into that frame on bind. On a grid, headers and footers span the full row. Row changes must be
 * reported by the owner; only header and footer changes notify here.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that puts header views before and footer views after the rows of an
 * intermediary, which creates, binds and counts the rows.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two lowest int values mark headers and footers so they do not clash with the
     * intermediary's view types, unless it uses these values itself.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                           IRecyclerViewIntermediary intermediary) {
        mIntermediary = intermediary;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header or footer takes all 3 spans and every row
                    // takes 1.
                    return isHeader(position) || isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void addHeader(View header) {
        // Adding a view already present is ignored, so a view appears at most once.
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            // The new header is last among headers, so its list index is also its adapter
            // position.
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void removeHeader(View header) {
        int index = mHeaders.indexOf(header);
        if (index >= 0) {
            mHeaders.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            // With 2 headers, 5 rows and this footer making 1, the footer is inserted at position
            // 2 + 5 + 1 - 1 = 7.
            notifyItemInserted(mHeaders.size() + mIntermediary.getItemCount() + mFooters.size() - 1);
        }
    }

    public void removeFooter(View footer) {
        int index = mFooters.indexOf(footer);
        if (index >= 0) {
            mFooters.remove(index);
            // The footer's adapter position is worked out after removal, from the counts still
            // valid for the positions before it.
            notifyItemRemoved(mHeaders.size() + mIntermediary.getItemCount() + index);
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    private boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    private boolean isFooter(int position) {
        // Anything at or past the end of the rows counts as footer; callers only pass positions
        // below getItemCount().
        return position >= mHeaders.size() + mIntermediary.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mIntermediary.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The holder carries no particular view; binding fills it, so one holder can show any
            // header or footer after recycling.
            return new HeaderFooterViewHolder(frame);
        }
        return mIntermediary.getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderFooterViewHolder) {
            // For a footer, the header and row counts are subtracted: with 2 headers and 5 rows,
            // position 8 is footer 1.
            View view = isHeader(position) ? mHeaders.get(position)
                    : mFooters.get(position - mHeaders.size() - mIntermediary.getItemCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            // A view can have only one parent, so it is detached from the frame that last held it
            // before addView.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        } else {
            // The intermediary's holder type is unchecked here, which the annotation above
            // silences.
            mIntermediary.populateViewHolder(holder, position - mHeaders.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    private static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Creates, binds and counts the rows between the headers and the footers.
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {
        int getItemCount();

        Object getItem(int position);

        VH getViewHolder(ViewGroup viewGroup, int type);

        int getItemViewType(int position);

        void populateViewHolder(VH viewHolder, int position);
    }
}
