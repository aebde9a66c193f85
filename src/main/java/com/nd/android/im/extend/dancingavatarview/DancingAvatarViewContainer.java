/*
 * Places dancing-avatar views in an overlay above the activity's content, over the host page's
 * bottom item for the chat list component. A full-screen FrameLayout is added to the
 * android.R.id.content group on the first addView. Each view is added invisible and measured on
 * its first layout. It is then positioned and shown, or removed when no position is found.
 * Positioning needs a context that unwraps to an activity implementing IContainerPageExtTwo.
 * onDestroy detaches the overlay; a later addView builds a new one.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExtTwo;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

class DancingAvatarViewContainer {
    private Context mContext;
    /**
     * Overlay layer. It is null until an addView finds an activity, and null again after
     * onDestroy.
     */
    private FrameLayout mFrameLayout;

    DancingAvatarViewContainer(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    void addView(final IDancingAvatarViewHolder dancingAvatarViewHolder) {
        if(null == mFrameLayout) {
            initFrameLayout();
        }
        // If no activity is found the overlay stays null and the view is not added.
        if(null != mFrameLayout) {
            final View view = dancingAvatarViewHolder.getView(mContext);
            if(null != view) {
                //设置不可见
                view.setVisibility(View.INVISIBLE);
                // The view stays hidden because its left margin depends on its measured width.
                mFrameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed at once, so placement runs only on the first
                        // layout.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        FrameLayout.LayoutParams layoutParams = getLayoutParams(view.getWidth());
                        if(null == layoutParams) {
                            // The overlay may have been destroyed before layout, hence the null
                            // check.
                            if (null != mFrameLayout) {
                                mFrameLayout.removeView(view);
                            }
                        } else {
                            view.setLayoutParams(layoutParams);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    private void initFrameLayout() {
        ViewGroup viewGroup = getViewGroup();
        if(null != viewGroup) {
            mFrameLayout = new FrameLayout(mContext);
            mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(mFrameLayout);
        }
    }

    private FrameLayout.LayoutParams getLayoutParams(final int avatarWidthSize) {
        FrameLayout.LayoutParams layoutParams = null;
        // A width of zero means the view was not measured. Null params make the caller remove the
        // view.
        if(avatarWidthSize > 0) {
            Activity activity = StyleUtils.contextWrapperToActivity(mContext);
            if (activity instanceof IContainerPageExtTwo) {
                // Asks the host page for the item registered under this component URI.
                IItemInfo itemInfo = ((IContainerPageExtTwo) activity).getItemPosition("cmp://com.nd.social.im/chat_list");
                if (null != itemInfo) {
                    ItemDirection itemDirection = itemInfo.getDirection();
                    // Only a bottom-placed item yields params; any other direction gives null and
                    // the view is removed.
                    if (ItemDirection.BOTTOM.equals(itemDirection)) {
                        // 宿主底部Item位置
                        int height = itemInfo.getHeight();
                        int width = itemInfo.getWidth();
                        int x = itemInfo.getX();
                        itemInfo.getY();
                        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int marginBottom = mContext.getResources().getDimensionPixelSize(R.dimen.dancingavatarview_view_margin_bottom);
                        layoutParams.gravity = Gravity.BOTTOM;
                        // Centers the avatar over the item using integer division. For x 0, width
                        // 200 and an avatar of 60, the left margin is 100 + 0 - 30 = 70.
                        layoutParams.leftMargin = width / 2 + x - avatarWidthSize / 2;
                        // Bottom gravity plus this margin puts the avatar's bottom edge at the
                        // item height less the dimension. An item of 100 px with a dimension of 20
                        // px gives 80 px.
                        layoutParams.bottomMargin = height - marginBottom;
                    }
                }
            }
        }
        return layoutParams;
    }

    /**
     * The overlay stays attached so the next addView reuses it.
     */
    void removeAllViews() {
        if(null != mFrameLayout) {
            mFrameLayout.removeAllViews();
        }
    }

    void onDestroy() {
        if(null != mFrameLayout) {
            mFrameLayout.removeAllViews();
            // The content group is looked up again, since no reference to it is stored.
            ViewGroup viewGroup = getViewGroup();
            if(null != viewGroup) {
                viewGroup.removeView(mFrameLayout);
            }
            mFrameLayout = null;
        }
    }

    private ViewGroup getViewGroup() {
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        return null == activity ? null : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
