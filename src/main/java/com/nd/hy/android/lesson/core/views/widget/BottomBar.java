/*
 * Inflates one layout with four areas and keeps references to them for the page to fill.
 * setMenuData rebuilds the left menu from a list of items, and refreshMenuItem swaps a single
 * entry found by its view id. The button areas are filled by committing a fragment into their
 * containers and toggled with visibility. Each menu view carries its item id as its view id, and a
 * tap reports that id to the single listener, which is read at tap time, so it may be set before
 * or after the menu is built.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.core.model.BottomBarMenuItem;

import java.util.List;

/**
 * The study page's bottom bar: menu items (collect, rate, rank, note, question) on the left, and
 * one of the enroll button (from the enroll component), the right button (study, status, join)
 * or the left button.
 */
public class BottomBar extends LinearLayout {

    /**
     * itemId is the BottomBarMenuItem's id, which is also the id of the tapped view.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(int itemId);
    }

    private final LinearLayout mMenu;
    private final ViewGroup mLeftBtn;
    private final ViewGroup mRightBtn;
    private final ViewGroup mEnrollBtn;
    /**
     * Read when a tap happens, so setting or replacing it later also affects menu views already
     * built.
     */
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private Fragment mRightFragment;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.e_lesson_view_bottom_bar, this, true);
        mMenu = (LinearLayout) findViewById(R.id.e_lesson_ll_bottom_menu);
        mLeftBtn = (ViewGroup) findViewById(R.id.e_lesson_fl_bottom_left_btn);
        mRightBtn = (ViewGroup) findViewById(R.id.e_lesson_fl_bottom_right_btn);
        mEnrollBtn = (ViewGroup) findViewById(R.id.e_lesson_fl_bottom_enroll_btn);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setMenuData(List<BottomBarMenuItem> items) {
        // Old views are cleared first, so each call replaces the menu rather than adding to it; an
        // empty list leaves the menu empty.
        mMenu.removeAllViews();
        for (BottomBarMenuItem item : items) {
            mMenu.addView(createMenuView(item));
        }
    }

    /** Replaces the item with the same id. */
    public void refreshMenuItem(BottomBarMenuItem item) {
        // Matching is by view id. For menu ids [a, b, c] and an item with id b, the view at index
        // 1 is removed and the new one inserted at index 1, keeping the order. With no match
        // nothing changes, and with duplicate ids only the first is replaced.
        for (int i = 0; i < mMenu.getChildCount(); i++) {
            if (mMenu.getChildAt(i).getId() == item.getItemId()) {
                mMenu.removeViewAt(i);
                mMenu.addView(createMenuView(item), i);
                return;
            }
        }
    }

    private View createMenuView(final BottomBarMenuItem item) {
        // Inflated against the menu without attaching, so the view gets the menu's layout params
        // and can be added at the caller's chosen index.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.e_lesson_item_bottom_menu, mMenu, false);
        view.setId(item.getItemId());
        view.setText(item.getTitleResId());
        // The icon sits above the text; zero on the other three sides means no drawable there.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onItemClick(item.getItemId());
                }
            }
        });
        return view;
    }

    public void addRightBtnView(FragmentTransaction transaction, Fragment fragment) {
        // The fragment is remembered even when null, so getRightFragment then returns null while
        // the container keeps whatever was committed earlier.
        mRightFragment = fragment;
        if (fragment != null) {
            // Committing with state loss allowed lets this run after the activity has saved its
            // state, in which case the replacement may not survive a restore.
            transaction.replace(R.id.e_lesson_fl_bottom_right_btn, fragment).commitAllowingStateLoss();
        }
    }

    public Fragment getRightFragment() {
        return mRightFragment;
    }

    public void showRightBtnView() {
        mRightBtn.setVisibility(VISIBLE);
    }

    public void hideRightBtnView() {
        mRightBtn.setVisibility(GONE);
    }

    public void hideLeftBtnView() {
        mLeftBtn.setVisibility(GONE);
    }

    public void addEnrollBtnView(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.replace(R.id.e_lesson_fl_bottom_enroll_btn, fragment).commitAllowingStateLoss();
        }
        // The enroll area is shown even for a null fragment, then displaying whatever it already
        // holds.
        showEnrollBtnView();
    }

    public int getEnrollViewChildCount() {
        // Counts the views inside the enroll container, for example 0 before any fragment's view
        // has been attached there.
        return mEnrollBtn.getChildCount();
    }

    public void showEnrollBtnView() {
        mEnrollBtn.setVisibility(VISIBLE);
    }

    public void hideEnrollBtnView() {
        mEnrollBtn.setVisibility(GONE);
    }
}
