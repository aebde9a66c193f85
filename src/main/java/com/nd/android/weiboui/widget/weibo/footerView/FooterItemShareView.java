/*
 * Footer button that shares a post and shows its share count. A click goes through
 * onFooterItemClick, which hands RbacAspect a closure built around shareClickPoint.
 * handleShareClick holds the share logic and blocks posts whose publish type is not 0 with a
 * toast. Otherwise one ShareHelper per view is created on first use and reused; its onShareReady
 * callback runs afterShare and, for signed-in users, refreshes the shown number from the post's
 * shared count.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.android.weiboui.ShareHelper;
import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.rbac.aspect.RbacAspect;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.weibo.WeiboHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FooterItemShareView extends FooterItemBase {

	/**
	 * Null until the first allowed share, then kept for later clicks on this view.
	 */
	ShareHelper shareHelper;
	private static JoinPoint.StaticPart shareClickPoint = null;

	static{
		// Fills shareClickPoint at class load, before any click builds a join point from it.
		initJoinPoints();
	}

	private static void initJoinPoints(){
		Factory factory = new Factory("FooterItemShareView.java", FooterItemShareView.class);
		shareClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onFooterItemClick", "com.nd.android.weiboui.widget.weibo.footerView.FooterItemShareView", "", "", "", "void"), 40);
	}

	public FooterItemShareView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	String getHintText() {
		return mContext.getString(R.string.weibo_share);
	}

	@Override
	int getIconResId() {
		return R.drawable.social_weibo_icon_share_normal;
	}

	@Override
	long getNum() {
		// Reads the shared count from the post's object counts; mMicroblogInfo must be set before
		// this is called.
		return mMicroblogInfo.getObjectCount().getShared();
	}

    static final void handleShareClick(FooterItemShareView target, JoinPoint jp) {
		// Only publish type 0 may be shared; any other value shows the privacy toast and nothing
		// is shared.
		if (target.mMicroblogInfo.getPublishType() != 0) {
			ToastUtils3.show(target.mContext, target.mContext.getString(R.string.weibo_privacy_forbid_share));
		} else {
			// Lazy creation means the anonymous helper keeps a reference to this target for its
			// callback.
			if (target.shareHelper == null) {
				target.shareHelper = new ShareHelper() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onShareReady() {
                        afterShare(target.mContext, target.mViewConfig);
						// Guests skip the count refresh.
						if (!WeiboHelper.isGuest()) {
							target.updateNum(target.mMicroblogInfo.getObjectCount().getShared());
						}
					}
				};
			}

            target.shareHelper.share(target.mContext, target.mMicroblogInfo, target.mViewConfig);
		}
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_share_button", componentId = "com.nd.social.weibo")
	@Override
	void onFooterItemClick() {
		try {
			// This view is both this and target, and there are no arguments, matching the empty
			// signature in shareClickPoint.
			JoinPoint linkClosureAndJoinPoint = Factory.makeJP(shareClickPoint, this, this);
			RbacAspect aspectOf = RbacAspect.aspectOf();
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = this;
			arrayOfObject[1] = linkClosureAndJoinPoint;
			// Sharing proceeds only if checkRbac lets the closure continue.
			aspectOf.checkRbac(new ShareAroundClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Rethrows any Throwable unwrapped; the return type exists only so the caller can write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
