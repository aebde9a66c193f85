/*
 * Shows a list of labels the user can pick from, remove by swiping and add to, then hands the
 * edited list back to the caller. setWordAppraiseModel and setLabelList must both be called before
 * the view is created, because initView reads both. When isDiy is 1, initView appends a
 * placeholder entry flagged isAddLabel. Tapping that entry opens NewLabelFragment, and a confirmed
 * new label is inserted into the list just before the placeholder. The caller, the adapter and
 * NewLabelFragment all share the same list object, so every add and remove made here changes the
 * caller's list in place.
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
import com.nd.sdp.android.appraise.view.adapter.LabelSingleChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.UUID;

/**
 * 单选标签选择页
 */

public class LabelSingleChooseFragment extends Fragment {

    private SwipeMenuRecyclerView mLabelRv;
    private TextView mSubmitTv;
    private TextView mTitleTv;
    private ImageView mBackIv;

    private OnConfirmCallback mOnConfirmCallback;
    private LabelSingleChooseAdapter mLabelSingleChooseAdapter;
    /**
     * Only isDiy is read from this model. It must be set before onCreateView, or initView fails on
     * null.
     */
    private WordAppraiseModel mWordAppraiseModel;
    /**
     * This is the caller's own list object, not a copy. Rows are added and removed in place.
     */
    private List<Label> mLabelList;

    /**
     * Adds a single delete item to the right-hand menu, and only for rows whose viewType is 1.
     * Rows of any other view type get no swipe menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);
            int height = -1;

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            if (viewType == 1) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackgroundColorResource(R.color.apc_color13)
                        .setText(R.string.apc_delete)
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.apc_fragment_label_choose, container, false);
        initView(rootView);
        // Setting a listener makes the root clickable, so taps on empty areas are consumed here
        // instead of falling through to views underneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView appends a placeholder every time the view is created, so it is taken off again
        // here to stop the shared list from collecting duplicates. The isAddLabel check keeps a
        // real label from being removed when submit has already dropped the last entry.
        if (mWordAppraiseModel.isDiy == 1 && !mLabelList.isEmpty()
                && mLabelList.get(mLabelList.size() - 1).isAddLabel) {
            mLabelList.remove(mLabelList.size() - 1);
        }
    }


    public LabelSingleChooseFragment() {
    }

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.mOnConfirmCallback = onConfirmCallback;
    }

    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        this.mWordAppraiseModel = wordAppraiseModel;
    }

    public void setLabelList(List<Label> labelList) {
        this.mLabelList = labelList;
    }

    private void initView(View v) {

        // The placeholder is appended after the real labels, so it always shows as the last row.
        if (mWordAppraiseModel.isDiy == 1) {
            Label label = new Label();
            label.isAddLabel = true;
            label.title = getActivity().getString(R.string.apc_add_new_label);
            mLabelList.add(label);
        }

        mSubmitTv = (TextView) v.findViewById(R.id.tv_submit);
        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
        mBackIv = (ImageView) v.findViewById(R.id.iv_back);

        mTitleTv.setText("");

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mSubmitTv.setVisibility(View.VISIBLE);
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isDiy 1, the last entry is expected to be the placeholder appended in
                // initView, so it is removed before the list is handed to the callback.
                if (mWordAppraiseModel.isDiy == 1) {
                    mLabelList.remove(mLabelList.size() - 1);
                }
                if (mOnConfirmCallback != null) {
                    mOnConfirmCallback.callback(mLabelList);
                }
                // The screen is closed only after the callback has received the list.
                getActivity().onBackPressed();
            }
        });

        mLabelRv = (SwipeMenuRecyclerView) v.findViewById(R.id.rv_label);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLabelRv.setLayoutManager(linearLayoutManager);
        mLabelRv.setSwipeMenuCreator(swipeMenuCreator);

        mLabelRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {

                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // adapterPosition is used directly as an index into mLabelList. This works because
                // the adapter is built on that same list.
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

                // position是我们自己添加Menu的顺序位置
                int position = menuBridge.getPosition();
                // 右侧菜单
                if (direction == -1) {
                    // 删除操作
                    mLabelList.remove(adapterPosition);
                    // A full refresh is used because removing a row shifts every row after it.
                    mLabelSingleChooseAdapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter wraps mLabelList itself, so changes made to the list here show up after a
        // notify call.
        mLabelSingleChooseAdapter = new LabelSingleChooseAdapter(getActivity(), mLabelList);
        mLabelSingleChooseAdapter.setOnNewLabelClickListener(new LabelSingleChooseAdapter.OnNewLabelClickListener() {
            @Override
            public void onNewLabel() {
                toNewLabelFragment();
            }
        });
        mLabelRv.setAdapter(mLabelSingleChooseAdapter);
    }

    /**
     * Opens the new-label page on top of the activity content and puts it on the back stack, so
     * back or confirm returns here. That page receives the same list for its duplicate check.
     */
    private void toNewLabelFragment() {
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            @Override
            public void onNewLabelConfirm(String label) {
                Label newLabel = new Label();
                // A label created here starts out chosen and can be deleted, and it is never a
                // placeholder.
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.canDelete = true;
                newLabel.title = label;
                // A random UUID serves as the id, since a locally created label has no other id.
                newLabel.id = UUID.randomUUID().toString();

                if (mWordAppraiseModel.isDiy == 1) {
                    // The new label goes in at size-1 so it stays ahead of the placeholder. For
                    // example, [A, B, placeholder] has size 3, so inserting at index 2 gives [A,
                    // B, new, placeholder].
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                } else {
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                mLabelSingleChooseAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Using add rather than replace leaves this fragment's view alive underneath, so
        // onDestroyView does not run and the placeholder stays in place.
        fragmentTransaction.add(android.R.id.content, newLabelFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * The list passed in is the same object given to setLabelList.
     */
    public interface OnConfirmCallback {
        void callback(List<Label> labelList);
    }
}
