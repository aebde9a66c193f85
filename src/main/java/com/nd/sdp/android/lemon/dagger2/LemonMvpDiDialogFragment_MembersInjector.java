/*
 * Members injector for LemonMvpDiDialogFragment that assigns one value from the presenter Provider
 * to the fragment's protected mPresenter field, reachable because both classes share a package.
 * create builds an injector instance and injectMembers applies it per fragment; injectMPresenter
 * performs the same assignment statically without checking for a null fragment.
 */
package com.nd.sdp.android.lemon.dagger2;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LemonMvpDiDialogFragment_MembersInjector<V extends LemonView, P extends LemonPresenter>
implements MembersInjector<LemonMvpDiDialogFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public LemonMvpDiDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    // The assert only fires when assertions are enabled; with them off, a null provider surfaces
    // at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static <V extends LemonView, P extends LemonPresenter> MembersInjector<LemonMvpDiDialogFragment<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new LemonMvpDiDialogFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LemonMvpDiDialogFragment<V, P> instance) {
    // A null fragment is rejected with a descriptive NullPointerException before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <V extends LemonView, P extends LemonPresenter> void injectMPresenter(
      LemonMvpDiDialogFragment<V, P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
