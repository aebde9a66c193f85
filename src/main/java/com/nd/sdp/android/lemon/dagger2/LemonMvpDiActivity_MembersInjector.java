/*
 * Members injector for LemonMvpDiActivity that sets the activity's protected mPresenter field to
 * one value from the presenter Provider, which is possible because both classes share a package.
 * create builds an injector for a component to keep, and injectMembers uses it per activity;
 * injectMPresenter does the same assignment statically and without the null check.
 */
package com.nd.sdp.android.lemon.dagger2;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LemonMvpDiActivity_MembersInjector<V extends LemonView, P extends LemonPresenter>
implements MembersInjector<LemonMvpDiActivity<V, P>> {
  private final Provider<P> mPresenterProvider;

  public LemonMvpDiActivity_MembersInjector(Provider<P> mPresenterProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static <V extends LemonView, P extends LemonPresenter> MembersInjector<LemonMvpDiActivity<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new LemonMvpDiActivity_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LemonMvpDiActivity<V, P> instance) {
    // A null activity fails here with a descriptive message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <V extends LemonView, P extends LemonPresenter> void injectMPresenter(
      LemonMvpDiActivity<V, P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
