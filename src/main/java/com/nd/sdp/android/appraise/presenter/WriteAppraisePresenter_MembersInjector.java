/*
 * Sets the two repository fields of WriteAppraisePresenter from separate Providers. injectMembers
 * first rejects a null instance, then fills both fields in a fixed order, gateway first and API
 * second. The two static helpers each fill one field from a provider passed in per call, without
 * the null check. Every fill calls get() on its provider, so a presenter injected twice may
 * receive different repository objects, depending on the provider.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisePresenter_MembersInjector
    implements MembersInjector<WriteAppraisePresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public WriteAppraisePresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    // Both asserts only run when assertions are enabled; without them a null provider is stored
    // and surfaces as a NullPointerException on the first injection.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<WriteAppraisePresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new WriteAppraisePresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(WriteAppraisePresenter instance) {
    // Fails fast with a descriptive message instead of a bare exception from the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(
      WriteAppraisePresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Only the API repository field is touched; the gateway field keeps whatever value it already
   * had.
   */
  public static void injectMAppraiseApiRepository(
      WriteAppraisePresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
