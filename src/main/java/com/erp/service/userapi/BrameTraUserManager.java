/*
 * Keeps the cloud platform's user profile in CloudPreferenceUtil under fixed keys.
 * syncCloudUserInfo writes every field from a UserRule, clear blanks them, and the static getters
 * read them back, giving "" or false for a key never written. Both writers set the exit flag last,
 * so a true exit means a complete profile was written. getExit is the flag CloudUserEvent and
 * UcUserEvent check. The in-memory success flag is separate from the stored one and lives only in
 * this process.
 */
package com.erp.service.userapi;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.entity.UserRule;
import com.erp.service.util.CloudPreferenceUtil;
import com.nd.sdp.imapp.fix.Hack;

public class BrameTraUserManager {

    /**
     * Process-local flag, set true by a syncCloudUserInfo call with a non-null rule and reset by
     * clear; it is never stored, so it starts false whenever the class is loaded, even if getExit
     * reads true.
     */
    private static boolean mUserInfoIsSuccess = false;

    /**
     * Each key is written by syncCloudUserInfo and clear and read by the getter of the same field,
     * so renaming one leaves values already stored under the old text unreachable.
     */
    private static final String KEY_UC_ID = "UcUid";
    private static final String KEY_NODEID = "NodeId";
    private static final String KEY_DEPTRULES = "DeptRules";
    private static final String KEY_IS_ADMIN = "IsAdmin";//是否是管理员
    /**
     * UcUserInfoManager writes the same key text through PreferenceUtil rather than
     * CloudPreferenceUtil.
     */
    private static final String KEY_EXIT = "exit";
    private static final String KEY_UC_OID = "UcOid";
    private static final String KEY_PERSONID = "PersonId";
    private static final String KEY_COMID = "ComId";
    private static final String KEY_DEPID = "DeptId";


    private static final String KEY_COM_NAME = "ComName";//企业名称
    private static final String KEY_DEP_NAME = "DeptName";//部门名称
    private static final String KEY_MNO = "MNo";//手机号码
    private static final String KEY_PERSONCODE = "PersonCode";//个人编码
    private static final String KEY_PERSON_NAME = "PersonName";

    public BrameTraUserManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 同步云平台的用户信息
     */
    public static void syncCloudUserInfo(UserRule rule) {
        //保存用户信息
        if (rule != null) {
            // The ids are numbers, stored as their text (0 for an id the rule lacked); a text field
            // the rule lacked is stored empty.
            CloudPreferenceUtil.putString(KEY_UC_OID, rule.getUcOid() + "");
            CloudPreferenceUtil.putString(KEY_UC_ID, rule.getUcUid() + "");
            CloudPreferenceUtil.putString(KEY_PERSONID, rule.getPersonId() + "");
            CloudPreferenceUtil.putString(KEY_COMID, rule.getComId() + "");
            CloudPreferenceUtil.putString(KEY_DEPID, rule.getDeptId() + "");
            CloudPreferenceUtil.putString(KEY_NODEID, rule.getNodeId() + "");
            //更多信息
            CloudPreferenceUtil.putString(KEY_PERSON_NAME, emptyIfNull(rule.getPersonName()));
            CloudPreferenceUtil.putString(KEY_COM_NAME, emptyIfNull(rule.getComName()));
            CloudPreferenceUtil.putString(KEY_DEP_NAME, emptyIfNull(rule.getDeptName()));
            CloudPreferenceUtil.putBoolean(KEY_IS_ADMIN, rule.isIsAdmin());
            CloudPreferenceUtil.putString(KEY_DEPTRULES, emptyIfNull(rule.getDeptRules()));
            CloudPreferenceUtil.putString(KEY_MNO, emptyIfNull(rule.getMNo()));
            CloudPreferenceUtil.putString(KEY_PERSONCODE, emptyIfNull(rule.getPersonCode()));

            //最后，把状态置成true
            CloudPreferenceUtil.putBoolean(KEY_EXIT, true);
            // A null rule skips the whole block, leaving earlier stored values and both flags as
            // they were.
            mUserInfoIsSuccess = true;
            // Called only after both flags are true, so code it triggers already sees a complete
            // profile.
            CloudPersonInfoBz.userIsSuccess();
        }
    }

    /**
     * Blanks every field instead of removing it, so each getter returns the same "" or false as
     * for a user never synced; exit is written false last, after which register in the event
     * classes stops treating stored data as a success.
     */
    public static void clear() {
        mUserInfoIsSuccess = false;
        CloudPreferenceUtil.putString(KEY_UC_OID, "");
        CloudPreferenceUtil.putString(KEY_UC_ID, "");
        CloudPreferenceUtil.putString(KEY_PERSONID, "");
        CloudPreferenceUtil.putString(KEY_COMID, "");
        CloudPreferenceUtil.putString(KEY_DEPID, "");
        CloudPreferenceUtil.putString(KEY_NODEID, "");

        //更多信息
        CloudPreferenceUtil.putString(KEY_PERSON_NAME, "");
        CloudPreferenceUtil.putString(KEY_COM_NAME, "");
        CloudPreferenceUtil.putString(KEY_DEP_NAME, "");
        CloudPreferenceUtil.putBoolean(KEY_IS_ADMIN, false);
        CloudPreferenceUtil.putString(KEY_DEPTRULES, "");
        CloudPreferenceUtil.putString(KEY_MNO, "");
        CloudPreferenceUtil.putString(KEY_PERSONCODE, "");
        //最后，把状态置成false
        CloudPreferenceUtil.putBoolean(KEY_EXIT, false);
    }

    /**
     * Null maps to ""; any other value maps to its String.valueOf text.
     */
    private static String emptyIfNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Reports only the in-memory flag, so in a fresh process it is false until the next successful
     * sync, even while getExit reads true.
     */
    public static boolean isUserInfoIsSuccess() {
        return mUserInfoIsSuccess;
    }


    /**
     * Ids come back as text: "" before any sync or after clear, otherwise the number
     * syncCloudUserInfo wrote.
     */
    public static String getUcOid() {
        String orgId = CloudPreferenceUtil.getString(KEY_UC_OID, "");
        return orgId;
    }


    public static String getUcUid() {
        String orgId = CloudPreferenceUtil.getString(KEY_UC_ID, "");
        return orgId;
    }

    public static String getPersonId() {
        String orgId = CloudPreferenceUtil.getString(KEY_PERSONID, "");
        return orgId;
    }

    public static String getComId() {
        return CloudPreferenceUtil.getString(KEY_COMID, "");
    }

    public static String getDeptId() {
        return CloudPreferenceUtil.getString(KEY_DEPID, "");
    }

    public static String getNodeId() {
        return CloudPreferenceUtil.getString(KEY_NODEID, "");
    }

    public static String getPersonName() {
        return CloudPreferenceUtil.getString(KEY_PERSON_NAME, "");
    }

    public static String getComName() {
        return CloudPreferenceUtil.getString(KEY_COM_NAME, "");
    }

    public static String getDeptName() {
        return CloudPreferenceUtil.getString(KEY_DEP_NAME, "");
    }

    /**
     * False when nothing was stored, as after clear.
     */
    public static boolean isIsAdmin() {
        return CloudPreferenceUtil.getBoolean(KEY_IS_ADMIN, false);
    }

    public static String getDeptRules() {
        return CloudPreferenceUtil.getString(KEY_DEPTRULES, "");
    }

    public static String getMNo() {
        return CloudPreferenceUtil.getString(KEY_MNO, "");
    }

    public static String getPersonCode() {
        return CloudPreferenceUtil.getString(KEY_PERSONCODE, "");
    }


    /**
     * True only between a syncCloudUserInfo with a non-null rule and the next clear.
     */
    public static boolean getExit() {
        return CloudPreferenceUtil.getBoolean(KEY_EXIT, false);
    }
}
