/*
 * Supplies the presenter to a PraiseListActivity. create and the constructor only keep the
 * presenter provider. injectMembers refuses a null activity with a NullPointerException, then
 * hands the activity and the provider to the base activity's injector, which sets the inherited
 * presenter field.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiActivity_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PraiseListActivity_MembersInjector implements MembersInjector<PraiseListActivity> {
  /**
   * Kept for the life of the injector. The constructor asserts it is non-null, which checks only
   * when assertions are enabled.
   */
  private final Provider<PraiseListPresenter> mPresenterProvider;

  public PraiseListActivity_MembersInjector(Provider<PraiseListPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<PraiseListActivity> create(Provider<PraiseListPresenter> mPresenterProvider) {  
      return new PraiseListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PraiseListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
