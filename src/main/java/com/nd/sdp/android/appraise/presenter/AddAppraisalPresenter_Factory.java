package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class implements the {@link Factory} interface. It acts as a JIT provider for
 * {@code AddAppraisalPresenter}, requesting injections on its instances as they are
 * requested.
 *
 *
 * @see MembersInjector
 *
 */
public final class AddAppraisalPresenter_Factory implements Factory<AddAppraisalPresenter> {

  private final MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;

  public AddAppraisalPresenter_Factory(
      MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector) {
    // This check only runs when assertions are enabled; otherwise a null injector fails later, in
    // get().
    assert addAppraisalPresenterMembersInjector != null;
    this.addAppraisalPresenterMembersInjector = addAppraisalPresenterMembersInjector;
  }

  @Override
  public AddAppraisalPresenter get() {
    // Each call builds a new presenter and fills its injected fields before returning it; no
    // instance is shared.
    return MembersInjectors.injectMembers(
        addAppraisalPresenterMembersInjector, new AddAppraisalPresenter());
  }

  public static Factory<AddAppraisalPresenter> create(
      MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector) {
    return new AddAppraisalPresenter_Factory(addAppraisalPresenterMembersInjector);
  }
}
