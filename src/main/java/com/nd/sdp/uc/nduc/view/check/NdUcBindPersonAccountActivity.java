/*
 * Shows the bind-personal-account screen and picks its first fragment from the "action_id" intent
 * extra. The organisation action gets a plain SendVerificationCodeFragment. Either third-party
 * action (mobile or email) gets one that also carries the ThirdInfo from the "third_info" extra.
 * Each starts at 1 of MAX_PROGRESS. Any other action ID cancels and finishes the activity, and
 * onCreate then switches in nothing.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 绑定个人账号界面
 *
 */


public class NdUcBindPersonAccountActivity  extends NdUcBaseMvvmActivity{

    private static final String TAG = NdUcBindPersonAccountActivity.class.getSimpleName();

    /**
     * 切换个人账号登录，绑定到组织版的账号的操作ID
     */
    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG = R.id.nd_uc_action_id_check_org_bind_person_account;

    /**
     * 第三方用户去绑定已有个人版账户（手机端）
     */
    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE = R.id.nd_uc_action_id_check_third_bind_person_account;

    /**
     * 第三方用户去绑定已有个人版账户（邮箱端）
     */
    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL = R.id.nd_uc_action_id_check_third_bind_person_account_by_email;

    /**
     * 最大进度
     */
    public static final int MAX_PROGRESS = 3;

    public NdUcBindPersonAccountActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle(R.string.nduc_title_bind_person_account);

        // getFirstFragment returns null after calling finish() on an unrecognised action, so this
        // check keeps switchFragment from ever receiving null while the activity closes.
        BaseMvvmFragment fragment = getFirstFragment();
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    private BaseMvvmFragment getFirstFragment() {
        BaseMvvmFragment fragment = null;
        Intent intent = this.getIntent();
        // A missing extra yields the default 0, which equals none of the action IDs and so falls
        // into the cancel branch.
        int actionId = intent.getIntExtra("action_id", 0);
        if (actionId == ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {
            // 切换个人账号登录，绑定到组织版的账号的操作ID
            fragment = SendVerificationCodeFragment.newInstance(actionId, 1, MAX_PROGRESS);
        } else if (actionId == ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE || actionId == ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
            // 第三方用户去绑定已有个人版账户
            ThirdInfo thridInfo = (ThirdInfo) intent.getSerializableExtra("third_info");
            // thridInfo is null when the caller left out "third_info"; it is handed to the
            // fragment unchanged.
            fragment = SendVerificationCodeFragment.newInstance(actionId, thridInfo, 1, MAX_PROGRESS);
        } else {
            // Unknown account type: report RESULT_CANCELED to the caller and close, leaving
            // fragment null.
            Logger.w(TAG, "帐户类型异常");
            setResult(RESULT_CANCELED);
            finish();
        }

        // Null exactly when the action ID was not recognised.
        return fragment;

    }
}
