/*
 * Keeps the local project and frequently-used-project tables in step with the ERP server, and
 * caches work-id to user-id lookups. asyncImportBaseDataIfNeed listens to UcUserEvent. On each
 * true emission it launches both imports on RxJava io threads and logs their outcome on the main
 * thread. The two import methods are static synchronized, so they share the class lock and never
 * run at the same time. Work-id lookups check the "WordIdAndId" SharedPreferences file first, then
 * fall back to BzPeople's server request and store what it returns.
 */
package nd.erp.android.bz;

import android.content.Context;
import android.content.SharedPreferences;

import com.erp.service.userapi.UcUserEvent;
import com.erp.service.userapi.UcUserInfoManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.erp.android.da.DaBaseData;
import nd.erp.android.da.DaOftenProject;
import nd.erp.android.da.DaProject;
import nd.erp.android.da.DaUserConfig;
import nd.erp.android.entity.EnOftenProject;
import nd.erp.android.entity.EnProject;
import nd.erp.android.entity.EnUserConfig;
import nd.erp.android.entity.EnWorkIdAndIdsGet;
import nd.erp.sdk.ErpUserConfig;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BzSysFrame {

    public BzSysFrame() {

    }

    private static final String SYNC_FAKE_USER_ID = "100";
    private static final String SYNC_BASE_DATA_KEY ="syncBaseDate";
    private static final AtomicBoolean sSyncing = new AtomicBoolean(false);

    public static void asyncImportBaseDataIfNeed() {
        // Each call adds another subscription, so calling it twice runs every import twice per
        // event. Errors from the event stream are ignored.
        UcUserEvent.getInstance().register().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.i("BrameTraUserInit", " 开始同步项目 ： "+aBoolean);
                // A false emission starts nothing. The two imports run independently, but the
                // class lock makes one wait for the other.
                if(aBoolean) {
                    importAllProject();
                    importOftenProject();
                }
            }
        });
    }

    private static void importAllProject(){
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = importBaseData();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.i("EnProject","项目同步失败" + e.getMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.i("EnProject","项目同步情况 ： " + aBoolean);
            }
        });
    }

    private static void importOftenProject(){
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = importOftenData();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.i("EnProject","常用项目同步失败" + e.getMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.i("EnProject","常用项目同步情况 ： " + aBoolean);
            }
        });
    }

    /**
     * Fetches the full project list from the server through DaBaseData and writes it locally.
     * Holding the class lock keeps it from overlapping importOftenData or another caller.
     */
    public static synchronized boolean importBaseData() {
        final DaBaseData dal = new DaBaseData();
        //服务器获取数据
        List<EnProject> projects = dal.getErpProjectData();
        return dal.importErpProjectData(projects);
    }

    public static synchronized boolean importOftenData() {
        final DaOftenProject dal = new DaOftenProject();
        // The user code is read once for the fetch and again for the import.
        List<EnOftenProject> projects = dal.getERPOftenProject(UcUserInfoManager.getUserCode());
        return dal.importProjects(UcUserInfoManager.getUserCode(), projects);
    }

    public static EnUserConfig getUserConfig() {
        DaUserConfig dal = new DaUserConfig();
        return dal.getUserConfig(ErpUserConfig.getInstance().getUserCode());
    }

    public static List<Map<String, String>> getProject(String key) {
        DaProject dal = new DaProject();
        return dal.getList(key);
    }

    public static List<Map<String, String>> getOftenProject() {
        DaOftenProject dal = new DaOftenProject();
        return dal.getOftenProject(UcUserInfoManager.getUserCode());
    }


    /**
     * Returns the cached user id when it is positive. Otherwise it asks the server, then caches
     * and returns the uid of the first entry in the reply. When the reply is null or empty, the
     * cached value is returned (-1 if there is none). Example: with "A12" not cached, a reply of
     * [{A12, 5001}] returns 5001 and stores A12 -> 5001.
     */
    public static long getUcIdByWorkId(String code){
        long uc = getUcId(code);
        if(uc <= 0){
            EnWorkIdAndIdsGet result =  BzPeople.getUcIdByWorkId(Collections.singletonList(code));
            if(result != null && result.getWorkIdAndUid() != null && result.getWorkIdAndUid().size() > 0){
                EnWorkIdAndIdsGet.WordIdAndId person = result.getWorkIdAndUid().get(0);
                uc = person.getUid();
                setUcId(person);
            }
        }
        return uc;
    }

    public static List<Long> getUcIdByWorkId(List<String> code){
        List<Long> result = new ArrayList<>();
        // One uncached id is enough to send the whole list. When every id is cached, including for
        // an empty list, no request is made.
        boolean isComplete = true;//判断是否需要请求
        for(String workId : code){
            if(getUcId(workId) <= 0){
                isComplete = false;
                break;
            }
        }

        if(!isComplete){
            EnWorkIdAndIdsGet rstPersons =  BzPeople.getUcIdByWorkId(code);

            if(rstPersons != null && rstPersons.getWorkIdAndUid() != null && rstPersons.getWorkIdAndUid().size() > 0){
                // Every returned pair is cached under its own person code, whether or not that
                // code was in the request.
                for (EnWorkIdAndIdsGet.WordIdAndId mWordIdAndId: rstPersons.getWorkIdAndUid()) {
                    setUcId(mWordIdAndId);
                }
            }
        }

        // Results follow the input order and are read back from the cache, so ids the server did
        // not return come out as -1.
        for(String workId : code){
            long uc = getUcId(workId);
            result.add(uc);
        }

        return result;
    }

    private static void setUcId(EnWorkIdAndIdsGet.WordIdAndId wordIdAndId){
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUcId sees the new value.
        SharedPreferences preferences = AppFactory.instance().getApplicationContext().getSharedPreferences("WordIdAndId", Context.MODE_PRIVATE);
        preferences.edit().putLong(wordIdAndId.getsPersonCode(), wordIdAndId.getUid()).apply();
    }

    private static long getUcId(String workId){
        SharedPreferences preferences = AppFactory.instance().getApplicationContext().getSharedPreferences("WordIdAndId", Context.MODE_PRIVATE);
        // -1 marks a work id with no cached user id.
        return preferences.getLong(workId, -1);
    }

}
