/*
 * Feeds a list that mixes letter header rows and person rows drawn from one list of AbstractOrg
 * items. getItemViewType reads each item's type, and getView sends type 1 to getLetterView and
 * every other type to getPeopleView. The list recycles rows per type, so a letter view is not
 * handed to a person row. Person rows keep their child views in a holder under the R.id.holder tag
 * and remember the bound person under R.id.data. An optional list of excluded person ids disables
 * matching rows and their check boxes.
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
import com.nd.cloud.org.entity.AbstractOrg;
import com.nd.cloud.org.entity.OrgLetter;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.brametra.library.util.AvatarLoaderUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class AllPeopleAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<? extends AbstractOrg> mDataSource;
	/**
	 * Person ids held as strings; null means no person is excluded.
	 */
	private final List<String> mExcludePeopleIds;
	/**
	 * Read only when a person row is first inflated, so it fixes check box visibility for the life
	 * of that row view.
	 */
	private boolean mDisplaySelect;
	
	/**
	 * Passes a null exclude list, so every person row stays enabled.
	 */
	public AllPeopleAdapter(Context ctx, List<? extends AbstractOrg> data, boolean displaySelect) {
		this(ctx, data, null, displaySelect);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public AllPeopleAdapter(Context ctx, List<? extends AbstractOrg> data, List<String> excludePeoples, boolean displaySelect){
		mContext = ctx;
		mDataSource = data;
		mExcludePeopleIds = excludePeoples;
		mDisplaySelect = displaySelect;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem is not reached.
		return  mDataSource == null ? 0 : mDataSource.size();
	}

	@Override
	public AbstractOrg getItem(int position) {
		return mDataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 1 marks a letter row; any other type is drawn as a person.
		return getItemViewType(position) == 1 ? getLetterView(position, convertView, parent) : 
			getPeopleView(position, convertView, parent);
	}
	
	public View getLetterView(int position, View convertView, ViewGroup parent) {
		// Items of type 1 must be OrgLetter, or this cast fails; the letter layout's root must
		// also be a TextView, since the whole view is cast to one.
		OrgLetter letter = (OrgLetter) getItem(position);
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.co_org_item_letter, null);
		}
		((TextView)convertView).setText(letter.getLetter());
		return convertView;
		
	}
	
	public View getPeopleView(int position, View convertView, ViewGroup parent) {
		
		// Items of any type other than 1 must be OrgPeople, or this cast fails.
		OrgPeople people = (OrgPeople) getItem(position);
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
		
		// When the recycled view already shows this very person object, compared by reference,
		// only the check mark is refreshed and the text and avatar load are skipped. An equal but
		// distinct object takes the full bind below.
		if (people == convertView.getTag(R.id.data)) {
			holder.checked.setChecked(people.isSelect());
		} else {
			convertView.setTag(R.id.data, people);
			// An excluded person's check box is disabled but still shows its current selection.
			holder.checked.setEnabled(!existsInExclude(people));
			holder.checked.setChecked(people.isSelect());
			holder.name.setText(people.getSPersonName());
			holder.job.setText(people.getSZwName());
			AvatarLoaderUtil.displayAvatar(people.getLUcPeocode(), holder.avatar, null);
			// The admin icon shows only for a user right of 1, the principal label only for a
			// charge of "1" (a null charge hides it), and the state label only for a state of 0.
			holder.admin.setVisibility(people.getLUserRight() == 1 ? View.VISIBLE : View.GONE);
			holder.principal.setVisibility(TextUtils.equals(people.getLCharge(), "1") ? View.VISIBLE : View.GONE);
			holder.state.setVisibility(people.getLState() == 0 ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	boolean existsInExclude(OrgPeople people) {
		// Ids are compared as text through String.valueOf, so a person id of 42 matches an entry
		// "42".
		return mExcludePeopleIds != null && mExcludePeopleIds.contains(String.valueOf(people.getPersonId()));
	}
	
	@Override
	public boolean isEnabled(int position) {
		AbstractOrg org = getItem(position);
		// Letter rows are never enabled, and person rows are enabled unless excluded.
		return org instanceof OrgPeople && !existsInExclude((OrgPeople)org);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Letter rows are always disabled, so the list must check isEnabled for each row.
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// With two types, getItemViewType may return only 0 or 1 for any item.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}
	
}
