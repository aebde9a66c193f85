/*
 * Wraps each row in a horizontal LinearLayout of left menu, original row view and right menu,
 * built by MenuAdapter from the creator's menus. Opening a menu only makes its button strip
 * visible, and the shrinking row view gives it room. A GestureDetector fed from
 * onInterceptTouchEvent turns horizontal flings into openMenu calls. mOpenRow tracks the one row
 * with an open menu, which is closed before another opens and on some data changes. MenuAdapter
 * forwards sizes, view types and binding to the inner adapter and relays its change notices
 * through an observer registered only while attached.
 */
package com.nd.sdp.android.appraise.view.widget.swipe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows can show swipe menus made by a SwipeMenuCreator: flinging a row to the left
 * opens its right menu, to the right its left menu, and a tap on a menu button is reported to the
 * SwipeMenuItemClickListener. The adapter given is wrapped so that each row carries its menus.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Read in onCreateViewHolder, so a creator set later only shapes rows created after it.
     */
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private final GestureDetector mGestureDetector;
    /**
     * Set only by openMenu and cleared by smoothCloseMenu.
     */
    private MenuRow mOpenRow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings more horizontal than vertical count; e1 can be null when the down
                // event was not seen.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                View child = findChildViewUnder(e1.getX(), e1.getY());
                // NO_POSITION covers both no row under the touch and a row whose adapter position
                // is not yet known.
                int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (position == NO_POSITION) {
                    return false;
                }
                // Negative velocity is a leftward fling, e.g. velocityX -1500 with velocityY 200
                // opens the right menu; true makes onInterceptTouchEvent take the gesture from the
                // row.
                return velocityX < 0 ? smoothOpenRightMenu(position) : smoothOpenLeftMenu(position);
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the MenuAdapter, not the one passed in.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window attach and detach toggle the inner observer too; observe ignores repeats, so
        // overlapping with the adapter's own attach callbacks is harmless.
        if (getAdapter() instanceof MenuAdapter) {
            ((MenuAdapter) getAdapter()).observe(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getAdapter() instanceof MenuAdapter) {
            ((MenuAdapter) getAdapter()).observe(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The detector sees each event the parent is offered; a handled fling intercepts, and
        // otherwise RecyclerView decides as usual.
        return mGestureDetector.onTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    public boolean smoothOpenRightMenu(int position) {
        return openMenu(position, SwipeMenu.RIGHT_DIRECTION);
    }

    public boolean smoothOpenLeftMenu(int position) {
        return openMenu(position, SwipeMenu.LEFT_DIRECTION);
    }

    public void smoothCloseMenu() {
        if (mOpenRow != null) {
            mOpenRow.close();
            mOpenRow = null;
        }
    }

    private boolean openMenu(int position, int direction) {
        // Rows not currently laid out have no holder, so opening an off-screen position returns
        // false.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (!(holder instanceof MenuRow)) {
            return false;
        }
        // The previous menu closes even when the new one then fails to open, e.g. a fling on a row
        // whose right menu has no buttons.
        smoothCloseMenu();
        MenuRow row = (MenuRow) holder;
        if (row.open(direction)) {
            mOpenRow = row;
            return true;
        }
        return false;
    }

    private final class MenuAdapter extends Adapter<MenuRow> {
        private final Adapter<ViewHolder> mInner;

        /**
         * Guards against registering mObserver twice or unregistering it when not registered, both
         * of which the adapter's observable rejects with an exception.
         */
        private boolean mObserving;

        MenuAdapter(Adapter<ViewHolder> inner) {
            mInner = inner;
        }

        private void observe(boolean observe) {
            if (observe == mObserving) {
                return;
            }
            mObserving = observe;
            if (observe) {
                mInner.registerAdapterDataObserver(mObserver);
                // A full refresh on registering catches up with inner changes made while no
                // observer was listening.
                notifyDataSetChanged();
            } else {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            observe(true);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            observe(false);
        }

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Full resets and removals shift rows, so the open menu is closed before
                    // positions change; moves are turned into a full refresh.
                    smoothCloseMenu();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    smoothCloseMenu();
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };

        @Override
        public MenuRow onCreateViewHolder(ViewGroup parent, int viewType) {
            // Menus are built per view holder from its view type, so the creator runs once per
            // created row, not per bind.
            ViewHolder inner = mInner.onCreateViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu(SwipeMenu.LEFT_DIRECTION);
            SwipeMenu right = new SwipeMenu(SwipeMenu.RIGHT_DIRECTION);
            if (mSwipeMenuCreator != null) {
                mSwipeMenuCreator.onCreateMenu(left, right, viewType);
            }
            return new MenuRow(parent.getContext(), inner, left, right);
        }

        @Override
        public void onBindViewHolder(MenuRow holder, int position) {
            // A recycled row may still show the menu of the item it held before, so it is closed
            // before binding.
            holder.close();
            mInner.onBindViewHolder(holder.mInner, position);
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }
    }

    private final class MenuRow extends ViewHolder {
        private final ViewHolder mInner;
        private final LinearLayout mLeftMenu;
        private final LinearLayout mRightMenu;

        MenuRow(Context context, ViewHolder inner, SwipeMenu left, SwipeMenu right) {
            super(new LinearLayout(context));
            mInner = inner;
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams innerParams = inner.itemView.getLayoutParams();
            // The wrapper takes the inner row's height so fixed-height rows keep it; its width
            // always fills the list.
            int height = innerParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : innerParams.height;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mLeftMenu = menuView(context, left);
            mRightMenu = menuView(context, right);
            row.addView(mLeftMenu);
            // Width 0 with weight 1 gives the row view whatever the visible menus leave.
            row.addView(inner.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(mRightMenu);
        }

        private LinearLayout menuView(Context context, final SwipeMenu menu) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setVisibility(View.GONE);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getText());
                button.setTextColor(item.getTextColor());
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                // index is the button's place in the menu's item list, captured for the listener.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSwipeMenuItemClickListener != null) {
                            // The adapter position is read at click time. The runnable lets the
                            // listener close the menu, clearing mOpenRow and hiding this row's
                            // strips even when another row is tracked.
                            mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(menu.getDirection(), index,
                                    getAdapterPosition(), new Runnable() {
                                @Override
                                public void run() {
                                    smoothCloseMenu();
                                    close();
                                }
                            }));
                        }
                    }
                });
                // Button size comes from the item, WRAP_CONTENT unless set.
                layout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
            }
            return layout;
        }

        boolean open(int direction) {
            // Any direction other than RIGHT_DIRECTION opens the left menu.
            LinearLayout menu = direction == SwipeMenu.RIGHT_DIRECTION ? mRightMenu : mLeftMenu;
            // An empty menu is not shown and reports failure to openMenu.
            if (menu.getChildCount() == 0) {
                return false;
            }
            menu.setVisibility(View.VISIBLE);
            return true;
        }

        void close() {
            mLeftMenu.setVisibility(View.GONE);
            mRightMenu.setVisibility(View.GONE);
        }
    }
}
