/*
 * Asks the server to convert a stored audio entry to MP3 and returns the MP3 address through an
 * RxJava Observable. The blocking HTTP call runs on the IO scheduler when subscribed, and the
 * emitted value is observed on the Android main thread.
 */
package com.nd.richeditor.sdk.converter;

import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.http.RichEditorHttpConfig;
import com.nd.richeditor.sdk.session.SessionManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件转换
 *
 */
public class FileConveter {

    public FileConveter() {

    }

    public final static Observable<String> convertMp3(final String sourceId, final String dentryId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Session session = SessionManager.getSession(sourceId);
                    // The session string comes from the session registered for sourceId, and
                    // type=amr names the source format.
                    String url = RichEditorHttpConfig.INSTANCE.getServerHost() + "/api/mp3/converts?dentry_id=" + dentryId + "&session=" + session.strSession + "&type=amr";
                    String mp3Url = null;
                    // Redirects are turned off so the redirect response itself comes back and its
                    // location header, the MP3 address, can be read.
                    OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Response response = client.newCall(request).execute();
                    if (response != null) {
                        // OkHttp returns null when the header is absent, so null is emitted.
                        mp3Url = response.header("location");
                        response.body().close();
                    }

                    subscriber.onNext(mp3Url);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
