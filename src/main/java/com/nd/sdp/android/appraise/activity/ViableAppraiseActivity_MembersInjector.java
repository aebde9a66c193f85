/*
 * Dagger members injector for ViableAppraiseActivity. It stores a Provider of EmptyPresenter from
 * create or the constructor, and on injectMembers it passes that provider to
 * LemonMvpDiActivity_MembersInjector.injectMPresenter.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViableAppraiseActivity_MembersInjector implements MembersInjector<ViableAppraiseActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public ViableAppraiseActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {  
    // This check applies only when assertions are enabled at runtime.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<ViableAppraiseActivity> create(Provider<EmptyPresenter> mPresenterProvider) {  
      return new ViableAppraiseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ViableAppraiseActivity instance) {  
    // A null instance is rejected with a NullPointerException before any delegation happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
