/*
 * Supplies MineAppraisalOperatePresenter instances for injection. get constructs a new presenter
 * on every call and runs it through the stored MembersInjector, which sets mAppraiseApiRepository
 * before the presenter is returned; create wraps the constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineAppraisalOperatePresenter_Factory
    implements Factory<MineAppraisalOperatePresenter> {
  private final MembersInjector<MineAppraisalOperatePresenter>
      mineAppraisalOperatePresenterMembersInjector;

  public MineAppraisalOperatePresenter_Factory(
      MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector) {
    // Checked only when Java assertions are enabled; without them a null injector is stored as is
    // and only fails when get uses it.
    assert mineAppraisalOperatePresenterMembersInjector != null;
    this.mineAppraisalOperatePresenterMembersInjector =
        mineAppraisalOperatePresenterMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public MineAppraisalOperatePresenter get() {
    return MembersInjectors.injectMembers(
        mineAppraisalOperatePresenterMembersInjector, new MineAppraisalOperatePresenter());
  }

  public static Factory<MineAppraisalOperatePresenter> create(
      MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector) {
    return new MineAppraisalOperatePresenter_Factory(mineAppraisalOperatePresenterMembersInjector);
  }
}
