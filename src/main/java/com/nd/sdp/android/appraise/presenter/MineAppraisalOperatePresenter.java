/*
 * Deletes an appraisal: deleteAppraisal sends the id through the injected api repository on the io
 * scheduler and reports success or the handled error message to the view on the main thread. The
 * repository field is set by injection after construction, so deleteAppraisal needs a presenter
 * that has been through its MembersInjector.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.MineAppraisalOperateView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.imapp.fix.Hack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MineAppraisalOperatePresenter extends LemonRxPresenter<MineAppraisalOperateView> {
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public MineAppraisalOperatePresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The view gets either deleteAppraisalSuccess or deleteAppraisalFail with the ErrorHandlerUtil
     * message, never both; the string the call emits is not used.
     */
    public void deleteAppraisal(final String appraisalId) {
        Disposable disposable = mAppraiseApiRepository.deleteAppraisal(appraisalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        getView().deleteAppraisalSuccess();
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().deleteAppraisalFail(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        // Each call adds its own Disposable, so repeated calls for the same id run as separate
        // requests.
        addToDestroyDisposables(disposable);
    }
}
