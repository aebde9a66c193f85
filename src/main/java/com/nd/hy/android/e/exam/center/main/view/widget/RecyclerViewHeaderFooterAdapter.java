/*
 * Wraps an intermediary's rows with header and footer views in one RecyclerView adapter: headers
 * come first, then the intermediary's rows, then footers. The view type of a header or footer is
 * its index added to one of two negative bases. onCreateViewHolder turns that type back into the
 * view, and onBindViewHolder puts the same view in the row. Every other position goes to the
 * intermediary, with the header count taken away. Adding or removing a header or footer redraws
 * the whole list.
 */
package com.nd.hy.android.e.exam.center.main.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that puts header views before and footer views after the rows that an
 * intermediary binds.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types are MIN_VALUE plus the header index, and footer types are MIN_VALUE/2 plus the
     * footer index, so the intermediary's own view types have to stay out of both ranges.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {
        int getItemCount();

        Object getItem(int position);

        VH getViewHolder(ViewGroup parent, int viewType);

        void populateViewHolder(VH holder, int position);

        int getItemViewType(int position);
    }

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
    }

    public void addHeader(View header) {
        // A view that is already a header is not added twice, and the list is not redrawn for it.
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            notifyDataSetChanged();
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

    @Override
    public int getItemCount() {
        return mHeaders.size() + mIntermediary.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER_BASE + position;
        }
        // Example with 2 headers, 5 rows and 1 footer: position 4 is row 2 for the intermediary,
        // while position 7 is row 5, past the last row, so it gets type TYPE_FOOTER_BASE + 0.
        int row = position - mHeaders.size();
        if (row >= mIntermediary.getItemCount()) {
            return TYPE_FOOTER_BASE + row - mIntermediary.getItemCount();
        }
        return mIntermediary.getItemViewType(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the indices of headers and footers present now are decoded; any other type belongs
        // to the intermediary.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size()) {
            return new StaticHolder(frame(parent, mHeaders.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size()) {
            return new StaticHolder(frame(parent, mFooters.get(viewType - TYPE_FOOTER_BASE)));
        }
        return mIntermediary.getViewHolder(parent, viewType);
    }

    /**
     * A header or footer view in a row of its own: when the list makes a new row for it while the
     * old row is still attached, the view moves out of the old row and the list keeps its rows.
     */
    private static View frame(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout row = new FrameLayout(parent.getContext());
        // A header or footer row spans the list's width and takes its view's height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(view);
        return row;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StaticHolder) {
            // Footer index from the position: with 2 headers and 5 rows, position 7 gives 7 - 2 -
            // 5 = 0.
            int footer = position - mHeaders.size() - mIntermediary.getItemCount();
            rebind((ViewGroup) holder.itemView, position < mHeaders.size() ? mHeaders.get(position) : mFooters.get(footer));
            return;
        }
        // The intermediary counts positions from its own first row, not from the list's first
        // position.
        mIntermediary.populateViewHolder(holder, position - mHeaders.size());
    }

    private static void rebind(ViewGroup row, View view) {
        // A row that already holds exactly this view is left alone, so binding again does not
        // detach and re-add it.
        if (row.getChildCount() == 1 && row.getChildAt(0) == view) {
            return;
        }
        // The view may still sit in another row made for it earlier, so it is taken out there
        // first; binding moves a header or footer into whichever row shows it now.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.removeAllViews();
        row.addView(view);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    private static class StaticHolder extends RecyclerView.ViewHolder {
        StaticHolder(View itemView) {
            super(itemView);
        }
    }
}
