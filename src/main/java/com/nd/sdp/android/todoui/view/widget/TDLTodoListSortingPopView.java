/*
 * Builds the popup content for choosing how the to-do list is sorted, with options for
 * last-modified time, deadline and priority. On creation it highlights the option that matches
 * TDLManager's current sort type. A tap recolours the options so that only the tapped one uses the
 * checked colour, then reports the chosen TDLSortType to the listener given to the constructor.
 * The class itself does not store the choice.
 */
package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.enumConst.TDLSortType;

public class TDLTodoListSortingPopView extends LinearLayout {

    /**
     * This listener is called on every option tap without a null check, so the constructor
     * argument needs to be non-null.
     */
    private OnSortTypeChangeListener sortListener;

    private TextView lastModifyText;
    private TextView deadlineText;
    private TextView priorityText;

    public TDLTodoListSortingPopView(Context context, OnSortTypeChangeListener onSortTypeChangeListener) {
        super(context);
        this.sortListener = onSortTypeChangeListener;
        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tdl_todolist_sorting_pop_view, this, true);
        lastModifyText = (TextView) findViewById(R.id.tv_last_modify_time);
        deadlineText = (TextView) findViewById(R.id.tv_deadline);
        priorityText = (TextView) findViewById(R.id.tv_priority);

        // Reads the sort type held by TDLManager so the popup opens showing the current choice. A
        // null type falls back to UpdateTime.
        updateSortState(TDLManager.getInstance().getSortType());
    }

    private void bindListeners() {
        lastModifyText.setOnClickListener(clickListener);
        deadlineText.setOnClickListener(clickListener);
        priorityText.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();

            // UpdateTime is the fallback for a view id that matches none of the three options.
            TDLSortType sortType = TDLSortType.UpdateTime;
            if(id == R.id.tv_last_modify_time){
                sortType = TDLSortType.UpdateTime;
            } else if(id == R.id.tv_deadline){
                sortType = TDLSortType.EndTime;
            } else if(id == R.id.tv_priority){
                sortType = TDLSortType.Priority;
            }
            // The same sortType drives both the highlight and the callback, so the highlighted
            // option always matches the reported type.
            updateSortState(sortType);

            sortListener.onSortTypeChanged(sortType);
        }
    };

    /**
     * For UpdateTime, EndTime or Priority, exactly one option gets the checked colour and the
     * other two get the normal colour. For example, EndTime checks only deadlineText. Any other
     * value leaves the colours unchanged.
     */
    private void updateSortState(TDLSortType sortType) {

        if (sortType == null) {
            sortType = TDLSortType.UpdateTime;
        }

        if (sortType == TDLSortType.UpdateTime) {
            lastModifyText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_checked));
            deadlineText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
            priorityText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
        } else if (sortType == TDLSortType.EndTime) {
            lastModifyText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
            deadlineText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_checked));
            priorityText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
        } else if (sortType == TDLSortType.Priority) {
            lastModifyText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
            deadlineText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_normal));
            priorityText.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.tdl_todolist_sorting_pop_txt_checked));
        }
    }

    /**
     * Implemented by the popup's owner to receive the type picked by a tap. It is not called for
     * the initial highlight set during construction.
     */
    public static interface OnSortTypeChangeListener {

        void onSortTypeChanged(TDLSortType sortType);
    }
}
