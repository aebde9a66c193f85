/*
 * Sets MineAppraisalOperatePresenter's single injected field, mAppraiseApiRepository, from a
 * provider. injectMembers works on an existing presenter and rejects null, and the static
 * injectMAppraiseApiRepository does the same write without that check.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppraisalOperatePresenter_MembersInjector
    implements MembersInjector<MineAppraisalOperatePresenter> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public MineAppraisalOperatePresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    assert mAppraiseApiRepositoryProvider != null;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<MineAppraisalOperatePresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new MineAppraisalOperatePresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(MineAppraisalOperatePresenter instance) {
    // Failing here with a clear message keeps a null presenter from reaching the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(
      MineAppraisalOperatePresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    // Writes the package-visible field directly, so a null instance throws a NullPointerException
    // at this line.
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
