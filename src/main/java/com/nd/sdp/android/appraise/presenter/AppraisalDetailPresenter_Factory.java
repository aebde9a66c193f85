/*
 * Builds AppraisalDetailPresenter instances for Dagger: get calls the no-argument constructor and
 * then runs the stored members injector, so the repository fields are set before the presenter is
 * returned. Each get call yields a new presenter.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalDetailPresenter_Factory
    implements Factory<AppraisalDetailPresenter> {
  private final MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;

  public AppraisalDetailPresenter_Factory(
      MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector) { 
    assert appraisalDetailPresenterMembersInjector != null;
    this.appraisalDetailPresenterMembersInjector = appraisalDetailPresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraisalDetailPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object.
    return MembersInjectors.injectMembers(appraisalDetailPresenterMembersInjector, new AppraisalDetailPresenter());
  }

  public static Factory<AppraisalDetailPresenter> create(
      MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector) { 
    return new AppraisalDetailPresenter_Factory(appraisalDetailPresenterMembersInjector);
  }
}
