/*
 * Submits an appraisal's content through the injected repository and reports the result to the
 * view. The repository field is assigned by the members injector after construction, so send must
 * not run before injection.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.AddAppraisalView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.appraisal.AddAppraisalBody;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddAppraisalPresenter extends LemonRxPresenter<AddAppraisalView> {

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public AddAppraisalPresenter() {
    }

    /**
     * The loading dialog is shown before the request starts, and both the success and failure
     * callbacks hide it again.
     */
    public void send(String appraisalId, String content) {
        getView().showLoadingDialog();
        AddAppraisalBody addAppraisalBody = new AddAppraisalBody(content);
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // view is touched. The returned string is ignored, and the original content is passed to
        // sendSuccess instead.
        Disposable disposable = mAppraiseApiRepository.addAppraisal(appraisalId, addAppraisalBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        getView().hideLoadingDialog();
                        getView().sendSuccess(content);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().hideLoadingDialog();
                        getView().sendFail(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });

        // Adds the subscription to the base presenter's destroy disposables so that it is disposed
        // along with the presenter.
        addToDestroyDisposables(disposable);
    }
}
