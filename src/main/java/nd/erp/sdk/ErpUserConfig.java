/*
 * Keeps the signed-in user's identity, organization and department in one process-wide instance,
 * so callers can read them without asking the account service each time. notifyLogin copies ids
 * and names from UCManager's current user and CloudPersonInfoBz, then fills department fields from
 * the user's org node, moving that work off the main thread when called on it. The id and
 * organization getters call checkUserConfig, which reloads through notifyLoginSafe while either id
 * is still zero, so reads after a login or logout repopulate lazily. An optional IUserConfigEx
 * overrides the user code, name and ERP department values whenever it returns non-null.
 * updateDepartmentInfo and updateUserExInfo merge values pushed in from outside, and notifyLogout
 * clears everything.
 */
package nd.erp.sdk;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.erp.service.common.CloudPersonInfoBz;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ErpUserConfig {
    private static final String TAG = "ErpUserConfig";
    /**
     * Minimum gap in milliseconds, measured with SystemClock.elapsedRealtime, between two
     * timestamps recorded by initialExtendInfo.
     */
    private static final long TIME_INTERVAL = 1500L;

    private static volatile ErpUserConfig sInstance;
    private IUserConfigEx mIUserConfigEx;

    private String mUcOrganizationName = "";
    private long mUcOrganizationId;
    private long mUcId;
    private String mUserCode = "";
    private String mUserName = "";

    private long mUcDepartmentId;
    private String mUcDepartmentName;

    private String mErpDepartmentCode = "";
    private String mErpDepartmentName = "";

    private HashMap<String, String> mUserExInfo = new HashMap<String, String>();

    /**
     * Set while notifyLoginSafe is running notifyLogin, so a second caller arriving meanwhile
     * returns at once instead of reloading in parallel.
     */
    private final AtomicBoolean mDoing =  new AtomicBoolean(false);
    /**
     * Elapsed-realtime of the last recorded refresh; it also serves as the lock for the
     * check-and-set in initialExtendInfo.
     */
    private final AtomicLong mTimeStamp =  new AtomicLong(0);

    private ErpUserConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ErpUserConfig getInstance() {
        return getInstance(null);

    }

    /**
     * Double-checked locking on the volatile sInstance: only the call that creates the instance
     * applies iUserConfigEx, and later arguments are ignored, so use setIUserConfigEx to change it
     * afterwards.
     */
    public static ErpUserConfig getInstance(IUserConfigEx iUserConfigEx) {
        if (sInstance == null) {
            synchronized (ErpUserConfig.class) {
                if (sInstance == null) {
                    ErpUserConfig instance = new ErpUserConfig();
                    instance.setIUserConfigEx(iUserConfigEx);
                    sInstance = instance;
                }
            }
        }

        return sInstance;

    }

    public void notifyLoginSafe() {
        boolean doing = false;
        try {
            // getAndSet returns the previous value, so only the caller that flips false to true
            // proceeds, and only that caller clears the flag in finally.
            if (!mDoing.getAndSet(true)) {
                doing = true;
                notifyLogin();
            }
        } catch (Exception e) {
            Logger.d(TAG, "notifyLoginSafe fail");
        } finally {
            if (doing) {
                mDoing.set(false);
            }
        }
    }

    /**
     * 登陆完成后的回调
     * 需要外部在登陆成功后调用
     * @throws DaoException
     */
    public void notifyLogin() throws AccountException, DaoException {
        User user = UCManager.getInstance().getCurrentUser().getUser();
        mUcId = user.getUid();
        user.getOrgExInfo();
        mUserCode = CloudPersonInfoBz.getUserId();
        mUserName = CloudPersonInfoBz.getOrgUserName();
        // A null or empty organization id maps to 0, which keeps checkUserConfig reloading on
        // every later read.
        if (TextUtils.isEmpty(CloudPersonInfoBz.getNdOid())) {
            mUcOrganizationId = 0;
        } else {
            mUcOrganizationId = Long.parseLong(CloudPersonInfoBz.getNdOid());
        }

        mUcOrganizationName = CloudPersonInfoBz.getOrgDepCode();

        // On the main thread this returns before the department fields are set, so they may still
        // hold old values when notifyLogin returns.
        initialExtendInfo(user);
    }

    private void initialExtendInfo(final User user) throws DaoException {
        // The same call is handed to ThreadUtil.runBackground and re-checked there; the org-node
        // read runs only when the current thread is not the main looper's.
        if(Looper.myLooper() == Looper.getMainLooper()){
            ThreadUtil.runBackground(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        initialExtendInfo(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            OrgNode orgNode = user.getOrgNode();
            if (orgNode != null) {
                mUcDepartmentId = orgNode.getNodeId();
                mUcDepartmentName = orgNode.getNodeName();
            }

            synchronized (mTimeStamp) {
                long current = SystemClock.elapsedRealtime();
                // The stamp advances only when a user code is known, no ERP department code is
                // set, no extension is installed and more than 1500 ms have passed. With a last
                // stamp of 10000 and now 11000 the gap is 1000, so it stays unchanged; at 11600
                // the gap is 1600, so it is recorded.
                if (!TextUtils.isEmpty(mUserCode) && TextUtils.isEmpty(mErpDepartmentCode) && mIUserConfigEx == null && ((current - mTimeStamp.get()) > TIME_INTERVAL)) {
                    mTimeStamp.set(current);
                }
            }
        }
    }


    /**
     * 登出回调
     * 需要外部在登出后调用
     */
    public void notifyLogout() {
        mUcId = 0;
        mUserCode = "";
        mUserName = "";
        mUcOrganizationId = 0;
        mUcOrganizationName = "";
        mUcDepartmentId = 0;
        // Department and ERP fields are set to null rather than empty, so their getters can return
        // null after logout until new values arrive.
        mUcDepartmentName = null;
        mErpDepartmentCode = null;
        mErpDepartmentName = null;
        mUserExInfo.clear();
    }

    private void checkUserConfig() {
        // Either id still being zero means login data is missing, so every read triggers a reload
        // until both ids are non-zero.
        if (mUcId == 0 || mUcOrganizationId == 0) {
            notifyLoginSafe();
        }
    }

    /**
     * 获取工号Id
     */
    public long getUcId() {
        checkUserConfig();
        return mUcId;
    }

    /**
     * 获取用户部门ID
     */
    public long getUcDepartmentId() {
        checkUserConfig();
        return mUcDepartmentId;
    }

    /**
     * 获取用户部门名称
     */
    public String getUcDepartmentName() {
        checkUserConfig();
        return mUcDepartmentName;
    }

    /**
     * 获取组织code
     */
    public String getUcOrganizationName() {
        checkUserConfig();
        return mUcOrganizationName;
    }

    /**
     * 获取组织Id
     */
    public long getUcOrganizationId() {
        checkUserConfig();
        return mUcOrganizationId;
    }

    /**
     * 获取工号
     */
    public String getUserCode() {
        // A non-null value from the extension wins and skips the reload; null falls through to the
        // cached field.
        if (mIUserConfigEx != null) {
            String value = mIUserConfigEx.getUserCode();
            if (value != null) {
                return value;
            }
        }

        checkUserConfig();
        return mUserCode;
    }

    /**
     * 获取工号名称
     */
    public String getUserName() {
        if (mIUserConfigEx != null) {
            String value = mIUserConfigEx.getUserName();
            if (value != null) {
                return value;
            }
        }

        checkUserConfig();
        return mUserName;
    }

    /**
     * 获取erp部门Code
     */
    public String getErpDepartmentCode() {
        // Unlike the user getters, this never calls checkUserConfig, so it cannot trigger a
        // reload.
        if (mIUserConfigEx != null) {
            String value = mIUserConfigEx.getDepartmentCode();
            if (value != null) {
                return value;
            }
        }
        return mErpDepartmentCode;
    }

    /**
     * 获取erp部门名称
     */
    public String getErpDepartmentName() {
        if (mIUserConfigEx != null) {
            String value = mIUserConfigEx.getDepartmentName();
            if (value != null) {
                return value;
            }
        }
        return mErpDepartmentName;
    }

    public void updateDepartmentInfo(String depCode, String depName) {
        // Null or empty arguments leave the previous value in place, so a partial response cannot
        // blank a known department.
        if (!TextUtils.isEmpty(depCode)) {
            mErpDepartmentCode = depCode;
        }

        if(!TextUtils.isEmpty(depName)) {
            mErpDepartmentName = depName;
        }
    }

    public void updateUserExInfo(Map<String, String> userExInfo) {
        if (userExInfo != null) {
            // Entries are merged: keys absent from the new map keep their old values until
            // notifyLogout clears the map.
            mUserExInfo.putAll(userExInfo);
        }
    }

    /**
     * Returns the stored map itself, so any change the caller makes alters the cached data.
     */
    public Map<String, String> getUserExInfo() {
        return mUserExInfo;
    }

    public String getUserExInfo(String key) {
        return mUserExInfo.get(key);
    }

    public void setIUserConfigEx(IUserConfigEx iUserConfigEx) {
        mIUserConfigEx = iUserConfigEx;
    }

    public static interface IUserConfigEx {
        String getUserCode(); //工号
        String getUserName(); //姓名
        String getDepartmentCode(); //部门
        String getDepartmentName(); //部门名称
    }
}
