package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class implements the {@link Factory} interface. It acts as a JIT provider for
 * {@code AddCommentPresenter}, requesting injections on its instances as they are
 * requested.
 *
 *
 * @see MembersInjector
 *
 */
public final class AddCommentPresenter_Factory implements Factory<AddCommentPresenter> {

  private final MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;

  public AddCommentPresenter_Factory(
      MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector) {
    // Effective only when assertions are enabled; a null injector otherwise surfaces in get().
    assert addCommentPresenterMembersInjector != null;
    this.addCommentPresenterMembersInjector = addCommentPresenterMembersInjector;
  }

  @Override
  public AddCommentPresenter get() {
    // Every call returns a new presenter with its fields injected.
    return MembersInjectors.injectMembers(
        addCommentPresenterMembersInjector, new AddCommentPresenter());
  }

  public static Factory<AddCommentPresenter> create(
      MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector) {
    return new AddCommentPresenter_Factory(addCommentPresenterMembersInjector);
  }
}
