package com.nd.audio.transform.presenter;

import android.content.Context;

/**
 * Converts a voice clip to text for a view.
 */
public interface IAudioToTextPresenter {

    void init(Context context);

    void startTranslate(String audioPath, String md5);

    void quit();

    interface IView {
        Context getContext();

        void onConvertBegin();

        void onConvertResult(String result);

        void onConvertError(String message);
    }
}
