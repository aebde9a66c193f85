/*
 * Dagger members injector for AppraisalListFragment: it keeps the presenter provider given to the
 * constructor or to create, and injectMembers passes the fragment and that provider to
 * LemonMvpDiFragment_MembersInjector.injectMPresenter.
 */
package com.nd.sdp.android.appraise.fragment;

import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalListFragment_MembersInjector implements MembersInjector<AppraisalListFragment> {
  private final Provider<AppraisalListPresenter> mPresenterProvider;

  public AppraisalListFragment_MembersInjector(Provider<AppraisalListPresenter> mPresenterProvider) {  
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AppraisalListFragment> create(Provider<AppraisalListPresenter> mPresenterProvider) {  
      return new AppraisalListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalListFragment instance) {  
    // A null fragment fails here with a clear message before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
