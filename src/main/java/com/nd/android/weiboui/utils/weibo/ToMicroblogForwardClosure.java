/*
 * Keeps the packed arguments of an intercepted forward call and, once the advice proceeds, hands
 * them to proceedToMicroblogForwardActivity.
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
 * Runs the body of WeiboActivityUtils behind the Rbac check of toMicroblogForwardActivity, with the state the call packed.
 */
public class ToMicroblogForwardClosure extends AroundClosure {
	public ToMicroblogForwardClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slots are read in packing order: context, post, two booleans unboxed by Conversions,
		// a string and the join point; a wrong type throws ClassCastException.
		WeiboActivityUtils.proceedToMicroblogForwardActivity((Context)state[0],(MicroblogInfoExt)state[1],Conversions.booleanValue(state[2]),Conversions.booleanValue(state[3]),(String)state[4],(JoinPoint)state[5]);
		return null;
	}
}
