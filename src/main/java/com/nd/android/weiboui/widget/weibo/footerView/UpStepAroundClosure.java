/*
 * Lets AspectJ around advice proceed into FooterItemUpStepView.praiseAdvice and passes its int
 * result back.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepAroundClosure extends AroundClosure {

	public UpStepAroundClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The int result is boxed with Conversions.intObject because run must return an Object;
		// state holds the view and then the join point.
		return Conversions.intObject(FooterItemUpStepView.praiseAdvice((FooterItemUpStepView)state[0],(JoinPoint)state[1]));
	}
}
