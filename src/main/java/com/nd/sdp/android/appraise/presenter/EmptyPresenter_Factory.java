/*
 * Supplies EmptyPresenter instances for injection: each get call constructs a new presenter and
 * passes it through the stored MembersInjector before returning it, and create is a static
 * shortcut for the constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  private final MembersInjector<EmptyPresenter> emptyPresenterMembersInjector;

  public EmptyPresenter_Factory(MembersInjector<EmptyPresenter> emptyPresenterMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert emptyPresenterMembersInjector != null;
    this.emptyPresenterMembersInjector = emptyPresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public EmptyPresenter get() {
    return MembersInjectors.injectMembers(emptyPresenterMembersInjector, new EmptyPresenter());
  }

  public static Factory<EmptyPresenter> create(
      MembersInjector<EmptyPresenter> emptyPresenterMembersInjector) {
    return new EmptyPresenter_Factory(emptyPresenterMembersInjector);
  }
}
