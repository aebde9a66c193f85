/*
 * Hosts the app's bottom-tab pages inside one ActivityGroup. A MainPresenterImp owns the tab data
 * and lifecycle logic, and it calls back into this activity through IView methods such as
 * onMvpPrepareView, initTabItem, showPage and onAttachBusinessWindow. initView builds one
 * ViewHolder per footer tab, in tab order, and tags each footer cell with its index. A footer
 * click reads that tag and hands it to the presenter's tabClicked. A child activity started by
 * showPage has its decor view moved into mContainer by onAttachBusinessWindow. Tab show/hide
 * requests arriving through updateTabVisible change the holders and footer cells and are persisted
 * to SharedPreferences, and the first visible index is saved as well.
 */
package com.nd.component;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.app.preschool.training.R;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.presenter.AbsPresenter;
import com.nd.component.mvc.presenter.MainPresenterImp;
import com.nd.component.mvc.view.IView;
import com.nd.component.utils.LocalActivityManagerHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.PerformUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExt;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExtTwo;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageItem;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.businessInterface.IItemInfoImp;
import com.nd.smartcan.appfactory.businessInterface.IMaincomInjectInterface;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主容器页面，通过LocalActivityManager管理底部tab对应的页面
 */
public class MainContainerActivity extends ActivityGroup implements
        View.OnClickListener ,IContainInterface ,IContainerPageExt, IMaincomInjectInterface
        ,IView ,IRedTipWidgetHost ,IAccessibilityInterface,IContainerPageExtTwo
        ,ITabVisibleChange{

    /**
     * the tag of current activity
     */
    private static final String TAG = MainContainerActivity.class.getSimpleName();

    /**
     * Root layout. updateStatusBar paints its background with the status-bar colour so the top
     * padding matches.
     */
    private ViewGroup mMainLayout;
    /**
     * Receives the decor view of the current tab's child activity. It is emptied by
     * onDetachBusinessWindow and onDestroy.
     */
    private LinearLayout mContainer;
    /**
     * Footer tab bar. Child i is tab i, which is how updateTabContentDescription finds a tab by
     * index.
     */
    private LinearLayout mfootContainer;
    /**
     * One holder per footer tab, filled in index order by initView. Positions here are the same
     * indices passed to tabClicked, initTabItem and updateTabItem.
     */
    private List<ViewHolder> mViewHoders = new ArrayList<>();
    /**
     * Window returned by LocalActivityManager.startActivity in showPage. It is held only until
     * onAttachBusinessWindow moves its decor view into mContainer.
     */
    private Window mBusinessWindow = null;

    /**
     * Tags looked up with findViewWithTag when the layout already contains the tab cells instead
     * of inflating them.
     */
    private static final String TAG_FOOT_ICON = "footicon";
    private static final String TAG_FOOT_TEXT = "foottext";
    private static final String TAG_FOOT_COUNT_MSG = "footcountmsg";

    /**
     * Created in onCreate before anything else uses it. Almost every lifecycle and key callback is
     * forwarded to it.
     */
    private AbsPresenter mMainPresenterImp;

    private Skin mSkin;
    /**
     * Built in onMvpPrepareView. It must exist before initView, which asks it whether cells are
     * inflated dynamically.
     */
    LayoutScheduler mLayoutScheduler = null;

    /**
     * The Boolean.FALSE check unboxes to false, so the print inside never executes.
     */
    public MainContainerActivity() {
        // 保留对热修复Hack类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Refreshes the accessibility text of each tab whose description is present and valid. Invalid
     * or null entries keep their previous text.
     */
    @Override
    public void onTabFocusChanged(ArrayList<ITabInfo> tabTitleDescriptionList) {
        for (ITabInfo info : tabTitleDescriptionList) {
            TabContentDescription description = info.getTabContentDescription();
            if (description != null && description.isValid()) {
                updateTabContentDescription(description);
            }
        }
    }

    /**
     * Called when a tab's badge changes so the spoken description can include the new state.
     */
    @Override
    public void onTabBadgetChanged(TabContentDescription tabContentDescription) {
        updateTabContentDescription(tabContentDescription);
    }

    /**
     * 初始化tab的无障碍描述文本
     */
    private void initTabContentDescription() {
        // Needs mfootContainer to be set, because updateTabContentDescription indexes into it. An
        // empty or null list only logs a warning.
        ArrayList<ITabInfo> tabItemInfoList = mMainPresenterImp.getTabItemInfoList();
        if (tabItemInfoList != null && tabItemInfoList.size() > 0) {
            for (ITabInfo info : tabItemInfoList) {
                TabContentDescription description = info.getTabContentDescription();
                if (description != null && description.isValid()) {
                    updateTabContentDescription(description);
                }
            }
        } else {
            Logger.w(TAG,"initTabContentDescription: 当前tabItemInfoList为空");
        }
    }

    /**
     *  更新tab的无障碍描述文本
     */
    private void updateTabContentDescription(TabContentDescription description) {
        // getChildAt returns null for an index outside the footer's children, which is handled by
        // the early return below.
        final View tabView = mfootContainer.getChildAt(description.getTabIndex());
        if (tabView == null) {
            Logger.w(TAG,"updateTabContentDescription: 无法获取tab标签控件");
            return;
        }
        // The presenter builds the text. An empty result leaves the current content description
        // untouched.
        String descriptionStr = mMainPresenterImp.generateContentDescription(description);
        if (TextUtils.isEmpty(descriptionStr)) {
            Logger.w(TAG,"updateTabContentDescription: 获取文案文本失败");
        } else {
            tabView.setContentDescription(descriptionStr);
        }

    }

    /**
     *  获取所有tab顺序,所有应用 list
     * @return 所有应用 list
     */
    @Override
    public List<IContainerPageItem> getAllItems() {

        // Returns null rather than an empty list when the presenter or tab list is missing, so
        // callers must null-check.
        if(mMainPresenterImp == null ) {
            Logger.w(TAG,"getAllItems: mMainPresenterImp is null" );
            return null;
        }
        ArrayList<ITabInfo> tabItemInfoList = mMainPresenterImp.getTabItemInfoList();
        if(tabItemInfoList == null || tabItemInfoList.size() == 0){
            Logger.w(TAG,"getAllItems: tab数组为空" );
            return null;
        }

        List<IContainerPageItem> list = new ArrayList<>();
        // Each returned item carries only the tab's PageUri and registers this activity as its
        // ITabVisibleChange listener.
        for (ITabInfo info : tabItemInfoList) {
            TabPageInfo pageInfo = new TabPageInfo();
            pageInfo.setITabVisibleChange(this);
            pageInfo.setPageUri(info.getPageUri());
            list.add(pageInfo);
        }

        return list;
    }

    /**
     *  更新tab页的显示
     * @param item tab 页
     */
    @Override
    public void updateTabVisible(IContainerPageItem item) {
        if(item == null){
            Logger.w(TAG,"updateTabVisible item is null" );
            return;
        }

        if(mViewHoders == null || mViewHoders.size() == 0){
            Logger.w(TAG,"updateTabVisible mViewHoders is null" );
            return;
        }

        // Tabs are matched by URL plus parameters. Both sides are joined with PerformUtils.joinUrl
        // so the strings compare equal only when path and parameters agree.
        final String url = item.getUrlWithoutParameters();
        final Map  param = item.getParam();
        if(TextUtils.isEmpty(url)){
            Logger.w(TAG,"updateTabVisible url is null" );
            return;
        }

        // Hiding is refused while fewer than two tabs are visible, so the last visible tab can
        // never be hidden; showing is always allowed. Example: 3 tabs with only one visible; a
        // hide request returns here, but a show request continues.
        if(mViewHoders != null && !item.isVisible() && onlyOneOrAllVisible(mViewHoders)){
            Logger.w(TAG,"updateTabVisible item visible =" + item.isVisible() );
            return;
        }

        final String curUrl = PerformUtils.joinUrl(url,param);
        Logger.d(TAG,"updateTabVisible cururl = " + curUrl + ", isvisible = " + item.isVisible());
        final int size = mViewHoders.size();

        // The loop does not stop at the first match, so every holder with the same joined URL is
        // updated.
        for(int i = 0; i < size; i++) {
               final ViewHolder  holder =  mViewHoders.get(i);
               if(holder == null){
                   continue;
               }
               final PageUri pageUri =   holder.pageUri;
               // Holders created while showOrHideTabItem returned early have no pageUri and are
               // skipped, so they cannot be toggled here.
               if(pageUri == null){
                   continue;
               }
                final String holderUrl = pageUri.getUrlWithOutParam();
                final Map<String,String> holderParam = pageUri.getParam();
                final String holderUrls = PerformUtils.joinUrl(holderUrl, holderParam);
                if(TextUtils.isEmpty(holderUrls)){
                    continue;
                }

                // A final copy of the loop index is needed for use inside the Runnable below.
                final int finalI = i;
                if(curUrl.equals(holderUrls)) {
                    Logger.d(TAG,"当前版本和版本号："+PerformUtils.saveTabVisibleKey(this));
                    // Persists the new visibility as "true" or "false" under a key made from
                    // PerformUtils.saveTabVisibleKey plus the tab's joined URL.
                    saveLocalVisible(PerformUtils.saveTabVisibleKey(this)+ holderUrls,String.valueOf(item.isVisible()));
                    Logger.d(TAG,"updateTabVisible change " );
                    // View changes are posted to the UI thread because this may be called from
                    // another thread. runOnUiThread runs at once when already on it.
                    this.runOnUiThread(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            // The holder flag is updated before getVisibleIndex runs, so the tab
                            // being hidden is no longer counted as visible.
                            holder.isVisible = item.isVisible();
                            holder.containerTab.setVisibility(item.isVisible() ?View.VISIBLE : View.GONE);
                            //自己为当前选中，又需要隐藏
                            if(!item.isVisible() && mMainPresenterImp instanceof MainPresenterImp
                                    &&((MainPresenterImp) mMainPresenterImp).getCurrentIndex() == finalI){
                               final int index = getVisibleIndex(finalI,size);
                                Logger.d(TAG,"下一个可见view的下标=" + index);

                                if(index >-1){
                                    mMainPresenterImp.tabClicked(index);
                                }
                             }
                        }
                    });

                }
        }
    }

    /**
     * Returns true when there is one tab or less, or when fewer than two holders are visible.
     * Either case tells updateTabVisible to ignore a hide request.
     */
    private boolean onlyOneOrAllVisible(List<ViewHolder> holders) {
        int size = holders.size();
        if(size <= 1){
            Logger.w(TAG,"当前只配置一个tab,配置显示或者隐藏无效");
            return true;
        }

        //过滤一次只有一个显示时
        int visibleNum = 0;
        for(ViewHolder info : holders){
            if(info.isVisible){
                visibleNum++;
            }
        }

        if(visibleNum < 2){
            //无效
            Logger.d(TAG,"当前配置" + size + "个tab，但只有1个或者都不可见，默认配置显示或者隐藏无效");
            return true;
        }
        return false;
    }

    /**
     * Finds the first visible holder from index forward, then wraps to the start. An out-of-range
     * index restarts at 0, and -1 means none is visible. Example: flags [F,T,F,T] and index 2 give
     * 3; index 4 is reset to 0 and gives 1.
     */
    private int getVisibleIndex(int index,int size) {
        if(index >= size || index < 0 ){
            index = 0;
        }
        for(int i = index;i < size;i++){
            ViewHolder  viewHolder = mViewHoders.get(i);
            if(viewHolder != null && viewHolder.isVisible){
                return i;
            }
        }

        for(int i = 0;i < index;i++){
            ViewHolder  viewHolder = mViewHoders.get(i);
            if(viewHolder != null && viewHolder.isVisible){
                return i;
            }
        }
       return -1;
    }

    /**
     * Any exception while writing preferences is only logged, so the in-memory visibility still
     * changes even if persisting fails.
     */
    private void saveLocalVisible(String key, String value) {
        Logger.d(TAG,"saveLocalVisible");
        try {
            SharedPreferencesUtil  preferencesUtil =  new SharedPreferencesUtil(this);
            preferencesUtil.putString(key,value);
        } catch (Exception e) {
            Logger.e(TAG,"saveLocalVisible 持久化异常");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Skin and presenter are set up before presenter.onCreate, since the presenter's callbacks
        // use both.
        super.onCreate(savedInstanceState);
        mSkin = Skin.create(this);
        mMainPresenterImp = new MainPresenterImp();
        mMainPresenterImp.setView(this);
        // Guarantees the presenter a non-null bundle that always carries page_type_key =
        // "activity", even on a fresh start.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("page_type_key", "activity");
        mMainPresenterImp.onCreate(this, savedInstanceState);

        // init the content description of tab item
        initTabContentDescription();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter add its own state after the framework has saved the activity's.
        mMainPresenterImp.onSaveInstanceState(this,outState);
    }

    private void initView() {


        // The presenter's tab count decides how many footer cells are built. It may differ from
        // the number of children a predefined layout contains.
        int length = mMainPresenterImp.getFootTabCount();

        mContainer = (LinearLayout) findViewById(R.id.main_frame_layout);
        mfootContainer = (LinearLayout) findViewById(R.id.main_foot_layout);
        mMainLayout = (ViewGroup) findViewById(R.id.main_layout);

        final ArrayList<ITabInfo> tabItemInfoList = mMainPresenterImp.getTabItemInfoList();

        // In dynamic mode each cell is inflated and added. Otherwise the layout already contains
        // the cells and they are only bound.
        if (mLayoutScheduler.dynamicInsertCell()) {
            // 布局中无子View,需要动态创建View
            for (int i = 0; i < length; i++) {
                // Zero width with weight 1 gives every tab an equal share of the footer width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                ViewGroup itemStyleContain = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.maincomponent_tabbar_cell, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tabTextView = (TextView) itemStyleContain.findViewById(R.id.main_foot_text);
                viewHolder.tabImageView = (ImageView) itemStyleContain.findViewById(R.id.main_foot_icon);
                // The tab index is stored as a boxed Integer. onClick turns it back into an int
                // for tabClicked.
                itemStyleContain.setTag(i + 0);
                itemStyleContain.setVisibility(View.VISIBLE);
                itemStyleContain.setOnClickListener(this);
                itemStyleContain.setLayoutParams(lp);
                mfootContainer.addView(itemStyleContain, i);
                viewHolder.containerTab = itemStyleContain;
                PageUri pageUri = mMainPresenterImp.getPageUriAt(i);
                TextView msgCount = (TextView) itemStyleContain.findViewById(R.id.main_foot_count_msg);
                // The badge widget is bound to the tab's PageUri so drawCorner/dealWithIcon can
                // update it later.
                viewHolder.redTipWidget = new RedTipWidget(this, msgCount, pageUri, itemStyleContain);
                //单个tab的显示或者隐藏
                showOrHideTabItem(tabItemInfoList,i,viewHolder);
                mViewHoders.add(viewHolder);
            }

        } else {
            // 布局中自带子view
            if (mfootContainer.getChildCount() != length) {
                // A count mismatch is only logged. Building continues for up to length children.
                Logger.e(TAG, "inflated-tab-count != mTabItemInfoList.size()");
            }


            for (int i = 0; i < length; i++) {
                ViewGroup itemStyleContain = (ViewGroup) mfootContainer.getChildAt(i);
                // Missing children are skipped, so no holder is created for them.
                if(itemStyleContain == null) {
                    continue;
                }
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tabTextView = (TextView) itemStyleContain.findViewWithTag(TAG_FOOT_TEXT);
                viewHolder.tabImageView = (ImageView) itemStyleContain.findViewWithTag(TAG_FOOT_ICON);
                itemStyleContain.setTag(i + 0);
                itemStyleContain.setVisibility(View.VISIBLE);
                itemStyleContain.setOnClickListener(this);
                viewHolder.containerTab = itemStyleContain;
                PageUri pageUri = mMainPresenterImp.getPageUriAt(i);
                TextView msgCount = (TextView) itemStyleContain.findViewWithTag(TAG_FOOT_COUNT_MSG);
                viewHolder.redTipWidget = new RedTipWidget(this, msgCount, pageUri, itemStyleContain);
                //单个tab的显示或者隐藏
                showOrHideTabItem(tabItemInfoList,i,viewHolder);
                mViewHoders.add(viewHolder);

            }

        }

        // Saved after all holders exist so the first visible tab reflects the configured
        // visibility.
        saveFirstVisibleIndex();

    }

    /**
     *  配置只有一个显示，其余隐藏或者都隐藏，按默认配置
     * @param tabItemInfoList tab配置信息
     * @param index tab下标
     * @param viewHolder  tab的视图
     */
    private void showOrHideTabItem(ArrayList<ITabInfo> tabItemInfoList, int index,ViewHolder viewHolder) {
        // Sets the initial visibility of one tab. A non-null otherVisible overrides
        // defaultVisible.
        if(tabItemInfoList == null || tabItemInfoList.size() == 0) {
            return;
        }

        //过滤一次只有一个显示时
        if(onlyOneVisibleTab(tabItemInfoList)){
            Logger.w(TAG,"初始化tab, tab显示页面只有一个，隐藏配置无效");
            return;
        }

        Log.d("tabdbg","showOrHideTabItem size =" + tabItemInfoList.size() + ", index =" + index);
        // Indices beyond the configured list leave the holder at its defaults.
        if(tabItemInfoList.size() > index) {
            ITabInfo info = tabItemInfoList.get(index);
            Log.d("tabdbg","showOrHideTabItem  url =" + info.getName() + ",default visible = " + info.getDefaultVisible());
            String urlKey = "";

            PageUri pageUri = info.getPageUri();
            if(pageUri != null){
               urlKey = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
            }
            boolean visible = info.getDefaultVisible();
            Boolean otherVisible = info.getOtherVisible();
            if(otherVisible != null){
                visible = otherVisible;
            }
            Log.d("tabdbg","showOrHideTabItem  urlKey =" + urlKey + ",otherVisible = "
                    + otherVisible + ",visible = " + visible);
            // The cell, the holder's pageUri and the holder's isVisible are set together so later
            // matching in updateTabVisible sees consistent state.
            viewHolder.containerTab.setVisibility(visible ? View.VISIBLE : View.GONE);
            viewHolder.pageUri = pageUri;
            viewHolder.isVisible =    visible;
        }


    }

    /**
     *  判断是否只配置了一个tab，或者tab都不可见
     * @param list tab信息列表
     * @return true表示显示或隐藏配置无效
     */
    private boolean onlyOneVisibleTab(ArrayList<ITabInfo> list) {
        // Returns true when the list is empty, has only one tab, or has no effectively visible
        // tab. In those cases all tabs are shown.
        if(list == null || list.size() == 0){
            return true;
        }
        int size = list.size();
        if(size <= 1){
            Logger.w(TAG,"当前只配置一个tab,配置显示或者隐藏无效");
            return true;
        }

        //统计可见的tab数量
        int visibleNum = 0;
        // A tab counts as visible when otherVisible is true, or when otherVisible is null and
        // defaultVisible is true. Example: defaults [T,F,T] with otherVisible [null,true,false]
        // count 2.
        for(ITabInfo info : list){
              if((info.getOtherVisible() != null && info.getOtherVisible())
                      || (info.getOtherVisible() == null && info.getDefaultVisible())){
                  visibleNum ++;
              }
        }

        if(visibleNum == 0){
            //无效
            Logger.d(TAG,"当前配置" + size + "个tab，但只有1个或都不可见，默认配置显示或者隐藏无效");
           return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {

        // Only views carrying the index tag set by initView are treated as tabs.
        if ((v == null) || (v.getTag() == null)) {
            return;
        }

        // The tag is turned into a string and parsed. A non-numeric tag would throw
        // NumberFormatException.
        int index = Integer.valueOf("" + v.getTag());
        mMainPresenterImp.tabClicked(index);

    }


    /**
     * Detaches a view from its parent so it can be added elsewhere. Android's addView throws if
     * the child already has a parent.
     */
    private void removeFromParent(View view) {
        if ((view == null) || (view.getParent() == null)) {
            return;
        }

        ViewGroup parent = ((ViewGroup) view.getParent());

        // Each step has its own try, so an IllegalArgumentException while clearing animations does
        // not prevent the removal.
        try {
            parent.clearAnimation();
        } catch (IllegalArgumentException e) {
            ExceptionUtils.logException(e);
        }

        try {
            view.clearAnimation();
        } catch (IllegalArgumentException e) {
            ExceptionUtils.logException(e);
        }

        try {
            parent.removeView(view);
        } catch (IllegalArgumentException e) {
            ExceptionUtils.logException(e);
        }
    }

    @Override
    public void notifyDecoratePage(boolean isChange, String acId) {
        // Forwards the decoration change only to the child activity for acId, and only when it
        // implements ItemOnClickListener. Otherwise it just logs.
        Activity currentAc = getLocalActivityManager().getActivity(acId);
        boolean isShould = currentAc instanceof ItemOnClickListener;

        LogHandler.d(TAG, "调用子界面响应点击事件 调用 " + isShould +
                " the class is " + (currentAc!=null ? currentAc.getLocalClassName() : "currentAc is null") + " isChange ="+ isChange);
        if (isShould) {
            ItemOnClickListener lis = (ItemOnClickListener) currentAc;
            lis.itemOnClick(isChange);
        }
    }

    @Override
    public void onResume() {
        Logger.i("appPerformance"," begin MainContainerActivity  onResume ");
        super.onResume();
        // The presenter resumes after the framework's onResume.
        mMainPresenterImp.onResume(this);
        Logger.i("appPerformance"," end MainContainerActivity  onResume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMainPresenterImp.onPause(this);
    }

    @Override
    public void onDestroy() {

        // Runs before mViewHoders is cleared further down, since it reads the holders' visibility.
        saveFirstVisibleIndex();
        mMainPresenterImp.onDestroy(this);

        // Removing the hosted decor views before LocalActivityManagerHelper cleans up the child
        // activities.
        if (mContainer != null) {
            mContainer.removeAllViews();
        }

        mSkin.destroy();
        LocalActivityManagerHelper.onDestroy(this);
        LocalActivityManagerHelper.destroyInputMethodManager(this);
        mViewHoders.clear();
        super.onDestroy();
    }

    /**
     *   保存首页第一个可见的下标
     */
    private void saveFirstVisibleIndex() {
        // Stores the index of the first visible tab under the app version name plus
        // ":firstVisibleIndex". Nothing is stored when there are no holders or none is visible.
        if(mViewHoders== null || mViewHoders.size()== 0){
            return;
        }

        int curIndex = getVisibleIndex(0,mViewHoders.size());
        if(curIndex == -1){
            Logger.w(TAG,"saveFirstVisibleIndex = -1");
            return;
        }

        Logger.w(TAG,"saveFirstVisibleIndex 第一个可见下标为：" + curIndex);
        try {
            SharedPreferencesUtil  preferencesUtil =  new SharedPreferencesUtil(this);
            preferencesUtil.putInt(Tools.getVersionName(this) + ":firstVisibleIndex",curIndex);
        } catch (Exception e) {
            Logger.e(TAG,"saveLocalVisible 持久化异常");
        }
    }

    @Override
    protected void onStop() {
        mMainPresenterImp.onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mMainPresenterImp.onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The presenter gets the event first. Only when it returns false does normal dispatch run.
        return mMainPresenterImp.dispatchKeyEvent(this, event) ? true : super.dispatchKeyEvent(event);
    }

    /**
     * Package-private so code in this package can ask whether the presenter is handling back.
     */
    boolean isCallKeyBack() {
        return mMainPresenterImp.isCallKeyBack();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mMainPresenterImp.onKeyUp(this, keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }

    /**
     * 改变底部红点
     * @param status
     */
    private void dealWithIcon(PageUri pageUri, String pageName, BadgetStatus status) {
        // A null status is logged and then ignored.
        LogHandler.i(TAG, String.format("RedTip has changed. mActivityName=%s, status=%s", pageName, status));
        if(null == status) return;

        // Every holder's RedTipWidget receives the update together with the page it concerns.
        for (ViewHolder viewHolder : mViewHoders) {
            viewHolder.redTipWidget.update(pageUri, pageName, status);
        }
    }

    @Override
    public boolean hasTabPage(String uri) {
        return mMainPresenterImp.hasTabPage(uri);
    }

    @Override
    public void goTabPage(String url) {
        mMainPresenterImp.goTabPage(url);
    }


    @Override
    public CATEGORY getCategory() {
        return CATEGORY.DEFAULT;
    }

    @Override
    public Map<String, Object> getContainAttributes() {
        return null;
    }

    /**
     * The footer container is exposed as the tab bar. getTabPosition and getItemPosition measure
     * it.
     */
    @Override
    public View getTabBar() {
        return mfootContainer;
    }



    @Override
    public boolean showPage(Intent intent, String tabId) {
        // Starts or switches to the child activity with this id. Its window is kept, not shown,
        // until onAttachBusinessWindow; it always returns true.
        mBusinessWindow = getLocalActivityManager().startActivity(tabId, intent);
        return true;
    }

    /**
     * 将业务窗口的布局添加到主容器中并清空引用
     */
    @Override
    public void onAttachBusinessWindow() {
        // Detaches the decor view from any previous parent, then adds it at full size. Clearing
        // the field afterwards makes a second call do nothing.
        if (mBusinessWindow != null) {
            removeFromParent(mBusinessWindow.getDecorView());
            mContainer.addView(mBusinessWindow.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mBusinessWindow = null;
        }
    }

    /**
     * 更新状态栏颜色
     * @param color 当前状态栏颜色
     */
    @Override
    public void updateStatusBar(int color) {
         // The background colour is always set. The status bar colour is only set on Lollipop and
         // later, where a colour of 0 becomes black.
         try {
             // 顶部padding填充颜色
             mMainLayout.setBackgroundColor(color);
             // 更新状态栏颜色
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 getWindow().setStatusBarColor(color == 0 ? Color.BLACK : color);
             }
         } catch (Exception e) {
             LogHandler.e(TAG, "设置状态栏颜色出现异常 " + e.getMessage());
         }
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void setFootContainerVisibility(int value) {
        // Visibility is only set when it actually changes.
        if ((mfootContainer != null) && (mfootContainer.getVisibility() != value)) {
            mfootContainer.setVisibility(value);
        }
    }

    @Override
    public void drawCorner(final PageUri pageUri, final BadgetStatus status, Map<String, Object> params) {
        // Badge changes are posted to the UI thread because dealWithIcon touches views.
        runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                dealWithIcon(pageUri, pageUri.getPageName(), status);
            }
        });
    }

    @Override
    public void setFootViewBackgroundColor(int color) {
        mfootContainer.setBackgroundColor(color);
    }

    /**
     * 设置底栏背景资源，并注册为可换肤控件
     *
     * @param resId drawable的id
     */
    @Override
    public void setFootViewBackgroundResource(int resId) {
        // The resource is registered with the skin only when it is non-zero, so skin changes can
        // replace the footer background later.
        mfootContainer.setBackgroundResource(resId);
        if (mSkin != null && resId != 0) {
            mSkin.addSkinChangeableView(this, mfootContainer, "background", resId);
        }
    }

    /**
     * Sets label and icon for the tab at index, which must already have a holder. The icon is a
     * state list: the selected drawable when pressed or disabled, the normal one when enabled.
     */
    @Override
    public void initTabItem(int index, ColorStateList textColor, String text, int normalResId, int selectedResId) {

        // 底部的文字
        TextView tv = mViewHoders.get(index).tabTextView;
        tv.setText(text);
        tv.setTextColor(textColor);

        Drawable drawableNormal = null;
        Drawable drawbaleClicked = null;

        ImageView tabImageView = mViewHoders.get(index).tabImageView;
        // Both ids must be positive. Otherwise only an error is logged and the icon stays
        // unchanged.
        if (normalResId > 0 &&  selectedResId > 0) {
            // Skin resources are tried first.
            if (mSkin != null && mSkin.getSkinResources() != null) {
                Logger.i(TAG, "initTabItem: using skinable icon");
                try {
                    drawableNormal = mSkin.getSkinResources().getDrawable(normalResId);
                    drawbaleClicked = mSkin.getSkinResources().getDrawable(selectedResId);
                } catch (Resources.NotFoundException e) {
                    ExceptionUtils.logException(e);
                }
            }

            // App resources are used only when the skin produced neither drawable. If just one
            // came back, there is no fallback and the else branch below logs the failure.
            if (drawableNormal == null && drawbaleClicked == null) {
                Logger.i(TAG, "initTabItem: using default icon");
                try {
                    drawableNormal = getResources().getDrawable(normalResId);
                    drawbaleClicked = getResources().getDrawable(selectedResId);
                } catch (Resources.NotFoundException e) {
                    ExceptionUtils.logException(e);
                }
            }
            // 添加状态选择器
            if (drawableNormal != null && drawbaleClicked != null) {
                // A state list uses the first matching entry, so order matters. Example: a pressed
                // and enabled tab matches the pressed entry first and shows the selected icon.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawbaleClicked);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawbaleClicked);
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawableNormal);
                mViewHoders.get(index).tabImageView.setImageDrawable(stateListDrawable);
            } else {
                Logger.i(TAG, "initTabItem: failed to get image");
            }
        } else {
            Logger.e("TabItemInfo", "读取图片出错请检查  drawable-hdpi 是否存在这个文件 "
                    + "通过反射方式获取id是 " + normalResId);
        }


    }

    /**
     * Only the enabled flag changes. A disabled tab shows the selected icon through the state list
     * built in initTabItem.
     */
    @Override
    public void updateTabItem(int index, boolean enabled, int resId) {
        mViewHoders.get(index).tabTextView.setEnabled(enabled);
        mViewHoders.get(index).tabImageView.setEnabled(enabled);
    }

    @Override
    public void onMvpPrepareView(String pageId, int tabCount) {
        // Steps run in order: set the status bar colour, build the scheduler that initView relies
        // on, inflate its layout, bind the cells, then set descriptions once the footer children
        // exist.
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mLayoutScheduler = new LayoutScheduler.Builder().pageId(pageId).tabCount(tabCount).isSelfDefinedOpen(false).build();
        setContentView(mLayoutScheduler.getLayoutRes());
        initView();
        // init the content description of tab item
        initTabContentDescription();
    }

    @Override
    public void onMvpAdjustView(Map<String, Object> resultMap) {
    }

    @Override
    public Object onUpdateCurrentPage() {
        // The presenter receives the child activity currently running in the LocalActivityManager.
        return getLocalActivityManager().getCurrentActivity();
    }

    @Override
    public void hideSoftInputWindow() {
        // Hides the keyboard only when some view has focus and that view has a window token.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDetachBusinessWindow() {
        try {
            // Animations are cleared before removal, each stage in its own try, so an exception
            // while clearing does not stop removeAllViews.
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View v = mContainer.getChildAt(i);
                v.clearAnimation();
            }
            mContainer.clearAnimation();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "onDetachBusinessWindow: ");
            ExceptionUtils.logException(e);
        }
        
        try {
            mContainer.removeAllViews();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, e.getMessage());
            ExceptionUtils.logException(e);
        }
        
    }

    /**
     * 获取tab的位置
     * @param uri 当前tab的uri
     * @return IItemInfo  返回null则表示获取数据失败
     */
    @Override
    public IItemInfo getItemPosition(String uri) {

        // Returns null when the presenter cannot map the uri to a tab index; otherwise it returns
        // the cell's area inside the tab bar.
        View tabBar = getTabBar();
        int tabNum = mMainPresenterImp.getFootTabCount();
        int tabIndex = mMainPresenterImp.getTabIndexByUri(uri);
        Logger.i(TAG, "current tabIndex: " + tabIndex);
        // 无法获取uri对应的tab下标，直接返回null
        if (tabIndex == -1) {
            return null;
        }
        return calculateTabItemArea(tabNum,tabIndex, tabBar);

    }
    /**
     * 获取tab的位置 左 右 上 下
     * @return ItemDirection  返回null则表示获取数据失败
     */
    @Override
    public ItemDirection getTabPosition() {
        // The bounds come from getTop/getBottom/getLeft/getRight, so they are relative to the tab
        // bar's parent.
        View tabBar = getTabBar();
        if(tabBar == null){
            Logger.i(TAG,"getViewPosition: view is null");
            return null;
        }
        int top = tabBar.getTop();
        int bottom = tabBar.getBottom();
        int left = tabBar.getLeft();
        int right = tabBar.getRight();
        //根据tab栏所在区域计算方向
        return calculateTabPosition(top,bottom,left,right);
    }
    /**
     *  计算tab的位置
     * @param top tab上
     * @param bottom tab下
     * @param left  tab左
     * @param right tab右
     * @return  方向
     */
    public ItemDirection calculateTabPosition(int top, int bottom, int left, int right) {

        // A taller-than-wide bar is treated as vertical and placed on the side with less space to
        // the screen edge; a wider one is placed at top or bottom the same way. Example: screen
        // 1080x1920 and bar 0,1776-1080,1920; height 144 < width 1080, and top 1776 > 0 gives
        // BOTTOM.
        int height = bottom - top;
        int width = right - left;
        DisplayMetrics  dm = this.getResources().getDisplayMetrics();
        if(dm == null){
            Logger.i(TAG,"getViewPosition: 获取屏幕尺寸失败");
            return null;
        }

        // 屏幕高和宽
        int windowHeight = dm.heightPixels;
        int windowWidth = dm.widthPixels;
        ItemDirection  direction;
        if(height > width){
            if(left > (windowWidth - right)){
                direction = ItemDirection.RIGHT;
            }else{
                direction = ItemDirection.LEFT;
            }
        }else{
            if(top > (windowHeight - bottom)){
                direction = ItemDirection.BOTTOM;
            }else{
                direction = ItemDirection.TOP;
            }
        }
        return direction;
    }

    /**
     * 根据pageUri找到当前底部的index，然后获取页面标签文本
     * @param uri 当前需要获取的pageUri
     * @return
     */
    @Override
    public String getTabText(String uri) {
        // Returns null for an empty uri or one the presenter cannot map to a tab index.
        if(TextUtils.isEmpty(uri)){
            Logger.w(TAG,"getTabText:当前传入的uri为空");
            return null;
        }

        int tabIndex = mMainPresenterImp.getTabIndexByUri(uri);
        if(tabIndex == -1){
            Logger.w(TAG,"getTabText:通过uri获取底部tab的index失败,请检查uri有校性");
            return null;
        }

       return getTabTextByIndex(tabIndex);
    }

    /**
     *  通过下标去获取底部tab标签的text
     * @param index  底部tab的下标
     * @return   标签的text
     */
    public String getTabTextByIndex(int index){
        // The text is looked up by page id and index through MainComponentUtils. Without a page id
        // the result is null.
        String pageId = mMainPresenterImp.getPageId();
        if(TextUtils.isEmpty(pageId)){
            Logger.w(TAG,"getTabText:pageId为空 ,请检查");
            return null;
        }
        return MainComponentUtils.getTabTextByIndex(index,pageId);
    }

    /**
     * 依据底部tab的数量和当前tab的索引值计算当前tab所处的区域
     * @param tabNum tab总数量
     * @param tabIndex tab索引值，从0开始
     * @param tabBar tab菜单栏
     * @return IItemInfo 返回tabItem实例，为null表示获取失败
     */
    @Deprecated
    private IItemInfo calculateTabItemArea(int tabNum,int tabIndex, View tabBar) {
        // Returns null when there is no tab bar or tabNum is not positive.
        IItemInfoImp imp = null;
        if (tabBar == null) {
            Logger.w(TAG, "calculateTabViewArea: 无法获取底部tab栏");
        } else if (tabNum <= 0) {
            Logger.w(TAG, "calculateTabViewArea invalid tabnum: " + tabNum);
        } else {
            int decorL = tabBar.getLeft();
            int decorT = tabBar.getTop();
            int decorR = tabBar.getRight();
            int decorB = tabBar.getBottom();
            ItemDirection direction = calculateTabPosition(decorT,decorB,decorL, decorR);
            // A null direction is only logged. The item is still built with that null direction.
            if(direction == null){
                Logger.w(TAG,"calculateTabItemArea:获取位置信息失败");
            }
            // 每个item的尺寸
            int cellHeight = decorB - decorT;
            int cellWidth = (decorR - decorL)/tabNum;
            // 计算当前tab的x轴坐标
            int x = decorL+cellWidth * tabIndex;
            // 计算当前tab的y轴坐标
            int y = decorT;
            imp = new IItemInfoImp(direction, x, y, cellHeight, cellWidth);
        }
        return imp;
    }


    @Override
    public void onStageResult(int stage, Object detail) {

    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onRedTiptDisappear(MapScriptable<String, Object> param) {
        // Badge dismissal is passed to the presenter along with this activity.
        mMainPresenterImp.onRedTipDisappear(this,param);
    }

    @Override
    public Activity getHostContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the framework first, then to the presenter.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mMainPresenterImp.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * the entity of tabChild info
     */
    class ViewHolder {
        ViewGroup containerTab;
        ImageView tabImageView;
        TextView tabTextView;
        /**
         * Badge controller bound to this tab's count view and PageUri.
         */
        RedTipWidget redTipWidget;
        /**
         * Set only when showOrHideTabItem applies the configuration. When null, updateTabVisible
         * skips this holder.
         */
        PageUri pageUri;
        /**
         * Starts true so tabs count as visible unless the configuration or updateTabVisible says
         * otherwise.
         */
        boolean isVisible =  true;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }



}
