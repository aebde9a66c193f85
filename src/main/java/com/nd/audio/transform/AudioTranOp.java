/*
 * Builds an Rx stream that emits one text for a voice clip. The clip's md5 from md5Of keys a cache
 * in AudioSdkDBUtils, and a cached entry is reused only when its language code matches the
 * requested one. Otherwise the speech recognizer runs and a non-empty result is saved under that
 * md5 and language. The work runs on the io scheduler and the text arrives on the Android main
 * thread.
 */
package com.nd.audio.transform;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nd.audio.transform.bean.Audio2TextResult;
import com.nd.audio.transform.db.AudioSdkDBUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Converts a voice clip to text: a result cached under the clip's md5 in the same language is
 * used as is; otherwise the speech engine recognizes the clip and the text is cached.
 */
public class AudioTranOp {

    public Observable<String> getTranslateObservable(final Context context, final String audioPath,
                                                     final TargetLanguage language) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // A null md5 from a missing or unreadable file skips both the cache lookup and
                    // the save, so recognition still runs.
                    String md5 = md5Of(audioPath);
                    Audio2TextResult cached = md5 == null ? null : AudioSdkDBUtils.findResult(context, md5);
                    // A hit in another language, such as cached zh_cn text when EN asks for en_us,
                    // falls through to a fresh recognition.
                    if (cached != null && language.getLan().equals(cached.getLanguage())) {
                        subscriber.onNext(cached.getResult());
                    } else {
                        String text = SpeechRecognizer.createRecognizer(context).recognize(audioPath, language.getLan());
                        // Null or empty text is still emitted but is never cached.
                        if (md5 != null && !TextUtils.isEmpty(text)) {
                            AudioSdkDBUtils.saveResult(context, md5, text, language.getLan());
                        }
                        subscriber.onNext(text);
                    }
                    subscriber.onCompleted();
                } catch (SpeechError e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The hex md5 of a file's content, or null when it cannot be read. */
    public static String md5Of(String path) {
        // Empty paths, missing files and directories return null before any read.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks so a large clip is never held whole in memory; the loop
                // ends when read returns -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each digest byte becomes two lowercase hex digits (a byte of -1 prints as ff),
                // giving 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
