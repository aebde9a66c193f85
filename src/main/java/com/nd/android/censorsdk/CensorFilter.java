/*
 * Censors text against sensitive-word libraries according to per-scope forbid settings. A single
 * shared instance is built on first request; its constructor sets the server URL, starts a
 * background download of the word libraries and loads the local libraries into two keyword
 * filters, one for body words and one for titles. Each check finds the forbid settings for a scope
 * code in memory, then in local storage, then on the server. It then picks one filter from those
 * settings and passes the text to CommonUtils.getResult. When settings are first read from
 * storage, or fetched with entries, a Timer task is scheduled to refetch them at their client
 * expiry time, and each refetch schedules the next one.
 */
package com.nd.android.censorsdk;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.service.ForbidSetService;
import com.nd.android.censorsdk.service.imp.ForbidSetServiceImp;
import com.nd.android.censorsdk.utils.CensorWordLibUtil;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.android.censorsdk.utils.KeywordFilter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CensorFilter {

    private static final String TAG = CensorFilter.class.getName();

    /**
     * Shared instance; getInstance creates it lazily and clearInstance drops it.
     */
    private static CensorFilter sInstance;
    /**
     * Maps a component code to the mode of its first forbid setting, filled by the deprecated
     * three-argument observable; clearData sets it to null, which that observable checks before
     * use.
     */
    private HashMap<String, String> mBizMethod = new HashMap<>();
    /**
     * Version passed to getForbidDetailList; nothing in this class changes it, so every request
     * sends 0.
     */
    private long mVersion = 0;
    /**
     * Forbid settings held in memory; null until a check loads them, and reset by clearData, which
     * makes the next check read local storage again.
     */
    private ForbidDetailBean mForbidDetailBean;
    /**
     * Pending refetch task; updateTimer cancels it before scheduling a replacement.
     */
    private UpdateTask mUpdateTask;
    /**
     * Static, so each new instance overwrites it with its own application context.
     */
    private static Context mCtx;
    /**
     * Runs every UpdateTask on one background thread; clearInstance cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Filter loaded from the "wordCensor" library and used for WORD settings, isContainHarmony and
     * REPLACE mode.
     */
    private KeywordFilter wordKeywordFilter;
    /**
     * Filter loaded from the "titleCensor" library and used when a scope has a TITLE setting whose
     * mode is not NONE.
     */
    private KeywordFilter titleKeywordFilter;
    /** The loads started; only the latest may set the filters. */
    private final AtomicInteger mLoads = new AtomicInteger();

    private CensorFilter(Context context) {
        // Only the application context is kept, because the field is static and outlives any one
        // instance.
        mCtx =  context.getApplicationContext();
        //初始化url
        CensorSdkManager.initSdk();
        //下载敏感词库
        CensorSdkManager.downLoadCensorLib();
        //加载敏感词库
        initHarmonyWordList();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Later calls ignore the passed context and return the existing instance.
     */
    public static CensorFilter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CensorFilter(context);
        }
        return sInstance;
    }

    /**
     * Drops the reference and cancels the timer of the old instance.
     */
    static void clearInstance() {
        if (sInstance != null) {
            sInstance.timer.cancel();
        }
        sInstance = null;
    }

    /**
     * Called after a new library file is in place. The filters are cleared at once but refilled
     * asynchronously, so checks made before the load finishes run against empty filters.
     */
    void refreshCensorLib() {
        wordKeywordFilter.clearKeywords();
        titleKeywordFilter.clearKeywords();
        handlerKeywordFilter();
    }

    /**
     * The filters are created synchronously before the load starts, so checks never find them
     * null, even while the first load is still running.
     */
    private void initHarmonyWordList() {
        wordKeywordFilter = new KeywordFilter();
        titleKeywordFilter = new KeywordFilter();
        handlerKeywordFilter();
    }

    /**
     * Loads asynchronously on the io scheduler. If the result has no "wordCensor" entry, both
     * filters are left unchanged. The "titleCensor" entry is set as-is, even when it is null. A load
     * overtaken by a later one (the first load by the reload after a download) sets nothing, so
     * its older words do not replace the newer ones.
     */
    private void handlerKeywordFilter() {
        // Taken before subscribing, so a later call always gets a higher number and makes an
        // earlier load fail the check in onNext.
        final int load = mLoads.incrementAndGet();
        CensorWordLibUtil.updateCensorLibList(mCtx)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, Map>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(Map<String, Map> stringListMap) {
                        // The loaded result is keyed by library name; only the "wordCensor" entry
                        // decides whether anything is applied.
                        Map wordMap = stringListMap.get("wordCensor");
                        if(wordMap == null){
                            Logger.d(CensorFilter.class.getName(),"解析敏感词库失败");
                            return;
                        }else{
                            // Locks the instance so that the load-number check and both
                            // assignments happen together, and a newer load cannot come between
                            // them.
                            synchronized (CensorFilter.this) {
                                if (load == mLoads.get()) {
                                    wordKeywordFilter.setKeywordsMap(wordMap);
                                    titleKeywordFilter.setKeywordsMap(stringListMap.get("titleCensor"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns a one-entry map from getNewFilterWords, computed on the io scheduler and delivered
     * on the Android main thread. A cached non-empty mode for the component is used directly;
     * otherwise the mode is fetched from the server and cached.
     */
    @Deprecated
    public Observable<HashMap<String, String>> getCensorWordObservable(final String text,final String ComponentCode,final String speChar) {
                // The cache is checked when the Observable is built, not when it is subscribed; an
                // empty cached mode counts as missing.
                if (mBizMethod != null && mBizMethod.get(ComponentCode)!= null && !mBizMethod.get(ComponentCode).equals("")) {
                    final String cachedMode = mBizMethod.get(ComponentCode);
                    return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                            HashMap<String, String> result = getNewFilterWords(text, cachedMode,speChar);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                } else {
                    return Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                            try {
                                ForbidSetService forbidSetService = new ForbidSetServiceImp();
                                List<ForbidSettingBean> forbidSettingBeanList = forbidSetService.getForbidSetting(ComponentCode).getForbidSettingBeanList();
                                // A component with no settings gets an empty mode. It is still
                                // cached, but the check above treats an empty mode as missing, so
                                // the next call fetches again.
                                String mode = "";
                                if (forbidSettingBeanList.size() != 0) {
                                    mode = forbidSettingBeanList.get(0).getMode();
                                }
                                // clearData may have set the map to null.
                                if (mBizMethod == null) {
                                    mBizMethod = new HashMap<>();
                                }
                                mBizMethod.put(ComponentCode, mode);
                                HashMap<String, String> result = getNewFilterWords(text, mode, speChar);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (DaoException e) {
                                // Here a DaoException goes to onError, unlike the newer overload,
                                // which emits a negative result.
                                subscriber.onError(e);
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
    }

    /**
     * asynLexicon is not used. A DaoException emits a negative result and then completes.
     */
    public Observable<SensitiveWordBean> getCensorWordObservable(final String text,final String scopeCode,final int replaceType,final String tag, @Nullable final String asynLexicon) {
        // No scheduler is set, so getSensitiveWordBean, which may read storage or call the server,
        // runs on the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                        try {
                            SensitiveWordBean result = getSensitiveWordBean(text, scopeCode, replaceType, tag);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (DaoException e) {
                            Log.e(TAG, e.getMessage());
                            subscriber.onNext(new SensitiveWordBean(false));
                            subscriber.onCompleted();
                        }
                    }
                });
    }

    /**
     * Synchronous form of the observable above; a DaoException gives a negative result instead of
     * being thrown.
     */
    @WorkerThread
    public SensitiveWordBean getCensorWord(final String text,final String scopeCode,final int replaceType,final String tag) {
        SensitiveWordBean result;
        try {
            result = getSensitiveWordBean(text, scopeCode, replaceType, tag);
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage());
            result = new SensitiveWordBean(false);
        }
        return result;
    }

    /**
     * Looks up the settings for scopeCode and applies the filter they select. On first use the
     * settings come from local storage, or from the server if storage is empty. A server reply
     * with no settings is not stored and leaves mForbidDetailBean null, so the result is negative
     * and the next call asks the server again.
     */
    @WorkerThread
    private SensitiveWordBean getSensitiveWordBean(String text, String scopeCode, int replaceType, String tag) throws DaoException {
        SensitiveWordBean sensitiveWordBean;
        if (mForbidDetailBean == null) {
            mForbidDetailBean = CommonUtils.getLocalData(mCtx);
            if (mForbidDetailBean == null) {
                ForbidSetService forbidSetService = new ForbidSetServiceImp();
                ForbidDetailBean forbidDetailBean = new ForbidDetailBean();
                ForbidDetailBean forbidDetailBeanNet = forbidSetService.getForbidDetailList(mVersion);
                if (forbidDetailBeanNet != null && forbidDetailBeanNet.getForbidSettingBeanList() != null && forbidDetailBeanNet.getForbidSettingBeanList().size() > 0) {
                    List<ForbidSettingBean> forbidSettingBeanListAll = forbidDetailBeanNet.getForbidSettingBeanList();
                    // Saved but not assigned to mForbidDetailBean, so the next call reads it back
                    // from local storage and schedules the timer again.
                    CommonUtils.saveLocalData(mCtx, forbidDetailBeanNet);
                    // Narrows all settings to those of this scope; an empty result means the scope
                    // is not censored.
                    List<ForbidSettingBean> forbidSettingBeanList = CommonUtils.getForbidList(forbidSettingBeanListAll, scopeCode);
                    if (forbidSettingBeanList != null && forbidSettingBeanList.size() > 0) {
                        sensitiveWordBean = CommonUtils.getResult(chooseKeywordFilterType(forbidSettingBeanList), text, tag, replaceType, forbidSettingBeanList);
                    } else {
                        sensitiveWordBean = new SensitiveWordBean(false);
                    }
                    updateTimer();
                } else {
                    sensitiveWordBean = new SensitiveWordBean(false);
                }
            } else {
                // Settings just read from storage; the timer is set from their stored expiry.
                List<ForbidSettingBean> forbidSettingBeanList = CommonUtils.getForbidList(mForbidDetailBean.getForbidSettingBeanList(), scopeCode);
                if (forbidSettingBeanList != null && forbidSettingBeanList.size() > 0) {
                    sensitiveWordBean = CommonUtils.getResult(chooseKeywordFilterType(forbidSettingBeanList), text, tag, replaceType, forbidSettingBeanList);
                } else {
                    sensitiveWordBean = new SensitiveWordBean(false);
                }
                updateTimer();
            }
        } else {
            // Later calls use the in-memory settings and leave the timer as it is.
            List<ForbidSettingBean> forbidSettingBeanList = CommonUtils.getForbidList(mForbidDetailBean.getForbidSettingBeanList(), scopeCode);
            if (forbidSettingBeanList != null && forbidSettingBeanList.size() > 0) {
                sensitiveWordBean = CommonUtils.getResult(chooseKeywordFilterType(forbidSettingBeanList), text, tag,replaceType,forbidSettingBeanList);
            } else {
                sensitiveWordBean = new SensitiveWordBean(false);
            }
        }
        return sensitiveWordBean;
    }

    /**
     * A TITLE setting whose mode is not NONE wins at once; otherwise a WORD setting selects the
     * word filter; with neither, a new empty filter is returned. For example, [WORD, TITLE with
     * mode NONE] gives the word filter, and [TITLE with mode REPLACE, WORD] gives the title filter
     * because the loop stops at the title.
     */
    private KeywordFilter chooseKeywordFilterType(List<ForbidSettingBean> forbidSettingBeanList){
        //禁用全部（默认禁用正文，如果当前场景禁用标题，则使用识别标题敏感词库）
        KeywordFilter keywordFilter = new KeywordFilter();
        for (ForbidSettingBean forbidSettingBean : forbidSettingBeanList) {
            if (forbidSettingBean.getType().equals("WORD")){
                keywordFilter =  wordKeywordFilter;
            }
            if (forbidSettingBean.getType().equals("TITLE") && !forbidSettingBean.getMode().equals("NONE")){
                keywordFilter =  titleKeywordFilter;
                break;
            }
        }
        return keywordFilter;
    }

    /**
     * Wraps getCensorWordMultiple with an empty asynLexicon; it runs on the subscribing thread
     * because no scheduler is set.
     */
    public Observable<List<SensitiveWordBean>> getCensorWordObservableMultiple(final String[] texts,final String scopeCode,final int replaceType,final String tag) {
        return Observable.create(new Observable.OnSubscribe<List<SensitiveWordBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<SensitiveWordBean>> subscriber) {
                subscriber.onNext(getCensorWordMultiple(texts,scopeCode,replaceType,tag,""));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns one result per text, in order. If any text fails, the results gathered so far are
     * discarded and one negative result per text is returned. For example, with 3 texts and
     * a failure on the second, the list holds 3 negative entries.
     */
    @WorkerThread
    public List<SensitiveWordBean> getCensorWordMultiple(final String[] texts,final String scopeCode,final int replaceType,final String tag, @Nullable final String asynLexicon) {
        List<SensitiveWordBean> sensitiveWordBeanList = new ArrayList<>();
        try{
            // Each text is resolved separately with the same scope; only the first may load
            // settings from storage or the server.
            for(String text : texts){
                sensitiveWordBeanList.add(getSensitiveWordBean(text, scopeCode, replaceType, tag));
            }
        }catch(DaoException e){
            Log.e(TAG, e.getMessage());
            // Drops partial results so the list still holds exactly one entry per text.
            sensitiveWordBeanList.clear();
            for(int i=0;i<texts.length;i++){
                sensitiveWordBeanList.add(new SensitiveWordBean(false));
            }
        }
        return sensitiveWordBeanList;
    }

    /**
     * Like getSensitiveWordBean, but always uses the word filter whatever the scope's settings
     * say, and passes the scope's list to getResult even when it is empty. A server failure goes
     * to onError.
     */
    @Deprecated
    public Observable<SensitiveWordBean> getJustCensorWordObservable(final String text,final String scopeCode,final int replaceType,final String tag, @Nullable final String asynLexicon) {
        return Observable.create(new Observable.OnSubscribe<SensitiveWordBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super SensitiveWordBean> subscriber) {
                if (mForbidDetailBean == null) {
                    mForbidDetailBean = CommonUtils.getLocalData(mCtx);
                    if (mForbidDetailBean == null) {
                        ForbidSetService forbidSetService = new ForbidSetServiceImp();
                        try {
                            ForbidDetailBean forbidDetailBeanNet = forbidSetService.getForbidDetailList(mVersion);
                            // Stored but not assigned to mForbidDetailBean, so the next call reads
                            // it from storage.
                            CommonUtils.saveLocalData(mCtx, forbidDetailBeanNet);
                            SensitiveWordBean result = CommonUtils.getResult(wordKeywordFilter, text, tag, replaceType, CommonUtils.getForbidList(forbidDetailBeanNet.getForbidSettingBeanList(), scopeCode));
                            updateTimer();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (DaoException e) {
                            subscriber.onError(e);
                        }
                    } else {
                        SensitiveWordBean result = CommonUtils.getResult(wordKeywordFilter, text, tag, replaceType, CommonUtils.getForbidList(mForbidDetailBean.getForbidSettingBeanList(), scopeCode));
                        updateTimer();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } else {
                    SensitiveWordBean result = CommonUtils.getResult(wordKeywordFilter, text, tag, replaceType, CommonUtils.getForbidList(mForbidDetailBean.getForbidSettingBeanList(), scopeCode));
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Builds a map keyed by the mode. For example, FORBID_PROMPT maps to "true" or "false";
     * FORBID_UNPROMPT with clean text maps to the text itself; REPLACE with a listed word maps to
     * wordKeywordFilter.getFilterText(text, speChar). An empty mode gives the "style empty" entry,
     * and an unknown mode gives an empty map.
     */
    private HashMap<String, String> getNewFilterWords(String text, String style, String speChar){
        HashMap<String, String> censorResult = new HashMap<>();
        if (style.equals("")){
            censorResult.put("style empty","style empty");
        }else if (style.equals("FORBID_PROMPT")) {
            if (isContainHarmony(text)){
                censorResult.put("FORBID_PROMPT", "true");
            }else{
                censorResult.put("FORBID_PROMPT", "false");
            }
        }else if(style.equals("FORBID_UNPROMPT")){
            if (isContainHarmony(text)){
                censorResult.put("FORBID_UNPROMPT", "true");
            }else{
                censorResult.put("FORBID_UNPROMPT", text);
            }
        }else if(style.equals("NONE")){
            censorResult.put("NONE", "NONE");
            Logger.d(TAG, "未配置敏感词屏蔽方式");
        }else if(style.equals("REPLACE")){
            if (isContainHarmony(text)){
                censorResult.put("REPLACE", wordKeywordFilter.getFilterText(text, speChar));
            }else{
                censorResult.put("REPLACE", text);
            }
        }
        return censorResult;
    }

    /**
     * Only the word filter is checked, never the title filter.
     */
    public boolean isContainHarmony(final String txt) {
        return wordKeywordFilter.isContainKeyWordReal(txt);
    }

    /**
     * The next check reloads settings from storage, and the deprecated observable fetches modes
     * again; the pending timer task stays scheduled.
     */
    public void clearData() {
        mBizMethod = null;
        mForbidDetailBean = null;
    }

    /**
     * Reads the expiry from stored settings, not from memory. For example, an expiry 60000 ms
     * after now gives a 60000 ms delay, while an expiry already past, or no stored settings, gives
     * a delay of 0.
     */
    private void updateTimer() {
        long currentTime = System.currentTimeMillis();
        ForbidDetailBean forbidDetailBean = CommonUtils.getLocalData(mCtx);
        // A cancelled TimerTask cannot be scheduled again, so a new task is created each time.
        if(mUpdateTask != null) {
            mUpdateTask.cancel();
        }
        mUpdateTask = new UpdateTask();
        if (forbidDetailBean == null) {
            timer.schedule(mUpdateTask, 0);
            Logger.d(TAG, "update date and forbidDetailBean == null");
        } else {
            long expireTime = forbidDetailBean.getClientExpireAtL();
            long intervalTime = expireTime - currentTime;
            Logger.d(TAG, "update date and intervalTime" + intervalTime);
            // Timer.schedule rejects a negative delay, so a past expiry is scheduled with delay 0.
            if (currentTime > expireTime) {
                timer.schedule(mUpdateTask, 0);
            } else {
                timer.schedule(mUpdateTask, intervalTime);
            }
        }
    }

    /**
     * Runs on the timer thread. It fetches settings, replaces the in-memory and stored copies,
     * then calls updateTimer to schedule the next run from the new expiry. A DaoException is
     * logged and no further run is scheduled.
     */
    class UpdateTask extends TimerTask {
        UpdateTask() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            ForbidSetService forbidSetService = new ForbidSetServiceImp();
            try {
                Logger.d(TAG, "UpdateTask");
                ForbidDetailBean forbidDetailBeanNet = forbidSetService.getForbidDetailList(mVersion);
                mForbidDetailBean = forbidDetailBeanNet;
                CommonUtils.saveLocalData(mCtx, forbidDetailBeanNet);
                updateTimer();
            } catch (DaoException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
