/*
 * Fills the two repository fields of an AppraisalDetailPresenter from providers given at
 * construction. The static create method builds the injector, and injectMembers takes one value
 * from each provider and assigns it directly to the presenter's package-visible fields. The two
 * static inject methods each set one field from a provider passed per call, without the null check
 * that injectMembers makes.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailPresenter_MembersInjector
    implements MembersInjector<AppraisalDetailPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalDetailPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) { 
    // The assert only runs when assertions are enabled; otherwise a null provider is kept and
    // throws a NullPointerException when injectMembers first calls get on it.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AppraisalDetailPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) { 
    return new AppraisalDetailPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AppraisalDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per injection means sharing of repositories between presenters is decided by the
    // providers' scope.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(AppraisalDetailPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(AppraisalDetailPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
