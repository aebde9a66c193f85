/*
 * Fills the presenter field of a MineAppraisalOperateDialog from a Provider, passing the write to
 * the shared LemonMvpDiDialogFragment injector, so the dialog's mPresenter is set when the app
 * component injects it.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppraisalOperateDialog_MembersInjector implements MembersInjector<MineAppraisalOperateDialog> {
  private final Provider<MineAppraisalOperatePresenter> mPresenterProvider;

  public MineAppraisalOperateDialog_MembersInjector(Provider<MineAppraisalOperatePresenter> mPresenterProvider) {  
    // The assert only runs with assertions enabled; otherwise a null provider is accepted here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineAppraisalOperateDialog> create(Provider<MineAppraisalOperatePresenter> mPresenterProvider) {  
      return new MineAppraisalOperateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineAppraisalOperateDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter comes from the provider on each injection; whether that is a new object
    // depends on the provider.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
