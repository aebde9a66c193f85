package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class implements the {@link Factory} interface. It acts as a JIT provider for
 * {@code AppraisalContainerPresenter}, requesting injections on its instances as they are
 * requested.
 *
 *
 * @see MembersInjector
 *
 */
public final class AppraisalContainerPresenter_Factory
    implements Factory<AppraisalContainerPresenter> {

  private final MembersInjector<AppraisalContainerPresenter>
      appraisalContainerPresenterMembersInjector;

  public AppraisalContainerPresenter_Factory(
      MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector) {
    // Checked only with assertions enabled.
    assert appraisalContainerPresenterMembersInjector != null;
    this.appraisalContainerPresenterMembersInjector = appraisalContainerPresenterMembersInjector;
  }

  @Override
  public AppraisalContainerPresenter get() {
    // Returns a new, fully injected presenter on each call.
    return MembersInjectors.injectMembers(
        appraisalContainerPresenterMembersInjector, new AppraisalContainerPresenter());
  }

  public static Factory<AppraisalContainerPresenter> create(
      MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector) {
    return new AppraisalContainerPresenter_Factory(appraisalContainerPresenterMembersInjector);
  }
}
