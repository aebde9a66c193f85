/*
 * Gives an AddAppraisalDialog its presenter. create wraps a presenter provider in a new injector,
 * and injectMembers passes that provider to the LemonMvpDiDialogFragment injector, which fills the
 * dialog's presenter field.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAppraisalDialog_MembersInjector implements MembersInjector<AddAppraisalDialog> {
  private final Provider<AddAppraisalPresenter> mPresenterProvider;

  public AddAppraisalDialog_MembersInjector(Provider<AddAppraisalPresenter> mPresenterProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    // Boolean.FALSE unboxes to false, so this body never runs; it only names Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AddAppraisalDialog> create(Provider<AddAppraisalPresenter> mPresenterProvider) {  
      return new AddAppraisalDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAppraisalDialog instance) {  
    // A null dialog is rejected before the presenter injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
