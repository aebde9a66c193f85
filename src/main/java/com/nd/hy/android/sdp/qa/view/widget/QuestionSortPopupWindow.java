/*
 * Drop-down popup listing sort options in a RecyclerView capped in height. Tapping a row dismisses
 * the popup, reports the position and item to PopMenuListener and marks that row selected. initPop
 * must run before showPopupWindow because it inflates and sets the content view; showPopupWindow
 * toggles, showing below the anchor when hidden and dismissing when already shown.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.constant.sort.SortItem;
import com.nd.hy.android.sdp.qa.view.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionSortPopupWindow extends PopupWindow implements View.OnClickListener {
    private MaxHeightRecyclerView rvSort;
    private View contentView;
    private PopMenuListener popMenuListener;
    private Context context;


    /**
     * Only stores the context; the popup has no content until initPop is called.
     */
    public QuestionSortPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new content view and adapter, so the selection goes back to the first
     * row.
     */
    public void initPop(PopMenuListener popMenuListener, List<SortItem> sortItems) {
        contentView = LayoutInflater.from(context).inflate(R.layout.ele_qa_popup_question_sort, null);
        rvSort = (MaxHeightRecyclerView) contentView.findViewById(R.id.rv_sort);
        this.popMenuListener = popMenuListener;
        setContentView(contentView);
        // Focusable plus outside touchable lets a tap outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        SortAdapter madapter = new SortAdapter(sortItems, context);
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.addItemDecoration(new RecycleViewDivider(context, 0, 1, context.getResources().getColor(R.color.color8)));
        // Caps the list at 60% of the window height, for example 1920 px gives 1152 px; longer
        // lists scroll.
        rvSort.setMaxHeight((int) (DimenUtils.getWindowHeight(context) * 0.6f));
        rvSort.setAdapter(madapter);
        // Applies the new size and flags if the popup is already showing.
        update();
        // A fully transparent background (alpha 0), so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
    }


    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // showAsDropDown with a gravity needs API 19
            if (Build.VERSION.SDK_INT >= 19) {
                // END aligns the popup's end edge with the anchor's end edge.
                showAsDropDown(parent, 0, 0, Gravity.TOP | Gravity.END);
            } else {
                showAsDropDown(parent, 0, 0);
            }
        } else {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    public interface PopMenuListener {
        void onClick(int postion, SortItem sortItem);
    }


    /**
     * selectPosition starts at 0, so the first item is highlighted until the user picks another.
     */
    class SortAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<SortItem> items;
        Context mContext;
        int selectPosition = 0;

        public SortAdapter(List<SortItem> items, Context mContext) {
            this.items = items;
            this.mContext = mContext;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_sort_item, null));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final SortItem item = items.get(position);
            // Gives screen readers a spoken label built from the item name.
            holder.textView.setContentDescription(String.format(mContext.getString(R.string.ele_qa_barrier_help_filter), item.getItemName()));
            holder.textView.setText(item.getItemName());
            // The selected state lets the row's drawable and text selectors mark the current
            // choice.
            holder.textView.setSelected(position == selectPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes on every tap, but the highlighted row changes only when a
                    // listener is set.
                    dismiss();
                    if (popMenuListener != null) {
                        popMenuListener.onClick(position, item);
                        selectPosition = position;
                        notifyDataSetChanged();
                    }

                }
            });
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(List<SortItem> sortItems) {
            // Copies the list so later changes to the caller's list do not reach the adapter.
            this.items = new ArrayList<>(sortItems);
        }

    }

    /**
     * Caches the row's TextView so binding does not search the view tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
