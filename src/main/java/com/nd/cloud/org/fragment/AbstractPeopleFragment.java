/*
 * Base of the people-choosing fragments. It reads single or multiple choice and the excluded
 * person ids from the fragment arguments, and finds the host that supplies people and receives
 * selections. Subclasses provide the member adapter.
 */
package com.nd.cloud.org.fragment;

import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.nd.cloud.org.entity.OrgPeople;

import java.util.ArrayList;
import java.util.List;

/**
 * 选人页面的基类：参数里读单选/多选与不可选的人员，选择结果交给宿主（Activity 或上级 Fragment）
 */
public abstract class AbstractPeopleFragment extends Fragment {

    public static final String KEY_MULTI_CHOICE = "multiChoice";
    public static final String KEY_EXCLUDE_PEOPLE_IDS = "excludePeopleIds";

    /**
     * 宿主：提供人员数据并接收选择结果
     */
    public interface OnPeopleSelectedListener {
        void onSelectPeople(OrgPeople people);

        void onRemovePeople(OrgPeople people);

        void onPeopleSelectedComplete();

        /**
         * Search and department lookups go through the host, so a fragment holds no people data
         * source of its own.
         */
        List<OrgPeople> getPeoplesByKeyWord(String keyWord);

        List<OrgPeople> getPeoplesByDepId(long depId);
    }

    /**
     * The parent fragment is checked before the activity, so a nested fragment reports to its
     * container even when the activity also implements the interface; returns null when neither
     * does, so callers must check.
     */
    public OnPeopleSelectedListener getOnPeopleSelectedListener() {
        if (getParentFragment() instanceof OnPeopleSelectedListener) {
            return (OnPeopleSelectedListener) getParentFragment();
        }
        if (getActivity() instanceof OnPeopleSelectedListener) {
            return (OnPeopleSelectedListener) getActivity();
        }
        return null;
    }

    public boolean isMultiChoice() {
        // Missing arguments or a missing key both mean single choice.
        return getArguments() != null && getArguments().getBoolean(KEY_MULTI_CHOICE, false);
    }

    public List<String> getExcludePeopleIds() {
        List<String> ids = getArguments() == null ? null : getArguments().getStringArrayList(KEY_EXCLUDE_PEOPLE_IDS);
        // Never returns null; when the arguments or the key are absent, a new empty list is
        // returned on each call.
        return ids == null ? new ArrayList<String>() : ids;
    }

    public abstract BaseAdapter getMemberAdapter();
}
