/*
 * Shows the frequently used contacts in a list and lets the user toggle them. Creating the view
 * looks up the list, attaches the click listener and starts a background query. The query result
 * is handed back to the main thread, where it becomes the list's data source and adapter. Each
 * click flips the person's selection flag, updates the row checkbox and reports the change to the
 * listener supplied by the parent class.
 */
package com.nd.cloud.org.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.org.adapter.FavoritesPeopleAdapter;
import com.nd.cloud.org.adapter.PeopleViewHolder;
import com.nd.cloud.org.entity.OrgPeople;

import java.util.List;

/**
 * 常用联系人
 */
public class FavoritesPeopleFragment extends AbstractPeopleFragment {

    private FavoritesPeopleAdapter mAdapter;
    private List<OrgPeople> mListDataSource;
    private ListView mLvFavoritesPeople;
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row view carries its person under the R.id.data tag and its holder under
            // R.id.holder, so the click reads both from the view instead of using the position.
            OrgPeople item = (OrgPeople) view.getTag(R.id.data);
            item.setSelect(!item.isSelect());
            PeopleViewHolder holder = (PeopleViewHolder) view.getTag(R.id.holder);
            boolean checked = item.isSelect();
            holder.checked.setChecked(checked);

            if (checked) {
                getOnPeopleSelectedListener().onSelectPeople(item);
            } else {
                getOnPeopleSelectedListener().onRemovePeople(item);
            }

            // In single choice mode one click ends the selection, so completion is reported right
            // after the add or remove.
            if (!isMultiChoice()) {
                getOnPeopleSelectedListener().onPeopleSelectedComplete();
            }
        }
    };

    @Override
    public BaseAdapter getMemberAdapter() {
        return mAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.co_org_fragment_people_favorites, null);
        findComponent(root);
        initComponent();
        return root;
    }

    void findComponent(View root) {
        mLvFavoritesPeople = (ListView) root.findViewById(R.id.lv_favoritesPeople);
    }

    void initComponent() {
        mLvFavoritesPeople.setOnItemClickListener(mOnItemClickListener);
        ThreadUtil.runBackground(new QueryUndistributedPeople());
    }

    class QueryUndistributedPeople implements Runnable {

        @Override
        public void run() {
            try {
                // Fetches the people with department id 0 through the parent listener, off the
                // main thread.
                final List<OrgPeople> ret = getOnPeopleSelectedListener().getPeoplesByDepId(0);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while the query ran; without an
                        // activity the result is dropped and no adapter is built.
                        if (null != getActivity()) {
                            mListDataSource = ret;
                            mAdapter = new FavoritesPeopleAdapter(getActivity(), ret, isMultiChoice());
                            mLvFavoritesPeople.setAdapter(mAdapter);
                        }
                    }
                });
            } catch (Exception e) {
                GlobalToast.showToast(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }

    }

}
