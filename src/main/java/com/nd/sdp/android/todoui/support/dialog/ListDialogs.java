/*
 * Shows a list of actions in a themed Material dialog: each ListItem supplies its own label and
 * the code to run when chosen, and show2 maps the tapped position back to the item at that index.
 */
package com.nd.sdp.android.todoui.support.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

/**
 * <p>Title:       Dialog显示Item的类
 * <p>Description: 创建Dialog，展示ListItem,并处理item点击事件的类
 */
public final class ListDialogs {

    public interface ListItem {

        /**
         * 获取Item的名字
         * @param context 上下文
         * @return 名字
         */
        String getTitle(Context context);

        /**
         * 点击事件的处理
         * @param context 上下文
         */
        void run(Context context);
    }


    /**
     * 显示dialog
     * @param context 上下文
     * @param items 要显示的list
     */
    public static void show2(final Context context, final List<ListItem> items) {

        // A null or empty list shows no dialog at all.
        if ((items == null) || (items.size() == 0)) {
            return;
        }

        // Titles are read once, before the dialog opens, so later label changes are not reflected.
        final String[] titles = new String[items.size()];
        for (int i = 0, size = items.size() ; i < size; i++) {
            titles[i] = items.get(i).getTitle(context);
        }

         new MaterialDialog.Builder(StyleUtils.getThemeContext(context, R.style.CommonBase_Theme))
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // position indexes the list passed in, so that list must not be reordered
                        // or shrunk while the dialog is open.
                        items.get(position).run(context);
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();

    }

}
