/*
 * Dagger members injector for WriteAppraisalActivity. Unlike the EmptyPresenter injectors, it
 * holds a Provider of WriteAppraisePresenter and passes it to
 * LemonMvpDiActivity_MembersInjector.injectMPresenter whenever injectMembers is called.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisalActivity_MembersInjector implements MembersInjector<WriteAppraisalActivity> {
  private final Provider<WriteAppraisePresenter> mPresenterProvider;

  public WriteAppraisalActivity_MembersInjector(Provider<WriteAppraisePresenter> mPresenterProvider) {  
    // Without runtime assertions enabled, a null provider passes this line and is kept.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<WriteAppraisalActivity> create(Provider<WriteAppraisePresenter> mPresenterProvider) {  
      return new WriteAppraisalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WriteAppraisalActivity instance) {  
    // A null activity is refused up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
