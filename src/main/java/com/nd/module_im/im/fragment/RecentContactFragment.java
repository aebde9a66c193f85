/*
 * Shows the user's recent conversations in a RecyclerView under a toolbar, with a header row
 * holding contact tiles, a background-permission area and an offline tip that can open an ad-hoc
 * chat room. Setup runs in a fixed order: onCreate seeds the scroll subject and forwards the event
 * to the lifecycle plugins, onViewCreated builds the presenter, views and listeners, and only then
 * asks the presenter for conversations. The presenter pushes results back through the IView
 * callbacks: DiffUtil results, unread totals, extra menu items and scroll targets. A scroll
 * listener makes the presenter hold its updates while the list moves, and publishes a "scrolling
 * fast" flag through a BehaviorSubject. Pulling the list down only plays a frame animation; it
 * never reloads data.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.app.preschool.training.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.im.adapter.RecentContactAdapter;
import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.presenter.impl.RecentContactPresenter;
import com.nd.module_im.im.util.BgPermissionHelper;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.RecentContactPtrManager;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.FasterAnimationsContainer;
import com.nd.module_im.im.widget.OfflineGotoAdhocTipView;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.chat_listitem.RecentContactItemDecoration;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.notification.ImNotificationManager;
import com.nd.module_im.viewInterface.contact.ContactItemProviderManager;
import com.nd.module_im.viewInterface.contact.GroupSelectAction;
import com.nd.module_im.viewInterface.contact.ImageTile;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.RecentMenuItemManager;
import com.nd.module_im.viewInterface.recentConversation.menu.right.AllReadRightItem;
import com.nd.module_im.viewInterface.recentConversation.menu.right.ContactRightItem;
import com.nd.module_im.viewInterface.recentConversation.menu.right.RightItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tumblr.remember.Remember;

import hugo.weaving.DebugLog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

/**
 * Acts as the presenter's view, as a tab target through itemOnClick, and as the host for IM
 * status-bar and context interfaces. The same instance also receives IM connection and
 * database-upgrade events.
 */
public class RecentContactFragment extends BaseIMFragment implements IContext, IRecentContactPresenter.IView, IStatusBarInterface, ItemOnClickListener {

    public static final String TAG = "RecentContactFragment";

    private Toolbar mToolbar;
    private ProgressBar mPbLoadProgress;
    private IRecentContactPresenter mPresenter;
    private RightItem mRightItem;
    private PtrFrameLayout mPtr;
    private RecyclerView mRvRecentContact;
    private ImageView mIvPtrAnimation;
    private FasterAnimationsContainer mFasterAnimationsContainer;
    /**
     * Stays null until createOfflineGotoAdhoc finds it in the header, about two seconds after the
     * header is created. Both code paths that inflate the tip check for null.
     */
    private ViewStub mOfflineGotoAdhocTipViewSub;
    /**
     * Stays null until the stub is inflated, either at header setup while disconnected or on a
     * later DISCONNECT event. After that it is only shown or hidden.
     */
    private OfflineGotoAdhocTipView mOfflineGotoAdhocTipView;
    /**
     * Shows the offline tip on DISCONNECT, inflating it the first time if needed, and hides it on
     * every other status. It is registered in createOfflineGotoAdhoc and removed in onDestroy.
     */
    private IIMObserver mIIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            super.onIMConnectionStatusChanged(status);
            if (status == IMConnectionStatus.DISCONNECT) {
                // All view changes go through RxUtils.startActionOnMainThread, so they run on the
                // main thread whichever thread delivers the status.
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        // A ViewStub can be inflated only once, because inflating removes it from
                        // its parent. The null check on the tip view keeps a second DISCONNECT
                        // from inflating it again.
                        if (mOfflineGotoAdhocTipView == null && mOfflineGotoAdhocTipViewSub != null) {
                            mOfflineGotoAdhocTipView = ((OfflineGotoAdhocTipView) mOfflineGotoAdhocTipViewSub.inflate());
                            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String GOTO_ADHOC_URL = "cmp://com.nd.sdp.component.adhoc/adhocchatroom";
                                    AppFactory.instance().getIApfPage().goPage(getContext(), GOTO_ADHOC_URL);
                                }
                            });
                        }
                        if (mOfflineGotoAdhocTipView != null) {
                            mOfflineGotoAdhocTipView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        if (mOfflineGotoAdhocTipView != null) {
                            mOfflineGotoAdhocTipView.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    };

    /**
     * Used only when the host activity does not take the toolbar. Toolbar clicks then go through
     * the same doMenuItemClick dispatch as onOptionsItemSelected.
     */
    private Toolbar.OnMenuItemClickListener mGroupNeedListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return doMenuItemClick(item);
        }
    };
    private RecentContactAdapter mAdapter;
    /**
     * The number of header rows that come before the conversations in adapter positions. It is set
     * to 1 in initComponent and subtracted in scrollToNextUnreadMsg to turn adapter positions into
     * list indexes.
     */
    private int mHeaderCount;
    /**
     * Entries of the "more" submenu, kept in the order they were added to it. createTitleMenu
     * fills it first, onGetDynAddSubMenu appends to it, and onMoreMenuItemClick looks up clicked
     * ids in it.
     */
    private List<RecentMenuItem> mMoreTitleMenus;

    /**
     * Holds true while a fling moves 30 px or more per callback, and false otherwise. onCreate
     * seeds it with false so the first subscriber gets a value at once.
     */
    private BehaviorSubject<Boolean> mRvIsScrollSubject = BehaviorSubject.create();

    /**
     * Plugins named in the metadata key "im_lifecycle_recent_contact". The constructor adds
     * service-loader plugins to the same set, and LifeCycleUtils forwards the fragment's lifecycle
     * events to all of them.
     */
    private final Set<IFragmentLifeCycle> mLifeCycles = MetaDataUtils.initFromMetaData("im_lifecycle_recent_contact", IFragmentLifeCycle.class);

    /**
     * Starts the frame animation as soon as the pull has any visible offset and stops it when the
     * layout resets. It is added to mPtr only when the skin provides animation frames.
     */
    private PtrUIHandler mAnimationPtrHandler = new PtrUIHandler() {
        @Override
        public void onUIReset(PtrFrameLayout frame) {
            if (mFasterAnimationsContainer != null) {
                mFasterAnimationsContainer.stop();
            }
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(
                PtrFrameLayout frame,
                boolean isUnderTouch,
                byte status,
                PtrIndicator ptrIndicator
        ) {
            // The isRunning check stops start from being called again on every position change
            // during one pull.
            if (mFasterAnimationsContainer != null &&
                    ptrIndicator.getCurrentPercent() > 0 &&
                    !mFasterAnimationsContainer.isRunning()) {
                mFasterAnimationsContainer.start();
            }
        }
    };

    /**
     * Because mLifeCycles is initialised before this body runs, service-loader plugins are added
     * on top of the metadata ones. Duplicates collapse, since the field is a Set.
     */
    public RecentContactFragment() {
        Iterable<IFragmentLifeCycle> serviceLoader = AnnotationServiceLoader.load(IFragmentLifeCycle.class);
        for(IFragmentLifeCycle plugin:serviceLoader){
            mLifeCycles.add(plugin);
        }
    }

    /**
     * Looks up the stub in the header view. It inflates the tip at once if the connection is
     * already down, and registers the IM observer in either case so later status changes show or
     * hide the tip.
     */
    private void createOfflineGotoAdhoc(View space) {
        mOfflineGotoAdhocTipViewSub = (ViewStub) space.findViewById(R.id.sub_goto_adhoc);
        if (_IMManager.instance.getIMConnectStatus() == IMConnectionStatus.DISCONNECT) {
            mOfflineGotoAdhocTipView = ((OfflineGotoAdhocTipView) mOfflineGotoAdhocTipViewSub.inflate());
            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String GOTO_ADHOC_URL = "cmp://com.nd.sdp.component.adhoc/adhocchatroom";
                    AppFactory.instance().getIApfPage().goPage(getContext(), GOTO_ADHOC_URL);
                }
            });
        }
        _IMManager.instance.addIMObserver(mIIMObserver);
    }

    /**
     * Does nothing unless the ad-hoc component is available and the fragment has a root view. The
     * two-second delay is posted on that root view. The identity check in the runnable drops the
     * work if the fragment's view has been replaced in the meantime.
     */
    private void initOfflineGotoAdhoc(final View space) {
        if (IMComConfig.isComponentAvailable("com.nd.sdp.component.adhoc")) {
            final View view = getView();
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != view) {
                            return;
                        }
                        createOfflineGotoAdhoc(space);
                    }
                }, 2000);
            }
        }
    }

    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed inflater lets the layout resolve attributes from the IM
        // module theme, whatever theme the host activity uses.
        LayoutInflater inflater2 = StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme);
        return inflater2.inflate(R.layout.im_chat_fragment_recentcontact, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment is not offered the activity's options menu, so
        // onCreateOptionsMenu and onOptionsItemSelected would not be called.
        setHasOptionsMenu(true);
        Remember.init(getActivity(), getActivity().getPackageName());
        mRvIsScrollSubject.onNext(false);
        LifeCycleUtils.onCreate(mLifeCycles, this);

    }

    @DebugLog
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before initComponent, because initOptionMenu calls
        // mPresenter.getDynAddSubMenu. getConversations comes last so that its results find the
        // adapter and views already in place.
        mPresenter = new RecentContactPresenter(this);
        initComponent();
        initEvent();

        mPresenter.getConversations();
    }



    /**
     * Releases resources in reverse of setup. It unregisters the presenter's observer, frees the
     * adapter, cancels IM notifications, clears the database listener from initEvent and removes
     * the connection observer added by createOfflineGotoAdhoc.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unregisterImObserver();
            mPresenter.onDestroy();
        }

        if (mAdapter != null) {
            mAdapter.release();
        }

        ImNotificationManager.INSTANCE.cancel();

        _IMManager.instance.setDbUpdateListener(null);
        LifeCycleUtils.onDestroy(mLifeCycles, this);
        _IMManager.instance.removeIMObserver(mIIMObserver);
        super.onDestroy();
    }

    @DebugLog
    protected void initComponent() {
        // The title set here is replaced later by setUnReadCount once the presenter reports unread
        // totals.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.im_chat_tab_chat);

        FragmentActivity activity = getActivity();
        // A host that implements RecentContactUIInterface takes over the toolbar, and its menu
        // then arrives through onCreateOptionsMenu. Otherwise the fragment inflates the menu into
        // the toolbar itself and routes clicks through mGroupNeedListener.
        if (activity != null && activity instanceof RecentContactUIInterface) {
            ((RecentContactUIInterface) activity).setBoolBar(mToolbar);
        } else {
            mToolbar.setNavigationIcon(null);

            mToolbar.inflateMenu(R.menu.im_chat_recent_list);
            initOptionMenu(mToolbar.getMenu());
            mToolbar.setOnMenuItemClickListener(mGroupNeedListener);
        }
        mPbLoadProgress = (ProgressBar) findViewById(R.id.pb_load_progress);
        mPtr = (PtrFrameLayout) findViewById(R.id.ptrLayout);
        mRvRecentContact = (RecyclerView) findViewById(R.id.lv_recent_contact);
        // Raises the recycled-holder pool to 12 for the two item view types computed as the ITEM
        // value times 1000, plus 1 here and plus 0 on the next line. RecyclerView keeps only five
        // per type by default, so more holders are reused instead of inflated.
        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 1, 12);
        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 0, 12);
        mAdapter = new RecentContactAdapter(getContext(), getFragmentLifecycleProvider());
        mHeaderCount = 1;
        // Wraps the conversation adapter with one header row and no footer. The header is built
        // once per holder creation and carries the contact tiles, the permission header and the
        // offline tip stub.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(mAdapter, mHeaderCount, 0) {
            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                View contentView = inflater.inflate((R.layout.im_chat_layout_header_contact_tab), parent, false);
                LinearLayout contactTab = (LinearLayout) contentView.findViewById(R.id.llContactTab);
                View topDivider = contentView.findViewById(R.id.v_divider);
                // When the contact tab is turned off, both the tab and the divider above it are
                // hidden, so the header shows only its other parts.
                if (CompPage_ChatList.getShowContactTabInRecentList()) {
                    addContacTopList(contactTab);
                }else{
                    contactTab.setVisibility(View.GONE);
                    topDivider.setVisibility(View.GONE);
                }
                BgPermissionHelper.initBgPrivilegeHeader(contentView);
                // Schedules the offline tip stub lookup about two seconds after the header is
                // inflated.
                initOfflineGotoAdhoc(contentView);
                return new BaseAdapter.HeaderHolder(contentView);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            // Hands recycled conversation rows back to RecentContactAdapter so it can release what
            // it holds for them. Header holders fail the instanceof check and are skipped.
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                super.onViewRecycled(holder);
                if (holder != null && holder instanceof RecentContactItemView) {
                    mAdapter.recycleItemView((RecentContactItemView) holder);
                }
            }

        };
        mRvRecentContact.setAdapter(recyclerViewAdapter);
        mRvRecentContact.setLayoutManager(new FixLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvRecentContact.addItemDecoration(new RecentContactItemDecoration(getActivity(), recyclerViewAdapter.getHeaderCount()));
        mRvRecentContact.setHasFixedSize(true);
        // With no item animator, changes sent by DiffUtil in updateList appear at once, without
        // change or move animations.
        mRvRecentContact.setItemAnimator(null);

        mIvPtrAnimation = (ImageView) findViewById(R.id.ivPtrAnimation);
        // The pull gesture never reloads anything, so onRefreshBegin completes at once and the
        // header springs back. checkCanDoRefresh also requires the global RecentContactPtrManager
        // switch, so the pull can be turned off from elsewhere.
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 无需刷新数据，立即结束下拉
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header) && RecentContactPtrManager.INSTANCE.isPtrAvailable();
            }
        });
        // A blank header view, so the only visible feedback of the pull is the frame animation in
        // mIvPtrAnimation.
        mPtr.setHeaderView(new EmptyPtrHeader(getActivity()));
        // The resource is read as a pixel offset: the distance the finger must travel before the
        // pull moves at all.
        final int threholdDistance = getResources().getDimensionPixelOffset(R.dimen.im_chat_ptr_shortest_response_time);
        // After a press, moves are passed on with a vertical offset of 0 until the finger is more
        // than the threshold below the press point. From then on real offsets pass until the next
        // press. Example: threshold 40, press at y=100; a move to y=130 gives offset 0, while a
        // move to y=141 passes the real offset and clears isStart.
        mPtr.setPtrIndicator(new PtrIndicator() {

            boolean isStart;
            float mStartY;

            @Override
            public void onPressDown(float x, float y) {
                super.onPressDown(x, y);
                isStart = true;
                mStartY = y;
            }

            @Override
            protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                if (isStart && !((currentY - mStartY) > threholdDistance)) {
                    super.processOnMove(currentX, currentY, offsetX, 0);
                } else {
                    super.processOnMove(currentX, currentY, offsetX, offsetY);
                    isStart = false;
                }
            }

        });
        initAnimationPtrUiHandler();
    }

    /**
     * Sizes the animation view to the full screen width and keeps the skin image's aspect ratio:
     * height = imHeight * screenWidth / imWidth. Example: image 360x120 on a 1080 px screen gives
     * a ratio of 1/3 and a height of 360. The zero checks skip resizing instead of dividing by
     * zero.
     */
    private void initAnimationPtrUiHandler() {
        FrameLayout.LayoutParams ivPtrAnimationLp = (FrameLayout.LayoutParams) mIvPtrAnimation.getLayoutParams();
        float screenWidth = DisplayUtil.getScreenWidth(getActivity());
        float imWidth = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_width);
        float imHeight = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_height);
        float scaleRatio = screenWidth == 0 ? 0 : imWidth / screenWidth;
        float afterHeight = scaleRatio == 0 ? 0 : imHeight / scaleRatio;
        if (screenWidth != 0 && afterHeight != 0) {
            // When the view has no FrameLayout params yet, new ones are created and pushed below
            // the toolbar by the toolbar height. Existing params keep their margins and only
            // change size.
            if (ivPtrAnimationLp == null) {
                ivPtrAnimationLp = new FrameLayout.LayoutParams((int) screenWidth, (int) afterHeight);
                ivPtrAnimationLp.topMargin = (int) getResources().getDimension(R.dimen.common_toolbar_size);
            } else {
                ivPtrAnimationLp.width = (int) screenWidth;
                ivPtrAnimationLp.height = (int) afterHeight;
            }
            mIvPtrAnimation.setLayoutParams(ivPtrAnimationLp);
            mIvPtrAnimation.postInvalidate();
        }
        TypedArray drawables = CommonSkinUtils.obtainTypedArray(getActivity(), R.array.im_chat_recent_ptr_animation);
        // Frames are loaded in a runnable posted to mPtr. The handler is added only when the skin
        // array has at least one frame, and otherwise the TypedArray is recycled at once.
        if (drawables.length() > 0) {
            mPtr.post(new Runnable() {
                public void run() {
                    // The runnable can run after the fragment is detached, so it stops there
                    // before touching the animation.
                    if (isDetached()) {
                        return;
                    }
                    try {
                        // The container is created once per fragment instance. Its listeners show
                        // the image on the first frame change and hide it again when the animation
                        // stops.
                        if (mFasterAnimationsContainer == null) {
                            mFasterAnimationsContainer = new FasterAnimationsContainer(mIvPtrAnimation);
                            mFasterAnimationsContainer.setOnAnimationFrameChangedListener(new FasterAnimationsContainer.OnAnimationFrameChangedListener() {
                                @Override
                                public void onAnimationFrameChanged(int frameIndex) {
                                    if (mIvPtrAnimation.getVisibility() != View.VISIBLE) {
                                        mIvPtrAnimation.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            mFasterAnimationsContainer.setOnAnimationStoppedListener(new FasterAnimationsContainer.OnAnimationStoppedListener() {
                                @Override
                                public void onAnimationStopped() {
                                    mIvPtrAnimation.setVisibility(View.GONE);
                                }
                            });
                        }
                        int[] durations = CommonSkinUtils.getIntArray(getActivity(), R.array.im_chat_recent_ptr_animation_duration);
                        // Pairs each frame with its duration up to the shorter array. Example: 10
                        // drawables and 8 durations give 8 frames, so neither array is read past
                        // its end.
                        int lengthThreshold = Math.min(durations.length, drawables.length());
                        for (int i = 0; i < lengthThreshold; ++i) {
                            int resourceId = drawables.getResourceId(i, 0);
                            mFasterAnimationsContainer.addFrame(resourceId, durations[i]);
                        }
                        // The first frame is set as the static image, so the view has content
                        // before the animation starts.
                        Drawable drawable = CommonSkinUtils.getDrawable(getActivity(), drawables.getResourceId(0, 0));
                        mIvPtrAnimation.setImageDrawable(drawable);
                        drawables.recycle();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            mPtr.addPtrUIHandler(mAnimationPtrHandler);
        } else {
            drawables.recycle();
        }
    }

    /**
     * Adds the static "more" items, using each item's list index both as its menu order and as the
     * index passed to getItem. This only lines up when the submenu starts empty. The resulting
     * list replaces mMoreTitleMenus.
     */
    private void createTitleMenu(SubMenu subMenu) {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        List<RecentMenuItem> menuItems = RecentMenuItemManager.getInstance().getMenuItems(GroupSelectAction.RECENTLIST);
        for (int i = 0, size = menuItems.size(); i < size; ++i) {
            RecentMenuItem item = menuItems.get(i);
            subMenu.add(0, item.getId(), i, item.getTitle(activity));
            MenuItem mi = subMenu.getItem(i);
            mi.setShowAsAction(item.getShowAsAction());
            ThemeUtils.setMenuIconFromSkin(mi, item.getIconResId());
        }
        this.mMoreTitleMenus = menuItems;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return doMenuItemClick(item);
    }

    /**
     * The contact/right item goes to mRightItem when one is configured, and search opens the
     * search page. Everything else is matched against mMoreTitleMenus. A click on the settings
     * item also asks the presenter to add its dynamic items to that item's submenu first.
     */
    private boolean doMenuItemClick(MenuItem item) {
        boolean flag;
        if (item.getItemId() == R.id.chat_menu_contact && mRightItem != null) {
            mRightItem.onClick(getActivity());
            flag = true;
        } else if (item.getItemId() == R.id.chat_menu_search) {
            flag = onSearchMenuItemClick();
        } else {
            if (item.getItemId() == R.id.action_settings) {
                mPresenter.getDynAddSubMenu(item.getSubMenu());
            }
            flag = onMoreMenuItemClick(item);
        }
        return flag;
    }

    /**
     * Any exception, such as a menu missing one of the expected items, is printed and the rest of
     * the setup is skipped.
     */
    private void initOptionMenu(Menu menu) {
        try {
            MenuItem settingItem = menu.findItem(R.id.action_settings);
            // When the more menu is enabled, its submenu gets the static items and then the
            // presenter's dynamic ones. A configured icon name is resolved as a drawable, and a
            // result of 0 means the name was not found and the default icon is kept.
            if (CompPage_ChatList.getRecentMoreMenuVisable()) {
                if (settingItem.hasSubMenu()) {
                    createTitleMenu(settingItem.getSubMenu());
                    mPresenter.getDynAddSubMenu(settingItem.getSubMenu());
                }
                String moreIcon = CompPage_ChatList.getMoreIconResName();
                if (!TextUtils.isEmpty(moreIcon)) {
                    int resId = getResources().getIdentifier(moreIcon, "drawable", getContext().getPackageName());
                    if (resId > 0) {
                        ThemeUtils.setMenuIconFromSkin(settingItem, resId);
                    }
                }
            } else {
                settingItem.setVisible(false);
            }

            MenuItem contactItem = menu.findItem(R.id.chat_menu_contact);
            // The right button is hidden only when both flags are off. When both are on, the
            // contact button wins over mark-all-read.
            if (!CompPage_ChatList.getRecentContactRightBtnVisible() && !CompPage_ChatList.getRecentAllReadVisable()) {
                contactItem.setVisible(false);
            } else {
                mRightItem = CompPage_ChatList.getRecentContactRightBtnVisible() ? new ContactRightItem() : new AllReadRightItem();
                ThemeUtils.setMenuIconFromSkin(contactItem, mRightItem.getIconResId());
                contactItem.setTitle(mRightItem.getTitle(getActivity()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before inflating, so repeated calls do not add the same items again.
        if (!isDetached()) {
            if (menu != null && menu.size() > 0) {
                menu.clear();
            }
            try {
                inflater.inflate(R.menu.im_chat_recent_list, menu);
                initOptionMenu(menu);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @DebugLog
    protected void initEvent() {
        mPresenter.registerImObserver();
        // The listener holds only a SoftReference to this fragment. It is cleared in onDestroy by
        // passing null.
        _IMManager.instance.setDbUpdateListener(new DBUpgradeListenter(this));
        mRvRecentContact.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final int HOLD_THRESHOLD = 30;
            private int mCurScrollState = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Asks the presenter to hold updates whenever the list is dragging or settling,
                // and to release them when it becomes idle.
                mPresenter.holdRectContactUpdate(!(newState == RecyclerView.SCROLL_STATE_IDLE));
                mCurScrollState = newState;
                // Idle and dragging both reset the flag to false, and it is sent only when the
                // current value is true or missing, so no duplicate false is emitted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mRvIsScrollSubject.getValue() == null || mRvIsScrollSubject.getValue()) {
                        mRvIsScrollSubject.onNext(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The speed check runs only while settling after a fling; -1 means no scroll state
                // has been seen yet.
                if (mCurScrollState == -1 || mCurScrollState == RecyclerView.SCROLL_STATE_IDLE || mCurScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                // The flag is set to true when one callback moves 30 px or more. Example: dy=-45
                // gives an absolute value of 45, so isCanScroll is false and true is emitted if
                // the current value is false. dy=12 emits false only if the current value is true.
                final boolean isCanScroll = (dy < 0 ? -dy : dy) < HOLD_THRESHOLD;
                if (mRvIsScrollSubject.getValue() == null) {
                    mRvIsScrollSubject.onNext(!isCanScroll);
                } else {
                    // 仅在与原状态相反时发送
                    if (mRvIsScrollSubject.getValue() == isCanScroll) {
                        mRvIsScrollSubject.onNext(!isCanScroll);
                    }
                }
            }
        });
    }

    /**
     * Subscribers see only changes of the scrolling-fast flag. If the subject has terminated with
     * an error, the field is replaced with a new subject, so later calls and the scroll listener
     * use a live one.
     */
    public Observable<Boolean> getCheckRecentContactScrollObservable() {
        return mRvIsScrollSubject.asObservable().distinctUntilChanged()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mRvIsScrollSubject.hasThrowable()) {
                            mRvIsScrollSubject = BehaviorSubject.create();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在此抛出事件是为了让PtrFrameLayout判定手指已经弹起
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0));
        // The subtitle is refreshed on every resume, because connection changes while paused may
        // not have been shown.
        refreshConnectStatus();
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same synthetic ACTION_UP as in onResume, so a pull that was in progress when the
        // fragment left the screen is released.
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0));
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    /**
     * Posted to the toolbar so it runs on the UI thread after pending layout. CONNECTING,
     * DISCONNECT and RECEIVING each get a subtitle, and any other status clears it.
     */
    private void refreshConnectStatus() {
        this.mToolbar.post(new Runnable() {
            public void run() {
                if (!isDetached()) {
                    IMConnectionStatus imConnectionStatus = _IMManager.instance.getIMConnectStatus();
                    switch (imConnectionStatus) {
                        case CONNECTING:
                            mToolbar.setSubtitle(R.string.im_chat_im_connecting);
                            break;
                        case DISCONNECT:
                            mToolbar.setSubtitle(R.string.im_chat_im_offline);
                            break;
                        case RECEIVING:
                            mToolbar.setSubtitle(R.string.im_chat_im_receiving);
                            break;
                        default:
                            mToolbar.setSubtitle("");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sums the latest unread count of every listed conversation, takes only the first total, and
     * scrolls to the top only when that total is 0. Example: counts 0, 2 and 0 give 2, so the list
     * stays put. An empty list returns early, and errors are ignored.
     */
    private void doScrollToTop() {
        List<IRecentConversation> recentConversations = getSortedList();
        if (recentConversations.size() != 0) {
            List<Observable<Integer>> containerList = new ArrayList<>();
            for (int i = 0, N = recentConversations.size(); i < N; i++) {
                IRecentConversation recentContact = recentConversations.get(i);
                containerList.add(recentContact.getUnreadCount());
            }
            Observable.combineLatest(containerList, new FuncN<Integer>() {
                @Override
                public Integer call(Object... unReadCounts) {
                    int unReadCountInt = 0;
                    for (Object item : unReadCounts) {
                        unReadCountInt += (Integer) item;
                    }
                    return unReadCountInt;
                }
            }).take(1).compose(RxJavaUtils.<Integer>applyDefaultSchedulers())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            if (integer == 0) {
                                mRvRecentContact.scrollToPosition(0);
                            }
                        }
                    });
        }
    }

    /**
     * Called when the chat tab is clicked. With isSelected false the list jumps to the next unread
     * conversation; otherwise it logs the tab event, rebinds every row and may scroll to the top.
     */
    @Override
    public void itemOnClick(boolean isSelected) {
        if (!isSelected) {
            Logger.d("chatLog", "tab item on click: false");
            scrollToNextUnreadMsg();
        } else {
            EventAspect.triggerEvent("IM_home_tab", "聊天");
            mAdapter.notifyDataSetChanged();

            doScrollToTop();
        }
    }

    /**
     * Appends the presenter's items, using the current size of mMoreTitleMenus as both order and
     * index. This assumes the submenu holds exactly those items. Example: after 3 static items,
     * the first dynamic one is added at order 3 and read back with getItem(3).
     */
    @Override
    public void onGetDynAddSubMenu(List<RecentMenuItem> menuItems, SubMenu subMenu) {
        if (mMoreTitleMenus == null) {
            mMoreTitleMenus = new ArrayList<>();
        }
        for (RecentMenuItem menuItem : menuItems) {
            subMenu.add(0, menuItem.getId(), mMoreTitleMenus.size(), menuItem.getTitle(getActivity()));
            MenuItem item = subMenu.getItem(mMoreTitleMenus.size());
            item.setShowAsAction(menuItem.getShowAsAction());
            item.setIcon(CommonSkinUtils.getDrawable(getActivity(), menuItem.getIconResId()));
            mMoreTitleMenus.add(menuItem);
        }
    }

    @Override
    public List<RecentMenuItem> getTitleMenus() {
        return mMoreTitleMenus;
    }

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus status) {
        if (!isDetached()) {
            refreshConnectStatus();
        }
    }

    @Override
    public void onForceOffLine() {

    }


    @Override
    public List<IRecentConversation> getSortedList() {
        return mAdapter.getItems();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        mPbLoadProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * count must not be null, because it is unboxed for the comparisons. Example: 0 shows the
     * plain title, 5 shows "(5)" and 150 shows "(99+)".
     */
    @Override
    public void setUnReadCount(Integer count) {
        if (count == 0) {
            mToolbar.setTitle(R.string.im_chat_tab_chat);
        } else if (count > 99) {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(99+)");
        } else {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(" + count + ")");
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mRvRecentContact.smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        mRvRecentContact.scrollToPosition(position);
    }

    /**
     * The new list is stored before the diff is dispatched, so the adapter already reports the new
     * items and counts when the callback sends its notifications.
     */
    @Override
    public void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> recentContactDiffResult) {
        DiffUtil.DiffResult diffResult = recentContactDiffResult.first;
        mAdapter.setItems(recentContactDiffResult.second);
        diffResult.dispatchUpdatesTo(new DiffListUpdateCallback(mRvRecentContact, mAdapter));
    }

    @Override
    public void updateAllList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The "more" navigation event is logged on every call, even when no item matches. The method
     * returns false when there is no activity or when no entry has the clicked id.
     */
    private boolean onMoreMenuItemClick(MenuItem menuItem) {
        EventAspect.triggerEvent("IM_home_nav", "更多");
        if (getActivity() == null) {
            return false;
        }
        if (mMoreTitleMenus != null && mMoreTitleMenus.size() > 0) {
            for (RecentMenuItem item : mMoreTitleMenus) {
                if (item.getId() == menuItem.getItemId()) {
                    item.onClick(getActivity());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 搜索菜单点击事件
     *
     * @return 点击事件是否被消费
     */
    private boolean onSearchMenuItemClick() {
        AppFactory.instance().getIApfPage().goPage(getActivity(), "cmp://com.nd.social.im/RecentContactSearch");
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Turns visible adapter positions into conversation indexes by removing the header rows, and
     * clamps the first one at 0. Example: with the header on screen and adapter positions 0 to 7
     * visible, the presenter gets header 1, first 0 and last 6.
     */
    public void scrollToNextUnreadMsg() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvRecentContact.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - mHeaderCount;
        if (firstVisibleItemPosition < 0) {
            firstVisibleItemPosition = 0;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() - mHeaderCount;
        mPresenter.scrollToNextUnreadMsg(mHeaderCount, firstVisibleItemPosition, lastVisibleItemPosition);
    }

    /**
     * 根据配置决定是否显示顶部联系人入口
     */
    private void addContacTopList(LinearLayout contactLinearLayout) {
        // Sets the list background to match the chosen layout, using the skin drawable when one
        // exists over the plain resource. When the tab is shown, one tile is added per ImageTile,
        // and the weight sum equals the tile count.
        if (!CompPage_ChatList.getShowContactTabInRecentList()) {
            contactLinearLayout.setVisibility(View.GONE);
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_without_4in1_bg);
            Drawable bg = CommonSkinUtils
                    .getDrawable(getActivity(), R.drawable.chat_list_line_without_4in1_bg);
            if (bg != null) {
                mRvRecentContact.setBackgroundDrawable(bg);
            }
        } else {
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_bg);
            Drawable bg = CommonSkinUtils.getDrawable(getActivity(), R.drawable.chat_list_line_bg);
            if (bg != null) {
                mRvRecentContact.setBackgroundDrawable(bg);
            }

            if (contactLinearLayout != null) {
                ArrayList<ImageTile> imageTiles = ContactItemProviderManager.getInstance().getItems(GroupSelectAction.RECENTLIST);
                if (imageTiles != null) {
                    contactLinearLayout.setWeightSum(imageTiles.size());
                    for (final ImageTile item : imageTiles) {
                        // Tiles that supply their own view use it. A tile whose provider returns
                        // null falls back to the default text-and-icon layout below.
                        if (item instanceof IContactItemViewProvider) {
                            View v = ((IContactItemViewProvider) item).createView(getActivity(),
                                    contactLinearLayout);
                            if (v != null) {
                                contactLinearLayout.addView(v);
                                continue;
                            }
                        }

                        LayoutInflater inflater = StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme);
                        TextView txtContact = (TextView) inflater.inflate(R.layout.im_chat_item_contact_display_in_recent, contactLinearLayout, false);
                        // The resource icon is set first. A skin drawable for the same id replaces
                        // it afterwards when one exists.
                        txtContact.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
                        item.initView(txtContact, true);

                        contactLinearLayout.addView(txtContact);

                        Drawable draw = CommonSkinUtils.getDrawable(getActivity(), item.getIconResId());

                        if (draw != null) {
                            txtContact.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
                        }

                        txtContact.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                item.onClick(getActivity());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * A host activity implementing this interface receives the toolbar, and the fragment then
     * skips setting up the toolbar's menu and navigation icon.
     */
    public interface RecentContactUIInterface {
        void setBoolBar(Toolbar mToolbar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifeCycleUtils.onActivityCreated(mLifeCycles, this);
    }

    /**
     * A blank view used as the pull header so the pull shows no header content. Every PtrUIHandler
     * callback does nothing.
     */
    private static class EmptyPtrHeader extends View implements PtrUIHandler {

        public EmptyPtrHeader(Context context) {
            super(context);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        }

    }

    /**
     * Keeps the fragment through a SoftReference, so the listener held by _IMManager does not hold
     * it strongly. One progress dialog is built lazily, reused for every status, and cannot be
     * cancelled.
     */
    private static class DBUpgradeListenter implements IIMDbUpgradeListener {
        SoftReference<Fragment> mFragment;
        MaterialDialog dialog;

        DBUpgradeListenter(Fragment mFragment) {
            this.mFragment = new SoftReference<>(mFragment);
        }

        @Override
        public void onUpgradeStatusChanged(final UPGRADE_STATUS status, final String etc) {
            // A null status is ignored. The work moves to the UI thread, and the fragment is
            // checked again inside the runnable because it may be gone or detached by the time it
            // runs.
            if (status != null) {
                Logger.d("dbMerge", status + "," + etc);
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getFragment();
                            if (fragment == null) return;
                            if (fragment.isDetached()) return;
                            // The dialog is created before the switch, so every branch can use it
                            // even if UPGRADING was never reported.
                            createDialog(activity);
                            switch (status) {
                                case UPGRADE_SUCCESS:
                                    ImMaterialDialogUtil.dismissDialog(dialog);
                                    ToastUtils.display(activity, R.string.im_chat_db_update_success);
                                    break;
                                case UPGRADE_FAILED:
                                    ImMaterialDialogUtil.dismissDialog(dialog);
                                    ToastUtils.display(activity, R.string.im_chat_db_update_fail);
                                    break;
                                case UPGRADING:
                                    // The message includes the text passed with the status. The
                                    // dialog is shown only while the activity is not finishing,
                                    // while success and failure dismiss it and show a toast.
                                    String content = activity.getString(R.string.im_chat_db_updating, etc);
                                    dialog.setContent(content);
                                    if (!activity.isFinishing()) {
                                        dialog.show();
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }
            }
        }

        private Activity getActivity() {
            Fragment fragment = mFragment.get();
            return fragment == null ? null : fragment.getActivity();
        }

        private Fragment getFragment() {
            return mFragment.get();
        }

        private void createDialog(Activity activity) {
            if (dialog == null) {
                dialog = new MaterialDialog.Builder(activity)
                        .title(R.string.im_chat_db_update)
                        .build();
                dialog.setCancelable(false);
            }
        }

    }
}
