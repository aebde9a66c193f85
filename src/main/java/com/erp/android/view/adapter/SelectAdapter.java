/*
 * Adapts a list of string-keyed maps to a list widget, keeping row count and item lookup here
 * while a supplied AdapterViewGetter callback builds each row's view.
 */
package com.erp.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;

public class SelectAdapter extends BaseAdapter {
	private List<Map<String, String>> mProjects;
	private AdapterViewGetter mAdapterViewGetter;
	
	public SelectAdapter(final List<Map<String, String>> projects, final AdapterViewGetter adapterViewGetter) {
		mAdapterViewGetter = adapterViewGetter;
		this.mProjects = projects;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Replaces the list reference, not its contents, then notifies observers so the widget
	 * re-queries count and rows; a null list shows no rows.
	 */
	public void swapDataSource(final List<Map<String, String>> datas) {
		this.mProjects = datas;
		notifyDataSetChanged();
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes this adapter so the callback can fetch the row's map through getItem.
        return mAdapterViewGetter.getView(this, position, convertView, parent);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public Map<String, String> getItem(int position) {
		return mProjects.get(position);
	}
	
	
	@Override
	public int getCount() {
		return (mProjects == null) ? 0: mProjects.size();
	}
	
	public static interface AdapterViewGetter {
		public View getView(SelectAdapter adapter, int position, View convertView, ViewGroup parent);
	}
}
