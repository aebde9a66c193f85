/*
 * Fills PraiseListPresenter's repository field from a Provider, either through the instance method
 * injectMembers or through the static helper for that one field. Each injection calls the
 * provider's get() once, so whether presenters share a repository object depends on the provider.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PraiseListPresenter_MembersInjector
    implements MembersInjector<PraiseListPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  public PraiseListPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    // Checked only by a Java assert, so the check is skipped unless assertions are enabled.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<PraiseListPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    return new PraiseListPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(PraiseListPresenter instance) {
    // A null instance is rejected up front with a descriptive message, instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no explicit null check, so a null instance fails with a
   * NullPointerException on the field assignment.
   */
  public static void injectMAppraiseGatewayRepository(
      PraiseListPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }
}
