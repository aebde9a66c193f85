/*
 * Sets the package-private repository field of an AddAppraisalPresenter by calling the provider's
 * get on every injection. AddAppraisalPresenter_Factory builds each presenter with new and then
 * passes it through injectMembers here, so the field is filled before the factory returns the
 * instance.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the repository field of {@code AddAppraisalPresenter}.
 */
public final class AddAppraisalPresenter_MembersInjector
    implements MembersInjector<AddAppraisalPresenter> {

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AddAppraisalPresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AddAppraisalPresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AddAppraisalPresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AddAppraisalPresenter instance) {
    // A null instance is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * This static variant assigns the same field without the null check, so a null instance fails
   * with an ordinary NullPointerException on the write.
   */
  public static void injectMAppraiseApiRepository(
      AddAppraisalPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
