/*
 * Drives the SMS login screen. A mobile-with-region input model and a verification code model each
 * report whether their content is usable, and the login button is enabled only when both are.
 * complete() checks the agreement, runs the SDK smsLogin on an io thread and, on success, passes
 * the account to LoginCheckModel; failures show a toast or an over-limit dialog. The class also
 * serves as SendVerificationCodeModel's listener and supplies it the mobile, the region and the
 * unregistered dialog. Other login modes come from a bottom sheet built from the configured mode
 * list, and guest login finishes the screen after the agreement check.
 */
package com.nd.sdp.uc.nduc.view.login.sms.viewmodel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短信登录的控制器（手机号登录的UI级别的实现）
 */
public class NdUcSmsLoginViewModel extends BaseViewModel implements SendVerificationCodeModel.OnVerifyCodeModelListener {

  private static final String TAG = NdUcSmsLoginViewModel.class.getSimpleName();

  /**
   * The fragment's newInstance passes this id, and it is reported to analytics when the SDK login
   * succeeds.
   */
  public static final int ACTION_ID_LOGIN_SMS = R.id.nd_uc_action_id_login_sms;


  /**
   * Created by getLoginCheckModel, so it exists only after the first successful SMS login.
   */
  private LoginCheckModel mLoginCheckModel;

  private MobileOrEmailInputModel mobileRegionModel;
  private SendVerificationCodeModel verifyCodeModel;
  private AMLogin agreementModule;
  private ThirdLoginModel thirdLoginModel;


  private CommonViewParams loginButtonVp = new CommonViewParams();
  private CommonViewParams mVpOtherLoginMode = new CommonViewParams();
  private CommonViewParams mVpGuestLogin = new CommonViewParams();

  /**
   * Holds the running login request, so a repeated complete() cancels the earlier one and
   * onCleared can stop it.
   */
  private Subscription mSmsLoginSubscription;
  /**
   * Built on the first onSwitchOtherLogin call and reused after that, so the login modes are read
   * from config only once.
   */
  private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

  public NdUcSmsLoginViewModel(NdUcSmsLoginParamsBean paramsBean) {
    init(paramsBean);
  }

  private void init(NdUcSmsLoginParamsBean paramsBean) {

    mActionId = paramsBean.getActionId();
    String mobile = paramsBean.getMobile();
    // This model's listener reads verifyCodeModel, which is assigned only after this build
    // returns; keep that order in mind when reordering these steps.
    mobileRegionModel = MobileOrEmailInputModel.Builder
        .create(getMldController())
        .withInput(mobile)
        .withMobileRegionCode(paramsBean.getMobileRegion())
        .withInputMode(1)
        .checkUnregistered(true)
        .setOnEnableChangedListener(new OnEnableChangedListener() {
          @Override
          public void onEnableChanged(boolean enable) {
            setCompleteButtonEnable(enable, verifyCodeModel.isContentEnable());
          }
        })
        .build();

    verifyCodeModel = SendVerificationCodeModel.newInstance(getMldController(), this);
    verifyCodeModel.setCheckMobileExist(true);
    verifyCodeModel.setOnEnableChangedListener(new OnEnableChangedListener() {
      @Override
      public void onEnableChanged(boolean enable) {
        setCompleteButtonEnable(mobileRegionModel.isContentEnable(), enable);
      }
    });

    // A prefilled mobile, for example "13800000000", puts focus on the code field; an empty or
    // null one puts it on the mobile field.
    if (TextUtils.isEmpty(mobile)) {
      mobileRegionModel.setFocus();
    } else {
      verifyCodeModel.setFocus();
    }

    agreementModule = new AMLogin(getMldController());
    agreementModule.initAgreement();

    thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
    // The third-party login model asks for agreement state through this callback, so it reads the
    // checkbox at the moment of the call.
    thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
      @Override
      public boolean hasAgreed() {
        return agreementModule.isAgreementEnable();
      }
    });

    ConfigPropertyHelper.setOtherLoginVisibilityByConfig(mVpOtherLoginMode);
    mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
  }

  /**
   * Both flags come from separate listeners, and the button is enabled only when both are true;
   * mobile true with code false leaves it disabled.
   */
  private void setCompleteButtonEnable(boolean mobileInputEnable, boolean smsCodeInputEnable) {
    loginButtonVp.getEnabled().set(mobileInputEnable && smsCodeInputEnable);
  }

  public String getVerifyCode() {
    return verifyCodeModel.getVerifyCode();
  }

  /**
   * Together with getRegionCode, this supplies the code model and the login request with the
   * account and region currently held by the mobile model.
   */
  @Override
  public String getMobile() {
    return mobileRegionModel.getAccount();
  }

  @Override
  public String getRegionCode() {
    return mobileRegionModel.getMobileRegionCode();
  }

  @Override
  public boolean openInternationalization() {
    return mobileRegionModel.openInternationalization();
  }

  /**
   * The dialog comes from the mobile model's own state, not from the passed account.
   */
  @Override
  public void showMobileUnregisterDialog(String account) {
    mobileRegionModel.showAccountUnregisterDialog();
  }

  public void complete() {
    hideKeyboard();

    //校验合法性
    if (!agreementModule.isAgreementEnable()) {
      toast(R.string.nduc_agreement_unchecked);
      return;
    }

    // Cancels a login still in flight, so only the newest attempt can dismiss the dialog or show
    // toasts.
    if (mSmsLoginSubscription != null) {
      mSmsLoginSubscription.unsubscribe();
    }

    // Each callback path dismisses this dialog: onError does, and on success the login check's
    // onFail or onSuccess does.
    showLoadingDialog();

    mSmsLoginSubscription =
        Observable.create(new Observable.OnSubscribe<Void>() {
          @Override
          public void call(Subscriber<? super Void> subscriber) {
            try {
              // This blocking SDK call runs on the io scheduler, and the mobile, code and region
              // are read on that thread when the request starts.
              NdUc.getIAuthenticationManager().smsLogin(getMobile(),
                  getVerifyCode(), OtherParamsBuilder.create()
                      .withCountryCode(getRegionCode()).build());
              // The stream emits no items, so success is signalled only by onCompleted and onNext
              // stays empty.
              subscriber.onCompleted();
            } catch (NdUcSdkException e) {
              e.printStackTrace();
              Logger.w(TAG, e.getMessage());
              subscriber.onError(e);
            }
          }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {
              @Override
              public void onCompleted() {
                // Analytics records success here, before the login check has run.
                EventAnalyzeUtil.completeLoginEvent(mActionId);

                Bundle bundle = BundleHelper
                    .create()
                    .withAccount(getMobile())
                    .withMobileRegionCode(getRegionCode())
                    .withLoginNameType(1)
                    .build();

                // The loading dialog stays up until the check reports fail or success.
                getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                  @Override
                  public void onFail() {
                    dismissLoadingDialog();
                    toast(R.string.nduc_login_fail);
                  }

                  @Override
                  public void onSuccess() {
                    dismissLoadingDialog();
                    toast(R.string.nduc_login_success);
                  }
                });
              }

              @Override
              public void onError(Throwable e) {
                dismissLoadingDialog();
                // The generic failure text is the fallback. An SDK error whose code ErrorCodeUtil
                // treats as over the limit shows the over-limit dialog instead. Other SDK codes
                // are mapped by UcErrorCodeUtil, and any non-SDK error keeps the generic text.
                int id = R.string.nduc_login_fail;
                if (e instanceof NdUcSdkException) {
                  String errorCode = ((NdUcSdkException) e).getErrorCode();
                  if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                    showVerificationCodeOverSumDialog();
                    return;
                  }
                  id = UcErrorCodeUtil.getMessageId(errorCode, id);
                }
                toast(id);
              }

              @Override
              public void onNext(Void aVoid) {

              }
            });

  }

  /**
   * Each item pairs a label with its click action. This one logs the analytics event and switches
   * to person login with empty arguments.
   */
  private Pair<String, OnBottomSheelDialogItemClickListener> getPersonLoginItem() {

    String mobileVerifyItem = getResources().getString(R.string.nduc_mobile_or_email_login);
    OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
      @Override
      public void onItemClick() {
        EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
        switchFragment(NdUcPersonLoginFragment.newInstance("", ""),false,false);
      }
    };
    return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
  }



  private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem() {

    String mobileVerifyItem = getResources().getString(R.string.nduc_org_login);
    OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
      @Override
      public void onItemClick() {
        switchFragment(LoginFragment.newInstance(3),false,false);
      }
    };
    return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
  }

  private Pair<String, OnBottomSheelDialogItemClickListener> getAccount101LoginItem() {
    String mobileVerifyItem = getResources().getString(R.string.nduc_101_account_login_subtitle);
    OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
      @Override
      public void onItemClick() {
        switchFragment(LoginFragment.newInstance(4),false,false);
      }
    };
    return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
  }

  /**
   * The keys are checked in a fixed order, so items always appear as person, org, then 101 login
   * whatever the config order. With no matching mode the sheet gets an empty list.
   */
  public void onSwitchOtherLogin() {
    if (mItems == null) {
      mItems = new ArrayList<>();
      String[] loginModes = ConfigPropertyHelper.getLoginModes();
      List<String> loginModeList = CollectionUtils.arrayToList(loginModes);

      if (loginModeList.contains("mobile_or_email_login")) {
        mItems.add(getPersonLoginItem());
      }

      if (loginModeList.contains("org_login")) {
        mItems.add(getOrgLoginItem());
      }

      if (loginModeList.contains("account_101_login")) {
        mItems.add(getAccount101LoginItem());
      }
    }

    showBottomSheetDialog(mItems);

  }

  @Override
  public void onResult(int nextActionId, int resultCode, Bundle data) {
    // Only next action 5 with result code -1 is handled, by passing -1 on with no data; every
    // other combination is ignored.
    if (nextActionId == 5 && resultCode == -1) {
      setResult(-1, null);
      return;
    }
  }

  @Override
  protected void onCleared() {

    // Unsubscribing stops RxJava from delivering a pending login result to callbacks after the
    // view model is destroyed.
    CommonUtils.unsubscribe(mSmsLoginSubscription);

  }

  /**
   * Lazily created and then reused for later logins in the same view model.
   */
  private LoginCheckModel getLoginCheckModel() {
    if (mLoginCheckModel == null) {
      mLoginCheckModel = new LoginCheckModel(getMldController());
    }
    return mLoginCheckModel;
  }

  public CommonViewParams getLoginButtonVp() {
    return loginButtonVp;
  }


  public CommonViewParams getVpOtherLoginMode() {
    return mVpOtherLoginMode;
  }

  public CommonViewParams getVpGuestLogin() {
    return mVpGuestLogin;
  }

  public ThirdLoginModel getThirdLoginModel() {
    return thirdLoginModel;
  }

  public MobileOrEmailInputModel getMobileRegionModel() {
    return mobileRegionModel;
  }

  public SendVerificationCodeModel getVerifyCodeModel() {
    return verifyCodeModel;
  }

  public AMLogin getAgreementModule() {
    return agreementModule;
  }

  /**
   * Guest login makes no SDK call. After the click gate and the agreement check it runs the
   * login-success commands and finishes.
   */
  public void onGuestLogin() {
    if (!ClickUtils.isAllowClick()) {
      Logger.w(TAG, "Not allow to click!!!");
      return;
    }

    //校验合法性
    if (!agreementModule.isAgreementEnable()) {
      toast(R.string.nduc_agreement_unchecked);
      return;
    }

    UcComponentUtils.doLoginSuccessCommands();
    finish();
  }

  /**
   * The dialog can be cancelled, and its confirm button only closes it; the loading dialog was
   * already dismissed in onError.
   */
  protected void showVerificationCodeOverSumDialog() {
    DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
        .withTitle(R.string.nduc_error_over_sum)
        .withMsg(R.string.nduc_verification_code_error_over_sum)
        .setCancelable(true)
        .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        });
    showDialog(builder.build());
  }
}
