/*
 * Uploads crash records found on disk: for each issue entry it zips the entry's extra and native
 * data, uploads each archive to the content service with its own token, posts a crash report that
 * carries the archive URLs, and then deletes the entry. onUpload chains getIssueFileList,
 * uploadCSObservable, the report request and deleteFileObservable through RxJava flatMaps on a new
 * thread. The uploadSubscription field guards the pass so only one runs at a time; the error or
 * completion callback clears it. The two DAO fields are built on first use and reused for every
 * entry and every later pass.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.collect.resp.CollectionResp;
import com.nd.apm.cs.CSHelper;
import com.nd.apm.cs.CSTokenUploadDao;
import com.nd.apm.cs.GetCSTokenDao;
import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.sdp.crashmonitor.bean.CsPairEntity;
import com.nd.sdp.crashmonitor.bean.ZipEntity;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;
import com.nd.sdp.crashmonitor.net.CrashCollectDao;
import com.nd.sdp.crashmonitor.net.CrashReportBean;
import com.nd.sdp.crashmonitor.net.CrashReportReq;
import com.nd.sdp.crashmonitor.net.GetCrashCSTokenDao;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 崩溃问题上传
 */
public class CrashUploader {
    /**
     * Supplies the PlutoApmConfig used for the report request, the token requests and the uid in
     * archive names; being final, a null bridge makes every onUpload call return early.
     */
    private final ILoaderBridge bridge;
    /**
     * Non-null while a pass is in flight. onUpload tests and sets it under the instance lock, and
     * the terminal callbacks reset it under the same lock.
     */
    private Subscription uploadSubscription;

    /**
     * Built lazily by getCrashSendDao with the config that was current on its first use, then
     * reused.
     */
    private CrashCollectDao crashCollectDao = null;
    /**
     * Built lazily by getCSTokenDao and shared by every archive; its file name is overwritten
     * before each token request, so the set and the get must stay back to back.
     */
    private GetCSTokenDao getCSTokenDao = null;
    /**
     * One parser is shared for the running-data and static-data JSON of every entry.
     */
    private JackJsonParser jackJsonParser = new JackJsonParser();

    public CrashUploader(ILoaderBridge bridge) {
        this.bridge = bridge;
        // Boolean.FALSE unboxes to false, so nothing is printed; the block only leaves a reference
        // to the Hack class in the code, as the other anonymous classes here also do.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 同一时间只进行一次上传，上传结束后才允许再次上传。
     *
     * @param currentFolder 当前的问题文件夹
     */
    public synchronized void onUpload(final Context ctx, final String currentFolder) {
        // Nothing is subscribed here, so the guard stays null.
        if (bridge == null) {
            MafLog.log("CrashUploader on onUpload bridge is null");
            return;
        }

        // A call made while a pass is running is dropped rather than queued, and its currentFolder
        // is ignored.
        if (uploadSubscription == null) {
            uploadSubscription = getIssueFileList(ctx, currentFolder)
                    .flatMap(new Func1<File, Observable<Boolean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public Observable<Boolean> call(final File file) {
                            // Per entry: zip and upload the archives, then send the report, then
                            // delete the entry. An error in any step reaches the outer onError,
                            // which ends the whole pass, so the remaining entries are left on disk
                            // for a later call.
                            return uploadCSObservable(ctx, file)
                                    .flatMap(new Func1<CsPairEntity, Observable<Boolean>>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public Observable<Boolean> call(CsPairEntity pair) {
                                            // The report is built only after the archives are
                                            // uploaded, so that it can carry their URLs.
                                            CrashReportBean reportBean = integrationCrashReportBean(pair);
                                            CrashReportReq request = new CrashReportReq(ctx, bridge.getPlutoApmConfig(), reportBean);
                                            return getCrashSendDao(ctx).getObservable(request)
                                                    .flatMap(new Func1<CollectionResp, Observable<Boolean>>() {
                                                        {
                                                            if (Boolean.FALSE) {
                                                                System.out.println(Hack.class);
                                                            }
                                                        }

                                                        @Override
                                                        public Observable<Boolean> call(CollectionResp collectionResp) {
                                                            // Deletion runs only once the report observable
                                                            // emits a response; the content of the response is
                                                            // not inspected.
                                                            return deleteFileObservable(file);
                                                        }
                                                    });
                                        }

                                        /***
                                         * 整合上报信息
                                         * @param pair 两个ZIP包
                                         */
                                        private CrashReportBean integrationCrashReportBean(CsPairEntity pair) {
                                            // Each section is filled on its own; if reading or
                                            // parsing one file fails, the exception is printed,
                                            // those fields keep their defaults and the report is
                                            // still sent.
                                            CrashReportBean bean = new CrashReportBean();
                                            //初始化运行数据
                                            try {
                                                String runData = CrashFileManager.getInstance().readCoreContent(file);
                                                CrashRunningData data = jackJsonParser.parseObject(runData, CrashRunningData.class);
                                                bean.initRunningData(data);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            //初始化静态数据
                                            try {
                                                String staticData = CrashFileManager.getInstance().readStaticContent(file);
                                                CrashStaticData data = jackJsonParser.parseObject(staticData, CrashStaticData.class);
                                                bean.initStaticData(data);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            //数据缺失时用文件的修改时间补齐
                                            long startAppMillis = CrashFileManager.getInstance().getStaticCreateMillis(file);
                                            // Example: if the static file was written at 1000 ms
                                            // and the crash file at 61000 ms, an unset occur_time
                                            // becomes 1000 and an unset run_duration becomes
                                            // 60000. Values above zero from the JSON are kept.
                                            long crashMillis = CrashFileManager.getInstance().getCrashCreateMillis(file);
                                            if (bean.getOccur_time() <= 0) {
                                                bean.setOccur_time(startAppMillis);
                                            }
                                            if (bean.getRun_duration() <= 0) {
                                                bean.setRun_duration(crashMillis - startAppMillis);
                                            }

                                            //初始化zip后包地址
                                            if (!pair.extendsBody.isEmpty()) {
                                                Dentry dentry = pair.extendsBody.dentry;
                                                GetTokenEntity entity = pair.extendsBody.token;
                                                // A null or empty host is passed as "", so the URL
                                                // is built from the dentry ID alone.
                                                String zipUrl = CSHelper.getUrlByDentryID(TextUtils.isEmpty(entity.getData().getHost()) ? "" : entity.getData().getHost(),
                                                        dentry.getDentry_id());
                                                bean.setExtra_zip_path(zipUrl);
                                            }
                                            if (!pair.nativeBody.isEmpty()) {
                                                Dentry dentry = pair.nativeBody.dentry;
                                                GetTokenEntity entity = pair.nativeBody.token;
                                                String zipUrl = CSHelper.getUrlByDentryID(TextUtils.isEmpty(entity.getData().getHost()) ? "" : entity.getData().getHost(),
                                                        dentry.getDentry_id());
                                                bean.setNative_zip_path(zipUrl);
                                            }
                                            return bean;
                                        }
                                    });
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Boolean resp) {
                            // Logged for each deleted entry, whether or not the delete returned
                            // true.
                            MafLog.log("success");
                            // Runs once per emitted item; the guard is cleared only when the
                            // whole stream terminates.
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            MafLog.log(throwable.getMessage());
                            // Taking the lock makes this reset wait until onUpload has returned,
                            // so an early failure cannot clear the field before the assignment at
                            // the top has stored the subscription.
                            synchronized (CrashUploader.this) {
                                uploadSubscription = null;
                            }
                        }
                    }, new Action0() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call() {
                            // The same lock ordering as in onError; after this reset a new
                            // onUpload call can start another pass.
                            synchronized (CrashUploader.this) {
                                uploadSubscription = null;
                            }
                        }
                    });
        }
    }

    /**
     * 用户上传及发送成功后进行文件清理
     */
    private Observable<Boolean> deleteFileObservable(final File folder) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The delete result is emitted as the item; a false result does not raise an
                // error.
                boolean result = FileUtil.deleteFile(folder);
                MafLog.log("delete file " + folder.getName() + ", result is " + result);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    private Observable<CsPairEntity> uploadCSObservable(final Context ctx, final File file) {
        return Observable.create(new Observable.OnSubscribe<ZipEntity>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ZipEntity> subscriber) {
                // Both archives are produced before any upload starts; an empty path means that
                // archive was not made and its upload is skipped below.
                ZipEntity entity = new ZipEntity();
                try {
                    entity.extendsPath = CrashFileManager.getInstance().zipExtends(file);
                    entity.nativePath = CrashFileManager.getInstance().zipNative(file);
                } catch (Exception e) {
                    // After an error nothing else is sent to the subscriber.
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<ZipEntity, Observable<CsPairEntity>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<CsPairEntity> call(final ZipEntity zipEntity) {
                return Observable.create(new Observable.OnSubscribe<CsPairEntity>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super CsPairEntity> subscriber) {
                        CsPairEntity csPairEntity = new CsPairEntity();
                        // Read once per entry; its uid goes into the names of both uploaded
                        // archives.
                        PlutoApmConfig plutoApmConfig = bridge.getPlutoApmConfig();
                        if (!TextUtils.isEmpty(zipEntity.extendsPath)) {
                            File extendZipFile = CrashFileManager.getInstance().getExtendsZip(file);
                            // The name used for the token and the upload is derived from the zip
                            // file and the uid, not taken from the local file name as it stands.
                            String originExtendZipFileName = CrashFileManager.getInstance().getExtendsZipX(extendZipFile, plutoApmConfig.getUid());
                            try {
                                // Both calls block this thread: get() fetches the token, and
                                // toBlocking().first() waits for the upload to return its dentry.
                                GetTokenEntity extendsZipToken = getCSTokenDao(ctx, plutoApmConfig, originExtendZipFileName).get();
                                Dentry extendDentry = new CSTokenUploadDao(extendsZipToken, extendZipFile, originExtendZipFileName).getObservable(null).toBlocking().first();
                                csPairEntity.extendsBody.dentry = extendDentry;
                                csPairEntity.extendsBody.token = extendsZipToken;
                            } catch (MarsNetException e) {
                                // Ends this entry with an error before the native archive is
                                // tried, so a failed extra upload also skips the native one.
                                subscriber.onError(e);
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(zipEntity.nativePath)) {
                            // Mirrors the extra-archive branch, using the native zip and its own
                            // token request.
                            File nativeCrashExtendFile = CrashFileManager.getInstance().getNativeZip(file);
                            String originNativeFileName = CrashFileManager.getInstance().getNativeZipX(nativeCrashExtendFile, plutoApmConfig.getUid());
                            try {
                                GetTokenEntity nativeZipToken = getCSTokenDao(ctx, plutoApmConfig, originNativeFileName).get();
                                Dentry nativeDentry = new CSTokenUploadDao(nativeZipToken, nativeCrashExtendFile, originNativeFileName).getObservable(null).toBlocking().first();
                                csPairEntity.nativeBody.dentry = nativeDentry;
                                csPairEntity.nativeBody.token = nativeZipToken;
                            } catch (MarsNetException e) {
                                subscriber.onError(e);
                                return;
                            }
                        }
                        // One pair is emitted per entry, holding whichever bodies were filled
                        // above.
                        subscriber.onNext(csPairEntity);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Turns the list of issue entries into a stream of single files.
     */
    private Observable<File> getIssueFileList(final Context ctx, final String currentFolder) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<File>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ArrayList<File>> subscriber) {
                ArrayList<File> files = CrashFileManager.getInstance().getUploadIssueArray(ctx, currentFolder);
                // With no entries the pass ends as an error carrying this message, which onError
                // logs before clearing the guard.
                if (ListUtils.isEmpty(files)) {
                    subscriber.onError(new Exception("no found crash in app..."));
                } else {
                    subscriber.onNext(files);
                }
                subscriber.onCompleted();
            }
        })
                .flatMapIterable(new Func1<ArrayList<File>, Iterable<File>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Iterable<File> call(ArrayList<File> files) {
                        // The list is returned as is, so flatMapIterable emits its files one by
                        // one in list order.
                        return files;
                    }
                });
    }

    /**
     * Reused for every report; the context and config of the first call are the ones it keeps.
     */
    private CrashCollectDao getCrashSendDao(Context ctx) {
        if (crashCollectDao == null) {
            crashCollectDao = new CrashCollectDao(ctx, bridge.getPlutoApmConfig());
        }
        return crashCollectDao;
    }

    private GetCSTokenDao getCSTokenDao(Context ctx, PlutoApmConfig config, String crashZipFileName) {
        if (getCSTokenDao == null) {
            getCSTokenDao = new GetCrashCSTokenDao(ctx, config);
        }
        // The shared DAO's file name is set here on every call, so the caller must request the
        // token right after this returns.
        getCSTokenDao.setFileFullName(crashZipFileName);
        return getCSTokenDao;
    }
}
