/*
 * Wraps calls to the NdUc account SDK for the account-centre screens: switching between personal
 * and organisation contexts, logging in, registering, sending and checking SMS or email codes,
 * resetting or changing passwords, binding third-party accounts and reading account, organisation
 * and agreement data. Most methods return an RxJava 1 Observable built with Observable.create, so
 * no SDK call is made until subscription, and each subscription repeats the remote call on
 * whatever thread the subscriber chooses. Such an Observable emits one value (often null as a bare
 * success signal) and then completes, or delivers the SDK exception through onError. The few plain
 * methods call the SDK directly, block the caller and throw NdUcSdkException themselves. A few
 * Observables reuse these plain methods inside their subscription.
 */
package com.nd.sdp.uc.nduc.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.bean.databinding.OrgBound;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Description : 账号中心远程数据获取接口类
 */

public final class RemoteDataHelper {
    public RemoteDataHelper(){
        // Boolean.FALSE unboxes to false, so this print never runs; it only leaves a reference to
        // Hack. The same guard appears in the instance initializer of every anonymous class below
        // and likewise does nothing when those objects are built.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Tag for the Logger.w warnings that several error paths write before passing the exception
     * on.
     */
    private static final String TAG = RemoteDataHelper.class.getSimpleName();

    /**
     * 从个人上下文切换到组织上下文
     * @param userId 待切换的用户id
     */
    public static void exchangeTokenOfPerson2Org(long userId) throws NdUcSdkException {
        // Runs synchronously on the calling thread and lets any NdUcSdkException reach the caller.
        // Only userId varies; the other arguments are fixed constants and empty strings.
        NdUc.getIAuthenticationManager().exchangeToken(1, 0L, "",
                userId, "");
    }

    /**
     * Makes the same exchangeToken call as exchangeTokenOfPerson2Org, but only when subscribed,
     * and again on every new subscription. On success it emits a single null and completes. On
     * failure it prints the stack trace and delivers the exception through onError instead of
     * throwing.
     */
    public static Observable<Object> exchangeTokenOfPerson2OrgObservable(final long userId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().exchangeToken(
                            1, 0L, "", userId, "");
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 从组织上下文切换到个人上下文
     * @param accountId 个人账号id
     */
    public static void exchangeTokenOfOrg2Person(long accountId, String password, String identifyCode) throws
            NdUcSdkException {
        // Mirror of the person-to-org switch. Here the account id, password and identify code are
        // supplied, and 0L fills the user-id slot. It is synchronous and throws NdUcSdkException
        // to the caller.
        NdUc.getIAuthenticationManager().exchangeToken(2, accountId, password, 0L, identifyCode);
    }

    /**
     * 分页反复调用接口，获取全部关联账号
     * @return 关联账号列表
     */
    public static List<User> getAssociateUsers() throws NdUcSdkException {
        // Pages through the results 100 at a time. For example, with 250 associated users the
        // calls use offsets 0, 100 and 200; they return 100, 100 and 50 items, and the short last
        // page stops the loop after three calls with 250 items collected.
        int offset = 0;
        int limit = 100; //默认每次取100个

        // Collects every page. If any page call throws, the exception leaves this method and the
        // pages already gathered are discarded, so a caller gets either the full list or an
        // exception.
        List<User> result = new ArrayList<>();

        while(true){
            // The person user is looked up again for each page instead of being held across the
            // loop.
            List<User> associateUsers = NdUc.getIAuthenticationManager().getPersonUser()
                    .getAssociateUsers(offset, limit, null);
            // A null or empty page ends the loop. This stops the paging when the total is an exact
            // multiple of 100: with 200 users, offsets 0 and 100 return full pages and offset 200
            // returns nothing.
            if(CollectionUtils.isEmpty(associateUsers)){
                break;
            }

            result.addAll(associateUsers);

            // A page shorter than the limit must be the last one, so the loop stops without making
            // one more call that would return empty.
            if(associateUsers.size() < limit){
                break;
            }

            // Moves to the next page. The offset grows by exactly the page size, so no item is
            // skipped or fetched twice as long as the server's ordering stays stable between
            // calls.
            offset += limit;
        }
        return result;
    }

    /**
     * 分页反复调用接口，获取全部关联账号
     * @return 关联账号列表
     */
    public static Observable<List<User>> getAssociateUsersObservable() {
        // Asynchronous form of getAssociateUsers. It reads the person user once before paging and
        // emits the whole list only after the last page. It never emits partial results: a failure
        // on any page ends the subscription with that error.
        return Observable.create(new Observable.OnSubscribe<List<User>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                ICurrentUser personUser ;
                personUser = NdUc.getIAuthenticationManager()
                        .getPersonUser();
                // With no personal account logged in, the subscriber gets an
                // IllegalArgumentException instead of a list, and no page is requested.
                if(personUser != null){
                    int offset = 0;
                    int limit = 100; //默认每次取100个

                    List<User> result = new ArrayList<>();
                    while(true){
                        List<User> associateUsers=null;
                        try {
                            associateUsers = personUser.getAssociateUsers(offset, limit, null);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG,e.getMessage());
                            subscriber.onError(e);
                            // Returning here stops the loop, so onNext and onCompleted are never
                            // called after onError.
                            return;
                        }

                        if(CollectionUtils.isEmpty(associateUsers)){
                            break;
                        }

                        result.addAll(associateUsers);

                        if(associateUsers.size() < limit){
                            break;
                        }

                        offset += limit;
                    }
                    // The full list is emitted once, after paging ends. It may be empty if the
                    // first page was empty.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }else{
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                }
            }

        });
    }

    /**
     * 分页反复调用接口，获取全部申请中的记录
     * @return 申请记录列表
     */
    public static List<ApplicationItem> getApplyingItemList() throws NdUcSdkException {
        // Same paging as getAssociateUsers, 100 items per call, over the person user's application
        // items. The first argument to getApplicationItems is the fixed value 1 on every page, and
        // only offset and limit change between calls.
        int offset = 0;
        int limit = 100; //默认每次取100个

        List<ApplicationItem> result = new ArrayList<>();

        while(true){
            List<ApplicationItem> applicationItems = NdUc.getIAuthenticationManager()
                    .getPersonUser().getApplicationItems(1, offset,
                            limit);

            // Null or empty page ends the paging, which covers totals that are exact multiples of
            // 100.
            if(CollectionUtils.isEmpty(applicationItems)){
                break;
            }

            result.addAll(applicationItems);

            // A short page is treated as the last one, saving a trailing empty request.
            if(applicationItems.size() < limit){
                break;
            }

            offset += limit;
        }
        return result;
    }

    /**
     * 分页反复调用接口，获取全部申请中的记录
     * @return 申请记录列表
     */
    public static Observable<List<ApplicationItem>> getApplyingItemListObservable() {
        // Asynchronous paging over the same application items. A missing person user or any page
        // failure goes to onError, and the collected list is emitted only after a complete run.
        return Observable.create(new Observable.OnSubscribe<List<ApplicationItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ApplicationItem>> subscriber) {
                ICurrentUser personUser =  NdUc.getIAuthenticationManager()
                                .getPersonUser();
                if(personUser != null) {
                    int offset = 0;
                    int limit = 100; //默认每次取100个

                    List<ApplicationItem> result = new ArrayList<>();
                    while(true){
                        List<ApplicationItem> applicationItems =null;
                        try {
                            applicationItems = personUser.getApplicationItems(
                                    1, offset, limit);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG,e.getMessage());
                            subscriber.onError(e);
                            // Returns at once so nothing is emitted after the error.
                            return;
                        }

                        if(CollectionUtils.isEmpty(applicationItems)){
                            break;
                        }

                        result.addAll(applicationItems);

                        if(applicationItems.size() < limit){
                            break;
                        }

                        offset += limit;
                    }
                    // The whole collected list is emitted once, followed by completion.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }else{
                    // Reached only when no person user is available at subscribe time.
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                }
            }
        });
    }

    /**
     * Converts every pending application into an OrgBound adapter item. It never returns null:
     * when no application exists the list is empty. Exceptions from the paging in
     * getApplyingItemList pass straight to the caller.
     */
    public static ArrayList<IDataBindingAdapterItem> getApplyingItems() throws NdUcSdkException {
        ArrayList<IDataBindingAdapterItem> result = new ArrayList<>();

        List<ApplicationItem> applyingItemList = getApplyingItemList();
        if(!CollectionUtils.isEmpty(applyingItemList)) {
            for (ApplicationItem applicationItem : applyingItemList) {
                // Null entries in the SDK result are skipped, so the output can be shorter than
                // the input.
                if (applicationItem != null) {
                    // Only the organisation id, name, the two area codes and the type name come
                    // from the application. The other slots are filled with the fixed values 0L,
                    // an empty string and 1 for every item.
                    OrgBound item = new OrgBound(applicationItem.getOrgId(), 0L,
                            "", applicationItem.getOrgName(),
                            applicationItem.getAreaCodeLevelOne(),
                            applicationItem.getAreaCodeLevelTwo(),
                            applicationItem.getTypeName(),
                            1);
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * 获取申请中的组织列表
     * @return 申请中的组织列表
     */
    public static Observable<ArrayList<IDataBindingAdapterItem>> getApplyingItemsObservable() {
        // Runs the blocking getApplyingItemList inside the subscription, so all paging happens on
        // the subscriber's thread. It then builds the same OrgBound items as getApplyingItems.
        return Observable.create(new Observable.OnSubscribe<ArrayList<IDataBindingAdapterItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ArrayList<IDataBindingAdapterItem>> subscriber) {
                ArrayList<IDataBindingAdapterItem> result = new ArrayList<>();

                List<ApplicationItem> applyingItemList =null;
                try {
                    // Any SDK failure during paging ends the stream with onError, and the return
                    // below keeps the empty result from being emitted afterwards.
                    applyingItemList = getApplyingItemList();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                    return;
                }
                // No pending application gives an empty list, not an error, so subscribers always
                // receive exactly one list on success.
                if(CollectionUtils.isEmpty(applyingItemList)) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else{
                    for (ApplicationItem applicationItem : applyingItemList) {
                        // Null application entries are dropped here, as in getApplyingItems.
                        if (applicationItem != null) {
                            OrgBound item = new OrgBound(applicationItem.getOrgId(), 0L,
                                    "", applicationItem.getOrgName(),
                                    applicationItem.getAreaCodeLevelOne(),
                                    applicationItem.getAreaCodeLevelTwo(),
                                    applicationItem.getTypeName(),
                                    1);
                            result.add(item);
                        }
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 检查是否存在该手机或者邮箱对应的账号
     * @param loginCredential 手机或者邮箱
     * @return true：存在；false：不存在
     * @throws NdUcSdkException
     */
    public static boolean isAccountExist(String loginCredential) throws NdUcSdkException{
        // The SDK takes a list of credentials. A one-element list is built so only this phone
        // number or email is checked.
        List<String> account = new ArrayList<>();
        account.add(loginCredential);

        List<AccountPublicInfo> accountPublicInfos = NdUc.getIAccountManager()
                .getAccountPublicInfosByLoginCredentials(account);
        // True only when the result is non-empty, its first entry is non-null and that entry
        // reports an account. An empty or null result, or a null first entry, gives false instead
        // of an exception. Only element 0 is read, which matches the single credential sent.
        return !CollectionUtils.isEmpty(accountPublicInfos) && accountPublicInfos.get(0) != null &&
                accountPublicInfos.get(0).isHasAccount();
    }

    /**
     * Blocking update of the logged-in organisation user's mobile. Argument order is mobile, SMS
     * code, country code, password, and failures are thrown to the caller.
     */
    public static void updateOrgMobile(String newMobile, String smsCode, String countryCode, String password)
            throws NdUcSdkException{
        NdUc.getIAuthenticationManager().getOrgUser().updateMobile(newMobile, smsCode, countryCode, password);
    }

    /**
     * Wraps updateOrgMobile. The mobileRegion argument is passed on as the country code. It emits
     * true on success; on failure it prints the stack trace and calls onError, so false is never
     * emitted.
     */
    public static Observable<Boolean> updateMobileWithOrgObservable(final String mobile, final String smsCode,
                                                              final String mobileRegion, final String password) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    updateOrgMobile(mobile, smsCode, mobileRegion, password);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Looks up an organisation's public information by its code. It emits one Org or fails; it
     * never completes without a value.
     */
    public static Observable<Org> orgPublicInfoObservable(final String orgCode){
        return Observable.create(new Observable.OnSubscribe<Org>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Org> subscriber) {
                try {
                    List<String> code = new ArrayList<>();
                    code.add(orgCode);
                    // The query key is the fixed string org_code with a one-element list of codes,
                    // so at most the first returned Org is used.
                    List<Org> orgs = NdUc.getIOrgManager().getOrgPublicInfos("org_code", code);
                    if(!CollectionUtils.isEmpty(orgs)) {
                        Org org = orgs.get(0);
                        subscriber.onNext(org);
                        subscriber.onCompleted();
                    }else{
                        // An empty or null result is reported as an IllegalArgumentException with
                        // no message, separate from SDK failures, which arrive as
                        // NdUcSdkException.
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Runs isAccountExist when subscribed and emits its true or false result. SDK errors arrive
     * through onError and are not turned into false.
     */
    public static Observable<Boolean> accountExistObservable(final String account){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean accountExist = isAccountExist(account);
                    subscriber.onNext(accountExist);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * @return 三方授权平台信息列表
     */
    public static ArrayList<ThirdLoginInfo> getThirdPlatformAuthFactorys(String platform) {

        // Fires the third-login init event with the application context before the factory list is
        // read, so the list reflects whatever state the manager holds after the event has been
        // dispatched.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(),
                "event_third_login_init", null);

        List<IThirdPlatformAuthFactory> result =
                ThirdLoginManager.getInstance().getFactorys();
        ArrayList<ThirdLoginInfo> thirdLoginInfos = new ArrayList<>();
        // Each non-null factory becomes one ThirdLoginInfo holding its text id, logo id and
        // platform string. Null factories are skipped.
        for (IThirdPlatformAuthFactory iThirdPlatformAuthFactory : result) {
            if(iThirdPlatformAuthFactory != null){
                ThirdLoginInfo thirdLoginInfo = new ThirdLoginInfo(
                        iThirdPlatformAuthFactory.getTextId(),
                        iThirdPlatformAuthFactory.getLogoId(),
                        iThirdPlatformAuthFactory.getPlatform());
                thirdLoginInfos.add(thirdLoginInfo);
            }
        }

        // 最近登录的排在首位
        Collections.sort(thirdLoginInfos, new Comparator<ThirdLoginInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public int compare(ThirdLoginInfo o1, ThirdLoginInfo o2) {
                List<String> sortList;
                // The ranking list is rebuilt on every comparison. With a non-empty platform that
                // name is put at index 0, so it outranks every fixed entry. For example, with
                // platform weixin the list starts weixin, qq, weixin, and indexOf finds weixin at
                // 0.
                if(TextUtils.isEmpty(platform)){
                    sortList = Arrays.asList("qq","weixin","sinawb",
                            "facebook","twitter","nd99","google");
                }else{
                    sortList = Arrays.asList(platform,"qq","weixin","sinawb",
                            "facebook","twitter","nd99","google");
                }

                // When exactly one of the two entries matches the platform argument, that entry
                // sorts first whatever its place in the list. If both or neither match, the list
                // positions decide.
                if(!TextUtils.isEmpty(platform) && TextUtils.equals(platform, o1.getPlatform())
                        != TextUtils.equals(platform, o2.getPlatform())){
                    return TextUtils.equals(platform, o1.getPlatform()) ? -1 : 1;
                }
                // Compares list positions. For example, qq at 1 against weixin at 2 gives -1, so
                // qq comes first. A platform not in the list gets index -1 and therefore sorts
                // ahead of every listed one. Two unlisted platforms give 0 and keep their original
                // order.
                return sortList.indexOf(o1.getPlatform()) - sortList.indexOf(o2.getPlatform());
            }
        });

        return thirdLoginInfos;
    }

    /**
     * Asks the SDK to join the given organisation, with 0L as the second argument. It emits a
     * single null on success and the SDK exception on failure.
     */
    public static Observable<Object> joinOrgObservable(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().joinOrg(orgId, 0L);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Updates the pending application for orgId. The real name travels inside the
     * OtherParamsBuilder map rather than as its own argument, with 0L in the second slot. It emits
     * the ApplicationItem the SDK returns.
     */
    public static Observable<ApplicationItem> modifyApplyingInfoObservable(final long orgId,
                                                                       final String realName) {
        return Observable.create(new Observable.OnSubscribe<ApplicationItem>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ApplicationItem> subscriber) {
                try {
                    ApplicationItem applicationItem = NdUc.getIAuthenticationManager().modifyApplyingInfo(orgId,
                            0L, OtherParamsBuilder.create().withRealName(realName).build());
                    subscriber.onNext(applicationItem);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Fetches one application by its apply id. The SDK is queried with a one-element id list, and
     * the result is scanned for a matching item.
     */
    public static Observable<ApplicationItem> getApplicationItemInfo(final String applyId){
        return Observable.create(new Observable.OnSubscribe<ApplicationItem>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ApplicationItem> subscriber) {
                try {
                    List<String> ids = new ArrayList<>();
                    ids.add(applyId);
                    List<ApplicationItem> applicationItems = NdUc.getIAuthenticationManager()
                            .getPersonUser().getApplicationItems(ids);
                    ApplicationItem result = null;
                    if(!CollectionUtils.isEmpty(applicationItems)) {
                        for (ApplicationItem applicationItem : applicationItems) {
                            // TextUtils.equals handles null on both sides, so items without an
                            // apply id are never matched and a null applyId never throws here.
                            if(applicationItem != null && TextUtils.equals(applyId,
                                    applicationItem.getApplyId())){
                                result = applicationItem;
                                break;
                            }
                        }
                    }
                    // Emits null when nothing matched or the result was empty, so subscribers must
                    // accept a null item on the success path.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Registers a new account by mobile. The country code is put into the other-params map, and a
     * single null is emitted on success.
     */
    public static Observable<Object> registerByMobileObservable(final String mobile,
                                                                final String password,
                                                                final String verificationCode,
                                                                final String mobileRegion) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().
                            registerByMobile(mobile, password, verificationCode,
                                    OtherParamsBuilder.create().withCountryCode(mobileRegion).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email registration. Unlike the mobile variant, it passes null as the other-params map.
     */
    public static Observable<Object> registerByEmailObservable(
            final String email, final String password, final String verificationCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().
                            registerByEmail(email, password, verificationCode,null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Changes the personal account password, passing orgPwd as the first argument and pwd as the
     * second. When no person user is logged in, the subscriber gets an IllegalArgumentException
     * and no SDK call is made.
     */
    public static Observable<Object> updatePersonUserPassword(
            final String orgPwd, final String pwd) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if(personUser != null){
                        personUser.updatePassword(orgPwd, pwd);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new IllegalArgumentException("PersonUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same as updatePersonUserPassword but acts on the organisation user. A missing org user gives
     * an IllegalArgumentException through onError.
     */
    public static Observable<Object> updateOrgUserPasswordObservable(
            final String orgPwd, final String pwd) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if(orgUser != null){
                        orgUser.updatePassword(orgPwd, pwd);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Requests an SMS code and emits the opType it was given. A subscriber shared by several send
     * requests can therefore tell which one finished. The country code is passed through the
     * other-params map.
     */
    public static Observable<Integer> sendSmsCodeObservable(final int opType, final String mobile
            , final String context, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    NdUc.getISessionManager().sendSmsCode(opType, mobile, context,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(opType);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Requests an email code for the given opType and context. It emits a single null on success.
     */
    public static Observable<Object> sendEmailCodeObservable(final int opType, final String email
            , final String context) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().sendEmailCode(opType, email, context);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Replaces the organisation user's initial password with newPassword. When no org user is
     * logged in, an IllegalArgumentException is delivered and the SDK is not called.
     */
    public static Observable<Object> resetInitialPasswordObservable(final String newPassword) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if(orgUser != null){
                        orgUser.resetInitialPassword(newPassword);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the info of the account chosen by accountType. Only the exact strings person, org and
     * current_user are accepted. Anything else, including null, goes to onError.
     */
    @NonNull
    public static Observable<CurrentUserInfo> getCurrentUserInfoObservable(final String accountType) {
        return Observable.create(new Observable.OnSubscribe<CurrentUserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super CurrentUserInfo> subscriber) {
                ICurrentUser currentUser;

                if(TextUtils.equals(accountType, "person")){
                    currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                }else if(TextUtils.equals(accountType, "org")){
                    currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                }else if(TextUtils.equals(accountType, "current_user")){
                    currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                }else{
                    // The return keeps currentUser unassigned past this point, which the compiler
                    // requires, and prevents a second terminal event.
                    subscriber.onError(new IllegalArgumentException("Account type error!"));
                    return;
                }

                // A known type with no logged-in user gives an IllegalArgumentException before any
                // network call.
                if(currentUser == null){
                    subscriber.onError(new IllegalArgumentException("Current user is null!"));
                }else {
                    try {
                        CurrentUserInfo currentUserInfo = currentUser.getCurrentUserInfo();
                        subscriber.onNext(currentUserInfo);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG,e.getMessage());
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Updates the mobile of the organisation user with the given SMS code, region code and
     * password. A missing org user ends in an IllegalArgumentException.
     */
    public static Observable<Object> bindPersonAccountObservable(final String mobile,
                                                                             final String sms,
                                                                             final String regionCode,
                                                                             final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if(orgUser != null){
                        orgUser.updateMobile(mobile, sms, regionCode, password);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Binds a third-party account to the personal user from the raw openId, app key, platform and
     * token strings. A missing person user is reported through onError.
     */
    public static Observable<Object> personBindThirdAccountObservable(final String openId, final String openAppKey,
                                                                final String plateform, final String token) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if(personUser != null){
                        personUser.bindThirdAccount(openId, openAppKey, plateform, token);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }else{
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Resets a password through the account manager with mobile and SMS code. It does not read any
     * current user, so it can run before login. The country code travels in the other-params map.
     */
    public static Observable<Object> personResetPasswordByMobileObservable(@NonNull final String mobile,
                                                                          @NonNull final String smsCode,
                                                                          final String password,
                                                                          final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetPasswordByMobile(mobile, smsCode, password,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email counterpart of personResetPasswordByMobileObservable. It also needs no logged-in user
     * and emits a single null on success.
     */
    public static Observable<Object> personResetPasswordByEmailObservable(@NonNull final String email,
                                                                           @NonNull final String emailCode,
                                                                           final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetPasswordByEmail(email, emailCode, password);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Resets an organisation account's password by email. The SDK call takes orgUserCode and
     * orgCode first, then email, code and password, with null other params. This order differs
     * from this method's own parameter order.
     */
    public static Observable<Object> orgResetPasswordByEmailObservable(@NonNull final String email,
                                                                         @NonNull final String orgUserCode,
                                                                         @NonNull final String orgCode,
                                                                         final String emailCode,
                                                                         final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetOrgAccountPasswordByEmail(orgUserCode, orgCode,
                            email, emailCode, password, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Mobile form of the organisation password reset. The country code is added through the
     * other-params map after the same leading orgUserCode and orgCode.
     */
    public static Observable<Object> orgResetPasswordByMobileObservable(@NonNull final String mobile,
                                                                        @NonNull final String orgUserCode,
                                                                        @NonNull final String orgCode,
                                                                        final String smsCode,
                                                                        final String password,
                                                                        final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAccountManager().resetOrgAccountPasswordByMobile(orgUserCode, orgCode,
                            mobile, smsCode, password,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Checks an SMS code for the given opType. The country code and an explicit false isDelete
     * flag are both passed in the other-params map.
     */
    public static Observable<Object> validSmsCodeObservable(final String mobile,
                                                                          final String smsCode,
                                                                          final int opType,
                                                                          final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkSmsCode(mobile, smsCode, opType,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Checks an email code. As with the SMS check, it passes an explicit false isDelete flag, but
     * no country code.
     */
    public static Observable<Object> validEmailCodeObservable(final String email,
                                                              final String emailCode,
                                                              final int opType) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkEmailCode(email, emailCode, opType,
                            OtherParamsBuilder.create().withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Changes the personal user's mobile, passing null in the last slot where the organisation
     * variant passes a password.
     */
    public static Observable<Object> updateMobileWithPersonObservable(final String mobile,
                                                                      final String smsCode,
                                                                      final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateMobile(mobile, smsCode,
                            mobileRegionCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The SDK call takes the fixed value 0 first and the email code before the email address,
     * which is the reverse of this method's parameter order.
     */
    public static Observable<Object> updateEmailWithPersonObservable(final String email,
                                                                     final String emailCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateEmail(0, emailCode, email, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Logs in with mobile and SMS code. The country code is put in the other-params map, and a
     * single null is emitted on success.
     */
    public static Observable<Object> smsLoginObservable(final String mobile,
                                                        final String smsCode,
                                                        final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().smsLogin(mobile, smsCode,
                            OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Binds the third-party account described by thirdInfo to the personal user. A null thirdInfo
     * or a missing person user fails with IllegalArgumentException before any SDK call.
     */
    public static Observable<Object> bindThirdAccountObservable(final ThirdInfo thirdInfo) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                if(thirdInfo == null){
                    subscriber.onError(new IllegalArgumentException("ThirdInfo is null!!!"));
                }else{
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if(personUser != null){

                        try {
                            // Maps the ThirdInfo fields onto the SDK's argument order: open id,
                            // app key, source platform, access token.
                            personUser.bindThirdAccount(thirdInfo.getOpenId(), thirdInfo.getAppKey(),
                                    thirdInfo.getSourcePlat(), thirdInfo.getThirdAccessToken());
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } catch (NdUcSdkException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }else{
                        subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                    }
                }
            }
        });
    }

    /**
     * Changes the personal user's password by calling getPersonUser directly, with no separate
     * check for a missing user, unlike updatePersonUserPassword.
     */
    public static Observable<Object> updatePasswordWithPersonObservable(final String oldPassword,
                                                                  final String newPassword) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updatePassword(oldPassword, newPassword);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Organisation counterpart of updatePasswordWithPersonObservable. It reads getOrgUser and
     * passes the old and new password straight through.
     */
    public static Observable<Object> updatePasswordWithOrgObservable(final String oldPassword,
                                                               final String newPassword) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    NdUc.getIAuthenticationManager().getOrgUser().updatePassword(oldPassword, newPassword);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Reads the institution info for the configured app id and emits its default organisation id.
     */
    public static Observable<Long> getDefaultOrgIdObservable() {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Long> subscriber) {

                try {
                    Institution institutionInfo = NdUc.getIOrgManager()
                            .getInstitutionInfo(ConfigPropertyHelper.getAppId());
                    // A null institution or a default id of 0 is reported as an error, so
                    // subscribers only ever see a non-zero id.
                    if(institutionInfo != null && institutionInfo.getDefaultOrgId() != 0L){
                        subscriber.onNext(institutionInfo.getDefaultOrgId());
                        subscriber.onCompleted();
                    }else {
                        subscriber.onError(new IllegalArgumentException("获取默认组织Id失败"));
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Asks whether the organisation user code belongs to this mobile. It uses the fixed value 1 in
     * the SDK call and the country code in other params, and emits the boolean result.
     */
    public static Observable<Boolean> checkOrgUserCodeMatchMobile(
            final String orgUserCode, final String orgCode, final String mobile, final String mobileRegionCode){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                try {
                    boolean match = NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode,
                            orgCode, 1, mobile, OtherParamsBuilder.create().
                                    withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(match);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email variant of the match check. It uses the fixed value 2 instead of 1 and passes null
     * other params.
     */
    public static Observable<Boolean> checkOrgUserCodeMatchEmail(
            final String orgUserCode, final String orgCode, final String email){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                try {
                    boolean match = NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode,
                            orgCode, 2, email, null);
                    subscriber.onNext(match);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Logs in with email and verification code. Failures are logged as warnings and passed to
     * onError without a stack-trace print.
     */
    public static Observable<Object> emailCodeLoginObservable(final String email
            , final String vCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().emailCodeLogin(email, vCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits whether the organisation user still has its initial password. A missing org user is
     * reported as an IllegalArgumentException.
     */
    public static Observable<Boolean> isInitialPasswordObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ICurrentUser orgUser =  NdUc.getIAuthenticationManager().getOrgUser();
                    if(orgUser == null) {
                        subscriber.onError(new IllegalArgumentException("组织帐户为空！"));
                    }else{
                        boolean isInitialPassword = orgUser.isInitialPassword();
                        subscriber.onNext(isInitialPassword);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }

        });
    }

    /**
     * True when the SDK holds a personal user. No network call is made.
     */
    public static boolean personAccountLogined() {
        return NdUc.getIAuthenticationManager().getPersonUser() != null;
    }

    /**
     * True when the SDK holds an organisation user.
     */
    public static boolean orgAccountLogined() {
        return NdUc.getIAuthenticationManager().getOrgUser() != null;
    }

    /**
     * Loads the agreement in the app's current language. useCache true sets forceNet to false, and
     * false forces a network fetch. The trailing 0 and 3 are fixed arguments.
     */
    public static Observable<Agreement> getAgreementObservable(final boolean useCache){
        return Observable.create(new Observable.OnSubscribe<Agreement>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Agreement> subscriber) {

                try {
                    String language = FrameworkUtil.getAppLanguage();
                    Agreement agreement = NdUc.getIOtherManager()
                            .getAgreement(language, OtherParamsBuilder.create().withForceNet(!useCache).build(), 0, 3);
                    subscriber.onNext(agreement);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    // Only network errors reach onError. Any other SDK failure is downgraded to a
                    // null agreement followed by completion, so subscribers must handle a null
                    // value on the success path.
                    if(ErrorCodeUtil.networkError(e.getErrorCode())){
                        subscriber.onError(e);
                    }else {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Password login. The otherParams map is passed to the SDK as given, and the method adds
     * nothing to it.
     */
    public static Observable<Object> loginObservable(
            final String loginName,
            final String password,
            final String identifyCode,
            final Map<String, Object> otherParams){
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    NdUc.getIAuthenticationManager().login(loginName, password, identifyCode, otherParams);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * @param loginName 登录帐户名
     */
    public static Observable<Long> accountSuspendedTimeObservable(
            final String loginName) {
        // Emits the suspended time the account manager reports for the login name, as a long, with
        // no conversion.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Long> subscriber) {

                try {
                    long accountSuspendedTime = NdUc.getIAccountManager().getAccountSuspendedTime(loginName);
                    subscriber.onNext(accountSuspendedTime);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取当前用户id
     * @param accountType 账户类型
     * @return 当前用户id，0则为无效id
     */
    public static long getCurrentUserId(String accountType)  {
        // Synchronous counterpart of the type switch in getCurrentUserInfoObservable. It accepts
        // the same three strings.
        ICurrentUser currentUser;

        if(TextUtils.equals(accountType, "person")){
            currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        }else if(TextUtils.equals(accountType, "org")){
            currentUser = NdUc.getIAuthenticationManager().getOrgUser();
        }else if(TextUtils.equals(accountType, "current_user")){
            currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        }else{
            // An unknown or null type throws this unchecked exception straight to the caller,
            // unlike the Observable version, which reports it through onError.
            throw new IllegalArgumentException("帐户类型错误！");
        }

        // Returns 0L when no user of the requested kind is logged in, so 0 doubles as "no user".
        return currentUser != null ? currentUser.getCurrentUserId() : 0L;
    }

    /**
     * Fetches public account info for a login name. The organisation code is put in the
     * other-params map, and the User the SDK returns is emitted.
     */
    public static Observable<User> getPublicInfoObservable(final String loginName, final String orgCode){
        return Observable.create(new Observable.OnSubscribe<User>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super User> subscriber) {

                try {
                    User publicInfo = NdUc.getIAccountManager().getAccountPublicInfo(loginName, OtherParamsBuilder.create().withOrgCode(orgCode).build());
                    subscriber.onNext(publicInfo);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Binds by organisation account using user code, org code, password and identify code. It
     * emits a single null on success and logs, then forwards, any SDK error.
     */
    public static Observable<Object> boundByOrgAccountObservable(
            final String orgUserCode,
            final String orgCode,
            final String password,
            final String identifyCode){
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    NdUc.getIAuthenticationManager().boundByOrgAccount(orgUserCode, orgCode, password, identifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG,e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }
}
