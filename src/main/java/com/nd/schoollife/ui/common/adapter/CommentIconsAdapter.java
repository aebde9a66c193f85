/*
 * Adapts a list of drawable resource ids to ImageViews, one per item, for the comment panel's
 * grid.
 */
package com.nd.schoollife.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the comment panel's "more" grid (pictures, @ someone), as drawable resources.
 */
public class CommentIconsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setIcons swaps the list without calling notifyDataSetChanged, so a grid already on screen
     * refreshes only when the caller notifies it.
     */
    private List<Integer> icons = new ArrayList<Integer>();

    public CommentIconsAdapter(Context context) {
        this.context = context;
    }

    public void setIcons(List<Integer> icons) {
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Integer getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only if it is an ImageView; otherwise a new one is made with
        // the adapter's context.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageResource(icons.get(position));
        return view;
    }
}
