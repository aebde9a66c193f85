/*
 * Inflates its layout into itself and keeps the menu row and the three slot frames. setMenuData
 * replaces the menu items with one text view each, and addMenuItem appends one; mItems mirrors the
 * views in the menu row. Each item view carries the item's id, and a tap passes that id to the
 * current listener. Fragment transactions on the slots' container ids fill the right and enroll
 * slots. The show and hide methods only toggle the frames' visibility.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.e.train.certification.data.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The training page's bottom bar: menu entries (collect, evaluate, rank) on the left, and three slots
 * for a left button, the status button on the right, or the enroll component's button.
 */
public class BottomBar extends LinearLayout {
    private final LinearLayout mMenu;
    private final FrameLayout mLeft;
    private final FrameLayout mRight;
    private final FrameLayout mEnroll;
    private final List<BottomBarMenuItem> mItems = new ArrayList<>();
    private OnMenuItemClickListener mListener;

    public interface OnMenuItemClickListener {
        void onItemClick(int menuItemId);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With attachToRoot true the layout's children join this bar, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.ele_etc_bottom_bar, this, true);
        mMenu = (LinearLayout) findViewById(R.id.ll_ele_etc_bottom_bar_menu);
        mLeft = (FrameLayout) findViewById(R.id.fl_ele_etc_bottom_bar_left);
        mRight = (FrameLayout) findViewById(R.id.fl_ele_etc_bottom_bar_right);
        mEnroll = (FrameLayout) findViewById(R.id.fl_ele_etc_bottom_bar_enroll);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public void setMenuData(List<BottomBarMenuItem> items) {
        // Cleared first so a repeated call replaces the items instead of adding to them; null
        // leaves the menu empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mMenu.removeAllViews();
        for (BottomBarMenuItem item : mItems) {
            mMenu.addView(makeItemView(item));
        }
    }

    public void addMenuItem(BottomBarMenuItem item) {
        mItems.add(item);
        mMenu.addView(makeItemView(item));
    }

    private View makeItemView(final BottomBarMenuItem item) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ele_etc_bottom_bar_menu_item, mMenu, false);
        // The item's id serves both as the view id and as the value handed to the listener.
        view.setId(item.getId());
        view.setText(item.getTextId());
        // The drawable goes in the top slot, so the icon sits above the text.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawableId(), 0, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.getId());
                }
            }
        });
        return view;
    }

    public void addRightBtnView(FragmentTransaction transaction, Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // but then the change is not kept if the activity is restored.
        transaction.replace(R.id.fl_ele_etc_bottom_bar_right, fragment).commitAllowingStateLoss();
    }

    public Fragment getRightFragment() {
        // The bar's context must be a FragmentActivity for this cast. The fragment is found by the
        // right slot's container id.
        return ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.fl_ele_etc_bottom_bar_right);
    }

    public void showRightBtnView() {
        mRight.setVisibility(VISIBLE);
    }

    public void hideRightBtnView() {
        mRight.setVisibility(GONE);
    }

    public void hideLeftBtnView() {
        mLeft.setVisibility(GONE);
    }

    /** Adds the enroll component's button; nothing when the component gives none. */
    public void addEnrollBtnView(FragmentTransaction transaction, Fragment fragment) {
        // The enroll frame is shown even when fragment is null; getEnrollViewChildCount tells
        // callers whether the slot holds anything.
        if (fragment != null) {
            transaction.replace(R.id.fl_ele_etc_bottom_bar_enroll, fragment).commitAllowingStateLoss();
        }
        showEnrollBtnView();
    }

    public int getEnrollViewChildCount() {
        return mEnroll.getChildCount();
    }

    public void showEnrollBtnView() {
        mEnroll.setVisibility(VISIBLE);
    }

    public void hideEnrollBtnView() {
        mEnroll.setVisibility(GONE);
    }
}
