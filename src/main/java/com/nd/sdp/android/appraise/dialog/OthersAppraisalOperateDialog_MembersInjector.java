/*
 * Fills the presenter field of an OthersAppraisalOperateDialog with an EmptyPresenter from a
 * Provider, passing the write to the shared LemonMvpDiDialogFragment injector.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OthersAppraisalOperateDialog_MembersInjector implements MembersInjector<OthersAppraisalOperateDialog> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public OthersAppraisalOperateDialog_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OthersAppraisalOperateDialog> create(Provider<EmptyPresenter> mPresenterProvider) {  
      return new OthersAppraisalOperateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OthersAppraisalOperateDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Obtains the presenter through the provider on each injection and sets it on the dialog.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
