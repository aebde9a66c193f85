/*
 * Hosts a compulsory-study tab page that moves between a loading view, an error tip and the main
 * content, and swaps two child fragments under a header radio group. Start-up needs a project id:
 * when Config has none, it reads a colon-separated sync key, stores project id, client id and app
 * key in Config, then runs the start-up again. With a project id it passes that id to the old
 * e-learning channel helper and loads the project's channels. A non-empty result configures
 * Config, builds the header drop-down menu and reveals the content. The mine fragment is shown
 * only after login validation passes, and event-bus notifications rerun start-up or force the
 * discover tab.
 */
package com.nd.sdp.android.module.mutual.view.compulsory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.nd.sdp.android.module.mutual.util.DependenciesCheckedUtil;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.study.EleSubTabFragment;
import com.nd.sdp.android.module.mutual.view.study.IFloatIconInfo;
import com.nd.sdp.android.module.mutual.view.widget.HomeFloatingView;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 强制学习-学习任务
 */
@Deprecated
public class CompulsoryStudyTabFragment extends BaseStudyFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, IFloatIconInfo {

    // Config save keys
    private static final String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";

    /**
     * Last user id seen by requestUserCheck while a project id was known; null until the first
     * such check.
     */
    private String mUserId;
    private HomeFloatingView mFloatView;

    // Compulsory mode header view
    private RelativeLayout mCompHeaderRL;
    private RadioGroup mCompRadioGroup;
    private ImageView mCompMenuIV;
    private EleHeaderMenuPopWindows mCompMenuSpinner;
    private View mCompMenuMaskView;
    /**
     * Set on the first run of initCompMenuSpinner, before any early return, so the menu is built
     * at most once per instance, even when the config is empty.
     */
    private boolean mIsCompMenuSpinnerInited = false;

    //loading
    private View mLoadingView;
    private View llMain;
    private TextView tvStaticTip;

    /**
     * Becomes true only after channels load with at least one item. It stops initShow from loading
     * again, and because the instance is retained it outlives a rebuilt view.
     */
    private boolean isInitShow;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_compulsory_study_tab;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Keeps this instance, and so fields such as isInitShow and mUserId, across configuration
        // changes of the activity.
        setRetainInstance(true);
        initData();
        initListener();
        initShow();
        // A view built again after the channels loaded shows the main content at once.
        if (isInitShow) {
            showPageContent();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCompRadioGroup != null) {
            // Saved so onActivityCreated can put the same tab back.
            outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mCompRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt yields 0 when the key was never saved, for example when the group was null at
            // save time.
            int compCheckedButtonId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
            if (mCompRadioGroup != null) {
                // Once the listener is set, checking fires onCheckedChanged, which swaps the child
                // fragments to match the restored tab.
                mCompRadioGroup.check(compCheckedButtonId);
            }
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        //onresume的时候重新请求浮窗 动态切换
        requestFloatIconInfo();
        // Re-reads the login state on each resume so a user switch made elsewhere updates mUserId.
        requestUserCheck();
    }

    private void initData() {

    }

    /**
     * Finds the header, loading, tip and content views; initListener and the show methods
     * null-check the fields set here.
     */
    @Override
    protected void initView() {

        mLoadingView = getViewById(R.id.ele_mf_rl_loader);
        tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
        llMain = getViewById(R.id.ele_mf_rl_main);

        mFloatView = getViewById(R.id.ele_mf_float_view);

        mCompHeaderRL = getViewById(R.id.ele_mf_rl_header);
        mCompRadioGroup = getViewById(R.id.ele_mf_rg_study);
        // Logged-in users start on the mine tab; others keep whatever selection the layout gives.
        if (mCompRadioGroup != null && UCManagerUtil.isUserLogin()) {
            mCompRadioGroup.check(R.id.ele_mf_rb_study_mine);
        }

        mCompMenuIV = getViewById(R.id.ele_mf_iv_extension);
        // Sets only the initial visibility; initCompMenuSpinner later shows or hides the icon
        // depending on whether any menu items survive.
        mCompMenuIV.setVisibility(Config.sShowSearchBtn ? View.VISIBLE : View.INVISIBLE);
        mCompMenuIV.setImageDrawable(CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_more));
        // Built here with no items; initCompMenuSpinner fills them in after the channels load.
        mCompMenuSpinner = new EleHeaderMenuPopWindows(getActivity());
        mCompMenuMaskView = getViewById(R.id.ele_mf_mask_view);
    }
    private void initListener() {
        if (mCompRadioGroup != null) {
            mCompRadioGroup.setOnCheckedChangeListener(this);
        }
        if (mCompMenuIV != null) {
            mCompMenuIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mask appears with the popup and is hidden again by
                    // CompMenuSpinnerDismissListener, so the two stay in step.
                    if (mCompMenuMaskView != null) {
                        mCompMenuMaskView.setVisibility(View.VISIBLE);
                    }
                    if (mCompMenuSpinner != null && mCompHeaderRL != null) {
                        mCompMenuSpinner.showPopupWindow(mCompHeaderRL);
                    }
                }
            });
        }
        mCompMenuSpinnerDismissListener = new CompMenuSpinnerDismissListener();
        if (mCompMenuSpinner != null) {
            mCompMenuSpinner.setOnDismissListener(mCompMenuSpinnerDismissListener);
        }

        if (tvStaticTip != null){
            tvStaticTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry path from the error tip: back to loading, then the sync key is read
                    // again, which leads to initShow once a project id is found.
                    showLoading();
                    requestUcOrganizations();
                }
            });
        }
    }

    /**
     * Hides the dim mask whenever the header popup closes, however it was closed.
     */
    private class CompMenuSpinnerDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            if (mCompMenuMaskView != null) {
                mCompMenuMaskView.setVisibility(View.GONE);
            }
        }
    }

    CompMenuSpinnerDismissListener mCompMenuSpinnerDismissListener;
    private void initCompMenuSpinner() {
        if (!mIsCompMenuSpinnerInited) {
            mIsCompMenuSpinnerInited = true;
            String[] menus = new String[] {};
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if(componentBase != null){
                // "ele_menu" is a comma-separated list of menu keys. An empty value hides the
                // icon, and because the flag is already set the menu stays empty for this
                // instance.
                String menu = componentBase.getComponentConfigBean().getProperty("ele_menu", "");

                if(TextUtils.isEmpty(menu)){
                    mCompMenuIV.setVisibility(View.GONE);
                    return;
                }
                // Each token must equal a key exactly: "search,faq" yields two items, while
                // "search, faq" leaves " faq", which matches no branch. If the component is
                // absent, menus stays empty and the icon is hidden below.
                menus = menu.split(",");
            }

            List<EleHeaderMenuItem> items = new ArrayList<>();
            for (int i = 0; i < menus.length; i++) {
                // The numbers 4, 5, 6 and 8 are the item types onItemClick switches on. Items keep
                // the configured order, a repeated key gives a repeated item, and qa, download and
                // faq are added only when their dependency check passes.
                if (menus[i].contentEquals("search")) {
                    items.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_search_normal,
                            getString(R.string.ele_mf_compulsory_dropdown_search), 4));
                } else if (menus[i].contentEquals("qa") && DependenciesCheckedUtil.hasAnswerDependency()) {
                    items.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_chat_normal,
                            getString(R.string.ele_mf_compulsory_dropdown_problem), 5));
                } else if (menus[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
                    items.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_download_normal,
                            getString(R.string.ele_mf_compulsory_dropdown_download), 6));
                } else if (menus[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
                    items.add(new EleHeaderMenuItem(R.drawable.ele_mutual_menu_faq,
                            getString(R.string.ele_mf_compulsory_dropdown_faq), 8));
                }
            }

            if(items.isEmpty()){
                mCompMenuIV.setVisibility(View.GONE);
            }else {
                mCompMenuIV.setVisibility(View.VISIBLE);
                if (mCompMenuSpinner != null) {
                    // Registers this fragment as the item listener, so taps land in onItemClick.
                    mCompMenuSpinner.initCompPop(items, this, 0);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Dismissing first also hides the mask through the dismiss listener before another page
        // opens.
        if (mCompMenuSpinner != null) {
            mCompMenuSpinner.dismiss();
        }
        List<EleHeaderMenuItem> menuItems = mCompMenuSpinner.getDataList();
        if (menuItems != null) {
            // position indexes the popup's data list, which holds the items in the order
            // initCompMenuSpinner added them.
            EleHeaderMenuItem item = menuItems.get(position);
            switch (item.getType()) {
                case 4: // 搜索
                    // With Config.isMyStudy2 the newer search page opens; otherwise the old
                    // helper's search runs, and nothing happens if no old helper exists.
                    if(Config.isMyStudy2){

                        CmpLaunchUtil.goSearchRecommend(getActivity());
                    }else {
                        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                        if(oldElearningIChannelHelper!=null){
                            oldElearningIChannelHelper.startSearchActivity(getActivity(), UCManagerUtil.getUserId(), String.valueOf(Config.getProjectId()));
                        }
                    }

                    break;
                case 5: // 问答
                    // Unlike search, qa and download open the new page only when both the
                    // "emylearn" channel exists and isMyStudy2 is set; otherwise they fall back to
                    // the old helper.
                    if(ChannelFactory.isContainChannel("emylearn")&&Config.isMyStudy2){
                        CmpLaunchUtil.goQaPage(getContext());
                    }else {
                        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                        if(oldElearningIChannelHelper!=null){
                            oldElearningIChannelHelper.startQaActivity(getActivity());
                        }
                    }

                    break;
                case 6: // 下载
                    if(ChannelFactory.isContainChannel("emylearn")&&Config.isMyStudy2){
                        CmpLaunchUtil.goDownloadPage(getContext());
                    }else {
                        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                        if(oldElearningIChannelHelper!=null){
                            oldElearningIChannelHelper.startDownloadActivity(getActivity(), UCManagerUtil.getUserId());
                        }
                    }

                    break;
                // The faq item always opens through CmpLaunchUtil, with no fallback.
                case 8:
                    CmpLaunchUtil.goFaqPage(getContext());
                    break;
                default:
                    break;
            }
        }
    }
    private void initShow() {
        // With no project id yet, show loading and fetch one; requestUcOrganizations calls
        // initShow again after storing a nonzero id, so this branch is then skipped.
        if(Config.getProjectId() ==0){
            showLoading();
            requestUcOrganizations();
            return;

        }
        // Skipped once channels have loaded, so repeated calls from login or init events do not
        // reload them.
        if (!isInitShow){
            setElearningData();
            showResult();
        }
    }

    private void showResult(){
        // Sets the project data on the helper before asking it to initialise the target id.
        requestChannelTargetId();
        requestFloatIconInfo();
        requestAreaInfo();
        requestUserCheck();
        // Only this request's success reveals the content and sets isInitShow.
        requestChannels();
    }

    private void requestChannels() {
        bind(BaseManager.getBizApi().getChannels(Config.getProjectId())).subscribe(new Action1<ProjectStudyTypes>() {
            @Override
            public void call(ProjectStudyTypes projectStudyTypes) {
                // A null result, null list or empty list is handled like a failed request: the
                // error tip shows, and tapping it retries.
                if(projectStudyTypes == null || projectStudyTypes.getItems() == null || projectStudyTypes.getItems().size() == 0){
                    showStaticTip(R.string.ele_listview_loadfail);
                }else{
                    // Runs before initCompMenuSpinner and showPageContent so the channel state
                    // stored here is in place when they run.
                    Config.ChannelConfig(projectStudyTypes.getItems());
                    initCompMenuSpinner();
                    showPageContent();
                    isInitShow =true;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showStaticTip(R.string.ele_listview_loadfail);
                showSnackBar(throwable);
            }
        });
    }

    private void requestChannelTargetId(){
        setElearningData();
        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if(oldElearningIChannelHelper!=null){
            oldElearningIChannelHelper.initChannelTargetId();
        }
    }
    private Observable<String> getProjectInfo() {
        // Deferred so the sync key is read each time the Observable is subscribed, not once when
        // it is built; a retry therefore reads the key afresh.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(ElearningConfigs.getSyncSrcKey());
            }
        });
    }
    private void analysisKey(String srcKey) {

        // Expects at least "projectId:clientId:appKey". For example, "12:34:abc" gives project id
        // 12, client id 34 and app key "abc", and "::abc" gives 0 for both ids. With fewer than
        // three parts Config is left unchanged.
        String[] ids = srcKey.split(":");
        if (ids != null && ids.length >= 3) {
            Config.sProjectId = TextUtils.isEmpty(ids[0]) ? 0 : Long.valueOf(ids[0]);
            Config.sClientId = TextUtils.isEmpty(ids[1]) ? 0 : Long.valueOf(ids[1]);
            Config.sAppKey = ids[2];
        }
    }
    private void requestUcOrganizations() {
        bind(getProjectInfo()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
               // Any failure while reading the key shows the tip, which retries on tap.
               showStaticTip(R.string.ele_get_ucorganizations_fail);
            }

            @Override
            public void onNext(String srcKey) {
                analysisKey(srcKey);
                // Checked after parsing because a short or zero-valued key leaves the project id
                // at 0, and calling initShow then would lead straight back here.
                if(Config.getProjectId()==0){
                    showStaticTip(R.string.ele_get_ucorganizations_fail);
                }else {
                    // A project id is now set, so initShow skips its loading branch and loads the
                    // channels.
                    initShow();
                }
            }
        });

    }

    private void setElearningData() {

        OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if(oldElearningIChannelHelper!=null){
            // The helper takes the project id as a string and the client id as an int.
            oldElearningIChannelHelper.setProjceId(String.valueOf(Config.getProjectId()),(int)Config.getClientId());
        }
    }

    @Override
    public void requestFloatIconInfo() {
        if(Config.getProjectId()==0){
            return;
        }
    }

    private void requestAreaInfo() {
       if(Config.getProjectId()==0){
           return;
       }
    }

    /**
     * 切换用户 / 登陆 / 注销 / 保持登录态
     */
    private void requestUserCheck() {
        // A logged-out state leaves mUserId unchanged.
        if (UCManagerUtil.isUserLogin()) {
            String changeUserId = UCManagerUtil.getUserId();
            //说明用户切换了
            if ((mUserId == null || !mUserId.equals(changeUserId)) && Config.getProjectId() != 0) {
                mUserId = changeUserId;
            }
        }
    }
    /**
     * Together with showLoading and showStaticTip, this keeps exactly one of content, loading view
     * and tip visible.
     */
    private void showPageContent() {
        if (mLoadingView != null) mLoadingView.setVisibility((View.GONE));
        if (tvStaticTip != null) tvStaticTip.setVisibility(View.GONE);
        if (llMain != null)llMain.setVisibility(View.VISIBLE);


        // 更新header
        showHeader();
        showBody();
    }

    private void showLoading(){
        if (llMain != null)llMain.setVisibility(View.GONE);
        if (tvStaticTip != null) tvStaticTip.setVisibility(View.GONE);

        if (mLoadingView != null) mLoadingView.setVisibility((View.VISIBLE));
    }

    private void showStaticTip(int strMessageRes){
        if (llMain != null)llMain.setVisibility(View.GONE);
        if (mLoadingView != null) mLoadingView.setVisibility((View.GONE));

        if(tvStaticTip==null) return;
        tvStaticTip.setVisibility(View.VISIBLE);
        // The same tip view doubles as the retry button set up in initListener.
        tvStaticTip.setText(strMessageRes);

    }
    private void showHeader() {

        showCompModeHeader();
    }

    private void showBody() {
        showCompModeBody();
    }

    /**
     * 显示header - 强制学习模式
     */
    private void showCompModeHeader() {
        if (mCompHeaderRL != null) {
            mCompHeaderRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示body - 强制学习模式
     */
    private void showCompModeBody() {
        // Decides by the checked button alone, the same rule as onCompRadioButtonCheckChange.
        if (mCompRadioGroup != null) {
            int radioButtonId = mCompRadioGroup.getCheckedRadioButtonId();
            if (radioButtonId == R.id.ele_mf_rb_find_course) {//发现好课
                hideFragment(getStudyMineTag());
                showFragment(EleSubTabFragment.TAG);
            } else {//我的学习
                // If login validation fails, the group switches to discover, and the change
                // listener then shows that fragment instead of the mine one.
                if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
                    hideFragment(EleSubTabFragment.TAG);
                    showFragment(getStudyMineTag());
                }else {
                    if(mCompRadioGroup!=null){
                        mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Opens the old search directly by view id, separately from the popup menu.
        if (id == R.id.ele_mf_iv_extension) {// 搜索
            OldElearningIChannelHelper oldElearningIChannelHelper = ChannelFactory.getOldElearningChannelHelper();
            if(oldElearningIChannelHelper!=null){
                oldElearningIChannelHelper.startSearchActivity(getActivity(), UCManagerUtil.getUserId(), String.valueOf(Config.getProjectId()));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        onCompRadioButtonCheckChange(resId);
    }

    /**
     * Hides the other tab's fragment before showing the chosen one, so only one child is visible
     * at a time.
     */
    private void onCompRadioButtonCheckChange(int resId) {
        if (resId == R.id.ele_mf_rb_find_course) {// 发现好课
            hideFragment(getStudyMineTag());
            showFragment(EleSubTabFragment.TAG);
        } else {// 我的学习
            if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
                hideFragment(EleSubTabFragment.TAG);
                showFragment(getStudyMineTag());
            } else {
                if (mCompRadioGroup != null) {
                    mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
                }
            }
        }

    }

    /**
     * Reruns start-up after login, then clears the sticky event so it is not delivered again
     * later.
     */
    @ReceiveEvents(name = "mfAucUserLoginSuccess")
    private void onUserLoginSuccess() {
        initShow();
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
    }

    /**
     * Another start-up trigger; the guards in initShow prevent a second channel load.
     */
    @ReceiveEvents(name = "afterIndustryEduAppInit")
    private void afterIndustryEduAppInit(){
        initShow();
    }
    /**
     * Switching to discover through the radio group runs the normal change listener, so the child
     * fragments follow.
     */
    @ReceiveEvents(name = "ele_f_go_to_all_courses")
    private void shiftToDiscoverCoursePage() {
        if (mCompRadioGroup != null) {
            mCompRadioGroup.check(R.id.ele_mf_rb_find_course);
        }
    }
    /**
     * 隐藏fragment
     */
    private void hideFragment(String  tag) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        // A missing or already hidden fragment needs no transaction.
        if (fragment == null || fragment.isHidden()) {
            return;
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(fragment);
        // Allowing state loss lets this run even after state is saved, for example from an
        // event-bus callback. Executing pending work at once makes the change visible to the next
        // findFragmentByTag.
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * 切换并显示fragment。该fragment可能为新创建。
     *
     * @param tag:用于标记该fragment的唯一性
     */
    private void showFragment(String  tag) {
        FragmentManager fm = getChildFragmentManager();
        // Looked up by tag so a fragment added earlier is reused rather than added again.
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment == null) {
           fragment = createFragment(tag);
            // When no fragment can be created, for example because no channel offers one, nothing
            // is added or shown.
            if (fragment == null) {
                return;
            }
            transaction.add(R.id.ele_mf_fl_study_tab, fragment, tag);
        }
        // A newly added fragment is not hidden, so show runs only for one that hideFragment hid
        // earlier.
        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        // Executed immediately so that a quick second call finds the fragment by tag and does not
        // add a duplicate.
        fm.executePendingTransactions();
    }

    private Fragment createFragment(String tag) {
        Fragment fragment ;
       // Any tag other than EleSubTabFragment.TAG is treated as the mine tab.
       if( tag.equals(EleSubTabFragment.TAG)){
           fragment = getStudyTabFragment();

       }else {
           fragment = getStudyMineFragment();
       }

        return fragment;
    }



    public Fragment getStudyMineFragment() {
        Fragment fragment = null;

        // The newer "eforcelearn" channel is used when it exists and Config.isForceStudy2 is set.
        // Otherwise the old helper's "forcestudy" fragment is used, and the result is null if
        // neither is available.
        if (ChannelFactory.isContainChannel("eforcelearn") && Config.isForceStudy2) {//新版
            fragment = ChannelFactory.getChannel("eforcelearn").getChannelFragment("eforcelearn");
        } else {//老版本
            OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
            if (helper != null) {
                fragment = helper.getChannelFragment("forcestudy");
            }
        }
        return fragment;
    }
    public Fragment getStudyTabFragment(){
        Fragment fragment = null;
        return fragment;
    }


    public String getStudyMineTag(){

        // The tag is the simple class name of whichever fragment the current channel setup
        // returns, or "mine" when it returns none. hideFragment and showFragment both use this
        // tag, so they reach the fragment added under the same setup.
        return getStudyMineFragment() == null ? "mine" : getStudyMineFragment().getClass().getSimpleName();
    }


}
