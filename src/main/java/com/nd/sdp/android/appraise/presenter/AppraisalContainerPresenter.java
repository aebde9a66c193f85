/*
 * Loads what an appraisal container screen needs and decides whether to show the appraise
 * entrance. start turns the view's loading indicator on, then launches two independent Rx chains.
 * One fetches the business templates, then tabs (from catalogs or a tab config), then star
 * statistics, and renders them on the main thread. The other fires a synchronous app event asking
 * whether the user has already commented. The first chain stores its templates and tab wrapper in
 * fields so later steps and its subscriber can read them, and both subscriptions are registered
 * for disposal on destroy.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.AppraisalContainerView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.LabelInfo;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.model.appraisal.TabConfig;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.wrapper.TabWrapper;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IsWjtUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppraisalContainerPresenter extends LemonRxPresenter<AppraisalContainerView> {

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * Set in the first flatMap and read by the second flatMap and the success consumer; null until
     * the templates request emits.
     */
    private AppraiseTemplates mAppraiseTemplates;

    /**
     * Set in the second flatMap so the success consumer can pass it to showTabLayout alongside the
     * templates.
     */
    private TabWrapper mTabWrapper;

    @Inject
    public AppraisalContainerPresenter() {
    }

    /**
     * The two requests run concurrently, so tabs and the entrance decision may reach the view in
     * either order. The loading indicator is turned off only in the tab chain's success path.
     */
    public void start(String bizId, String objectId, int containerType, boolean isShowAppraiseEntrance) {

        getView().setLoadingIndicator(true);

        getStartAppraisalStatisticsAndTabCount(bizId, objectId, containerType);

        isHaveBeenCommented(bizId, objectId, isShowAppraiseEntrance);
    }

    private void getStartAppraisalStatisticsAndTabCount(final String bizId, final String objectId, final int containerType) {
        final boolean isWjt = IsWjtUtil.isWjt(containerType);
        // Tab config type derived from containerType, e.g. 1 becomes 2, 2 becomes 3, anything else
        // 1.
        final int type = transferType(containerType);
        Disposable disposable = mAppraiseGatewayRepository.getBizTemplates(bizId)
                .flatMap(new Function<AppraiseTemplates, ObservableSource<TabWrapper>>() {
                    @Override
                    public ObservableSource<TabWrapper> apply(@NonNull AppraiseTemplates appraiseTemplates) throws Exception {
                        mAppraiseTemplates = appraiseTemplates;
                        if (isWjt) {
                            // blockingFirst runs on the io thread because
                            // subscribeOn(Schedulers.io()) covers the whole upstream chain.
                            // Catalogs are used only for the isWjt case and only when non-empty;
                            // otherwise control falls through to the tab config request.
                            List<LabelInfo> catalogs = mAppraiseGatewayRepository.getCatalogs(objectId,
                                    UCManagerUtil.getUserId(), mAppraiseTemplates.id).blockingFirst();
                            if (catalogs != null && !catalogs.isEmpty()) {
                                // The two-argument TabWrapper carries catalogs with a true flag,
                                // while the one-argument form below wraps a TabConfig.
                                return Observable.just(new TabWrapper<>(true, catalogs));
                            }
                        }

                        TabConfig tabConfig = mAppraiseGatewayRepository.getTabConfig(type, bizId, objectId)
                                .blockingFirst();
                        return Observable.just(new TabWrapper<>(tabConfig));
                    }
                })
                .flatMap(new Function<TabWrapper, ObservableSource<List<StartAppraisalStatistics>>>() {
                    @Override
                    public ObservableSource<List<StartAppraisalStatistics>> apply(
                            TabWrapper tabWrapper) throws Exception {
                        mTabWrapper = tabWrapper;
                        Observable statsObservable;
                        Operation operation = mAppraiseTemplates == null ? null : mAppraiseTemplates.getOperation();
                        // Statistics are skipped with an empty list when containerType is 1, the
                        // templates have no operation, or the operation is not stat-able for this
                        // containerType. The subscriber then shows tabs but no star statistics.
                        if (containerType == 1 || operation == null || !operation.isStatAble(containerType)) {
                            List<StartAppraisalStatistics> statsList = new ArrayList<>();
                            statsObservable = Observable.just(statsList);
                        } else {
                            // Kind is 2 only for containerType 2; for example containerType 3
                            // gives kind 1.
                            int kind = transferKind(containerType);
                            statsObservable = mAppraiseApiRepository.getStartAppraisalStatistics(bizId, kind, objectId);
                        }
                        return statsObservable;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<StartAppraisalStatistics>>() {
                    @Override
                    public void accept(@NonNull List<StartAppraisalStatistics> startAppraisalStatisticses) throws Exception {
                        // The indicator is hidden and tabs are shown before any statistics, so
                        // tabs appear even when the list is empty.
                        getView().setLoadingIndicator(false);
                        getView().showTabLayout(mTabWrapper, mAppraiseTemplates);
                        if (startAppraisalStatisticses != null) {
                            // Entries map by position to the first, second and third star views;
                            // entries beyond index 2 hit the default branch and are ignored.
                            for (int i = 0; i < startAppraisalStatisticses.size(); i++) {
                                StartAppraisalStatistics statistics = startAppraisalStatisticses.get(i);
                                switch (i) {
                                    case 0:
                                        getView().showFirstStarStatistics(statistics);
                                        break;
                                    case 1:
                                        getView().showSecondStarStatistics(statistics);
                                        break;
                                    case 2:
                                        getView().showThirdStarStatistics(statistics);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any failure in the templates, catalogs, tab config or statistics
                        // request, including exceptions thrown by the blocking calls, ends up here
                        // as a single error message.
                        getView().showErrorIndicator(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });

        // Ties the subscription to the presenter's destroy so callbacks stop reaching the view
        // afterwards.
        addToDestroyDisposables(disposable);
    }

    private void isHaveBeenCommented(String bizId, String objectId, final boolean isShowAppraiseEntrance) {
        // When the caller disallows the entrance, it is hidden at once and no event is fired.
        if (!isShowAppraiseEntrance) {
            getView().hideAppraiseEntrance();
        } else {
            MapScriptable param = new MapScriptable();
            param.put("biz_id", bizId);
            param.put("object_id", objectId);

            Disposable disposable = Observable.create(new ObservableOnSubscribe<MapScriptable[]>() {
                @Override
                public void subscribe(ObservableEmitter<MapScriptable[]> e) throws Exception {
                    // triggerEventSync blocks, so it runs on a fresh thread chosen by
                    // subscribeOn(Schedulers.newThread()). A null result is replaced with an empty
                    // array because RxJava 2 rejects null items.
                    MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(
                            AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED", param);
                    e.onNext(mapScriptables == null ? new MapScriptable[0] : mapScriptables);
                }
            }).map(new Function<MapScriptable[], Boolean>() {
                @Override
                public Boolean apply(MapScriptable[] mapScriptables) throws Exception {
                    // Every unclear outcome counts as already commented: no results, a null first
                    // entry, or a missing key all give true, which keeps the entrance hidden. Only
                    // an explicit false, e.g. a first entry of have_been_commented=false, lets the
                    // entrance show.
                    return mapScriptables != null && mapScriptables.length > 0 && mapScriptables[0] != null ?
                            (mapScriptables[0].get("have_been_commented") == null ?
                                    true : (boolean) mapScriptables[0].get("have_been_commented"))
                            : true;
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // The outer flag is necessarily true in this branch, so the decision
                            // rests on the event's answer.
                            isShowAppraiseEntrance(aBoolean, isShowAppraiseEntrance);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure nothing is sent to the view, so the entrance keeps
                            // whatever state the layout started with.
                            throwable.printStackTrace();
                        }
                    });

            addToDestroyDisposables(disposable);
        }
    }

    /**
     * Runs on the main thread from the event subscriber. It shows the entrance only for the
     * combination allowed=true and haveBeenCommented=false.
     */
    private void isShowAppraiseEntrance(boolean haveBeenCommented, boolean isShowAppraiseEntrance) {
        // 仅当允许显示入口且尚未点评过时显示点评入口
        if (!isShowAppraiseEntrance || haveBeenCommented) {
            getView().hideAppraiseEntrance();
        } else {
            getView().showAppraiseEntrance();
        }
    }

    /**
     * Defaults to 1 so unknown container types still request a tab config.
     */
    private int transferType(int containerType) {
        int type = 1;
        switch (containerType) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Defaults to 1; only containerType 2 selects a different statistics kind.
     */
    private int transferKind(int containerType) {
        int kind = 1;
        switch (containerType) {
            case 2:
                kind = 2;
                break;
            default:
                break;
        }
        return kind;
    }
}
