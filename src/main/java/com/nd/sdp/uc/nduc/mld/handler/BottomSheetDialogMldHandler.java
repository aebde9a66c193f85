/*
 * Shows a bottom sheet dialog that lists the label of each label and listener pair. Tapping a row
 * runs its listener and then closes the sheet. An empty item list shows no dialog at all. The
 * sheet is forced fully expanded so the whole list is visible, and a cancel view in the layout
 * dismisses it without running any listener.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

public class BottomSheetDialogMldHandler extends MldHandler {
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    /**
     * The list is stored by reference, not copied, so changing it before execute changes what is
     * shown.
     */
    public static BottomSheetDialogMldHandler create(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        return new BottomSheetDialogMldHandler(items);
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        if (CollectionUtils.isEmpty(mItems)) {
            return;
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.nduc_dialog_bottom_sheet);
        bottomSheetDialog.getDelegate().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // design_bottom_sheet is the container that BottomSheetDialog wraps around the content.
        // Its behavior controls the peek height and the expanded state.
        FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        assert bottomSheet != null;
        BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is in pixels, not dp. The next line expands the sheet at once, so the
        // peek height matters only if the sheet collapses.
        mBehavior.setPeekHeight(120);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ListView lv = bottomSheetDialog.getDelegate().findViewById(R.id.lv);
        // The names array is filled in list order, so adapter position i maps back to
        // mItems.get(i) in the click handler.
        int size = mItems.size();
        String[] itemNames = new String[size];
        for (int i = 0; i < size; i++) {
            itemNames[i] = mItems.get(i).first;
        }
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(
                activity, R.layout.nduc_listview_item_bottom_sheet, R.id.tv_item, itemNames);
        lv.setAdapter(stringArrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Pair<String, OnBottomSheelDialogItemClickListener> pair = mItems.get(position);
                // The item's listener runs before the sheet is dismissed, so it runs while the
                // dialog is still showing.
                pair.second.onItemClick();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    private BottomSheetDialogMldHandler(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        mItems = items;
    }
}
