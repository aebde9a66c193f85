/*
 * Keeps the packed arguments of an intercepted comment call as AroundClosure state and, once the
 * advice proceeds, hands them to startEditCommentActivity.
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
 * Runs the body of WeiboActivityUtils behind the blacklist check of doToEditCommentActivityForResult, with the state the call packed.
 */
public class toEditCommentAsynClosure extends AroundClosure {
	public toEditCommentAsynClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot 0 is a long unboxed by Conversions, followed by the context, post, two strings, a
		// boolean, an int, a string and the join point; the order must match the packing side.
		WeiboActivityUtils.startEditCommentActivity(Conversions.longValue(state[0]),(Context)state[1],(MicroblogInfoExt)state[2],(String)state[3],(String)state[4],Conversions.booleanValue(state[5]),Conversions.intValue(state[6]),(String)state[7],(JoinPoint)state[8]);
		return null;
	}
}
