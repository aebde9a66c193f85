/*
 * Keeps the packed arguments of an intercepted forward call as AroundClosure state and, once the
 * advice proceeds, hands them to startMicroblogForwardActivity.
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
 * Runs the body of WeiboActivityUtils behind the blacklist check of doToMicroblogForwardActivity, with the state the call packed.
 */
public class toMicroblogForwardAsynClosure extends AroundClosure {
	public toMicroblogForwardAsynClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot 0 is a long unboxed by Conversions, followed by the context, post, two booleans, a
		// string and the join point; the order must match the packing side.
		WeiboActivityUtils.startMicroblogForwardActivity(Conversions.longValue(state[0]),(Context)state[1],(MicroblogInfoExt)state[2],Conversions.booleanValue(state[3]),Conversions.booleanValue(state[4]),(String)state[5],(JoinPoint)state[6]);
		return null;
	}
}
