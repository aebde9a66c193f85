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
 * Runs the body of WeiboActivityUtils behind the Rbac check of toHotWeiboActivity in a scope, with the state the call packed.
 */
public class ToHotWeiboScopeClosure extends AroundClosure {
	public ToHotWeiboScopeClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		WeiboActivityUtils.startHotWeiboActivity((Context)state[0],(ArrayList)state[1],Conversions.intValue(state[2]),(String)state[3],(String)state[4],(String)state[5],(JoinPoint)state[6]);
		return null;
	}
}
