/*
 * Builds AppraisalListPresenter instances for dependency injection: get constructs a new presenter
 * on each call and passes it through the stored MembersInjector, which fills its repository fields
 * before it is returned.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalListPresenter_Factory implements Factory<AppraisalListPresenter> {
  private final MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;

  public AppraisalListPresenter_Factory(
      MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector) {
    assert appraisalListPresenterMembersInjector != null;
    this.appraisalListPresenterMembersInjector = appraisalListPresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraisalListPresenter get() {
    // Construction comes first and injection second, so the presenter's constructor runs before
    // its fields are set.
    return MembersInjectors.injectMembers(
        appraisalListPresenterMembersInjector, new AppraisalListPresenter());
  }

  public static Factory<AppraisalListPresenter> create(
      MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector) {
    return new AppraisalListPresenter_Factory(appraisalListPresenterMembersInjector);
  }
}
