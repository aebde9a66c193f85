/*
 * Hosts the study tab, which switches between an "all" sub-tab and a "mine" fragment. On creation
 * it reads the back-button flag, binds its views and shows a loader. If the project id is zero, it
 * first parses project id, client id and app key from the sync key. It then pushes the ids to the
 * channel helper and loads channels, showing the main panel on success or a tappable retry tip on
 * failure. The isInitFields and isInitShow flags and the static Config fields hold the state these
 * steps share.
 */
package com.nd.sdp.android.module.mutual.view.elearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.study.EleSubTabFragment;
import com.nd.sdp.android.module.mutual.view.study.IFloatIconInfo;
import com.nd.sdp.android.module.mutual.view.widget.HomeFloatingView;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

public class EleStudyTabFragment extends BaseStudyFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IFloatIconInfo {

	private View llMain;
	private TextView tvStaticTip;
	private View rlLoader;
	private boolean isInitFields;
	private RadioGroup mRgStudy;
	private ImageView mIvSearch;
	private ImageView mEleHomeBackButton;
    private HomeFloatingView mFloatView;
	private boolean isInitShow;
	private String mUserId;
    private boolean isSecondaryPage;

	@Override
	protected int getLayoutId() {
		return R.layout.ele_mf_fragment_elearning_study_tab;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// Retaining the instance keeps fields such as isInitShow and mUserId across activity
		// recreation, and the flag check below depends on those fields.
		setRetainInstance(true);
        initData();
		initFields();
		// The loader shows until initShow either loads the channels or shows the static tip,
		// unless the channels are already loaded, when the main content shows at once.
		showLoader();
		initShow();
		if (isInitShow) {
			showMain();
		}
	}

    /**
     * Must run before initFields, which reads isSecondaryPage to decide whether to show the back
     * button; a missing "is_show_back" extra defaults to false.
     */
    private void initData() {
        Intent intent = getActivity().getIntent();
        isSecondaryPage = intent.getBooleanExtra("is_show_back", false);
    }

    @Override
	protected void onReadyResume() {
		super.onReadyResume();
        requestFloatIconInfo();
		requestUserCheck();
	}

	@Override
	protected void initView() {
		mRgStudy = getViewById(R.id.ele_mf_rg_study);
		mIvSearch = getViewById(R.id.ele_mf_iv_extension);
		// INVISIBLE rather than GONE keeps the button's space in the layout when search is
		// disabled.
		mIvSearch.setVisibility(Config.sShowSearchBtn ? View.VISIBLE : View.INVISIBLE);
		mIvSearch.setImageDrawable(CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_search_android));
        mFloatView = getViewById(R.id.ele_mf_float_view);
		mIvSearch.setOnClickListener(this);
		mRgStudy.setOnCheckedChangeListener(this);
	}

	/**
	 * Acts only after the views are bound and before channels have loaded. With project id zero,
	 * requestUcOrganizations resolves the key and calls back here, and the nonzero branch then
	 * runs.
	 */
	private void initShow(){

		if (isInitFields && !isInitShow) {
			if (Config.getProjectId() == 0) {
				showLoader();
				requestUcOrganizations();
			} else {
				setElearningData();
                initMainShow();
			}
		}
	}

    private void initMainShow() {
        requestFloatIconInfo();
        requestAreaInfo();
        requestUserCheck();
        requestChannels();
    }

    /**
     * A null response, null items or an empty list counts as a failure. The items are stored in
     * Config before showMain adds the sub-tab fragment. Setting isInitShow afterwards makes later
     * initShow calls, such as from the login event, do nothing.
     */
    private void requestChannels() {
		bind(BaseManager.getBizApi().getChannels(Config.getProjectId())).subscribe(new Action1<ProjectStudyTypes>() {
			@Override
			public void call(ProjectStudyTypes projectStudyTypes) {
				if (projectStudyTypes == null || projectStudyTypes.getItems()==null || projectStudyTypes.getItems().size() ==0) {
					showStaticTip(R.string.ele_listview_loadfail);
				} else {
					Config.ChannelConfig(projectStudyTypes.getItems());
					showMain();
					isInitShow = true;
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// isInitShow stays false on error, so a tap on the tip can retry the whole load.
				showStaticTip(R.string.ele_listview_loadfail);
				showSnackBar(throwable);
			}
		});
	}

    @Override
    public void requestFloatIconInfo() {
        if (Config.getProjectId() == 0) {
            return;
        }
    }

    private void showMain() {

		// The views are null until initFields has run, so this guard prevents a null dereference
		// when called early.
		if (isInitFields) {
			rlLoader.setVisibility(View.GONE);
			tvStaticTip.setVisibility(View.GONE);
			llMain.setVisibility(View.VISIBLE);
			showFragment(EleSubTabFragment.TAG);
		}
	}

	/**
	 * Each of these two helpers leaves exactly one of the three panels visible: main, tip or
	 * loader.
	 */
	private void showLoader() {

		llMain.setVisibility(View.GONE);
		tvStaticTip.setVisibility(View.GONE);
		rlLoader.setVisibility(View.VISIBLE);
	}

	private void showStaticTip(int resId) {

		llMain.setVisibility(View.GONE);
		rlLoader.setVisibility(View.GONE);
		tvStaticTip.setVisibility(View.VISIBLE);
		tvStaticTip.setText(resId);
	}

	/**绑定主界面、提示、加载视图及返回按钮，并设置点击事件*/
	private void initFields() {

		llMain = getViewById(R.id.ele_mf_rl_main);
		tvStaticTip = getViewById(R.id.ele_mf_tv_static_tip);
		rlLoader = getViewById(R.id.ele_mf_rl_loader);
		mEleHomeBackButton = (ImageView)getViewById(R.id.ele_home_iv_back);
        // Visibility is only switched on here; otherwise the layout's own setting applies.
        if (isSecondaryPage) {
            mEleHomeBackButton.setVisibility(View.VISIBLE);
        }
        if(mEleHomeBackButton != null){
            mEleHomeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

		// The tip is shown for both key and channel failures, so a retry restarts from key
		// resolution; with a valid key, initShow then requests channels again.
		tvStaticTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoader();
                requestUcOrganizations();
			}
		});
		
		// Set last so that initShow and showMain stay inert until every view field is assigned.
		isInitFields = true;
	}

	/**
	 * Records the current user id only when someone is logged in, the id differs from the stored
	 * one and a project id is known.
	 */
	private void requestUserCheck(){
		if(UCManagerUtil.isUserLogin()){
			String changeUserId = UCManagerUtil.getUserId();
			if(mUserId==null || !mUserId.equals(changeUserId)){
				if(Config.getProjectId() != 0){
					mUserId = changeUserId;
				}
			}
		}
	}

	private Observable<String> getProjectInfo() {
		// Deferring reads the sync key when subscribed rather than when built, so each retry sees
		// the current value.
		return Observable.defer(new Func0<Observable<String>>() {
			@Override
			public Observable<String> call() {
				return Observable.just(ElearningConfigs.getSyncSrcKey());
			}
		});
	}

	/**根据初始化拿到的key值进行分析，转换成projectid、clientId等*/
	private void analysisKey(String key) {
		String[] appKeyStrArr = key.split(":");
		if (null != appKeyStrArr && appKeyStrArr.length >= 3) {
			Config.sProjectId  = TextUtils.isEmpty(appKeyStrArr[0])?0:Long.valueOf(appKeyStrArr[0]);
			Config.sClientId =  TextUtils.isEmpty(appKeyStrArr[1])?0:Long.valueOf(appKeyStrArr[1]);
			Config.sAppKey = appKeyStrArr[2];

		}
	}

	private void requestUcOrganizations(){

		bind(getProjectInfo()).subscribe(new Subscriber<String>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				showStaticTip(R.string.ele_get_ucorganizations_fail);
			}

			@Override
			public void onNext(String key) {
				analysisKey(key);
				// A key that parses to project 0, or does not parse, stops here with the tip
				// instead of looping back through initShow.
				if (Config.getProjectId() == 0) {
					showStaticTip(R.string.ele_get_ucorganizations_fail);
				} else {
					initShow();
				}

			}
		});
	}

	private void requestAreaInfo() {
	}

	private void setElearningData(){
		OldElearningIChannelHelper mCallback = ChannelFactory.getOldElearningChannelHelper();
		if(mCallback !=null){
			// The client id is narrowed from long to int for the helper's signature.
			mCallback.setProjceId(String.valueOf(Config.getProjectId()), ((Long)Config.getClientId()).intValue());
		}
	}

	@ReceiveEvents(name = "mfAucUserLoginSuccess")
	private void onUserLoginSuccess() {
		initShow();
		EventBus.clearStickyEvents("mfAucUserLoginSuccess");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.ele_mf_rb_study_all) {
			hideFragment(getStudyMineTag());
			showFragment(EleSubTabFragment.TAG);
		} else if (checkedId == R.id.ele_mf_rb_study_mine) {
			boolean isLogin = LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager());
			if (isLogin) {
				hideFragment(EleSubTabFragment.TAG);
				showFragment(getStudyMineTag());
			} else {
				// Checking "all" fires this listener again with the first branch, which hides any
				// mine fragment and shows the sub-tab.
				mRgStudy.check(R.id.ele_mf_rb_study_all);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ele_mf_iv_extension) {
			if (Config.isMyStudy2) {
				CmpLaunchUtil.goSearchRecommend(getActivity());
			} else {
				OldElearningIChannelHelper mCallback = ChannelFactory.getOldElearningChannelHelper();
				if (mCallback != null) {
					mCallback.startSearchActivity(getActivity(), UCManagerUtil.getUserId(),
							String.valueOf(Config.getProjectId()));
				}
			}
			// The search event is recorded in every case, even when no helper exists to open
			// search.
			EleAnalyticsUtils.eventHomeStudySearch(getActivity());
		}
	}
	
	private void hideFragment(String tag) {
		
		FragmentManager fm = getChildFragmentManager();
		Fragment changeFgmt = fm.findFragmentByTag(tag);
		if (changeFgmt != null && !changeFgmt.isHidden()) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.hide(changeFgmt);
			// commitAllowingStateLoss lets the hide go through after state is saved, at the risk
			// of losing it on restore. Executing at once makes a following showFragment see the
			// updated state.
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
	}
	
	private void showFragment(String tag) {
		FragmentManager fm = getChildFragmentManager();
		Fragment changeFgmt = fm.findFragmentByTag(tag);
		FragmentTransaction ft = fm.beginTransaction();
		// An absent fragment is created and added under the tag. If the factory returns null, the
		// transaction is dropped uncommitted and nothing changes.
		if (changeFgmt == null) {
			changeFgmt = createFragment(tag);
			if (changeFgmt == null) {
				return;
			}
			ft.add(R.id.ele_mf_fl_study_tab, changeFgmt, tag);
		}

		if (changeFgmt != null && changeFgmt.isHidden()) {
			ft.show(changeFgmt);
		}
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();

	}

	private Fragment createFragment(String tag) {

		Fragment newFragment;
		// Any tag other than the sub-tab's tag yields the mine fragment.
		if (tag.equals(EleSubTabFragment.TAG)) {
			newFragment = getStudyTabFragment();
		} else {
			newFragment = getStudyMineFragment();
		}
		return newFragment;
	}

	public Fragment getStudyMineFragment() {

		Fragment fragment = null;
		// Prefers the "emylearn" channel when it exists and Config.isMyStudy2 is on, falls back to
		// the old helper's "mystudy" fragment, and otherwise returns null.
		if (ChannelFactory.isContainChannel("emylearn") && Config.isMyStudy2) {
			fragment = ChannelFactory.getChannel("emylearn").getChannelFragment("emylearn");
		} else {
			OldElearningIChannelHelper mCallback = ChannelFactory.getOldElearningChannelHelper();
			if(mCallback != null){
				fragment = mCallback.getChannelFragment("mystudy");
			}
		}

		return fragment;
	}

	public Fragment getStudyTabFragment() {
		return new EleSubTabFragment();
	}

	public String getStudyMineTag() {

		// Builds a fresh fragment, up to twice, only to take its class's simple name, or "mine"
		// when none exists. Show and hide calls agree on the tag as long as the channel setup is
		// unchanged between them.
		return  getStudyMineFragment() == null ? "mine" : getStudyMineFragment().getClass().getSimpleName();
	}

}
