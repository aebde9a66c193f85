/*
 * Holds the arguments of one intercepted call as the AroundClosure state and, when the around
 * advice proceeds, passes them on to startMicroblogComposeActivity.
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
 * Runs the body of WeiboActivityUtils behind the Rbac check of toMicroblogComposeActivity, with the state the call packed.
 */
public class ToMicroblogComposeClosure extends AroundClosure {
	public ToMicroblogComposeClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The order is fixed by the packing side: context, a string, the scope, a boolean, two
		// strings and the join point; a slot of another type throws ClassCastException.
		WeiboActivityUtils.startMicroblogComposeActivity((Context)state[0],(String)state[1],(MicroblogScope)state[2],Conversions.booleanValue(state[3]),(String)state[4],(String)state[5],(JoinPoint)state[6]);
		return null;
	}
}
