/*
 * Shows a list of labels for multi-choice, lets rows be deleted by swiping, and returns the edited
 * list through a callback when submit is tapped. When the model's isDiy is 1, an extra add-label
 * entry sits at the end of the list and opens NewLabelFragment; a label confirmed there is
 * inserted just before that entry. One list instance is shared by the caller, the adapter and
 * NewLabelFragment, and it is changed in place. The model and the list must both be set before the
 * view is created, because initView reads them at once.
 */
package com.nd.sdp.android.appraise.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.view.adapter.LabelMultiChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.UUID;

public class LabelMultiChooseFragment extends Fragment {

    private SwipeMenuRecyclerView mLabelRv;
    private TextView mSubmitTv;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private LabelMultiChooseAdapter mLabelMultiChooseAdapter;
    /**
     * The same instance backs the adapter, so any change here must be followed by a notify call on
     * mLabelMultiChooseAdapter.
     */
    private List<Label> mLabelList;
    /**
     * Optional; when null, submit only navigates back.
     */
    private OnConfirmCallback mOnConfirmCallback;
    /**
     * Must be set before onCreateView and onDestroyView, which read isDiy without a null check.
     */
    private WordAppraiseModel mWordAppraiseModel;

    public LabelMultiChooseFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.apc_fragment_label_choose, container, false);

        initView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Left empty so clicks on the root are consumed here.
            }
        });

        return rootView;
    }

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        mOnConfirmCallback = onConfirmCallback;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
    }

    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    @Override
    public void onDestroyView() {
        // The last-element check matters because submit has already removed the add-label entry
        // before going back. For example, [A, B, add] becomes [A, B] on submit; here the last
        // element B is not an add entry, so B stays.
        if (mWordAppraiseModel.isDiy == 1 && !mLabelList.isEmpty()
                && mLabelList.get(mLabelList.size() - 1).isAddLabel) {
            mLabelList.remove(mLabelList.size() - 1);
        }
        super.onDestroyView();
    }

    private void initView(View rootView) {
        // The add-label entry is appended every time the view is created and taken out again in
        // onDestroyView if it is still there.
        if (mWordAppraiseModel.isDiy == 1) {// append the add-label entry
            Label label = new Label();
            label.isAddLabel = true;
            // The title comes from a string resource through getActivity, so the fragment must be
            // attached when the view is created.
            label.title = getActivity().getString(R.string.apc_add_new_label);
            mLabelList.add(label);
        }
        mSubmitTv = (TextView) rootView.findViewById(R.id.tv_submit);
        mTitleTv = (TextView) rootView.findViewById(R.id.tv_title);
        mBackIv = (ImageView) rootView.findViewById(R.id.iv_back);

        mTitleTv.setText("");
        mBackIv.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mSubmitTv.setVisibility(View.VISIBLE);
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // This removes the last element without checking it, which relies on the add-label
                // entry still being last. New labels are inserted before that entry, so it keeps
                // its place.
                if (mWordAppraiseModel.isDiy == 1) {// drop the trailing add-label entry
                    mLabelList.remove(mLabelList.size() - 1);
                }
                if (mOnConfirmCallback != null) {
                    // The caller receives the shared list itself, now without the add-label entry.
                    mOnConfirmCallback.callback(mLabelList);
                }

                // Leaving through back press destroys this view, which runs the cleanup in
                // onDestroyView.
                getActivity().onBackPressed();
            }
        });
        mLabelRv = (SwipeMenuRecyclerView) rootView.findViewById(R.id.rv_label);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLabelRv.setLayoutManager(linearLayoutManager);
        mLabelRv.setSwipeMenuCreator(swipeMenuCreator);
        mLabelRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the list changes, so the swiped row does not stay open
                // while the rows are re-bound.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.getPosition();
                // Only a menu click reporting direction -1 deletes. The row is removed from the
                // shared list by its adapter position, and the whole adapter is refreshed.
                if (direction == -1) {
                    mLabelList.remove(adapterPosition);
                    mLabelMultiChooseAdapter.notifyDataSetChanged();
                }
            }
        });
        mLabelMultiChooseAdapter = new LabelMultiChooseAdapter(getActivity(), mLabelList);
        mLabelMultiChooseAdapter.setOnNewLabelClickListener(new LabelMultiChooseAdapter.OnNewLabelClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNewLabel() {
                toNewLabelFragment();
            }
        });
        mLabelRv.setAdapter(mLabelMultiChooseAdapter);
    }

    /**
     * Built when the fragment is constructed, but getActivity is only called when a menu is
     * created. By then the fragment is attached.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The item width comes from a dimension resource, and its height fills the row.
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Rows whose view type is not 1, as reported by the adapter, get no swipe menu and so
            // cannot be deleted this way.
            if (viewType == 1) {// only view type 1 gets a delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.apc_color13)
                        .setText(R.string.apc_delete)
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    private void toNewLabelFragment() {
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        // NewLabelFragment gets the same list instance, not a copy.
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNewLabelConfirm(String label) {
                // A new label starts out chosen and deletable. Its id is a random UUID string, so
                // it cannot collide with ids already in the list.
                Label newLabel = new Label();
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.title = label;
                newLabel.canDelete = true;
                newLabel.id = UUID.randomUUID().toString();
                if (mWordAppraiseModel.isDiy == 1) {
                    // The new label goes in front of the trailing add-label entry. For [A, add],
                    // size is 2, so it is inserted at index 1, giving [A, new, add].
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                }else {
                    // With no add-label entry, index equals size, so the label is appended at the
                    // end.
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The new fragment is added over the activity's content view instead of replacing this
        // one, so this fragment's view and list stay in place.
        fragmentTransaction.add(android.R.id.content, newLabelFragment);
        // The back-stack entry lets a back press remove NewLabelFragment and return to this list.
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * Receives the edited list when submit is tapped; the add-label entry is never included.
     */
    public interface OnConfirmCallback {
        public void callback(List<Label> labelList);
    }
}
