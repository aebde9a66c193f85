/*
 * Produces PraiseListPresenter instances by calling its no-argument constructor and then running
 * the supplied members injector on the new object. Each call to get() therefore returns a fresh
 * presenter with its repository field filled.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PraiseListPresenter_Factory implements Factory<PraiseListPresenter> {
  private final MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;

  public PraiseListPresenter_Factory(
      MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector) {
    // This null check is a Java assert, so it only runs when the JVM has assertions enabled.
    assert praiseListPresenterMembersInjector != null;
    this.praiseListPresenterMembersInjector = praiseListPresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public PraiseListPresenter get() {
    return MembersInjectors.injectMembers(
        praiseListPresenterMembersInjector, new PraiseListPresenter());
  }

  public static Factory<PraiseListPresenter> create(
      MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector) {
    return new PraiseListPresenter_Factory(praiseListPresenterMembersInjector);
  }
}
