/*
 * Shows the current user's live-streaming personal center: avatar, name, signature, gender icon
 * and follower count, plus a set of entry rows that open other pages. initComponent binds the
 * views and sets the reward and offline-cache rows once. onResume reloads the avatar, re-runs the
 * permission checks for the edit, apply and my-live entries, and refetches the profile, so changes
 * made on pages opened from here show up on return. Profile and permission results arrive through
 * RxJava on the main thread, and the two stored subscriptions are cancelled before each restart
 * and in onDestroy. Each permission callback then re-evaluates v1 and v2 from the visibility of
 * the apply, my-live and reward rows.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.core.list.dao.GetFollowsNumDao;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播个人中心界面
 */
public class LiveUserCenterActivity extends BaseFragmentActivity implements View.OnClickListener {


    private ImageView ivBack;
    private TextView tvEdit;
    private ImageView ivUser;
    private TextView tvUserName;
    private ImageView ivUserMansex;
    private ImageView ivUserWomansex;
    private TextView tvSign;
    private TextView tvMyFansSum;
    private TextView tvReward;
    private TextView tvMyAccount;
    private RelativeLayout rlPlyhis;
    private RelativeLayout rlMyConcern;
    private RelativeLayout rlMyFans;
    private RelativeLayout rlLiveApply;
    private RelativeLayout rlMyLive;
    private RelativeLayout rlReward;
    private RelativeLayout rlUserSex;
    private RelativeLayout rlOfflineCached;
    private View v1;
    private View v2;
    /**
     * Kept so that a fetch started by an earlier onResume can be cancelled before a new one
     * starts, and so that its callbacks stop once the activity is destroyed.
     */
    private Subscription profileSubscription;
    /**
     * Plays the same role as profileSubscription, but for the apply-entrance permission check
     * started in isShowSomeUI.
     */
    private Subscription applyEntranceSubscription;


    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Views must be bound before setShowUIByUserType changes their visibility, so these two
        // calls have to stay in this order.
        registerComponent();
        setShowUIByUserType();
    }

    /**
     * 注册相应的控件并添加点击事件
     */
    private void registerComponent() {
        ivBack = (ImageView) findViewById(R.id.ivBackLiveUC);
        tvEdit = (TextView) findViewById(R.id.tvEditLiveUC);
        ivUser = (ImageView) findViewById(R.id.ivUserLiveUC);
        tvUserName = (TextView) findViewById(R.id.tvUserNameLiveUC);
        ivUserMansex = (ImageView) findViewById(R.id.ivUserManSexLiveUC);
        ivUserWomansex = (ImageView) findViewById(R.id.ivUserWomanSexLiveUC);
        tvSign = (TextView) findViewById(R.id.tvSignLiveUC);
        tvMyFansSum = (TextView) findViewById(R.id.tvMyFansSumLiveUC);
        tvReward = (TextView) findViewById(R.id.tvRewardLiveUC);
        tvMyAccount = (TextView) findViewById(R.id.tvMyAccountLiveUC);
        rlPlyhis = (RelativeLayout) findViewById(R.id.rlPlyhisLiveUC);
        rlMyConcern = (RelativeLayout) findViewById(R.id.rlMyConcernLiveUC);
        rlMyFans = (RelativeLayout) findViewById(R.id.rlMyFansLiveUC);
        rlLiveApply = (RelativeLayout) findViewById(R.id.rlLiveApplyLiveUC);
        rlMyLive = (RelativeLayout) findViewById(R.id.rlMyLiveLiveUC);
        rlReward = (RelativeLayout) findViewById(R.id.rlRewardLiveUC);
        rlUserSex = (RelativeLayout) findViewById(R.id.rlUserSexLiveUC);
        rlOfflineCached = (RelativeLayout) findViewById(R.id.rlOfflineCached);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);


        // Only these views get the listener, and onClick handles only their ids; the name, sign
        // and fans text views, rlUserSex, v1 and v2 stay passive.
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        rlPlyhis.setOnClickListener(this);
        rlMyConcern.setOnClickListener(this);
        rlMyFans.setOnClickListener(this);
        rlLiveApply.setOnClickListener(this);
        rlMyLive.setOnClickListener(this);
        rlReward.setOnClickListener(this);
        rlOfflineCached.setOnClickListener(this);
    }

    /**
     * 显示用户头像
     */
    private void displayUserImage() {
        // The placeholder stays until the avatar for the current user id loads into ivUser;
        // because this runs on every resume, a changed avatar is picked up on return.
        NDAvatarDisplay ndAvatarDisplay = NDAvatarLoader.with(this)
                .placeHolder(this.getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(UCManager.getInstance().getCurrentUserId());
        ndAvatarDisplay.into(ivUser);
    }

    /**
     * 在io线程加载当前用户的资料和粉丝数，并在主线程显示
     */
    private void initView() {
        // The follower count is fetched first, and flatMap then builds the AnchorUser from org
        // user info inside the same chain, so the org lookup runs as a blocking call on the io
        // scheduler rather than the main thread.
        final long userId = UCManager.getInstance().getCurrentUserId();
        Observable<FollowsNum> task = new GetFollowsNumDao(userId).get();
        Observable<AnchorUser> preTask = task.flatMap(new Func1<FollowsNum, Observable<AnchorUser>>() {

            @Override
            public Observable<AnchorUser> call(FollowsNum followsNum) {

                AnchorUser anchorUser = new AnchorUser();

                try {

                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(userId);
                    // Missing user info gives a placeholder profile: the visitor prefix followed
                    // by the id in parentheses (for example id 1001 gives prefix + "(1001)"), the
                    // no-sign text and gender -1. The follower count is not copied in this branch.
                    if (userInfo == null) {
                        anchorUser.setNickName(getResources().getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")");
                        anchorUser.setSignature(getResources().getString(R.string.live_anchor_no_sign));
                        anchorUser.setGender(-1);
                    } else {

                        String nickName;
                        // The nickname falls back from nickName to realName, and then to the
                        // visitor-prefix form when both are empty.
                        if (TextUtils.isEmpty(userInfo.getNickName())) {
                            nickName = userInfo.getRealName();
                        } else {
                            nickName = userInfo.getNickName();
                        }
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = getResources().getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")";
                        }
                        anchorUser.setNickName(nickName);
                        anchorUser.setGender(userInfo.getGender());

                        String signStr = userInfo.getSignature();
                        if (TextUtils.isEmpty(signStr)) {
                            signStr = getResources().getString(R.string.live_anchor_no_sign);
                        }
                        anchorUser.setSignature(signStr);

                        // Only this branch copies the fetched follower count into the AnchorUser.
                        anchorUser.setFollow_num(followsNum.num);
                    }


                } catch (Exception e) {

                    // Any failure in the lookup yields the same placeholder profile as missing
                    // user info, so the chain still emits one AnchorUser instead of an error.
                    anchorUser.setNickName(getResources().getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")");
                    anchorUser.setSignature(LiveUserCenterActivity.this.getString(R.string
                            .live_anchor_no_sign));
                    anchorUser.setGender(-1);
                }

                return Observable.just(anchorUser);

            }
        });

        // Cancelling the previous subscription keeps an older, slower fetch from overwriting the
        // result of this one.
        if (profileSubscription != null) {
            profileSubscription.unsubscribe();
        }
        profileSubscription = preTask.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnchorUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors, such as a failed follower-count request, are swallowed here, which
                    // leaves the name, sign and fans texts as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AnchorUser anchorUser) {

                        tvUserName.setText(anchorUser.getNickName());
                        tvSign.setText(anchorUser.getSignature());
                        // The follower count is formatted by SmartLiveChatUtils.translate and then
                        // wrapped in parentheses, giving "(" + formatted count + ")".
                        tvMyFansSum.setText("(" + SmartLiveChatUtils.INSTANCE.translate(LiveUserCenterActivity.this, Integer.valueOf("" + anchorUser.getFollow_num())) + ")");

                        // Gender 1 shows only the male icon and gender 2 only the female icon; any
                        // other value, including the -1 fallback, hides the whole rlUserSex row.
                        if (anchorUser.getGender() == 1) {
                            ivUserMansex.setVisibility(View.VISIBLE);
                            ivUserWomansex.setVisibility(View.GONE);
                        } else if (anchorUser.getGender() == 2) {
                            ivUserWomansex.setVisibility(View.VISIBLE);
                            ivUserMansex.setVisibility(View.GONE);
                        } else {
                            rlUserSex.setVisibility(View.GONE);
                        }

                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Avatar, entry permissions and profile are reloaded on every resume, not only when the
        // activity is created.
        displayUserImage();

        isShowSomeUI();

        initView();

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending main-thread callbacks from touching
        // the views of a destroyed activity.
        if (profileSubscription != null) {
            profileSubscription.unsubscribe();
        }
        if (applyEntranceSubscription != null) {
            applyEntranceSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 根据页面是否可用及人员权限控制各入口的显示
     */
    private void isShowSomeUI() {

        // The edit button shows only if the user info page URL resolves; onClick opens that same
        // URL.
        if (AppFactory.instance().getIApfPage().urlAvailable("local://com.nd.sdp.component.model-app/index.html?name=userinfo&_maf_left_button=back&close=1")) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }


        if (applyEntranceSubscription != null) {
            applyEntranceSubscription.unsubscribe();
        }
        // The check runs on the io scheduler, and its result is handled on the main thread, where
        // the views may safely be changed.
        applyEntranceSubscription = RbacFactory.Instance.check("close_live_apply_entrance").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {


            @Override
            public void call(Boolean isClose) {

                RbacFactory.Instance.log("close_live_apply_entrance:" + isClose);
                // The row shows only when the check returns true and the apply feature is enabled
                // in config; both other cases hide it.
                if (isClose == true) {
                    //该人员有权限，再根据配置判断是否显示开通直播

                    if (SmartLiveComConfig.issSmartLiveSupportApply()) {
                        rlLiveApply.setVisibility(View.VISIBLE);

                    } else {
                        rlLiveApply.setVisibility(View.GONE);
                    }


                } else {
                    //该人员没有权限，则不显示开通直播入口
                    rlLiveApply.setVisibility(View.GONE);
                }

                // Both permission callbacks call this, so v1 and v2 reflect whichever results have
                // arrived so far.
                ControlSplitLineUI();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed check only logs the message and leaves rlLiveApply at its previous
                // visibility.
                RbacFactory.Instance.log("close_live_apply_entrance:" + (throwable != null ? throwable.getMessage() : ""));
            }
        });

        //根据权限判断是否显示我的直播入口
        RbacFactory.Instance.check("close_my_live_entrance").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isClose) {

                // Unlike the apply check, this subscription has no scheduler switch and is not
                // kept in a field, so its callback runs on whatever thread the check emits on.
                if (isClose == true) {
                    //该人员有权限，显示我的直播入口
                    rlMyLive.setVisibility(View.VISIBLE);

                } else {
                    //该人员没有权限，则不显示我的直播入口
                    rlMyLive.setVisibility(View.GONE);
                }

                ControlSplitLineUI();

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the stack trace is printed and rlMyLive keeps its current visibility.
                throwable.printStackTrace();
            }
        });


    }

    @Override
    public String getThisActivityName() {
        return "个人主页";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Actions are chosen by view id; an id that matches no branch does nothing.
        int view_id = view.getId();
        if (view_id == R.id.ivBackLiveUC) {
            finish();
        } else if (view_id == R.id.tvEditLiveUC) {
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, "local://com.nd.sdp.component.model-app/index.html?name=userinfo&_maf_left_button=back&close=1");
        } else if (view_id == R.id.rlPlyhisLiveUC) {
            Intent intent = new Intent(LiveUserCenterActivity.this, LiveUserCenterPlayhistoryActiivty.class);
            startActivity(intent);
        } else if (view_id == R.id.rlMyConcernLiveUC) {
            Intent intent = new Intent(LiveUserCenterActivity.this, LiveUserCenterMyConcernActivity.class);
            startActivity(intent);
        } else if (view_id == R.id.rlMyFansLiveUC) {
            Intent intent = new Intent(LiveUserCenterActivity.this, LiveUserCenterMyFansActivity.class);
            startActivity(intent);
        } else if (view_id == R.id.rlLiveApplyLiveUC) {
            //申请开通直播间
            String url = "cmp://com.nd.sdp.component.videolive/live_push_broadcast_apply";
            // The biz-type query is appended only when the value is set: X gives
            // "...live_push_broadcast_apply?sdp-biz-type=X", and an empty value gives the bare
            // URL.
            url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "?sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);
        } else if (view_id == R.id.rlMyLiveLiveUC) {
            //我的直播间
            String url = "cmp://com.nd.sdp.component.videolive/live_push_my_broadcast";
            url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "?sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);

        } else if (view_id == R.id.rlRewardLiveUC) {

            // Uses the same test as setShowUIByUserType: product type 2 opens my account, and any
            // other product type opens the reward list. With reward disabled, the click does
            // nothing.
            if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2)
            {
                //跳转到我的账户
                String url = "cmp://com.nd.sdp.component.videolive/my_account";
                url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "?sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);
            }
            else if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2) {
                //跳转到打赏记录

                long uid = UCManager.getInstance().getCurrentUserId();
                // to_uid is the current user id, which matches the URL whose availability
                // setShowUIByUserType checked.
                AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, "cmp://com.nd.social.playingreward/prAwardList?to_uid=" + uid + "&object_type=BROADCAST");
            }

        } else if (view_id == R.id.rlOfflineCached) {

            //跳转到缓存中心
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.sdp.component.interactlive/replay_cache_center");

        }
    }

    /**
     * 根据产品类型控制打赏/我的账户入口，并根据插件是否存在控制缓存入口
     */
    private void setShowUIByUserType() {

        // Runs once from initComponent, so reward config and product type are not re-read on
        // resume. With reward on and product type 2, the row shows the account label when the
        // my-account page is available.
        if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2 && AppFactory.instance().getIApfPage()
                .urlAvailable("cmp://com.nd.sdp.component.videolive/my_account")) {
            //我的账户页面可用，只显示我的账户
            rlReward.setVisibility(View.VISIBLE);
            tvMyAccount.setVisibility(View.VISIBLE);
            tvReward.setVisibility(View.GONE);
        } else if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2 && AppFactory.instance().getIApfPage()
                .urlAvailable("cmp://com.nd.social.playingreward/prAwardList?to_uid=" + UCManager.getInstance().getCurrentUserId() + "&object_type=BROADCAST")) {
            //根据是否有权限来显示该入口

            if (RbacFactory.CLOSE_LIVE_REWARD == true) {

                // Outside product type 2, the row shows the reward label only if the static
                // RbacFactory.CLOSE_LIVE_REWARD is true. If neither outer branch matches, rlReward
                // keeps its layout visibility.
                rlReward.setVisibility(View.VISIBLE);
                tvReward.setVisibility(View.VISIBLE);
                tvMyAccount.setVisibility(View.GONE);
            } else {
                rlReward.setVisibility(View.GONE);
            }
        }

        //根据插件是否存在显示入口
        if(AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.sdp.component.interactlive/replay_cache_center")) {
            // The offline-cache row is shown only while the cache center page is available.
            rlOfflineCached.setVisibility(View.VISIBLE);
        } else {
            rlOfflineCached.setVisibility(View.GONE);
        }
    }

    /**
     * Sets v1 and v2 from the three entry rows. v1 is visible when rlLiveApply and at least one
     * other row are visible, and v2 only when all three are visible. For example, apply and
     * my-live visible with reward gone gives v1 visible and v2 gone. My-live and reward visible
     * with apply gone, or any INVISIBLE state, matches no branch and leaves both unchanged.
     */
    private void ControlSplitLineUI() {
        //消失状态：GONE
        //显示状态：VISIBLE

        if (rlLiveApply.getVisibility() == View.GONE && rlMyLive.getVisibility() == View.GONE && rlReward.getVisibility() == View.GONE) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.VISIBLE && rlMyLive.getVisibility() == View.GONE && rlReward.getVisibility
                () == View.GONE) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.GONE && rlMyLive.getVisibility() == View.VISIBLE && rlReward.getVisibility
                () == View.GONE) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.GONE && rlMyLive.getVisibility() == View.GONE && rlReward.getVisibility() ==
                View.VISIBLE) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.VISIBLE && rlMyLive.getVisibility() == View.VISIBLE && rlReward.getVisibility() ==
                View.GONE) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.VISIBLE && rlMyLive.getVisibility() == View.GONE && rlReward.getVisibility() ==
                View.VISIBLE) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
        } else if (rlLiveApply.getVisibility() == View.VISIBLE && rlMyLive.getVisibility() == View.VISIBLE && rlReward.getVisibility() ==
                View.VISIBLE) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        } else if (rlLiveApply.getVisibility() == View.GONE && rlMyLive.getVisibility() == View.VISIBLE && rlReward.getVisibility() ==
                View.GONE) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
        }
    }
}
