/*
 * Holds the arguments of one intercepted call as the AroundClosure state; when the around advice
 * proceeds, run unpacks them and calls proceedToEditCommentActivityForResult.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of WeiboActivityUtils behind the Rbac check of toEditCommentActivityForResult, with the state the call packed.
 */
public class FeatureSupport extends AroundClosure {
	public FeatureSupport(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slots must keep the packing order: context, post, two strings, a boolean, an int, a
		// string and the join point; any other type in a slot throws ClassCastException.
		WeiboActivityUtils.proceedToEditCommentActivityForResult((Context)state[0],(MicroblogInfoExt)state[1],(String)state[2],(String)state[3],Conversions.booleanValue(state[4]),Conversions.intValue(state[5]),(String)state[6],(JoinPoint)state[7]);
		return null;
	}
}
