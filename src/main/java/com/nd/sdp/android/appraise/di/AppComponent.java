/*
 * Declares the Dagger component that fills injected fields in the appraisal activities, dialogs
 * and fragments, in ServerTimeService and in EventHandler, taking its bindings from AppModule and
 * NetModule. Each inject overload accepts one concrete type, so a class must be listed here before
 * it can be injected. Callers get an instance through AppComponentFactory, which builds either
 * this component or its test variant.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.activity.CheckMineActivity;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.activity.TestActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.dialog.AddAppraisalDialog;
import com.nd.sdp.android.appraise.dialog.AddCommentDialog;
import com.nd.sdp.android.appraise.dialog.AppraisalDetailDialog;
import com.nd.sdp.android.appraise.dialog.MineAppraisalOperateDialog;
import com.nd.sdp.android.appraise.dialog.OthersAppraisalOperateDialog;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.service.ServerTimeService;
import com.nd.sdp.android.appraise.utils.EventHandler;

import dagger.Component;

import javax.inject.Singleton;

/**
 * AppTestComponent extends this interface with NetMockModule in place of NetModule, so every
 * overload added here must also be satisfiable by the mock module set.
 */
@Component(modules = {AppModule.class, NetModule.class})
@Singleton
public interface AppComponent {

    void inject(ViableAppraiseActivity viableAppraiseActivity);

    void inject(TestActivity testActivity);

    void inject(WriteAppraisalActivity writeAppraisalActivity);

    void inject(AppraisalDetailDialog appraisalDetailDialog);

    void inject(CheckMineActivity activity);

    // The only target that is not a screen, dialog, fragment or event handler.
    void inject(ServerTimeService serverTimeService);

    void inject(AppraisalListFragment appraisalListFragment);

    void inject(PraiseListActivity praiseListActivity);

    void inject(AddCommentDialog addCommentDialog);

    void inject(OthersAppraisalOperateDialog othersAppraisalOperateDialog);

    void inject(MineAppraisalOperateDialog mineAppraisalOperateDialog);

    void inject(AddAppraisalDialog addAppraisalDialog);

    void inject(AppraisalContainerFragment appraisalContainerFragment);

    void inject(EventHandler eventHandler);
}
