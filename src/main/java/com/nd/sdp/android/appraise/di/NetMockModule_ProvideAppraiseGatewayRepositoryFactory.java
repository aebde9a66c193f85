/*
 * Adapts NetMockModule.provideAppraiseGatewayRepository to Dagger's Factory, so the test component
 * can wrap it in a ScopedProvider. Each get() repeats the module call, including its JSON path
 * lookup.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetMockModule_ProvideAppraiseGatewayRepositoryFactory implements Factory<AppraiseGatewayRepository> {
  private final NetMockModule module;

  public NetMockModule_ProvideAppraiseGatewayRepositoryFactory(NetMockModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraiseGatewayRepository get() {  
    // A null result fails here with NullPointerException rather than later inside a presenter.
    return Preconditions.checkNotNull(
        module.provideAppraiseGatewayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseGatewayRepository> create(NetMockModule module) {  
    return new NetMockModule_ProvideAppraiseGatewayRepositoryFactory(module);
  }
}
