/*
 * Adapts NetMockModule.provideAppraiseApiRepository to Dagger's Factory, so the test component can
 * wrap it in a ScopedProvider. Every get() calls the module method again; any caching comes from
 * the wrapper.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetMockModule_ProvideAppraiseApiRepositoryFactory implements Factory<AppraiseApiRepository> {
  private final NetMockModule module;

  public NetMockModule_ProvideAppraiseApiRepositoryFactory(NetMockModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraiseApiRepository get() {  
    // A null repository throws NullPointerException with this message at provision time, so null
    // never reaches injected classes.
    return Preconditions.checkNotNull(
        module.provideAppraiseApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseApiRepository> create(NetMockModule module) {  
    return new NetMockModule_ProvideAppraiseApiRepositoryFactory(module);
  }
}
