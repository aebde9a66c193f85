/*
 * Supplies the forward entry of a microblog footer: the forward icon, a localized label and the
 * retweet count. A click opens the forward screen for the post unless the post may not be
 * forwarded.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import utils.StringUtils;

@Keep
public final class FooterItemForwardView extends FooterItemBase {
	@Override
    int getIconResId() {
        return R.drawable.social_view_icon_forword_normal;
    }

    @Override
    String getHintText() {
        return mContext.getString(R.string.weibo_transmit);
    }

    @Override
    long getNum() {
        return mMicroblogInfo.getRetweetNum();
    }

    @Override
    void onFooterItemClick() {
        // Forwarding is blocked when the publish type is not 0 or the post carries a non-empty
        // cipher. Either case only shows a toast.
        if (mMicroblogInfo.getPublishType() != 0 || !StringUtils.isEmpty(mMicroblogInfo.getMicroBlogCipher())) {
            ToastUtils3.showToast(mContext, mContext.getString(R.string.weibo_privacy_forbid_forward));
            return;
        }

        // Without a callback, the local forward broadcast stays off. The flag and the view
        // config's circle and biz context settings pass straight to the forward screen.
        boolean isNeedLocalForwardBroadcast = false;
        if (mCallback != null) {
            isNeedLocalForwardBroadcast = mCallback.isNeedLocalForwardBroadcast();
        }
        WeiboActivityUtils.toMicroblogForwardActivity(mContext, mMicroblogInfo, isNeedLocalForwardBroadcast, mViewConfig.forceCloseSelectCircle, mViewConfig.bizContextId);
    }

    public FooterItemForwardView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


}
