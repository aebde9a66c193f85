/*
 * Dagger members injector for TestActivity. create wraps a Provider of EmptyPresenter, and
 * injectMembers passes that provider to the base-class injector,
 * LemonMvpDiActivity_MembersInjector.injectMPresenter.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public TestActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {  
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // without error.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<TestActivity> create(Provider<EmptyPresenter> mPresenterProvider) {  
      return new TestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {  
    // A null activity fails fast here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
