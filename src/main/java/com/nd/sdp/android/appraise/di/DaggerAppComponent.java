/*
 * Implements AppComponent by building every provider and members injector once, when the component
 * is constructed, and then forwarding each inject call to the matching injector. Builder supplies
 * the NetModule and creates a default one when none is given; an AppModule passed to it is only
 * null-checked. initialize wires the graph from the bottom up: the two repository providers are
 * wrapped in ScopedProvider, presenter factories are built on presenter members injectors, and
 * screen injectors are built on presenter factories. The repositories are therefore shared per
 * component, while presenters are unscoped and a new one is created on each injection.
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

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field is assigned exactly once in initialize and never reassigned, so the graph is fixed
   * for the life of the component.
   */
  private MembersInjector<ViableAppraiseActivity> viableAppraiseActivityMembersInjector;
  private MembersInjector<TestActivity> testActivityMembersInjector;
  /**
   * One unscoped provider shared by four targets; each get call returns a new EmptyPresenter.
   */
  private Provider<EmptyPresenter> emptyPresenterProvider;
  private MembersInjector<WriteAppraisalActivity> writeAppraisalActivityMembersInjector;
  private Provider<WriteAppraisePresenter> writeAppraisePresenterProvider;
  private MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;
  /**
   * Scoped wrapper, so every presenter and EventHandler that reads it receives the same gateway
   * repository instance from this component.
   */
  private Provider<AppraiseGatewayRepository> provideAppraiseGatewayRepositoryProvider;
  /**
   * Scoped wrapper for the API repository; besides presenters it also reaches ServerTimeService
   * directly.
   */
  private Provider<AppraiseApiRepository> provideAppraiseApiRepositoryProvider;
  private MembersInjector<AppraisalDetailDialog> appraisalDetailDialogMembersInjector;
  private Provider<AppraisalDetailPresenter> appraisalDetailPresenterProvider;
  private MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;
  private MembersInjector<CheckMineActivity> checkMineActivityMembersInjector;
  private MembersInjector<ServerTimeService> serverTimeServiceMembersInjector;
  private Provider<AppraisalListPresenter> appraisalListPresenterProvider;
  private MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;
  private MembersInjector<AppraisalListFragment> appraisalListFragmentMembersInjector;
  private Provider<PraiseListPresenter> praiseListPresenterProvider;
  private MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;
  private MembersInjector<PraiseListActivity> praiseListActivityMembersInjector;
  private Provider<AddCommentPresenter> addCommentPresenterProvider;
  private MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;
  private MembersInjector<AddCommentDialog> addCommentDialogMembersInjector;
  private MembersInjector<OthersAppraisalOperateDialog> othersAppraisalOperateDialogMembersInjector;
  private Provider<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterProvider;
  private MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector;
  private MembersInjector<MineAppraisalOperateDialog> mineAppraisalOperateDialogMembersInjector;
  private Provider<AddAppraisalPresenter> addAppraisalPresenterProvider;
  private MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;
  private MembersInjector<AddAppraisalDialog> addAppraisalDialogMembersInjector;
  private MembersInjector<AppraisalContainerFragment> appraisalContainerFragmentMembersInjector;
  private Provider<AppraisalContainerPresenter> appraisalContainerPresenterProvider;
  private MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector;
  private MembersInjector<EventHandler> eventHandlerMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which ensures netModule is set before
   * initialize reads it.
   */
  private DaggerAppComponent(Builder builder)  {  
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build(): it uses a fresh default NetModule and keeps no AppModule.
   */
  public static AppComponent create() {  
    return builder().build();
  }

  /**
   * The order of the assignments matters because each create call captures the field values it is
   * given at that moment. For example, creating the WriteAppraisePresenter factory before its
   * members injector would hand it a still-null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The no-op members injector means an EmptyPresenter comes back constructed, with no fields
    // injected.
    this.emptyPresenterProvider = EmptyPresenter_Factory.create(MembersInjectors.noOp());
    this.viableAppraiseActivityMembersInjector = ViableAppraiseActivity_MembersInjector.create(emptyPresenterProvider);
    this.testActivityMembersInjector = TestActivity_MembersInjector.create(emptyPresenterProvider);
    // ScopedProvider keeps the first object returned by the NetModule factory, so the gateway
    // repository is created lazily on first use, once per component, and is shared afterwards.
    this.provideAppraiseGatewayRepositoryProvider = ScopedProvider.create(NetModule_ProvideAppraiseGatewayRepositoryFactory.create(builder.netModule));
    this.provideAppraiseApiRepositoryProvider = ScopedProvider.create(NetModule_ProvideAppraiseApiRepositoryFactory.create(builder.netModule));
    // The presenter chain works in three steps: this injector fills the presenter's gateway and
    // API repository fields, the factory builds a new presenter and runs the injector on it, and
    // the activity injector asks the factory for one presenter each time inject is called.
    this.writeAppraisePresenterMembersInjector = WriteAppraisePresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.writeAppraisePresenterProvider = WriteAppraisePresenter_Factory.create(writeAppraisePresenterMembersInjector);
    this.writeAppraisalActivityMembersInjector = WriteAppraisalActivity_MembersInjector.create(writeAppraisePresenterProvider);
    this.appraisalDetailPresenterMembersInjector = AppraisalDetailPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalDetailPresenterProvider = AppraisalDetailPresenter_Factory.create(appraisalDetailPresenterMembersInjector);
    this.appraisalDetailDialogMembersInjector = AppraisalDetailDialog_MembersInjector.create(appraisalDetailPresenterProvider);
    // CheckMineActivity, TestActivity, ViableAppraiseActivity and OthersAppraisalOperateDialog all
    // draw from the same unscoped EmptyPresenter provider, so each injection gets its own
    // instance.
    this.checkMineActivityMembersInjector = CheckMineActivity_MembersInjector.create(emptyPresenterProvider);
    // The service bypasses presenters and takes the shared API repository directly.
    this.serverTimeServiceMembersInjector = ServerTimeService_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterMembersInjector = AppraisalListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalListPresenterProvider = AppraisalListPresenter_Factory.create(appraisalListPresenterMembersInjector);
    this.appraisalListFragmentMembersInjector = AppraisalListFragment_MembersInjector.create(appraisalListPresenterProvider);
    // PraiseListPresenter receives only the gateway repository, whereas the AddComment,
    // MineAppraisalOperate and AddAppraisal presenters receive only the API repository.
    this.praiseListPresenterMembersInjector = PraiseListPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
    this.praiseListPresenterProvider = PraiseListPresenter_Factory.create(praiseListPresenterMembersInjector);
    this.praiseListActivityMembersInjector = PraiseListActivity_MembersInjector.create(praiseListPresenterProvider);
    this.addCommentPresenterMembersInjector = AddCommentPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addCommentPresenterProvider = AddCommentPresenter_Factory.create(addCommentPresenterMembersInjector);
    this.addCommentDialogMembersInjector = AddCommentDialog_MembersInjector.create(addCommentPresenterProvider);
    this.othersAppraisalOperateDialogMembersInjector = OthersAppraisalOperateDialog_MembersInjector.create(emptyPresenterProvider);
    this.mineAppraisalOperatePresenterMembersInjector = MineAppraisalOperatePresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.mineAppraisalOperatePresenterProvider = MineAppraisalOperatePresenter_Factory.create(mineAppraisalOperatePresenterMembersInjector);
    this.mineAppraisalOperateDialogMembersInjector = MineAppraisalOperateDialog_MembersInjector.create(mineAppraisalOperatePresenterProvider);
    this.addAppraisalPresenterMembersInjector = AddAppraisalPresenter_MembersInjector.create(provideAppraiseApiRepositoryProvider);
    this.addAppraisalPresenterProvider = AddAppraisalPresenter_Factory.create(addAppraisalPresenterMembersInjector);
    this.addAppraisalDialogMembersInjector = AddAppraisalDialog_MembersInjector.create(addAppraisalPresenterProvider);
    // Like the write, detail and list presenters, the container presenter receives both
    // repositories.
    this.appraisalContainerPresenterMembersInjector = AppraisalContainerPresenter_MembersInjector.create(provideAppraiseGatewayRepositoryProvider, provideAppraiseApiRepositoryProvider);
    this.appraisalContainerPresenterProvider = AppraisalContainerPresenter_Factory.create(appraisalContainerPresenterMembersInjector);
    this.appraisalContainerFragmentMembersInjector = AppraisalContainerFragment_MembersInjector.create(appraisalContainerPresenterProvider);
    // EventHandler takes the gateway repository directly, so it sees the same instance that the
    // presenters in this component use.
    this.eventHandlerMembersInjector = EventHandler_MembersInjector.create(provideAppraiseGatewayRepositoryProvider);
  }

  /**
   * Each inject override only forwards to an injector built in initialize, so the cost of a call
   * is mainly the creation of any fresh presenter the target needs.
   */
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

  /**
   * Fills the service with this component's single API repository instance rather than a new one.
   */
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

  /**
   * Fills the handler with this component's single gateway repository instance.
   */
  @Override
  public void inject(EventHandler eventHandler) {
    eventHandlerMembersInjector.injectMembers(eventHandler);
  }

  /**
   * Collects modules before build. Only NetModule is stored, because it is the only module whose
   * factories initialize uses.
   */
  public static final class Builder {
    /**
     * Stays null until netModule is called; build then falls back to a default instance.
     */
    private NetModule netModule;
  
    private Builder() {  
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
  
    /**
     * Each call makes a separate component with its own scoped repositories, so two builds never
     * share repository instances.
     */
    public AppComponent build() {  
      // The fallback lets create() and any caller that skips netModule still get a working graph.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Only checks that the argument is non-null and returns this. The AppModule is not stored, and
     * no injector built in initialize requires its Context or SharedPreferences bindings.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  
    /**
     * Lets a caller supply a configured NetModule; a null argument makes
     * Preconditions.checkNotNull throw a NullPointerException.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
