/*
 * Gives an AppraisalContainerFragment its presenter. create wraps a presenter provider in a new
 * injector, and injectMembers passes that provider to the LemonMvpDiFragment injector, which fills
 * the fragment's presenter field.
 */
package com.nd.sdp.android.appraise.fragment;

import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalContainerFragment_MembersInjector implements MembersInjector<AppraisalContainerFragment> {
  private final Provider<AppraisalContainerPresenter> mPresenterProvider;

  public AppraisalContainerFragment_MembersInjector(Provider<AppraisalContainerPresenter> mPresenterProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    // Boolean.FALSE unboxes to false, so this body never runs; it only names Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AppraisalContainerFragment> create(Provider<AppraisalContainerPresenter> mPresenterProvider) {  
      return new AppraisalContainerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalContainerFragment instance) {  
    // A null fragment is rejected before the presenter injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
