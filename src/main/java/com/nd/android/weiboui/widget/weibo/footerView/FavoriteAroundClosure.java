/*
 * Lets AspectJ around advice proceed into the favorite click logic of FooterItemFavoriteView.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavoriteAroundClosure extends AroundClosure {

	public FavoriteAroundClosure(Object[] args) {
		super(args);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state array holds the view at index 0 and the join point at index 1, and run always
		// returns null.
		FooterItemFavoriteView.doFavoriteClick((FooterItemFavoriteView)state[0],(JoinPoint)state[1]);
		return null;
	}
}
