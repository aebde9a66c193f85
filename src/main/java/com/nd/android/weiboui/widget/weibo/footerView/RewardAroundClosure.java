/*
 * Lets AspectJ around advice proceed into FooterItemRewardView.openRedEnvelope.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RewardAroundClosure extends AroundClosure {

	public RewardAroundClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state array holds the view, a long unboxed by Conversions.longValue, the Context and
		// the join point, in that order; run returns null.
		FooterItemRewardView.openRedEnvelope((FooterItemRewardView)state[0],Conversions.longValue(state[1]),(Context)state[2],(JoinPoint)state[3]);
		return null;
	}
}
