/*
 * Injects the presenter into an AddCommentDialog under Dagger's MembersInjector contract. The
 * constructor keeps a presenter Provider. injectMembers rejects a null dialog, then passes the
 * dialog and that provider to the shared dialog-fragment injector, which sets the dialog's
 * presenter field.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentDialog_MembersInjector implements MembersInjector<AddCommentDialog> {
  private final Provider<AddCommentPresenter> mPresenterProvider;

  public AddCommentDialog_MembersInjector(Provider<AddCommentPresenter> mPresenterProvider) {
    // The assert only runs when the JVM has assertions enabled, so a null provider can otherwise
    // get through here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCommentDialog> create(
      Provider<AddCommentPresenter> mPresenterProvider) {
    return new AddCommentDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCommentDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
