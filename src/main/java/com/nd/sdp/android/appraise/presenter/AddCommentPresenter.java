/*
 * Posts a comment against an appraisal through the injected repository and reports the result to
 * the view. send never shows a loading dialog itself, but it hides one in both callbacks, so any
 * dialog the caller opened is dismissed on either outcome.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.constract.AddCommentView;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.appraisal.CommentBody;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddCommentPresenter extends LemonRxPresenter<AddCommentView> {
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public AddCommentPresenter() {
    }

    public void send(String appraisalId, String commentId, String content) {
        // The content is the first CommentBody argument and commentId the second. The request runs
        // on the IO scheduler and the callbacks run on the main thread.
        Disposable disposable = mAppraiseApiRepository.AddComment(appraisalId, new CommentBody(content, commentId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        getView().sendSuccess();
                        getView().hideLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure, the throwable is turned into a message by ErrorHandlerUtil
                        // and shown as a toast; the view gets no separate failure callback.
                        throwable.printStackTrace();
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                        getView().hideLoadingDialog();
                    }
                });

        // Adds the pending request to the base presenter's destroy disposables so it is disposed
        // along with the presenter.
        addToDestroyDisposables(disposable);
    }
}
