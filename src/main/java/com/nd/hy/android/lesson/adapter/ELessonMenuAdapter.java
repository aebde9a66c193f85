/*
 * Lists menu entries, each showing an icon and a text taken from resource ids on the item, and
 * passes clicks to an optional OnMenuItemClick listener. The data starts as an empty list.
 * getDatas returns that same list, so callers can change it in place and then notify. setDatas
 * swaps the list reference without notifying.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.lesson.data.ELessonMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ELessonMenuAdapter extends RecyclerView.Adapter<ELessonMenuAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ELessonMenuItem> datas;
    /**
     * Optional. While it is null, clicks are ignored.
     */
    private OnMenuItemClick mOnMenuItemClick;

    public ELessonMenuAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.e_lesson_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populate(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnMenuItemClick(OnMenuItemClick mOnMenuItemClick) {
        this.mOnMenuItemClick = mOnMenuItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView menuIcon;
        private TextView menuText;

        public ViewHolder(View itemView) {
            super(itemView);
            menuIcon = (ImageView) itemView.findViewById(R.id.e_lesson_menu_icon);
            menuText = (TextView) itemView.findViewById(R.id.e_lesson_menu_text);
        }

        public void populate(final ELessonMenuItem eLessonMenuItem) {
            // The listener is rebuilt on each bind so that it captures the item now at this
            // position when the view is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check runs at click time, so a listener registered after binding
                    // still gets clicks.
                    if (mOnMenuItemClick != null) {
                        mOnMenuItemClick.OnMenuItemClick(eLessonMenuItem);
                    }
                }
            });
            menuIcon.setImageResource(eLessonMenuItem.getIconResId());
            // setText with an int looks up a string resource and does not show the number itself.
            menuText.setText(eLessonMenuItem.getTextResId());
        }
    }

    public interface OnMenuItemClick {
        void OnMenuItemClick(ELessonMenuItem eLessonMenuItem);
    }

    /**
     * Returns the backing list itself, so changes to it show up after the caller notifies the
     * adapter.
     */
    public List<ELessonMenuItem> getDatas() {
        return datas;
    }

    public void setDatas(List<ELessonMenuItem> datas) {
        this.datas = datas;
    }
}
