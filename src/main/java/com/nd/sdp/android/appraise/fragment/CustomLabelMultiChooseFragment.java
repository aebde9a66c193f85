/*
 * Shows a vertical, swipeable list of labels that the user can trim and extend, then hands the
 * list back. The caller sets the list, the model and the confirm callback, and onCreateView builds
 * the views through initView, which gives the adapter that same list object. Swipe deletes and the
 * adapter's delete callback remove entries from the list. The new-label entry pushes a
 * NewLabelFragment whose confirmation inserts a fresh, chosen label. Submit gives the edited list
 * to the callback and goes back, while the back icon leaves without calling it.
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
import com.nd.sdp.android.appraise.view.adapter.CustomLabelMultiChooseAdapter;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenu;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuBridge;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuCreator;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItem;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuItemClickListener;
import com.nd.sdp.android.appraise.view.widget.swipe.SwipeMenuRecyclerView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.UUID;

public class CustomLabelMultiChooseFragment extends Fragment {

    private SwipeMenuRecyclerView mLabelRv;
    private TextView mSubmitTv;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private CustomLabelMultiChooseAdapter mLabelMultiChooseAdapter;
    /**
     * Shared by reference with the adapter, NewLabelFragment and the confirm callback; every edit
     * mutates it in place and then refreshes the adapter, so the caller's list changes even if
     * submit is never pressed.
     */
    private List<Label> mLabelList;
    private OnConfirmCallback mOnConfirmCallback;
    private WordAppraiseModel mWordAppraiseModel;

    public CustomLabelMultiChooseFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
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

    /**
     * Must be set before a new label is confirmed, because isDiy is read there without a null
     * check.
     */
    public void setWordAppraiseModel(WordAppraiseModel wordAppraiseModel) {
        mWordAppraiseModel = wordAppraiseModel;
    }

    /**
     * Must be called before onCreateView: initView hands this reference to the adapter, so a later
     * call would leave the adapter on the old list.
     */
    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    private void initView(View rootView) {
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

            // Unlike LabelMultiChooseFragment, nothing is removed from the list before it is
            // handed over.
            @Override
            public void onClick(View v) {
                // The callback is optional; without one, submit behaves like the back icon.
                if (mOnConfirmCallback != null) {
                    mOnConfirmCallback.callback(mLabelList);
                }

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
                // Closing the menu first resets the swiped row before the data under it changes.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.getPosition();
                // Only direction -1 removes a row; any other direction just closes the menu.
                if (direction == -1) {
                    // Removal is by index, so adapter positions must match list indices one to
                    // one: swiping row 2 removes mLabelList.get(2), and later labels shift down by
                    // one.
                    mLabelList.remove(adapterPosition);
                    mLabelMultiChooseAdapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter gets the same list object, so list edits only need a notify call to show on
        // screen.
        mLabelMultiChooseAdapter = new CustomLabelMultiChooseAdapter(getActivity(), mLabelList);
        mLabelMultiChooseAdapter.setOnNewLabelClickListener(new CustomLabelMultiChooseAdapter.OnLabelListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNewLabel() {
                toNewLabelFragment();
            }

            @Override
            public void onDelete(Label label) {
                // remove(Object) drops the first element equal to the label and does nothing if
                // none matches, unlike the index-based swipe removal above.
                mLabelList.remove(label);
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });
        mLabelRv.setAdapter(mLabelMultiChooseAdapter);
    }

    /**
     * Created along with the fragment, but it calls getActivity only when a menu is built, which
     * needs the fragment to be attached.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width is a dimension resource in pixels; a MATCH_PARENT height makes the item
            // fill the row.
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.apc_rv_menu_width);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (viewType == 1) {// only view type 1 gets a delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColorResource(R.color.apc_color13)
                        .setText("删除")
                        .setTextColorResource(R.color.apc_color_white)
                        .setWidth(width)
                        .setHeight(height);
                // Only the right-side menu gets the item; the left menu stays empty for every view
                // type.
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * Passes the same list to NewLabelFragment and inserts the confirmed label into it, so both
     * screens work on one list.
     */
    private void toNewLabelFragment() {
        NewLabelFragment newLabelFragment = new NewLabelFragment();
        newLabelFragment.setLabelList(mLabelList);
        newLabelFragment.setOnNewLabelConfirmListener(new NewLabelFragment.OnNewLabelConfirmListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNewLabelConfirm(String label) {
                // A confirmed label starts chosen and deletable, is never an add entry, and gets a
                // random UUID string as its id.
                Label newLabel = new Label();
                newLabel.isChoose = true;
                newLabel.isAddLabel = false;
                newLabel.title = label;
                newLabel.id = UUID.randomUUID().toString();
                newLabel.canDelete = true;
                // With isDiy 1 the label goes before the current last element, which stays last: a
                // list of 4 gets it at index 3 and the old last moves to 4. In that case the list
                // must hold at least one element, since index -1 would throw. Otherwise the label
                // is appended at the end.
                if (mWordAppraiseModel.isDiy == 1) {
                    mLabelList.add(mLabelList.size() - 1, newLabel);
                }else {
                    mLabelList.add(mLabelList.size(), newLabel);
                }
                mLabelMultiChooseAdapter.notifyDataSetChanged();
            }
        });
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Using add rather than replace keeps this fragment and its view beneath the new one, and
        // addToBackStack lets back remove NewLabelFragment and return here with the edited list.
        fragmentTransaction.add(android.R.id.content, newLabelFragment);
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();
    }

    /**
     * Receives the fragment's own list object, so the caller gets the edited list itself rather
     * than a copy.
     */
    public interface OnConfirmCallback {
        public void callback(List<Label> labelList);
    }
}
