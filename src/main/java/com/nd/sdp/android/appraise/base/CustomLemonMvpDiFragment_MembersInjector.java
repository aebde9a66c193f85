/*
 * Lets dependency injection set the presenter on a CustomLemonMvpDiFragment by forwarding its
 * presenter provider to the library injector for LemonMvpDiFragment.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLemonMvpDiFragment_MembersInjector<V extends CustomLemonView, P extends LemonRxPresenter>
    implements MembersInjector<CustomLemonMvpDiFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public CustomLemonMvpDiFragment_MembersInjector(Provider<P> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends CustomLemonView, P extends LemonRxPresenter> MembersInjector<CustomLemonMvpDiFragment<V, P>> create(Provider<P> mPresenterProvider) {  
      return new CustomLemonMvpDiFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomLemonMvpDiFragment<V, P> instance) {
    // A null target fails here with a clear message before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider unchanged to the parent fragment's static injection helper.
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
