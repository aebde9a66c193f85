/*
 * Holds the people currently picked and shows each one as a deletable OrgMemberView with a name
 * and an avatar. The list passed in is kept by reference, so every add, remove and toggle here
 * also changes the caller's list. Each successful change calls notifyDataSetChanged to redraw.
 * Membership checks use indexOf, contains and remove, which rely on OrgPeople equality.
 */
package com.nd.cloud.org.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.app.preschool.training.R;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.util.OrgUtil;
import com.nd.cloud.org.view.OrgMemberView;
import com.nd.brametra.library.util.AvatarLoaderUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class SelectedPeoplesAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<OrgPeople> mDepartmentPeoples;
	/**
	 * Attached only when a member view is first created, so set it before the list draws its rows;
	 * views that already exist keep the listener they were given.
	 */
	private View.OnClickListener mDeleteClickListener;
	
	public SelectedPeoplesAdapter(Context ctx, List<OrgPeople> peoples ) {
		mContext = ctx;
		mDepartmentPeoples = peoples;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public void removeItem(OrgPeople people) {
		if (mDepartmentPeoples == null) {
			return;
		}
		if (mDepartmentPeoples.remove(people)) {
			// Redraws only when something was actually removed.
			notifyDataSetChanged();
		}
	}
	
	public void removeItems(List<OrgPeople> peoples) {
		if (mDepartmentPeoples == null || peoples == null) {
			return;
		}
		
		mDepartmentPeoples.removeAll(peoples);
		notifyDataSetChanged();
	}
	
	public void clear() {
		if (mDepartmentPeoples == null) {
			return;
		}
		mDepartmentPeoples.clear();
		notifyDataSetChanged();
	}
	
	public void addItem(OrgPeople people) {
		if (mDepartmentPeoples == null) {
			return ;
		}
		if (-1 == mDepartmentPeoples.indexOf(people)) {
			mDepartmentPeoples.add(people);
			notifyDataSetChanged();
		}
	}
	
	public void addItems(List<OrgPeople> peoples) {
		if (mDepartmentPeoples == null || peoples == null) {
			return ;
		}
		
		// Removing first prevents duplicates and moves the given people to the end: [A, B, C] plus
		// [B, D] becomes [A, C, B, D].
		mDepartmentPeoples.removeAll(peoples);
		mDepartmentPeoples.addAll(peoples);
		
		notifyDataSetChanged();
	}
	
	public boolean toggleItem(OrgPeople people) {
		if (mDepartmentPeoples == null) {
			return false;
		}
		
		boolean selected;
		if (-1 == mDepartmentPeoples.indexOf(people)) {
			mDepartmentPeoples.add(people);
			selected = true;
		} else {
			mDepartmentPeoples.remove(people);
			selected = false;
		}
		
		notifyDataSetChanged();
		// True when the person was just added, false when they were just removed.
		return selected;
	}
	
	public boolean existsItem(OrgPeople people) {
		if (mDepartmentPeoples == null) {
			return false;
		}
		return mDepartmentPeoples.contains(people);
	}
	
	@Override
	public int getCount() {
		return mDepartmentPeoples == null ? 0 : mDepartmentPeoples.size();
	}

	@Override
	public OrgPeople getItem(int position) {
		return mDepartmentPeoples.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgPeople people = getItem(position);
		OrgMemberView mv = (OrgMemberView) convertView;
		if (mv == null) {
			mv = new OrgMemberView(mContext);
			mv.displayDelete(true);
			mv.setGravity(Gravity.CENTER);
			mv.setOnDeleteListener(mDeleteClickListener);
			mv.setMinimumHeight(OrgUtil.dp2px(mContext, 60));
		}
		mv.setTag(R.id.data, people);
		// Tagging the delete button with the person lets the shared delete listener tell which
		// member was tapped.
		mv.getDeleteView().setTag(R.id.data, people);
		mv.setName(people.getSPersonName());
		
		AvatarLoaderUtil.displayAvatar(people.getLUcPeocode(), mv.getAvatarView(),null);
		
		
		return mv;
	}
	
	public void setDeleteListener(View.OnClickListener listener) {
		mDeleteClickListener = listener;
	}
}
