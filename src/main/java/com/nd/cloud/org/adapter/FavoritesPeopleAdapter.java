/*
 * Feeds a list made only of person rows, each inflated from the people row layout with its child
 * views kept in a holder under the R.id.holder tag. getView reuses recycled rows and, when a row
 * already shows the same person object, refreshes only the check mark. An optional list of
 * excluded person ids disables those rows' check boxes and makes isEnabled report false for them.
 * areAllItemsEnabled is false only when that list has entries.
 */
package com.nd.cloud.org.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.brametra.library.util.AvatarLoaderUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FavoritesPeopleAdapter extends BaseAdapter {
	
	private final Context mContext;
	private final List<OrgPeople> mDataSource;
	/**
	 * Person ids held as strings; null or empty means every row is enabled.
	 */
	private final List<String> mExcludePeopleIds;
	/**
	 * Applied only when a row view is inflated, not on later rebinds.
	 */
	private boolean mDisplaySelect;
	
	/**
	 * Passes a null exclude list, so no row is disabled.
	 */
	public FavoritesPeopleAdapter(Context ctx, List<OrgPeople> data, boolean displaySelected){
		this(ctx, data, null , displaySelected);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public FavoritesPeopleAdapter(Context ctx, List<OrgPeople> data, List<String> excludePeople, boolean displaySelected){
		mContext = ctx;
		mDataSource = data;
		mExcludePeopleIds = excludePeople;
		mDisplaySelect = displaySelected;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is not called on it.
		return null == mDataSource ? 0 : mDataSource.size();
	}

	@Override
	public OrgPeople getItem(int position) {
		return mDataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgPeople people = getItem(position);
		PeopleViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.co_org_item_people, null);
			holder = new PeopleViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.job = (TextView)convertView.findViewById(R.id.tv_job);
			holder.admin = (ImageView) convertView.findViewById(R.id.iv_admin);
			holder.principal = (TextView) convertView.findViewById(R.id.tv_principal);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.checked = (CheckedTextView)convertView.findViewById(R.id.cb_checked);
			holder.checked.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.co_org_department_choice_indicator, 0);
			holder.checked.setVisibility(mDisplaySelect ? View.VISIBLE : View.GONE);
			convertView.setTag(R.id.holder, holder);
		} else {
			holder = (PeopleViewHolder) convertView.getTag(R.id.holder);
		}
		
		// A reference match with the tagged person means the row is already bound, so only the
		// selection may have changed; any other object, even an equal copy, is rebound in full.
		if (people == convertView.getTag(R.id.data)) {
			holder.checked.setChecked(people.isSelect());
		} else {
			convertView.setTag(R.id.data, people);
			holder.name.setText(people.getSPersonName());
			holder.job.setText(people.getSZwName());
			// Excluded people keep their row but the check box is disabled.
			holder.checked.setEnabled(!existsInExclude(people));
			holder.checked.setChecked(people.isSelect());
			AvatarLoaderUtil.displayAvatar(people.getLUcPeocode(), holder.avatar, null);
			// Admin icon only for a user right of 1, principal label only for a charge of "1",
			// state label only for a state of 0.
			holder.admin.setVisibility(people.getLUserRight() == 1 ? View.VISIBLE : View.GONE);
			holder.principal.setVisibility(TextUtils.equals(people.getLCharge(), "1") ? View.VISIBLE : View.GONE);
			holder.state.setVisibility(people.getLState() == 0 ? View.VISIBLE : View.GONE);
		}
		
		return convertView;
	}

	boolean existsInExclude(OrgPeople people) {
		// Matching uses String.valueOf on the id, so an id of 7 matches the entry "7".
		return mExcludePeopleIds != null && mExcludePeopleIds.contains(String.valueOf(people.getPersonId()));
	}
	
	@Override
	public boolean isEnabled(int position) {
		OrgPeople people = getItem(position);
		// Matches the check box state set in getView, so excluded rows cannot be clicked.
		return !existsInExclude(people);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Returning true lets the list skip per-row isEnabled checks, which holds only when nobody
		// can be excluded.
		return mExcludePeopleIds == null || mExcludePeopleIds.size() == 0;
	}
}
