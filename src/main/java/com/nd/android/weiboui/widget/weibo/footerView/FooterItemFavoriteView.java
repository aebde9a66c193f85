/*
 * Supplies the favorite entry of a microblog footer: a chosen or normal favorite icon and the
 * favorite count. onFooterItemClick does not run its body directly. It builds a join point and
 * hands a closure to RbacAspect.checkRbac. The body lives in onFooterItemClickBody, which the
 * static doFavoriteClick calls. The body refuses posts with a non-zero publish type and otherwise
 * toggles the favorite through a lazily created FavoriteAction, whose refresh re-applies
 * setMicroblog to redraw the icon.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.android.weiboui.FavoriteAction;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.RbacAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class FooterItemFavoriteView extends FooterItemBase {
    /**
     * Static description of the onFooterItemClick execution, built once in the static initializer
     * and reused for every click's join point.
     */
    private static JoinPoint.StaticPart favoriteClickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FooterItemFavoriteView.java", FooterItemFavoriteView.class);
        favoriteClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onFooterItemClick", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemFavoriteView", "", "", "", "void"), 39);
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave onFooterItemClick undeclared.
     * The method never returns normally; the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Created on the first permitted click and kept, so later toggles reuse the same instance.
     */
    private FavoriteAction favoriteAction;

    @Override
    int getIconResId() {
        return R.drawable.social_weibo_icon_collect_normal;
    }

    @Override
    public void updateStatus(boolean positive) {
        super.updateStatus(positive);
        // The base update runs first, then true shows the chosen icon and false the normal one.
        mIconIv.setImageResource(positive ? R.drawable.social_weibo_icon_collect_chose : R.drawable.social_weibo_icon_collect_normal);
    }

    @Override
    String getHintText() {
        return mContext.getString(R.string.weibo_collect);
    }

    @Override
    long getNum() {
        // Missing favorite info counts as zero favorites.
        return mMicroblogInfo.getFavoriteInfo() != null ? mMicroblogInfo.getFavoriteInfo().getCount() : 0;
    }

    @Override
    @RbacCheck(code = "com.nd.social.weibo_interaction_favorate_button", componentId = "com.nd.social.weibo")

    void onFooterItemClick() {
        try {
            // The view is passed as both this and target, so the check sees the view whose click
            // is being handled.
            JoinPoint joinPoint = Factory.makeJP(favoriteClickPoint, this, this);
            RbacAspect.aspectOf().checkRbac(new FavoriteAroundClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static entry that runs the click body on the given view.
     */
    static final void doFavoriteClick(FooterItemFavoriteView target, JoinPoint joinPoint) {
        target.onFooterItemClickBody();
    }

    private void onFooterItemClickBody() {
        // Only publish type 0 reaches the toggle; any other value just shows the privacy toast.
        if (mMicroblogInfo.getPublishType() != 0) {
            ToastUtils3.showToast(mContext, mContext.getString(R.string.weibo_privacy_forbid_collect));
        }else {
            if(favoriteAction == null){
                favoriteAction = new FavoriteAction() {
                    @Override
                    public void refresh() {
                        // Re-applies the current post after a toggle, so the icon follows the new
                        // favorite state.
                        setMicroblog(mMicroblogInfo);
                    }
                };
            }
            favoriteAction.toggleFavorite(mContext, mMicroblogInfo, mViewConfig);
        }
    }

    public FooterItemFavoriteView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setMicroblog(MicroblogInfoExt microblog) {
        super.setMicroblog(microblog);
        boolean isFavorited = false;

        // Missing favorite info is shown as not favorited.
        if (mMicroblogInfo.getFavoriteInfo() != null) {
            isFavorited = mMicroblogInfo.getFavoriteInfo().isFavorite();
        }
        updateStatus(isFavorited);
    }
}
