/*
 * Lets AspectJ around advice proceed into FooterItemUpStepView.praiseUpdateAdvice and passes its
 * int result back boxed.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepUpdateClosure extends AroundClosure {

	public UpStepUpdateClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state order is view, long unboxed by Conversions.longValue, Context, join point; the
		// int result is boxed with Conversions.intObject.
		return Conversions.intObject(FooterItemUpStepView.praiseUpdateAdvice((FooterItemUpStepView)state[0],Conversions.longValue(state[1]),(Context)state[2],(JoinPoint)state[3]));
	}
}
