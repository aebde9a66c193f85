/*
 * Wraps NetModule.provideAppraiseCsConvertRepository as a Dagger Factory. Every get() asks the
 * module again; sharing one instance requires a scoped provider around this factory.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.model.AppraiseCsConvertRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseCsConvertRepositoryFactory implements Factory<AppraiseCsConvertRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseCsConvertRepositoryFactory(NetModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AppraiseCsConvertRepository get() {  
    // A null repository fails here with NullPointerException instead of being handed to callers.
    return Preconditions.checkNotNull(
        module.provideAppraiseCsConvertRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseCsConvertRepository> create(NetModule module) {  
    return new NetModule_ProvideAppraiseCsConvertRepositoryFactory(module);
  }
}
