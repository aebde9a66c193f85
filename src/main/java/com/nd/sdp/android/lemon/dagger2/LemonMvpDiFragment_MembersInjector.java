/*
 * Members injector for LemonMvpDiFragment that writes one value from the presenter Provider into
 * the fragment's protected mPresenter field, accessible because both classes share a package.
 * create returns a new injector and injectMembers applies it per fragment; injectMPresenter does
 * the same statically without the null check.
 */
package com.nd.sdp.android.lemon.dagger2;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LemonMvpDiFragment_MembersInjector<V extends LemonView, P extends LemonPresenter>
implements MembersInjector<LemonMvpDiFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public LemonMvpDiFragment_MembersInjector(Provider<P> mPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at the first get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static <V extends LemonView, P extends LemonPresenter> MembersInjector<LemonMvpDiFragment<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new LemonMvpDiFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LemonMvpDiFragment<V, P> instance) {
    // A null fragment gets a descriptive NullPointerException instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <V extends LemonView, P extends LemonPresenter> void injectMPresenter(
      LemonMvpDiFragment<V, P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
