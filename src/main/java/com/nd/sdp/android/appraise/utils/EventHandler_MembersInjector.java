/*
 * Injects an AppraiseGatewayRepository into EventHandler's field for Dagger, calling the Provider
 * on every injection, so whether instances are shared is decided by the provider.
 */
package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventHandler_MembersInjector implements MembersInjector<EventHandler> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  public EventHandler_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert mAppraiseGatewayRepositoryProvider != null;
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<EventHandler> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    return new EventHandler_MembersInjector(mAppraiseGatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(EventHandler instance) {
    // Null targets are rejected here with a message; the static variant below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(EventHandler instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }
}
