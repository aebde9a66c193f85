/*
 * Injects the presenter into an AppraisalDetailDialog under Dagger's MembersInjector contract. The
 * constructor holds a presenter Provider. injectMembers throws on a null dialog, then passes the
 * dialog and that provider to the shared dialog-fragment injector, which assigns the presenter
 * field.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailDialog_MembersInjector implements MembersInjector<AppraisalDetailDialog> {
  private final Provider<AppraisalDetailPresenter> mPresenterProvider;

  public AppraisalDetailDialog_MembersInjector(Provider<AppraisalDetailPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled in the JVM.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppraisalDetailDialog> create(
      Provider<AppraisalDetailPresenter> mPresenterProvider) {
    return new AppraisalDetailDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalDetailDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
