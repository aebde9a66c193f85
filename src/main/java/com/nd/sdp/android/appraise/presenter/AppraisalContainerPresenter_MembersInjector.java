/*
 * Fills the two repository fields of an AppraisalContainerPresenter from providers given at
 * construction. The static create method builds the injector, and injectMembers then takes one
 * value from each provider and writes it straight into the presenter's fields, so those fields
 * must be visible from this package. The two static inject methods each set a single field from a
 * provider passed in per call, and they skip the null check on the instance.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalContainerPresenter_MembersInjector
    implements MembersInjector<AppraisalContainerPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalContainerPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) { 
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first injectMembers call.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<AppraisalContainerPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) { 
    return new AppraisalContainerPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AppraisalContainerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether presenters share one repository depends on the
    // provider's scope, not on this class.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(AppraisalContainerPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(AppraisalContainerPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
