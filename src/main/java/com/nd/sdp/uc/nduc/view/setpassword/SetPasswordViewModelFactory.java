/*
 * Builds the password-flow ViewModels from an Android Bundle. The lifecycle framework calls
 * create, which reads an integer action id from the bundle and compares it against the action-id
 * constants of the register, bind-account, reset-password and modify-password activities. Each
 * matching id goes to one private builder. The builder wraps the same bundle in a read-only
 * BundleHelper, pulls out the fields that ViewModel needs, and passes them to its constructor.
 * When there is no bundle, no positive id or no match, creation falls back to the framework's
 * reflective no-argument construction of the requested class.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgSPVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailSPVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileSPVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyOriginPasswordActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyOriginPasswordByAccount101SPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyOriginPasswordByOrgUserCodeSPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordByAccount101SPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordWithOrgSPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordWithPersonSPVM;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSPVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSPVM;

/**
 * 设置密码的ViewModel工厂类<br/>
 * 根据Action的Id创建对应的ViewModel
 */
public class SetPasswordViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Action所用的数据包
     */
    private final Bundle mData;

    /**
     * The bundle is stored as given and is only read later, each time create runs. Because create
     * reads it on every call, keys changed in this same bundle after construction affect
     * ViewModels created afterwards. A null bundle is accepted and makes every create call use the
     * default factory.
     */
    public SetPasswordViewModelFactory(Bundle data) {
        mData = data;
        // Boolean.FALSE unboxes to false, so the print never executes at runtime. The block only
        // places a reference to the Hack class inside the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The casts to T are unchecked and erase to ViewModel, so on the id-matched branches
     * modelClass is ignored and the action id alone decides the concrete type. If the caller's
     * requested class differs, the mismatch surfaces as a ClassCastException where the caller uses
     * the result, not here.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A null bundle goes to NewInstanceFactory, which needs modelClass to have a public
        // no-argument constructor.
        if (mData == null) {
            return super.create(modelClass);
        }

        // Bundle.getInt returns 0 when the key is absent or holds a non-int value. For example, an
        // empty bundle yields 0, which the next check sends to the default factory.
        int actionId = mData.getInt("action_id");
        // Zero and negative ids are treated as "no action", so the id constants matched below are
        // expected to be positive.
        if (actionId <= 0) {
            return super.create(modelClass);
        }

        // The ids are tested in this order with ==. If two constants ever shared a value, the
        // earlier branch would win and the later ViewModel would be unreachable. The mobile
        // third-party bind id maps to getBindPersonWithThirdViewModel, while the email variant has
        // its own builder further down.
        if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            //NdUcRegisterActivity-通过手机注册
            return (T) getRegisterByMobileViewModel(mData);
        } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {
            //NdUcRegisterActivity-通过邮箱注册
            return (T) getRegisterByEmailViewModel(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {
            //NdUcBindPersonAccountActivity-绑定PersonAccount与OrgUser
            return (T) getBindPersonWithOrgViewModel(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) {
            //NdUcBindPersonAccountActivity-绑定PersonAccount与Third
            return (T) getBindPersonWithThirdViewModel(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {
            //NdUcResetPasswordActivity-通过个人找回手机找回密码
            return (T) getResetPasswordWithPersonByMobileViewModel(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL) {
            //NdUcResetPasswordActivity-通过个人找回邮箱找回密码
            return (T) getResetPasswordWithPersonByEmailViewModel(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {
            //NdUcResetPasswordActivity-通过企业找回手机找回密码
            return (T) getResetPasswordWithOrgByMobileViewModel(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL) {
            //NdUcResetPasswordActivity-通过企业找回邮箱找回密码
            return (T) getResetPasswordWithOrgByEmailViewModel(mData);
        } else if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON) {
            //NdUcModifyWeakPasswordActivity-检查个人密码
            return (T) getModifyWeakPasswordWithPersonViewModel(mData);
        } else if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG) {
            //NdUcModifyWeakPasswordActivity-检查企业密码
            return (T) getModifyWeakPasswordWithOrgViewModel(mData);
        } else if (actionId == NdUcModifyOriginPasswordActivity.ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE) {
            //NdUcModifyOriginPasswordActivity-通过企业证件号恢复原始密码
            return (T) getModifyOriginPasswordViewModel(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
            //NdUcBindPersonAccountActivity-绑定PersonAccount与Third
            return (T) getBindPersonWithThirdByEmailViewModel(mData);
        } else if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101) {
            //NdUcModifyWeakPasswordActivity-检查101账号密码
            return (T) getModifyWeakPasswordWithAccount101ViewModel(mData);
        }  else if (actionId == NdUcModifyOriginPasswordActivity.ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101) {
            //NdUcModifyOriginPasswordActivity-通过101账号恢复原始密码
            return (T) getModifyOriginPasswordByAccount101ViewModel(mData);
        } else {
            // An unrecognised positive id is not an error; it silently falls back to reflective
            // construction of modelClass.
            return super.create(modelClass);
        }
    }

    /**
     * Reads only the account from the bundle, because the origin-password reset via a 101 account
     * takes no progress or verification state.
     */
    @NonNull
    private ViewModel getModifyOriginPasswordByAccount101ViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        String account = helper.getAccount();

        //返回对应的ViewModel
        return new ModifyOriginPasswordByAccount101SPVM(account);
    }

    /**
     * Reads the account and the current password and nothing else. This is the same pair of fields
     * as the person weak-password builder, but it feeds a different ViewModel class.
     */
    @NonNull
    private ViewModel getModifyWeakPasswordWithAccount101ViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        String account = helper.getAccount();
        String password = helper.getPassword();

        //返回对应的ViewModel
        return new ModifyWeakPasswordByAccount101SPVM(account, password);
    }


    /**
     * Mirrors the mobile third-party bind builder, but reads an email instead of mobile number and
     * region code. The action id is read again through the helper and handed to the ViewModel,
     * rather than reusing the value create already read.
     */
    @NonNull
    private ViewModel getBindPersonWithThirdByEmailViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();
        String email = helper.getEmail();
        String verificationCode = helper.getVerificationCode();
        ThirdInfo thirdInfo = helper.getThirdInfo();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        //返回对应的ViewModel
        return new BindPersonAccountWithThirdByEmailSPVM(actionId, email, verificationCode,
                thirdInfo, progress, maxProgress);
    }

    /**
     * Gathers organisation identity (user code, org code, org name), email verification state and
     * the account with its login-name type.
     */
    @NonNull
    private ViewModel getResetPasswordWithOrgByEmailViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();

        String orgUserCode = helper.getOrgUserCode();
        String orgCode = helper.getOrgCode();
        String orgName = helper.getOrgName();

        String email = helper.getEmail();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        // The constructor takes account and loginNameType before progress and maxProgress, which
        // is not the order the values are read here. Match the argument order to the constructor,
        // not to these local declarations, when adding fields.
        String account = helper.getAccount();
        int loginNameType = helper.getLoginNameType();

        //返回对应的ViewModel
        return new ResetPasswordWithOrgByEmailSPVM(actionId, orgUserCode,
                orgCode, orgName, email, verificationCode,
                account, loginNameType,progress, maxProgress);
    }

    /**
     * bundle转ResetPasswordWithOrgByMobileSPVM
     * @param data bundle
     * @return  ResetPasswordWithOrgByMobileSPVM
     */
    @NonNull
    private ViewModel getResetPasswordWithOrgByMobileViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);

        // Same field set as the org email builder, plus the mobile region code, with email swapped
        // for mobile. The constructor again expects account and loginNameType ahead of the two
        // progress values.
        int actionId = helper.getActionId();

        //企业用户Code
        String orgUserCode = helper.getOrgUserCode();
        //企业Code
        String orgCode = helper.getOrgCode();
        //企业名称
        String orgName = helper.getOrgName();

        //手机号码
        String mobile = helper.getMobile();
        //手机号码区号
        String mobileRegionCode = helper.getMobileRegionCode();
        //验证码
        String verificationCode = helper.getVerificationCode();
        //进度
        int progress = helper.getProgress();
        //最大进度
        int maxProgress = helper.getMaxProgress();

        //账号
        String account = helper.getAccount();
        //账号类型
        int loginNameType = helper.getLoginNameType();

        //返回对应的ViewModel
        return new ResetPasswordWithOrgByMobileSPVM(actionId, orgUserCode, orgCode,
                orgName, mobile, mobileRegionCode, verificationCode, account,
                loginNameType, progress, maxProgress);
    }

    /**
     * Personal reset by email needs no organisation data: only action id, email, verification code
     * and the step counters.
     */
    @NonNull
    private ViewModel getResetPasswordWithPersonByEmailViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();
        String email = helper.getEmail();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        //返回对应的ViewModel
        return new ResetPasswordWithPersonByEmailSPVM(actionId, email, verificationCode,
                progress, maxProgress);
    }

    /**
     * Personal reset by mobile adds the region code to the mobile number. The argument order is
     * action id, mobile, region, code, then progress and maxProgress.
     */
    @NonNull
    private ViewModel getResetPasswordWithPersonByMobileViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();
        String mobile = helper.getMobile();
        String regionCode = helper.getMobileRegionCode();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        //返回对应的ViewModel
        return new ResetPasswordWithPersonByMobileSPVM(actionId, mobile, regionCode,
                verificationCode, progress, maxProgress);
    }

    /**
     * Serves the mobile variant of third-party binding. It combines the mobile verification fields
     * with the ThirdInfo object read from the bundle, which is passed between the code and the
     * progress values.
     */
    @NonNull
    private ViewModel getBindPersonWithThirdViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();
        String mobile = helper.getMobile();
        String regionCode = helper.getMobileRegionCode();
        String verificationCode = helper.getVerificationCode();
        ThirdInfo thirdInfo = helper.getThirdInfo();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        //返回对应的ViewModel
        return new BindPersonAccountWithThirdByMobileSPVM(actionId, mobile, regionCode,
                verificationCode, thirdInfo, progress, maxProgress);
    }


    /**
     * Binding a person account to an org user reads the same mobile verification fields as the
     * mobile third-party bind, but no ThirdInfo.
     */
    @NonNull
    private ViewModel getBindPersonWithOrgViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();
        String mobile = helper.getMobile();
        String regionCode = helper.getMobileRegionCode();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        //返回对应的ViewModel
        return new BindPersonAccountWithOrgSPVM(actionId, mobile, regionCode, verificationCode,
                progress, maxProgress);
    }

    /**
     * Reads the action id, email, verification code and the two progress counters. The constructor
     * arguments follow that same order.
     */
    @NonNull
    private ViewModel getRegisterByEmailViewModel(@NonNull Bundle data) {
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();

        String email = helper.getEmail();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        return new RegisterByEmailSPVM(actionId, email, verificationCode, progress, maxProgress);
    }

    /**
     * The mobile counterpart of email registration adds the region code after the mobile number,
     * keeping the rest of the argument order unchanged.
     */
    @NonNull
    private ViewModel getRegisterByMobileViewModel(@NonNull Bundle data) {
        BundleHelper helper = BundleHelper.createReadBundle(data);
        int actionId = helper.getActionId();

        String mobile = helper.getMobile();
        String mobileRegionCode = helper.getMobileRegionCode();
        String verificationCode = helper.getVerificationCode();
        int progress = helper.getProgress();
        int maxProgress = helper.getMaxProgress();

        return new RegisterByMobileSPVM(actionId, mobile, mobileRegionCode, verificationCode,
                progress, maxProgress);
    }

    /**
     * Like the 101-account weak-password builder, it needs only the account and password the user
     * signed in with.
     */
    @NonNull
    private ViewModel getModifyWeakPasswordWithPersonViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        String account = helper.getAccount();
        String password = helper.getPassword();

        //返回对应的ViewModel
        return new ModifyWeakPasswordWithPersonSPVM(account, password);
    }

    /**
     * The organisation weak-password case identifies the user by org user code and org name
     * instead of an account, together with the password. It does not read the org code.
     */
    @NonNull
    private ViewModel getModifyWeakPasswordWithOrgViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        String orgUserCode = helper.getOrgUserCode();
        String orgName = helper.getOrgName();
        String password = helper.getPassword();

        //返回对应的ViewModel
        return new ModifyWeakPasswordWithOrgSPVM(orgUserCode, orgName, password);
    }

    /**
     * Restoring the original password by org user code needs just the user code and org name. No
     * password or progress is read, since the ViewModel receives only those two values.
     */
    @NonNull
    private ViewModel getModifyOriginPasswordViewModel(@NonNull Bundle data) {
        //数据解析和构造
        BundleHelper helper = BundleHelper.createReadBundle(data);
        String orgUserCode = helper.getOrgUserCode();
        String orgName = helper.getOrgName();

        //返回对应的ViewModel
        return new ModifyOriginPasswordByOrgUserCodeSPVM(orgUserCode, orgName);
    }
}
