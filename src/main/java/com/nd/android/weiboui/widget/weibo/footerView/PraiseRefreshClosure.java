/*
 * Lets AspectJ around advice proceed into FooterItemPraiseView.startLikeTask, using the arguments
 * captured in state.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraiseRefreshClosure extends AroundClosure {

	public PraiseRefreshClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state order is view, long, Context, int, join point; Conversions unboxes the long
		// and the int, and run returns null.
		FooterItemPraiseView.startLikeTask((FooterItemPraiseView)state[0],Conversions.longValue(state[1]),(Context)state[2],Conversions.intValue(state[3]),(JoinPoint)state[4]);
		return null;
	}
}
