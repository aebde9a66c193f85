// Stand-in for the common UI library's bottom sheet: the items of a menu resource as a list, and a cancel row.
package com.nd.sdp.android.common.ui.bottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;

public class NdBottomSheetDialog extends BottomSheetDialog {
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    private NdBottomSheetDialog(Context context, int menuRes, String cancelText) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new android.view.MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            list.addView(row(context, item.getTitle(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            }));
        }
        if (cancelText != null) {
            list.addView(row(context, cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
        }
        setContentView(list);
    }

    private static TextView row(Context context, CharSequence text, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(onClick);
        return row;
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public static class NdBottomSheetBuilder {
        private final Context context;
        private final int menuRes;
        private String cancelText;

        public NdBottomSheetBuilder(Context context, int menuRes) {
            this.context = context;
            this.menuRes = menuRes;
        }

        public NdBottomSheetBuilder setStyle(NdBottomSheetConstant.Style style) {
            return this;
        }

        public NdBottomSheetBuilder setCancelButtonText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public NdBottomSheetDialog create() {
            return new NdBottomSheetDialog(context, menuRes, cancelText);
        }
    }
}
