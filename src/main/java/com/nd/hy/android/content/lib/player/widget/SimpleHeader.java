/*
 * A header bar that inflates a fixed layout into itself with left, center and right slots, then
 * lets callers bind text, icons and click handlers to them. Every constructor chains to the
 * three-argument one, which inflates the layout, caches the child views and then calls the
 * afterCreate hook. The back-action overloads put an arrow icon on the left text view, clear its
 * text, and install a listener that leaves the screen.
 */
package com.nd.hy.android.content.lib.player.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

public class SimpleHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";

    private static final int DEFAULT_RES_BACK = R.drawable.ic_header_back_selector;

    private TextView mTvLeft;

    private TextView mTvCenter;

    private TextView mTvRight;

    private FrameLayout mVgCenter;
    private ImageView mIvRight;
    private View mLayoutRight;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context ctx) {
        initView(ctx);
    }


    private void initView(Context ctx) {
        // Passing true as attachToRoot adds the layout's children directly under this
        // RelativeLayout, and the findViewById lookups below rely on that layout holding these
        // ids.
        LayoutInflater.from(ctx).inflate(R.layout.include_el_content_lib_player_common_header, this, true);

        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);

        mIvRight = (ImageView) findViewById(R.id.iv_header_right);
        mLayoutRight = findViewById(R.id.layout_header_right);

        // Runs from inside the superclass constructor, so an override sees the cached child views
        // but not yet its own class's field initializers.
        afterCreate(ctx);
    }

    protected void afterCreate(Context ctx) {

    }

    public TextView getLeftView() {
        return mTvLeft;
    }


    public TextView getCenterView() {
        return mTvCenter;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * Null text and a null listener clear the left slot, but any compound drawable set by
     * bindBackAction stays in place.
     */
    public void cleanLeftView() {
        bindLeftView(null, null);
    }

    /**
     * 绑定左部
     *
     * @param str          文字
     * @param onClickEvent 事件
     */
    public void bindLeftView(
            String str,
            View.OnClickListener onClickEvent) {
        mTvLeft.setText(str);
        mTvLeft.setOnClickListener(onClickEvent);
    }

    /**
     * A resId of 0 hides the icon and null or empty text hides the label, each on its own; for
     * example, bindRightView(0, "Save", l) shows only "Save". The listener goes on the whole right
     * container, so a tap anywhere in it fires.
     */
    public void bindRightView(
            @DrawableRes int resId,
            String str,
            View.OnClickListener onClickEvent) {

        mLayoutRight.setVisibility(VISIBLE);

        // drawable
        if (resId == 0) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            // The icon is applied as a background, so it is drawn to the image view's bounds.
            mIvRight.setBackgroundResource(resId);
        }

        // title
        if (TextUtils.isEmpty(str)) {
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(str);
        }

        mLayoutRight.setOnClickListener(onClickEvent);
    }

    /**
     * 绑定返回事件
     *
     * @param activity
     */
    public void bindBackAction(final Activity activity) {

        // Goes through getBackResId so a subclass can swap the default arrow.
        bindBackAction(activity, getBackResId());
    }

    public void bindBackAction(final Activity activity, @DrawableRes int drawableId) {

        if (drawableId == 0) {
            drawableId = getBackResId();
        }
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        // The text is cleared so only the arrow shows, and onBackPressed lets the activity decide
        // what "back" means.
        bindLeftView(null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activity) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * 绑定事件 fragment
     *
     * @param fragment
     */
    public void bindBackAction(final Fragment fragment) {

        bindBackAction(fragment, getBackResId());
    }

    public void bindBackAction(final Fragment fragment, @DrawableRes int drawableId) {

        // With a null fragment, the header is left unchanged and only an error is logged.
        if (fragment == null) {
            Log.e(TAG, "fragment is null");
            return;
        }

        if (drawableId == 0) {
            drawableId = DEFAULT_RES_BACK;
        }
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        bindLeftView(null, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activity is looked up at click time, so a fragment that is no longer
                // attached yields null and the tap does nothing.
                FragmentActivity activity = fragment.getActivity();
                if (null != activity) {
                    activity.finish();
                }
            }
        });
    }

    public void setCenterText(CharSequence title) {
        mTvCenter.setText(title);
    }

    public void setCenterText(@StringRes int titleResId) {
        mTvCenter.setText(titleResId);
    }


    /**
     * Subclasses override this to change the icon used by the no-drawable bindBackAction
     * overloads.
     */
    protected int getBackResId() {
        return DEFAULT_RES_BACK;
    }

}
