/*
 * Wraps an Android Bundle in a fluent builder so screens can pass login and account data under
 * fixed string keys. create starts an empty Bundle for writing, each with method returns the same
 * helper, and build hands back the wrapped Bundle itself. createReadBundle wraps a received Bundle
 * so the get methods can read it back with the same keys. Writer and reader must agree on which
 * keys were set, since every getter returns the Bundle's default when a key is absent.
 */
package com.nd.sdp.uc.nduc.helper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;

public class BundleHelper {
    /**
     * Shared by reads and writes; with createReadBundle this is the caller's Bundle, so any with
     * call changes it directly.
     */
    private Bundle mBundle;

    /**
     * Private so instances come only from create or createReadBundle.
     */
    private BundleHelper(Bundle bundle) {
        this.mBundle = bundle;
    }

    public BundleHelper withActionId(int actionId) {
        mBundle.putInt("action_id", actionId);
        return this;
    }

    public int getActionId() {
        // Returns 0 when no action id was stored, so a stored 0 cannot be told apart from an unset
        // value.
        return mBundle.getInt("action_id");
    }

    public BundleHelper withAccount(String account) {
        mBundle.putString("account", account);
        return this;
    }

    public String getAccount() {
        // Returns null when the key is absent.
        return mBundle.getString("account");
    }

    public BundleHelper withVerificationCode(String verificationCode) {
        mBundle.putString("verification_code", verificationCode);
        return this;
    }

    public String getVerificationCode() {
        return mBundle.getString("verification_code");
    }

    public BundleHelper withMobileRegionCode(String mobileRegionCode) {
        mBundle.putString("mobile_region_code", mobileRegionCode);
        return this;
    }

    public String getMobileRegionCode() {
        return mBundle.getString("mobile_region_code");
    }

    public BundleHelper withProgress(int progress) {
        mBundle.putInt("progress", progress);
        return this;
    }

    public int getProgress() {
        return mBundle.getInt("progress");
    }

    public BundleHelper withMaxProgress(int maxProgress) {
        mBundle.putInt("max_progress", maxProgress);
        return this;
    }

    public int getMaxProgress() {
        return mBundle.getInt("max_progress");
    }

    public BundleHelper withAccountType(String accountType) {
        mBundle.putString("account_type", accountType);
        return this;
    }

    public String getAccountType() {
        return mBundle.getString("account_type");
    }

    public BundleHelper withPassword(String password) {
        mBundle.putString("password", password);
        return this;
    }

    public String getPassword() {
        return mBundle.getString("password");
    }

    public BundleHelper withOrgName(String orgName) {
        mBundle.putString("org_name", orgName);
        return this;
    }

    public String getOrgName() {
        return mBundle.getString("org_name");
    }

    public BundleHelper withThirdInfo(ThirdInfo thirdInfo) {
        mBundle.putSerializable("third_info", thirdInfo);
        return this;
    }

    public ThirdInfo getThirdInfo() {
        // The cast throws ClassCastException if something other than a ThirdInfo was stored under
        // third_info; an absent key returns null.
        return (ThirdInfo) mBundle.getSerializable("third_info");
    }

    public BundleHelper withOrgUserCode(String orgUserCode) {
        mBundle.putString("org_user_code", orgUserCode);
        return this;
    }

    public String getOrgUserCode() {
        return mBundle.getString("org_user_code");
    }

    public BundleHelper withOrgCode(String orgCode) {
        mBundle.putString("org_code", orgCode);
        return this;
    }

    public String getOrgCode() {
        return mBundle.getString("org_code");
    }

    public BundleHelper withMobile(String mobile) {
        mBundle.putString("mobile", mobile);
        return this;
    }

    public String getMobile() {
        return mBundle.getString("mobile");
    }

    public BundleHelper withEmail(String email) {
        mBundle.putString("email", email);
        return this;
    }

    public String getEmail() {
        return mBundle.getString("email");
    }

    public BundleHelper withOpType(int opType) {
        mBundle.putInt("op_type", opType);
        return this;
    }

    public int getOpType() {
        return mBundle.getInt("op_type");
    }

    public int getFragmentId(){
        return mBundle.getInt("fragment_id");
    }

    public BundleHelper withFragmentId(int fragmentId){
        mBundle.putInt("fragment_id", fragmentId);
        return this;
    }

    public long getOrgId() {
        // Returns 0L when no org id was stored.
        return mBundle.getLong("org_id");
    }

    public BundleHelper withOrgId(long orgId) {
        mBundle.putLong("org_id", orgId);
        return this;
    }

    public String getPlatform() {
        return mBundle.getString("platform");
    }

    public BundleHelper withPlatform(String platform) {
        mBundle.putString("platform", platform);
        return this;
    }

    public int getLoginNameType() {
        return mBundle.getInt("login_name_type");
    }

    public BundleHelper withLoginNameType(int type) {
        mBundle.putInt("login_name_type",type);
        return this;
    }

    public LoginInfo getLoginInfo(){
        // Same cast rule as getThirdInfo: null when absent, ClassCastException when another type
        // is stored under login_info.
        return (LoginInfo) mBundle.getSerializable("login_info");
    }

    public BundleHelper withLoginInfo(LoginInfo loginInfo){
        mBundle.putSerializable("login_info",loginInfo);
        return this;
    }

    public boolean getAutoLogined() {
        // False when unset, so only an explicit withAutoLogined(true) makes this true.
        return mBundle.getBoolean("auto_logined");
    }

    public BundleHelper withAutoLogined(boolean isAutoLogined) {
        mBundle.putBoolean("auto_logined", isAutoLogined);
        return this;
    }

    public BundleHelper withMobileStatus(int mobileStatus) {
        mBundle.putInt("mobile_status", mobileStatus);
        return this;
    }

    public int getMobileStatus() {
        return mBundle.getInt("mobile_status");
    }

    /**
     * The parameter is named mobileStatus, but the value goes to email_status and is read back by
     * getEmailStatus.
     */
    public BundleHelper withEmailStatus(int mobileStatus) {
        mBundle.putInt("email_status", mobileStatus);
        return this;
    }

    public int getEmailStatus() {
        return mBundle.getInt("email_status");
    }


    /**
     * Returns the wrapped Bundle, not a copy, so later with calls on this helper still change what
     * was returned.
     */
    public Bundle build() {
        return mBundle;
    }

    public static BundleHelper create() {
        return new BundleHelper(new Bundle());
    }

    public static  BundleHelper createReadBundle(@NonNull Bundle bundle) {
        return new BundleHelper(bundle);
    }
}
