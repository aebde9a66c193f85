/*
 * An AspectJ around-closure that, when run, passes its captured state to
 * FooterItemRewardView.callDoRewardAuthority; state[0] must be the view and state[1] the join
 * point, or the casts fail.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs callDoRewardAuthority with the state in this order: view, join point.
 */
public class InteractionRewardClosure extends AroundClosure {
	public InteractionRewardClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The args given to run are not used; only the state captured at construction is passed
		// on, and the result is always null.
		FooterItemRewardView.callDoRewardAuthority((FooterItemRewardView)state[0],(JoinPoint)state[1]);
		return null;
	}
}
