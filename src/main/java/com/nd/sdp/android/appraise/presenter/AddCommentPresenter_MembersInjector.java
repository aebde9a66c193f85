/*
 * Sets the package-private repository field of an AddCommentPresenter, calling the provider's get
 * on each injection. AddCommentPresenter_Factory creates each presenter with new and passes it
 * through injectMembers here before returning it.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the repository field of {@code AddCommentPresenter}.
 */
public final class AddCommentPresenter_MembersInjector
    implements MembersInjector<AddCommentPresenter> {

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AddCommentPresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AddCommentPresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AddCommentPresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AddCommentPresenter instance) {
    // A null instance is rejected with an explicit NullPointerException before the provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * This static variant has no null check, so a null instance fails with an ordinary
   * NullPointerException on the field write.
   */
  public static void injectMAppraiseApiRepository(
      AddCommentPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
