/*
 * Wraps NetModule.provideAppraiseApiRepository as a Dagger Factory. Each get() builds a new
 * repository through the module, so a single shared instance depends on the caller wrapping this
 * factory in a scoped provider.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseApiRepositoryFactory implements Factory<AppraiseApiRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseApiRepositoryFactory(NetModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraiseApiRepository get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppraiseApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseApiRepository> create(NetModule module) {  
    return new NetModule_ProvideAppraiseApiRepositoryFactory(module);
  }
}
