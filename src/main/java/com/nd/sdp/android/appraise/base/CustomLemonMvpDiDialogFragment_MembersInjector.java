/*
 * Lets dependency injection set the presenter on a CustomLemonMvpDiDialogFragment by forwarding
 * its presenter provider to the library injector for LemonMvpDiDialogFragment.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLemonMvpDiDialogFragment_MembersInjector<V extends CustomLemonView, P extends LemonRxPresenter>
    implements MembersInjector<CustomLemonMvpDiDialogFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public CustomLemonMvpDiDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends CustomLemonView, P extends LemonRxPresenter> MembersInjector<CustomLemonMvpDiDialogFragment<V, P>> create(Provider<P> mPresenterProvider) {  
      return new CustomLemonMvpDiDialogFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomLemonMvpDiDialogFragment<V, P> instance) {
    // A null target fails here with a clear message before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider itself, unchanged, to the parent dialog fragment's static injection
    // helper.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
