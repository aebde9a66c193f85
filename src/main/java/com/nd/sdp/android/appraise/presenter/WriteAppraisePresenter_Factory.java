/*
 * Creates WriteAppraisePresenter objects for dependency injection. get() constructs a new
 * presenter and runs the stored members injector on it, which sets both repository fields before
 * the presenter is returned. create is a static shortcut to the constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WriteAppraisePresenter_Factory implements Factory<WriteAppraisePresenter> {
  private final MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;

  public WriteAppraisePresenter_Factory(
      MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector) {
    // Java assert, so this null check only runs when assertions are enabled.
    assert writeAppraisePresenterMembersInjector != null;
    this.writeAppraisePresenterMembersInjector = writeAppraisePresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public WriteAppraisePresenter get() {
    return MembersInjectors.injectMembers(
        writeAppraisePresenterMembersInjector, new WriteAppraisePresenter());
  }

  public static Factory<WriteAppraisePresenter> create(
      MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector) {
    return new WriteAppraisePresenter_Factory(writeAppraisePresenterMembersInjector);
  }
}
