/*
 * Decides whether a PK result screen may offer sharing, and builds the share event when the user
 * taps it. getShareSetting loads the module settings for the configured project. When sharing is
 * open and the share dependency is present, it also loads the PK's share link, keeps it in
 * mPkShareLink, and calls the subclass hook showShareBtn. handleClickShareBtn reads that stored
 * link, so the web link is added only once that request has delivered. Every request subscription
 * goes into mSubscriptions, which subclasses share.
 */
package com.nd.ele.android.exp.pk.vp.result.base;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses supply showShareBtn to put the button on screen, and call getShareSetting and
 * handleClickShareBtn from their own flow.
 */
public abstract class PkBaseResultPresenter {

    public static final String TAG = "PkBaseResultPresenter";

    protected final BaseSchedulerProvider mSchedulerProvider;
    protected final DataLayer.PkService mPkService;
    protected final DataLayer.PkGatewayService mPkGatewayService;
    /**
     * Holds every subscription started here. It is protected and not final, so subclasses can add
     * to it and clear it.
     */
    protected CompositeSubscription mSubscriptions;

    /**
     * Stays null until the share-link request succeeds. It is written inside the map step of
     * getShareSetting and read in handleClickShareBtn.
     */
    private PkShareLink mPkShareLink;

    public PkBaseResultPresenter(DataLayer dataLayer, BaseSchedulerProvider schedulerProvider) {
        mPkGatewayService = dataLayer.getPkGatewayService();
        mPkService = dataLayer.getPkService();
        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when the input is null or is not a plain decimal long, and logs a warning or an
     * error. For example, "1500" gives 1500L, while "15.0" or " 1500" throws
     * NumberFormatException, which is logged, and the method returns null.
     */
    protected Long formatUserLatestAnswerTimeStr(String userLatestAnswerTimeStr) {
        Long latestAnswerTime = null;
        if (userLatestAnswerTimeStr == null) {
            ExpLog.w("PkBaseResultPresenter#formatUserLatestAnswerTimeStr()", "latestAnswerTimeStr is null.");
        } else {
            try {
                latestAnswerTime = Long.valueOf(userLatestAnswerTimeStr);
            } catch (NumberFormatException e) {
                ExpLog.e("PkBaseResultPresenter#formatUserLatestAnswerTimeStr()", e.getMessage());
            }
        }

        return latestAnswerTime;
    }

    protected void getShareSetting(final String pkId) {

        // If the configured project id does not parse as an int, the request is still sent with
        // projectId 0.
        int projectId = 0;
        try {
            projectId = Integer.valueOf(ElearningConfigs.getProjectId());
        } catch (NumberFormatException e) {
            ExpLog.w(TAG, e.getMessage());
        }

        // Settings are fetched first. The flatMap then either chains the share-link request or
        // emits null, and the subscriber shows the button only when the settings it receives allow
        // sharing.
        Subscription subscription = mPkGatewayService.getModuleSettings(projectId)
                                                     .subscribeOn(mSchedulerProvider.io())
                                                     .observeOn(mSchedulerProvider.ui())
                                                     .flatMap(new Func1<ModuleSettings, Observable<ModuleSettings>>() {
                                                         {
                                                             if (Boolean.FALSE) {
                                                                 System.out.println(Hack.class);
                                                             }
                                                         }

                                                         @Override
                                                         public Observable<ModuleSettings> call(final ModuleSettings moduleSettings) {
                                                             if (isShowShare(moduleSettings)) {
                                                                 // The link is stored as a side effect, and the same
                                                                 // settings object is passed on so the subscriber can
                                                                 // check it again.
                                                                 return mPkService.getPkShareLink(pkId)
                                                                                  .map(new Func1<PkShareLink, ModuleSettings>() {
                                                                                      {
                                                                                          if (Boolean.FALSE) {
                                                                                              System.out.println(Hack.class);
                                                                                          }
                                                                                      }

                                                                                      @Override
                                                                                      public ModuleSettings call(PkShareLink pkShareLink) {
                                                                                          mPkShareLink = pkShareLink;
                                                                                          return moduleSettings;
                                                                                      }
                                                                                  });
                                                             } else {
                                                                 // Emitting a single null, rather than an error, ends
                                                                 // the chain quietly. The subscriber's
                                                                 // isShowShare(null) returns false, so no button
                                                                 // appears.
                                                                 return Observable.just(null);
                                                             }
                                                         }
                                                     })
                                                     .subscribeOn(mSchedulerProvider.io())
                                                     .observeOn(mSchedulerProvider.ui())
                                                     .subscribe(new Action1<ModuleSettings>() {
                                                         {
                                                             if (Boolean.FALSE) {
                                                                 System.out.println(Hack.class);
                                                             }
                                                         }

                                                         @Override
                                                         public void call(ModuleSettings moduleSettings) {
                                                             // This check is needed because upstream emits null
                                                             // when sharing is off.
                                                             if (isShowShare(moduleSettings)) {
                                                                 showShareBtn();
                                                             }
                                                         }
                                                     }, new Action1<Throwable>() {
                                                         {
                                                             if (Boolean.FALSE) {
                                                                 System.out.println(Hack.class);
                                                             }
                                                         }

                                                         @Override
                                                         public void call(Throwable throwable) {
                                                             // A failure in either request is only logged. The
                                                             // button stays hidden, and mPkShareLink keeps its
                                                             // previous value.
                                                             ExpLog.w(TAG, throwable.getMessage());
                                                         }
                                                     });
        mSubscriptions.add(subscription);
    }

    /**
     * All three must hold: the settings exist, their "share" entry is open, and the share
     * dependency is available.
     */
    private boolean isShowShare(ModuleSettings moduleSettings) {
        return moduleSettings != null
                && moduleSettings.isTypeStatusOpen("share")
                && ExamPlayerDependencyUtil.hasEleShareDependency();
    }

    /**
     * Called on the ui scheduler once sharing is confirmed.
     */
    protected abstract void showShareBtn();

    /**
     * The title is the formatted share string with name substituted, and the in-app jump URL comes
     * from pkId. The map is sent as the social share menu event.
     */
    protected void handleClickShareBtn(Context context, String pkId, String name) {
        MapScriptable map = new MapScriptable();
        map.put("shareTitle", context.getString(com.nd.app.preschool.training.R.string.ele_exp_pk_share_info, name));
        map.put("shareImgURL", "");
        map.put("shareJumpCmpURL", PkGoPageHelper.generatePkPrepare(pkId));

        // If getShareSetting has not finished, or its link request failed, the share goes out
        // without a web URL.
        if(mPkShareLink != null){
            map.put("shareJumpWebURL", mPkShareLink.getWebLink());
        }

        AppFactory.instance()
                  .triggerEvent(context, "event_ele_social_share_on_menu", map);
    }

}
