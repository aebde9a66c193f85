/*
 * Builds a vertical item in code: a frame with a circular avatar and a small delete icon in its
 * top-end corner, above a single-line, centered name. The delete icon stays hidden until
 * displayDelete(true). Callers load the image through getAvatarView and react to deletion through
 * setOnDeleteListener or getDeleteView.
 */
package com.nd.cloud.org.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cloud.base.view.CircleImageView;

/**
 * 已选人员：头像、姓名，右上角可有删除按钮
 */
public class OrgMemberView extends LinearLayout {

    private final ImageView mAvatar;
    private final ImageView mDelete;
    private final TextView mName;

    public OrgMemberView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 40 dp turned into pixels: at density 2.0 the avatar is 80 px and the delete icon 26 px,
        // because 80 / 3 is integer division.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        mAvatar = new CircleImageView(context);
        frame.addView(mAvatar, new FrameLayout.LayoutParams(size, size));
        mDelete = new ImageView(context);
        mDelete.setImageResource(android.R.drawable.ic_delete);
        // GONE, not INVISIBLE, so the hidden icon takes no layout space.
        mDelete.setVisibility(GONE);
        // A FrameLayout overlays its children, so the icon sits over the avatar's top corner; END
        // follows the layout direction.
        frame.addView(mDelete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        // A single line keeps every item the same height however long the name is.
        mName.setSingleLine(true);
        addView(mName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void displayDelete(boolean display) {
        mDelete.setVisibility(display ? VISIBLE : GONE);
    }

    public void setOnDeleteListener(View.OnClickListener listener) {
        mDelete.setOnClickListener(listener);
    }

    public View getDeleteView() {
        return mDelete;
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public ImageView getAvatarView() {
        return mAvatar;
    }
}
