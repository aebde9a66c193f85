/*
 * Fills AppraisalListPresenter's two injected repository fields from providers. injectMembers sets
 * both on an existing presenter and rejects null, while each static method sets one field. Every
 * call asks its provider again, so whether presenters share a repository depends on the provider,
 * not on this class.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalListPresenter_MembersInjector
    implements MembersInjector<AppraisalListPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalListPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // stored and fails at the first injection.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AppraisalListPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AppraisalListPresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AppraisalListPresenter instance) {
    // A null presenter fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Gateway is set before api; both fields are written directly, so they must stay visible
    // within this package.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(
      AppraisalListPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(
      AppraisalListPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
