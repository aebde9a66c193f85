/*
 * Wraps NetModule.provideAppraiseGatewayRepository as a Dagger Factory. Every get() calls the
 * module, so a single instance relies on a scoped provider around this factory.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseGatewayRepositoryFactory implements Factory<AppraiseGatewayRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseGatewayRepositoryFactory(NetModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraiseGatewayRepository get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppraiseGatewayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseGatewayRepository> create(NetModule module) {  
    return new NetModule_ProvideAppraiseGatewayRepositoryFactory(module);
  }
}
