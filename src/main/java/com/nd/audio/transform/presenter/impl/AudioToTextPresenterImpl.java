/*
 * Runs the speech-to-text conversion for a view and passes its progress back. startTranslate tells
 * the view that work has begun, cancels any earlier subscription and clears the buffer. It then
 * picks Chinese or English from the app's accept-language and subscribes to the conversion
 * Observable. Each non-empty chunk is appended to one shared StringBuilder, and the full text so
 * far is pushed to the view. An empty completion or any error ends in onConvertError, and quit
 * cancels the subscription.
 */
package com.nd.audio.transform.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.nd.app.preschool.training.R;
import com.nd.audio.transform.AudioTranOp;
import com.nd.audio.transform.TargetLanguage;
import com.nd.audio.transform.presenter.IAudioToTextPresenter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import rx.Subscriber;
import rx.Subscription;

/**
 * 类描述：音频转文字
 */
public class AudioToTextPresenterImpl implements IAudioToTextPresenter {

    private IView view;
    /**
     * This buffer is shared across runs and cleared at the start of each one.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    private Subscription subscription;

    public AudioToTextPresenterImpl(IView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The view is checked for null here, although the subscriber callbacks call it directly.
     */
    private void dispatchResult(String result) {
        if (view != null) {
            view.onConvertResult(result);
        }
    }

    /**
     * init does nothing here, so calling it is not needed before startTranslate.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void quit() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void startTranslate(String audioPath, String md5) {
        if (view != null) {
            view.onConvertBegin();
        }

        // The old run must be cancelled before the buffer is cleared, so its chunks can't mix into
        // the new result.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        resultBuilder.setLength(0);

        TargetLanguage targetLanguage = TargetLanguage.ZH;
        // For example "en-US" selects English, while "zh-CN" or any other value keeps Chinese.
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        if (language.startsWith("en")) {
            targetLanguage = TargetLanguage.EN;
        }
        subscription = new AudioTranOp().getTranslateObservable(view.getContext(), audioPath, targetLanguage)
                .subscribe(new Subscriber<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // If chunks arrived, the last onNext result stays on screen. Only an empty
                        // buffer is reported as no data.
                        if (TextUtils.isEmpty(resultBuilder)) {
                            view.onConvertError(view.getContext().getString(R.string.audio_sdk_audio_no_data_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errorDesc;
                        if (throwable instanceof SpeechError) {
                            // Error code 10118 gets the same no-data message as an empty result.
                            // Any other SpeechError uses its own plain description.
                            if ((((SpeechError) throwable).getErrorCode() == 10118)) {
                                errorDesc = view.getContext().getString(R.string.audio_sdk_audio_no_data_failed);
                            } else {
                                errorDesc = ((SpeechError) throwable).getPlainDescription(true);
                            }
                        } else {
                            // For other throwables the message is shown. When it is null or empty,
                            // the generic conversion-failed string is used instead.
                            String tmp = throwable.getMessage();
                            if (TextUtils.isEmpty(tmp)) {
                                tmp = view.getContext().getString(R.string.audio_sdk_audio_to_text_failed);
                            }
                            errorDesc = tmp;
                        }

                        view.onConvertError(errorDesc);
                    }

                    @Override
                    public void onNext(String content) {
                        // Empty chunks are skipped, so the view is never sent the same text twice.
                        if (!TextUtils.isEmpty(content)) {
                            resultBuilder.append(content);
                            dispatchResult(resultBuilder.toString());
                        }
                    }
                });
    }

}
