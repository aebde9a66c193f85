/*
 * Injects the presenter into CheckMineActivity. It holds the EmptyPresenter provider, and
 * injectMembers passes that provider to the base activity's injector, which sets the presenter
 * field. create is the static factory for an instance.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckMineActivity_MembersInjector implements MembersInjector<CheckMineActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public CheckMineActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {  
    // The assert is checked only when assertions are enabled, so a null provider may otherwise
    // pass here unnoticed.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<CheckMineActivity> create(Provider<EmptyPresenter> mPresenterProvider) {  
      return new CheckMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckMineActivity instance) {  
    // A null activity fails at once with a clear message instead of failing later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
