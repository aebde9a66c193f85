package com.nd.module_im.im.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the adapters that RecyclerViewAdapter wraps with header and footer rows.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Kinds of rows; a wrapped row's view type is kind * 1000 + the inner view type. */
    public enum ItemViewType {
        HEADER(1),
        ITEM(2),
        FOOTER(3);

        private final int value;

        ItemViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
