/*
 * Drives the write-appraisal screen: it loads the template set for a business id, and submits a
 * new or edited appraisal, reporting each outcome to a WriteAppraiseView. Every call runs its
 * repository request on the io scheduler, delivers results on the Android main thread, and hands
 * the subscription to addToDestroyDisposables. startUpload opens a loading dialog and, on success,
 * only passes the upload session to the view without closing it. commitAppraise and
 * commitAppraiseEdit close the dialog on either outcome but never open it, so the dialog they
 * close is the one startUpload opened.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.WriteAppraiseView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.imapp.fix.Hack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 写入口评论
 */
@SuppressWarnings("ConstantConditions")
public class WriteAppraisePresenter extends LemonRxPresenter<WriteAppraiseView> {

    /**
     * Source of templates; the API repository below handles upload sessions and commits.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public WriteAppraisePresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void getBizTemplates(String bizId) {
        // Although observeOn comes before subscribeOn here, subscribeOn affects the upstream
        // subscription wherever it appears. The request therefore still runs on io, and the
        // consumers run on the main thread.
        Disposable d = mAppraiseGatewayRepository.getBizTemplates(bizId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AppraiseTemplates>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull AppraiseTemplates template) throws Exception {
                        getView().show(template);
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Template load failures are logged and reported through showError, which
                        // receives no details of the error.
                        throwable.printStackTrace();
                        getView().showError();
                    }
                });

        addToDestroyDisposables(d);
    }

    public void startUpload() {
        // The dialog is shown before the request starts; the success path below leaves it open.
        getView().showLoadingDialog();
        Disposable d = mAppraiseApiRepository.getUploadSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UploadSessionInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull UploadSessionInfo uploadSessionInfo) throws Exception {
                        // No dialog is hidden here, so the loading dialog stays up after this
                        // callback.
                        getView().getUploadSessionSuccess(uploadSessionInfo);
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // An upload-session failure is reported through commitAppraiseFailed, the
                        // same callback used for a failed commit, so the view cannot tell the two
                        // apart by which method is called.
                        getView().hideLoadingDialog();
                        getView().commitAppraiseFailed(throwable);
                        throwable.printStackTrace();
                    }
                });
        addToDestroyDisposables(d);
    }

    public void commitAppraise(AppraiseCommitRequest request) {
        Disposable d = mAppraiseApiRepository.commitAppraise(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(String res) throws Exception {
                        // The response string is ignored; any successful emission counts as a
                        // committed appraisal.
                        getView().hideLoadingDialog();
                        getView().commitAppraiseSuccess();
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
                        getView().hideLoadingDialog();
                        getView().commitAppraiseFailed(throwable);
                    }
                });

        addToDestroyDisposables(d);
    }


    /**
     * Follows the same flow as commitAppraise, but also passes contentId to the repository and
     * reports through editAppraiseSuccess or editAppraiseFailed.
     */
    public void commitAppraiseEdit(AppraiseCommitRequest request, String contentId) {
        Disposable d = mAppraiseApiRepository.commitAppraiseEdit(request, contentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(String res) throws Exception {
                        getView().hideLoadingDialog();
                        getView().editAppraiseSuccess();
                    }
                }, new Consumer<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors are logged first, then the dialog is closed and the throwable is
                        // handed to the view.
                        throwable.printStackTrace();
                        getView().hideLoadingDialog();
                        getView().editAppraiseFailed(throwable);
                    }
                });
        addToDestroyDisposables(d);
    }

}
