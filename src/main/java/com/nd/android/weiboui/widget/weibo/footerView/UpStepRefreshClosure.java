/*
 * Lets AspectJ around advice proceed into FooterItemUpStepView.treadAdvice and passes its int
 * result back.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpStepRefreshClosure extends AroundClosure {

	public UpStepRefreshClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state array holds the view and then the join point; the int result is boxed by
		// Conversions.intObject for run's Object return.
		return Conversions.intObject(FooterItemUpStepView.treadAdvice((FooterItemUpStepView)state[0],(JoinPoint)state[1]));
	}
}
