/*
 * Looks up people and user ids for lists of keys, reading a local database first and falling back
 * to a remote service when the local answer is incomplete. Both public methods return lazy RxJava
 * observables, so no lookup runs until subscription, and each emits one list (or null) and then
 * completes. Remote person records get a display name filled in through getNewPersonData and
 * getNameFromUc before being stored. Remote work-id pairs are stored as they arrive, so later
 * calls with the same keys can be served locally. The database and HTTP services come from the
 * shared factory on every use rather than being held in fields.
 */
package com.brametra.person.domain;

import android.text.TextUtils;

import com.brametra.person.bean.EnWorkIdAndIdsGet;
import com.brametra.person.bean.PersonBean;
import com.brametra.person.bean.PersonData;
import com.brametra.person.bean.WordIdAndId;
import com.brametra.person.dao.impl.UserCodeService;
import com.brametra.person.service.IDbPersonService;
import com.brametra.person.service.IHttpPersonService;
import com.brametra.person.service.PersonServiceFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class PersonBusiness implements IPersonBusiness {
    public PersonBusiness() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fetched from the factory singleton on each call; nothing is cached in this class.
     */
    private IDbPersonService getDbService() {
        return PersonServiceFactory.getInstance().getDbPersonService();
    }

    private IHttpPersonService getHttpService(){
        return PersonServiceFactory.getInstance().getHttpPersonService();
    }

    /**
     * Emits null for a null or empty id list. Otherwise the local rows are used only when their
     * count equals the id count. For example, three ids with two local rows trigger a remote fetch
     * for all three; those rows replace the local ones, get names, are inserted and are emitted.
     */
    @Override
    public Observable<List<PersonData>> getPersonByUserId(final List<Long> ids) {
        return Observable.create(new Observable.OnSubscribe<List<PersonData>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<PersonData>> subscriber) {
                try{
                    if (ids == null || ids.isEmpty()){
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // A null result from the query throws on the size check and reaches the catch,
                    // ending in onError.
                    List<PersonData> result = getDbService().query(ids);
                    if (result.size() != ids.size()){
                        PersonBean http = getHttpService().getPersonId(ids);
                        if (http != null && http.getData() != null){
                            result = getNewPersonData(http.getData());
                            // Stored before emitting so the next call with the same ids can match
                            // the count locally.
                            getDbService().inserList(result);
                            subscriber.onNext(result);
                        }else{
                            // A remote reply without data still completes the stream, with a null
                            // value.
                            subscriber.onNext(null);
                        }
                    }else{
                        subscriber.onNext(result);
                    }
                    subscriber.onCompleted();
                }catch (Exception e){
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same null-or-empty and count rule as getPersonByUserId, but for work codes. Unlike that
     * method, call has no try/catch, and the remote branch ends the stream from inside the inner
     * observer's callbacks.
     */
    @Override
    public Observable<List<WordIdAndId>> getUserId(final List<String> codes) {
        return Observable.create(new Observable.OnSubscribe<List<WordIdAndId>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(final Subscriber<? super List<WordIdAndId>> subscriber) {
                 if (codes == null || codes.isEmpty()){
                     subscriber.onNext(null);
                     subscriber.onCompleted();
                     return;
                 }
                List<WordIdAndId> ids = getDbService().queryUserCode(codes);
                if (ids != null && ids.size() == codes.size()){
                    subscriber.onNext(ids);
                    subscriber.onCompleted();
                    return;
                }

                // The remote result is cached and then forwarded; errors from this call are
                // passed on to the subscriber.
                UserCodeService.getInstance().getUserCode(codes).subscribe(new Observer<EnWorkIdAndIdsGet>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Left empty because onNext already completes the outer subscriber after its
                    // single value.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(EnWorkIdAndIdsGet enWorkIdAndIdsGet) {
                        if (enWorkIdAndIdsGet == null){
                            subscriber.onNext(null);
                        }else{
                            // The pairs are written before being forwarded, mirroring the person
                            // caching path.
                            getDbService().inserUserCode(enWorkIdAndIdsGet.getWorkIdAndUid());
                            subscriber.onNext(enWorkIdAndIdsGet.getWorkIdAndUid());
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Overwrites each record's user name in place and returns the same list; null or empty input
     * is returned unchanged.
     */
    private List<PersonData> getNewPersonData(List<PersonData> list) throws DaoException {
        if (list != null && !list.isEmpty()){
            for (PersonData data : list){
                data.setUserName(getNameFromUc(data.getUcId()));
            }
        }
        return list;
    }

    /**
     * Picks a display name by falling back in order: real_name from the UC org extension or the
     * Org service, then the Org real name and nickname, then the UC user name, then the UC
     * nickname.
     */
    private String getNameFromUc(long id) throws DaoException {
        User user = UCDaoFactory.getInstance().newUserDao().get(id, null);
        String name = "";
        // An unset uc_version defaults to "0", so both "0" and "" select the org extension info
        // held on the UC user.
        String versionCode = AppFactory.instance().getEnvironment("uc_version", "0");
        if("0".equals(versionCode) || "".equals(versionCode)){
            Map ext = user.getOrgExInfo();
            name = (String)ext.get("real_name");
        }else{
            // Failures here are only printed; name stays empty and the fallbacks below supply a
            // value.
            try {
                UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUid());
                name = (String) userInfo.getExtInfo().get("real_name");
                if (TextUtils.isEmpty(name)){
                    name = getUserName(userInfo);
                }
            } catch (OrgException e) {
                e.printStackTrace();
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(name)){
            name = user.getUserName();
        }

        if (TextUtils.isEmpty(name)){
            name = user.getNickName();
        }
        return name;
    }

    /**
     * Prefers the Org real name and uses the nickname when that is empty.
     */
    private String getUserName(UserInfo userInfo){
        String name = userInfo.getRealName();
        if(TextUtils.isEmpty(name)){
            name = userInfo.getNickName();
        }
        return name;
    }
}
