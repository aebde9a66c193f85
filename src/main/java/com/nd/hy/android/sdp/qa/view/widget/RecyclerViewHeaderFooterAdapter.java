package com.nd.hy.android.sdp.qa.view.widget;

/**
 * The header/footer list adapter of the collection module, which can also drop the focus mark of
 * an item (after a long press opened its menu).
 */
public class RecyclerViewHeaderFooterAdapter extends com.nd.ele.collection.view.widget.RecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(android.support.v7.widget.RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    /** Redraws the intermediary's item at the position, so it no longer shows as focused. */
    public void notifyItemViewFocusCancel(int position) {
        if (position >= 0 && position < getIntermediaryItemCount()) {
            notifyItemChanged(getHeaderCount() + position);
        }
    }
}
