/*
 * Caches whether the signed-in user holds the dismissed role, so callers can check it cheaply and
 * warn with a toast. The singleton's constructor and init() each start an asynchronous fetch of
 * the user's role list through RbacManager, and the subscriber later writes the shared static
 * flag. init() records the current uid and fetches again only when none was recorded or the uid
 * has changed. isDismission reads the flag and calls init() first if it has not run yet, so early
 * calls can see the previous value, false by default, before any result arrives.
 */
package com.nd.brametra.common.sdk.rbac;

import android.util.Log;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbacsdk.bean.RbacRoleInfo;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 角色
 */
public class RbacRoleManager {

    private final static String RBAC_APP_ROLE_DIMISSION = "RBAC_APP_ROLE_DIMISSION";  //离职角色code
    private static boolean mIsDismission;                                             // 是否是离职
    private static RbacRoleManager mInstance = null;
    private static boolean isInit;
    /**
     * Uid recorded by the last init(); 0 means init() has not run yet.
     */
    private static long uid;

    public static RbacRoleManager getInstance() {
        if (mInstance == null) {
            synchronized (RbacRoleManager.class) {
                if (mInstance == null) {
                    mInstance = new RbacRoleManager();
                }
            }
        }
        return mInstance;
    }

    private RbacRoleManager() {
        getRole();
    }

    public void init() {
        // Fetches again after an account switch, for example when the recorded uid is 5 and the
        // app now reports 7; the uid is recorded afterwards either way.
        if (uid == 0 || AppFactory.instance().getUid() != uid) {
            getRole();
        }
        uid = AppFactory.instance().getUid();
        isInit = true;

    }

    /**
     * 判断是否是离职了,离职了吐司提示
     *
     * @return true,为离职了
     */
    public boolean isDismission() {
        return isDismission(true);
    }

    /**
     * Before the first init() this starts the fetch and returns the cached flag without a toast.
     * After that it returns the cached flag, which reflects the last result that arrived.
     */
    public boolean isDismission(boolean isShowToastDismission) {
        boolean isDismission = false;
        if (!isInit) {
            init();
            isDismission = mIsDismission;
        } else {
            if (mIsDismission && isShowToastDismission) {
                showToastDismission();
            }
            isDismission = mIsDismission;
        }
        return isDismission;
    }

    //显示离职无权限提示
    public void showToastDismission() {
        Toast.makeText(AppFactory.instance().getApplicationContext(),
                R.string.cloud_sdk_no_view, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取当前人角色信息
     */
    private void getRole() {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // mIsDismission is written there.
        RbacManager.instance().getResourceManager().getMyRbacRoleList(false, false, false, "", 0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<RbacRoleList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed fetch leaves the cached flag unchanged.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(RbacRoleList rbacRoleList) {
                        boolean isDismission = false;
                        if (rbacRoleList != null) {
                            Log.i("--RbacManager---", "----rbacRoleList---" + rbacRoleList.getCount());
                            List<RbacRoleInfo> roles = rbacRoleList.getRoleList();
                            if (roles != null && roles.size() > 0) {
                                for (RbacRoleInfo role : roles) {
                                    if (RBAC_APP_ROLE_DIMISSION.equals(role.getCode())) {
                                        isDismission = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // A null or empty role list clears the flag, and a single matching role
                        // code is enough to set it.
                        mIsDismission = isDismission;
                    }
                });
    }
}
