package com.nd.sdp.uc.nduc.model;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.UcComponentConst;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.fragment.adapter.NdUcListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party login row of the login screens: the platforms the third-party login SDK offers, the one
 * used last first. It is hidden when there are none. A platform is used only after the agreement is
 * accepted; the platform's own login then hands its result back (thirdparty_login_finish).
 */
public class ThirdLoginModel extends BaseModel {
    private final CommonViewParams mVpThirdLogin = new CommonViewParams();
    private final List<ThirdLoginInfo> mData = new ArrayList<>();
    private NdUcListAdapter mAdapter;
    private OnProvideAgreementStatueListener mOnProvideAgreementStatueListener;

    private ThirdLoginModel(MldController controller) {
        super(controller);
    }

    public static ThirdLoginModel newInstance(MldController controller) {
        ThirdLoginModel model = new ThirdLoginModel(controller);
        model.mData.addAll(RemoteDataHelper.getThirdPlatformAuthFactorys(PreferencesConfig
                .getInstance(model.getContext()).getRecentlyLoginedThirdPlatform()));
        model.mVpThirdLogin.getVisibility().set(model.mData.isEmpty() ? View.GONE : View.VISIBLE);
        return model;
    }

    /** A row that stays hidden, for screens that offer no third-party login. */
    public static ThirdLoginModel createGoneThirdLoginModel() {
        ThirdLoginModel model = new ThirdLoginModel(null);
        model.mVpThirdLogin.getVisibility().set(View.GONE);
        return model;
    }

    public void setOnProvideAgreementStatueListener(OnProvideAgreementStatueListener listener) {
        mOnProvideAgreementStatueListener = listener;
    }

    public CommonViewParams getVpThirdLogin() {
        return mVpThirdLogin;
    }

    public List<ThirdLoginInfo> getData() {
        return mData;
    }

    public NdUcListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new NdUcListAdapter(mData);
            mAdapter.setOnItemClickListener(new NdUcListAdapter.OnRecycleItemClickListener() {
                @Override
                public void onItemClick(ThirdLoginInfo item) {
                    onThirdLoginClick(item);
                }
            });
        }
        return mAdapter;
    }

    /** A platform tapped: refused until the agreement is accepted, else remembered as the last one used. */
    public void onThirdLoginClick(ThirdLoginInfo item) {
        if (mOnProvideAgreementStatueListener != null && !mOnProvideAgreementStatueListener.hasAgreed()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        PreferencesConfig.getInstance(getContext()).setRecentlyLoginedThirdPlatform(item.getPlatform());
        UcComponentUtils.sentDataAnalyticsEvent(getContext(),
                UcComponentConst.EVENT_ANALYZE_UC_THIRD_PARTY_LOGIN_BUTTON_CLICK, null);
    }
}
