/*
 * Runs text translations through an injected translation context, asynchronously on a worker
 * scheduler or synchronously on the caller's thread. Both asynchronous translate overloads build
 * an Rx pipeline that posts on mScheduler and reports to the callback on the Android main thread.
 * Each running request is stored in subscriptionMap under its session id until it finishes or
 * cancel removes it. Origin, destination and the auto-translate flag are read from shared
 * preferences the first time checkConfig is called, kept in fields, and written back only when
 * saveConfig is called.
 */
package com.nd.sdp.translation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Registered as the ITranslator service, so service lookup creates it through the no-argument
 * constructor.
 */
@Keep
@Service(ITranslator.class)
public class TranslationImpl implements ITranslator {
    protected Scheduler mScheduler;
    /**
     * Maps a session id to its live subscription; entries are removed on completion, on error or
     * by cancel.
     */
    protected HashMap<Long, Subscription> subscriptionMap;
    private static final String TAG = "Translation";
    /**
     * orig and dest stay null until checkConfig loads them from preferences or a setter assigns
     * them.
     */
    protected String orig;
    protected String dest;
    /**
     * Set once preferences have been read; checkConfig and saveConfig both depend on it.
     */
    protected AtomicBoolean configRead = new AtomicBoolean(false);
    protected ITranslateContext translateContext;
    /**
     * Used as the maximum size of the worker thread pool.
     */
    protected static final int MAX_TRANSLATE_SIZE = 5;
    public static final String KEY_TRANSLATION_ORIG = "translation_orig";
    public static final String KEY_TRANSLATION_DEST = "translation_dest";
    public static final String KEY_AUTO_TRANSLATION_ENABLE ="translation_auto" ;
    protected List<Language> mSuportLangs;
    protected boolean autoTranslateEnable;

    /**
     * Fails with an exception when no ITranslateContext service is found, because every
     * translation and preference access goes through that context.
     */
    public TranslationImpl() throws Exception {
        AnnotationServiceLoader<ITranslateContext> loader = AnnotationServiceLoader.load(ITranslateContext.class);
        Iterator<ITranslateContext> it = loader.iterator();
        translateContext = (it != null && it.hasNext()) ? it.next() : null;
        if(translateContext == null){
            throw new Exception("translate context not injected");
        }
        // Core size 0 and a keep-alive of 0 seconds let idle workers end at once; tasks wait in an
        // unbounded queue.
        mScheduler = Schedulers.from(new ThreadPoolExecutor(0, MAX_TRANSLATE_SIZE,
                0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

            // Threads join the security manager's thread group when one is installed, otherwise
            // the creating thread's group.
            SecurityManager s = System.getSecurityManager();
            final ThreadGroup group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable r) {
                // Threads are forced to be non-daemon with normal priority, whatever the creating
                // thread's settings are.
                Thread t = new Thread(group, r,
                        namePrefix + threadNumber.getAndIncrement(),
                        0);
                if (t.isDaemon())
                    t.setDaemon(false);
                if (t.getPriority() != Thread.NORM_PRIORITY)
                    t.setPriority(Thread.NORM_PRIORITY);
                return t;
            }

            // poolNumber is a field of this one factory, so namePrefix is always
            // "translation-1-thread-" and threads are named translation-1-thread-1,
            // translation-1-thread-2, and so on.
            final AtomicInteger poolNumber = new AtomicInteger(1);
            final String namePrefix = "translation-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

        }));
        subscriptionMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the session id at once; the result arrives later on the main thread through the
     * callback, and the id can be passed to cancel.
     */
    @Override
    public long translate(String origin, final ITranslationCallback callback) {
        Log.d(TAG,"translate text:" + origin);
        final String text = origin;
        // The session id is the upper 64 bits of a random UUID.
        final long session = UUID.randomUUID().getMostSignificantBits();
        requestTranslation(session, text, callback);
        return session;
    }

    protected void requestTranslation(final long sessionId, final String text, final ITranslationCallback callback) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try{
                        // Null or empty text emits an empty string without reading config or
                        // posting anything.
                        if ((text != null && !text.isEmpty())) {
                            checkConfig();
                            String result = translateContext.post(orig, dest, text);
                            subscriber.onNext(result);
                        }else{
                            subscriber.onNext("");
                        }

                    subscriber.onCompleted();
                }catch(Exception e){
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(mScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // The callback is not told about completion; the success result was already
                    // delivered in onNext.
                    @Override
                    public void onCompleted() {
                        removeSubscription(sessionId);
                    }

                    // Any exception from checkConfig or post reaches the callback as a failure
                    // with code -1 and the exception message.
                    @Override
                    public void onError(Throwable e) {
                        removeSubscription(sessionId);
                        if(callback != null) {
                            //失败
                            callback.onTranslateFailed(sessionId, -1, e.getMessage());
                            Log.d(TAG,"translate failed:" + e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        //回调翻译的结果
                        if(callback != null) {
                            callback.onTranslateSuccess(sessionId,s);
                            Log.d(TAG,"translate success:" + s);
                        }

                    }
                });

        // Put after subscribe; a request that finishes very quickly can remove its entry first and
        // then be put back here.
        subscriptionMap.put(sessionId, subscription);

    }


    /**
     * Translates all texts under one session id and reports once through onComplete, with results
     * in the same order as the input list.
     */
    @Override
    public long translate(List<String> origins, final IMulTranslationCallback callback) {
        final long session = UUID.randomUUID().getMostSignificantBits();
        List<Observable<String>> observables = new ArrayList<>();
        final int len = origins.size();
        for (int i = 0; i < len; i++) {
            final String text = origins.get(i);
            Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        Log.d(TAG,"translate text:" + String.valueOf(text));
                        // Whitespace-only text is returned unchanged, null becomes "", and only
                        // other text is posted. For example, ["hi", " ", null] gives [result of
                        // "hi", " ", ""].
                        if (text != null && !text.trim().isEmpty()) {
                            checkConfig();
                            String result = translateContext.post(orig, dest, text);
                            subscriber.onNext(result);
                        } else if (text == null) {
                            subscriber.onNext("");
                        } else {
                            subscriber.onNext(text);
                        }

                        Log.d(TAG,"translate success:");
                        subscriber.onCompleted();
                    }catch(Exception e){
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(mScheduler).observeOn(AndroidSchedulers.mainThread());
            observables.add(observable);
        }

        // zip waits until every per-text observable has emitted, then calls the combiner with
        // their values in list order.
        Subscription subscribe = Observable.zip(observables, new FuncN<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public List<String> call(Object... args) {
                // The combiner only casts each emitted value back to String; no translation
                // happens here.
                List<String> results = new ArrayList<>();
                for(int i=0;i<args.length;i++){
                    results.add((String) args[i]);
                }
                return results;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<List<String>>() {
                    // trans is filled only by the single zipped onNext, so it stays empty when any
                    // text fails.
                    List<String> trans = new ArrayList<>();
                    List<Integer> errCodes = new ArrayList<>();
                    List<String> errMsgs = new ArrayList<>();

                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Success is reported with code 0 and a null message.
                    @Override
                    public void onCompleted() {
                        removeSubscription(session);
                        callback.onComplete(session,trans,0,null);

                    }

                    // One failed text fails the whole batch: the callback gets code -1 and the
                    // results collected so far, which are none.
                    @Override
                    public void onError(Throwable e) {
                        removeSubscription(session);
                        callback.onComplete(session,trans,-1,"translate failed:"+e.getMessage());
                        Log.d(TAG,"translate failed:" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        int len = strings.size();
                        for (int i = 0; i < len; i++) {
                            trans.add(strings.get(i));
                            errCodes.add(0);
                            errMsgs.add(null);

                        }
                    }
                }
        );

        // The batch is stored under its session id so cancel can stop every pending text at once.
        subscriptionMap.put(session,subscribe);

        return session;
    }


    /**
     * Blocks the calling thread for the whole post, so it should not run on the main thread.
     */
    @Override
    public String translate(String origin) throws Exception {
        // The config is loaded first so orig and dest are set.
        checkConfig();
        return translateContext.post(orig,dest,origin);
    }

    @Override
    public boolean componentValid() {
        return true;
    }

    /**
     * Returns false when the session is unknown or has already finished, because finished sessions
     * are removed from the map; otherwise it unsubscribes and no callback is delivered.
     */
    @Override
    public boolean cancel(long session) {
        Subscription subscription = subscriptionMap.remove(session);
        boolean ret = false;
        if(subscription != null){
            subscription.unsubscribe();
            ret = true;
        }
        return ret;
    }

    /**
     * The new value is held only in memory until saveConfig writes it out.
     */
    @Override
    public void setDestination(String destination) {
        checkConfig();
        dest = destination;
    }

    @Override
    public void setOrigin(String origin) {
        checkConfig();
        orig = origin;
    }

    @Override
    public String getDestination() {
        checkConfig();
        return dest;
    }

    /**
     * Saving is skipped until preferences have been read; before that orig and dest may still be
     * null and would overwrite the stored values.
     */
    @Override
    public void saveConfig(){
        if(configRead.get()){
            saveToSharePreference(orig, dest);
        }

    }

    @Override
    public String getOrigin() {
        checkConfig();
        return orig;
    }

    /**
     * The list is built on the first call and the same list is returned afterwards.
     */
    @Override
    public List<Language> getSupportLanguages() {
        if(mSuportLangs == null){
            mSuportLangs =  new ArrayList<>();
            // Registers each name and abbreviation pair with Language first, then copies
            // Language's full list into this instance.
            initLanguages();
            mSuportLangs.addAll(Language.getSupportLanguages()) ;
        }
        return mSuportLangs;
    }

    @Override
    public boolean getAutoTranslate() {
        checkConfig();
        return autoTranslateEnable;
    }

    @Override
    public void setAutoTranslate(boolean autoTranslateEnable) {
        // Like the other setters this reads the config first, so a later first read does not
        // replace the value with the saved one.
        checkConfig();
        this.autoTranslateEnable = autoTranslateEnable;
    }

    /**
     * Visibility depends only on the context, not on the stored auto-translate flag.
     */
    @Override
    public boolean autoTranslateVisible() {
        return translateContext.existAutoTranslationProvider();
    }

    protected void removeSubscription(long session){
        subscriptionMap.remove(session);
    }

    /**
     * Reads every stored setting from the private "com.nd.sdp.component.translation" preferences
     * file.
     */
    private void readFromSharePreference(){
        SharedPreferences sharedPreferences =
                translateContext.getContext().getSharedPreferences("com.nd.sdp.component.translation", Activity.MODE_PRIVATE);
        orig = sharedPreferences.getString(KEY_TRANSLATION_ORIG, "auto");
        // getDefaultLanguage runs on every read, even when a destination is already stored,
        // because it is evaluated as the default argument.
        dest = sharedPreferences.getString(KEY_TRANSLATION_DEST, getDefaultLanguage());
        autoTranslateEnable = sharedPreferences.getBoolean(KEY_AUTO_TRANSLATION_ENABLE,false);
        // An empty stored destination falls back to "en", and an empty origin falls back to
        // "auto".
        if(dest == null || dest.isEmpty()){
            dest = "en";
        }
        if(orig == null || orig.isEmpty()){
            orig = "auto";
        }
    }

    /**
     * Writes the auto-translate flag from the field together with the passed orig and dest.
     */
    private void saveToSharePreference(String orig, String dest){
        SharedPreferences sharedPreferences =
                translateContext.getContext().getSharedPreferences("com.nd.sdp.component.translation", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TRANSLATION_ORIG,orig);
        editor.putString(KEY_TRANSLATION_DEST,dest);
        editor.putBoolean(KEY_AUTO_TRANSLATION_ENABLE,autoTranslateEnable);
        // apply writes the change to disk in the background and does not report whether the write
        // succeeded.
        editor.apply();
    }

    private void initLanguages() {
        String langs[] = translateContext.getContext().getResources().getStringArray(R.array.languages);
        String abbs[] = translateContext.getContext().getResources().getStringArray(R.array.languages_abb);
        // langs and abbs are paired by index, so abbs must have at least as many entries as langs.
        for (int i = 0; i < langs.length; i++) {
            Language.addSuportLanguage(langs[i], abbs[i]);
        }
    }

    /**
     * Synchronized, so concurrent first callers do not read preferences twice; the preference read
     * is disk I/O, hence the worker-thread annotation.
     */
    @WorkerThread
    private synchronized void checkConfig(){
        // Reads preferences once per instance; concurrent callers wait until the read finishes.
        if(!configRead.get()){
            readFromSharePreference();
            configRead.set(true);
        }
    }

    /**
     * Chooses a destination from the app language: the first matching abbreviation from the
     * resource array, else "zh-CHS" for Chinese, else "auto".
     */
    private String getDefaultLanguage() {
        String defLang;

        String appLanguage = translateContext.getAppLanguage().toLowerCase();

        // The app language "default" means the device locale's language code is used instead.
        if (appLanguage.equals("default")) {
            appLanguage = Locale.getDefault().getLanguage();
        }

        String[] res = translateContext.getContext().getResources().getStringArray(R.array.languages_abb);
        int len = res.length;
        // The loop starts at index 1, so the first abbreviation in the array is never chosen here.
        // The first entry that is a prefix of the app language wins.
        for (int i = 1; i < len; i++) {
            if (appLanguage.startsWith(res[i])) {
                defLang = res[i];
                return defLang;
            }
        }
        // For example, "zh-tw" with no matching array entry gives "zh-CHS", while "xx" with no
        // match gives "auto".
        if (appLanguage.startsWith("zh")) {
            defLang = "zh-CHS";
        } else {
            defLang = "auto";
        }

        return defLang;

    }


}
