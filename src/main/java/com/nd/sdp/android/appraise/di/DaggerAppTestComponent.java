/*
 * Builds the object graph for the appraisal screens with mock network repositories and fills the
 * dependencies of activities, dialogs, fragments, a service and an event handler. A Builder
 * supplies a NetMockModule, making a default one if none was set. The constructor runs initialize
 * once, and that method wires providers and members injectors in dependency order. Each inject
 * method then hands its target to the matching injector. Both repository providers are wrapped in
 * ScopedProvider, so every presenter, the service and the event handler built by one component
 * share the same gateway repository and the same API repository. The presenter factories are not
 * wrapped in ScopedProvider here.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.activity.CheckMineActivity;
import com.nd.sdp.android.appraise.activity.CheckMineActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.activity.PraiseListActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.TestActivity;
import com.nd.sdp.android.appraise.activity.TestActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity_MembersInjector;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog_MembersInjector;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog_MembersInjector;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment_MembersInjector;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment_MembersInjector;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter_Factory;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter_Factory;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter_MembersInjector;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter_Factory;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter_MembersInjector;
import com.nd.sdp.android.appraise.service.ServerTimeService;
import com.nd.sdp.android.appraise.service.ServerTimeService_MembersInjector;
import com.nd.sdp.android.appraise.utils.EventHandler;
import com.nd.sdp.android.appraise.utils.EventHandler_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppTestComponent implements AppTestComponent {
  /**
   * These fields are set only in initialize and read by the inject methods, so they stay null
   * until the constructor has finished.
   */
  private MembersInjector<ViableAppraiseActivity> viableAppraiseActivityMembersInjector;
  private MembersInjector<TestActivity> testActivityMembersInjector;
  private Provider<AppraiseGatewayRepository> provideAppraiseGatewayRepositoryProvider;
  private Provider<AppraiseApiRepository> provideAppraiseApiRepositoryProvider;
  private MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;
  private Provider<WriteAppraisePresenter> writeAppraisePresenterProvider;
  private MembersInjector<WriteAppraisalActivity> writeAppraisalActivityMembersInjector;
  private MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;
  private Provider<AppraisalDetailPresenter> appraisalDetailPresenterProvider;
  private MembersInjector<AppraisalDetailDialog> appraisalDetailDialogMembersInjector;
  private Provider<EmptyPresenter> emptyPresenterProvider;
  private MembersInjector<CheckMineActivity> checkMineActivityMembersInjector;
  private MembersInjector<ServerTimeService> serverTimeServiceMembersInjector;
  private MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;
  private Provider<AppraisalListPresenter> appraisalListPresenterProvider;
  private MembersInjector<AppraisalListFragment> appraisalListFragmentMembersInjector;
  private MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;
  private Provider<PraiseListPresenter> praiseListPresenterProvider;
  private MembersInjector<PraiseListActivity> praiseListActivityMembersInjector;
  private MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;
  private Provider<AddCommentPresenter> addCommentPresenterProvider;
  private MembersInjector<AddCommentDialog> addCommentDialogMembersInjector;
  private MembersInjector<OthersAppraisalOperateDialog> othersAppraisalOperateDialogMembersInjector;
  private MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector;
  private Provider<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterProvider;
  private MembersInjector<MineAppraisalOperateDialog> mineAppraisalOperateDialogMembersInjector;
  private MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;
  private Provider<AddAppraisalPresenter> addAppraisalPresenterProvider;
  private MembersInjector<AddAppraisalDialog> addAppraisalDialogMembersInjector;
  private MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector;
  private Provider<AppraisalContainerPresenter> appraisalContainerPresenterProvider;
  private MembersInjector<AppraisalContainerFragment> appraisalContainerFragmentMembersInjector;
  private MembersInjector<EventHandler> eventHandlerMembersInjector;

  /**
   * The assert is checked only when assertions are enabled. The builder is otherwise trusted to be
   * non-null, and build() always passes itself.
   */
  private DaggerAppTestComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
    // Boolean.FALSE unboxes to false, so the print never runs. The branch only makes this class
    // refer to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Builder's constructor is private, so this method is the only way to get one.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shorthand for builder().build(), which installs a default NetMockModule.
   */
  public static AppTestComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // EmptyPresenter receives no injected fields, so its factory gets a no-op members injector.
    this.emptyPresenterProvider = EmptyPresenter_Factory.create(MembersInjectors.<EmptyPresenter>noOp());
    this.viableAppraiseActivityMembersInjector = ViableAppraiseActivity_MembersInjector.create(emptyPresenterProvider);
    this.testActivityMembersInjector = TestActivity_MembersInjector.create(emptyPresenterProvider);
    // ScopedProvider keeps the first result, so the mock module's method runs at most once per
    // component. builder.netMockModule is non-null because build() fills it in.
    this.provideAppraiseGatewayRepositoryProvider = ScopedProvider.create(NetMockModule_ProvideAppraiseGatewayRepositoryFactory.create(builder.netMockModule));
    this.provideAppraiseApiRepositoryProvider = ScopedProvider.create(NetMockModule_ProvideAppraiseApiRepositoryFactory.create(builder.netMockModule));
    // A typical chain: this injector fills both repositories into a presenter, the factory on the
    // next line applies it to each presenter it creates, and the activity injector after that
    // pulls presenters from that factory.
    this.writeAppraisePresenterMembersInjector = WriteAppraisePresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.writeAppraisePresenterProvider = WriteAppraisePresenter_Factory.create(writeAppraisePresenterMembersInjector);
    this.writeAppraisalActivityMembersInjector = WriteAppraisalActivity_MembersInjector.create(writeAppraisePresenterProvider);
    this.appraisalDetailPresenterMembersInjector = AppraisalDetailPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalDetailPresenterProvider = AppraisalDetailPresenter_Factory.create(appraisalDetailPresenterMembersInjector);
    this.appraisalDetailDialogMembersInjector = AppraisalDetailDialog_MembersInjector.create(appraisalDetailPresenterProvider);
    this.checkMineActivityMembersInjector = CheckMineActivity_MembersInjector.create(emptyPresenterProvider);
    // The service takes the API repository directly, with no presenter in between.
    this.serverTimeServiceMembersInjector = ServerTimeService_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterMembersInjector = AppraisalListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterProvider = AppraisalListPresenter_Factory.create(appraisalListPresenterMembersInjector);
    this.appraisalListFragmentMembersInjector = AppraisalListFragment_MembersInjector.create(appraisalListPresenterProvider);
    // This presenter is given only the gateway repository.
    this.praiseListPresenterMembersInjector = PraiseListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
    this.praiseListPresenterProvider = PraiseListPresenter_Factory.create(praiseListPresenterMembersInjector);
    this.praiseListActivityMembersInjector = PraiseListActivity_MembersInjector.create(praiseListPresenterProvider);
    // The AddComment, MineAppraisalOperate and AddAppraisal presenters are each given only the API
    // repository.
    this.addCommentPresenterMembersInjector = AddCommentPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addCommentPresenterProvider = AddCommentPresenter_Factory.create(addCommentPresenterMembersInjector);
    this.addCommentDialogMembersInjector = AddCommentDialog_MembersInjector.create(addCommentPresenterProvider);
    // This dialog reuses the empty presenter provider, as the ViableAppraise, Test and CheckMine
    // activities do.
    this.othersAppraisalOperateDialogMembersInjector = OthersAppraisalOperateDialog_MembersInjector.create(emptyPresenterProvider);
    this.mineAppraisalOperatePresenterMembersInjector = MineAppraisalOperatePresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.mineAppraisalOperatePresenterProvider = MineAppraisalOperatePresenter_Factory.create(mineAppraisalOperatePresenterMembersInjector);
    this.mineAppraisalOperateDialogMembersInjector = MineAppraisalOperateDialog_MembersInjector.create(mineAppraisalOperatePresenterProvider);
    this.addAppraisalPresenterMembersInjector = AddAppraisalPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addAppraisalPresenterProvider = AddAppraisalPresenter_Factory.create(addAppraisalPresenterMembersInjector);
    this.addAppraisalDialogMembersInjector = AddAppraisalDialog_MembersInjector.create(addAppraisalPresenterProvider);
    this.appraisalContainerPresenterMembersInjector = AppraisalContainerPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalContainerPresenterProvider = AppraisalContainerPresenter_Factory.create(appraisalContainerPresenterMembersInjector);
    this.appraisalContainerFragmentMembersInjector = AppraisalContainerFragment_MembersInjector.create(appraisalContainerPresenterProvider);
    // EventHandler gets the gateway repository directly.
    this.eventHandlerMembersInjector = EventHandler_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
  }

  @Override
  public void inject(ViableAppraiseActivity viableAppraiseActivity) {
    viableAppraiseActivityMembersInjector.injectMembers(viableAppraiseActivity);
  }

  @Override
  public void inject(TestActivity testActivity) {
    testActivityMembersInjector.injectMembers(testActivity);
  }

  @Override
  public void inject(WriteAppraisalActivity writeAppraisalActivity) {
    writeAppraisalActivityMembersInjector.injectMembers(writeAppraisalActivity);
  }

  @Override
  public void inject(AppraisalDetailDialog appraisalDetailDialog) {
    appraisalDetailDialogMembersInjector.injectMembers(appraisalDetailDialog);
  }

  @Override
  public void inject(CheckMineActivity activity) {
    checkMineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServerTimeService serverTimeService) {
    serverTimeServiceMembersInjector.injectMembers(serverTimeService);
  }

  @Override
  public void inject(AppraisalListFragment appraisalListFragment) {
    appraisalListFragmentMembersInjector.injectMembers(appraisalListFragment);
  }

  @Override
  public void inject(PraiseListActivity praiseListActivity) {
    praiseListActivityMembersInjector.injectMembers(praiseListActivity);
  }

  @Override
  public void inject(AddCommentDialog addCommentDialog) {
    addCommentDialogMembersInjector.injectMembers(addCommentDialog);
  }

  @Override
  public void inject(OthersAppraisalOperateDialog othersAppraisalOperateDialog) {
    othersAppraisalOperateDialogMembersInjector.injectMembers(othersAppraisalOperateDialog);
  }

  @Override
  public void inject(MineAppraisalOperateDialog mineAppraisalOperateDialog) {
    mineAppraisalOperateDialogMembersInjector.injectMembers(mineAppraisalOperateDialog);
  }

  @Override
  public void inject(AddAppraisalDialog addAppraisalDialog) {
    addAppraisalDialogMembersInjector.injectMembers(addAppraisalDialog);
  }

  @Override
  public void inject(AppraisalContainerFragment appraisalContainerFragment) {
    appraisalContainerFragmentMembersInjector.injectMembers(appraisalContainerFragment);
  }

  @Override
  public void inject(EventHandler eventHandler) {
    eventHandlerMembersInjector.injectMembers(eventHandler);
  }

  /**
   * Holds the single module this component reads. The module may be left unset until build().
   */
  public static final class Builder {
    private NetMockModule netMockModule;
  
    private Builder() {  
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
  
    /**
     * When no module is given, a default NetMockModule is created, so initialize never reads a
     * null module.
     */
    public AppTestComponent build() {  
      if (netMockModule == null) {
        this.netMockModule = new NetMockModule();
      }
      return new DaggerAppTestComponent(this);
    }
  
    /**
     * The argument is only null-checked. It is neither stored nor used by this component, so
     * passing a module changes nothing.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  
    /**
     * A null argument throws NullPointerException. A second call replaces the first module.
     */
    public Builder netMockModule(NetMockModule netMockModule) {
      this.netMockModule = Preconditions.checkNotNull(netMockModule);
      return this;
    }
  }
}
