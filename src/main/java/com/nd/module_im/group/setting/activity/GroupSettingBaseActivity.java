/*
 * Base screen for a group's settings. onCreate reads the group id and starts loadSetting, which
 * fetches the group detail, the user's member record and the user's role on the network scheduler.
 * It then hands the detail to six block builders, supplied by subclasses, on the main thread.
 * mRoleInfo and mGroupMember are set before the detail is emitted, so builders can read them. Each
 * rebuild destroys the earlier blocks first, activity results go out to every item that accepts
 * them, and onDestroy cancels the load and destroys the blocks.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.block.GroupSelectAction;
import com.nd.module_im.group.setting.callback.ContactSelectAction;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A group's settings screen: it reads the group's detail, the user's membership and role, and shows
 * the six blocks of rows that the screen of each kind of group makes from them.
 */
public abstract class GroupSettingBaseActivity extends AppCompatActivity {
    /** The detail key of who may invite: a Boolean, true when only roles that allow it may. */
    public static final String KEY_INVITE_POLICY = "invite_policy";

    /**
     * 0 when the intent carries no group_id extra.
     */
    protected long mGroupId;
    /**
     * Set on the network thread by loadSetting before any block is built, and null until then.
     */
    protected RoleInfo mRoleInfo;
    /**
     * Never null after a successful load: a new empty GroupMember is used when the user's record
     * is missing.
     */
    protected GroupMember mGroupMember;
    /**
     * The blocks now built, in order one to six; each showBlocks clears and refills it.
     */
    protected List<GroupSelectAction> mBlockList = new ArrayList<>();

    private LinearLayout mLlBlocks;
    private ProgressBar mPbLoading;
    /**
     * The running load; it is cancelled before a new one starts and in onDestroy.
     */
    private Subscription mSubscription;

    public GroupSettingBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_group_setting_activity);
        mLlBlocks = (LinearLayout) findViewById(R.id.llSettingBlocks);
        mPbLoading = (ProgressBar) findViewById(R.id.pbSettingLoading);
        mGroupId = getIntent().getLongExtra("group_id", 0);
        // This must follow the findViewById calls, because loadSetting shows mPbLoading straight
        // away.
        loadSetting();
    }

    public RoleInfo getRoleInfo() {
        return mRoleInfo;
    }

    public long getGroupId() {
        return mGroupId;
    }

    /** Reads the group again and shows its rows anew. */
    public void loadSetting() {
        // A reload cancels the earlier load, so a late result can't rebuild blocks over the new
        // one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mPbLoading.setVisibility(View.VISIBLE);
        mSubscription = Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                try {
                    // Blocks the network thread until the first detail map arrives, then copies it
                    // into a new HashMap so the invite key can be rewritten.
                    Map<String, Object> detail = new HashMap<>(MyGroups.getInstance()
                            .getDetailObservable(mGroupId).toBlocking().first());
                    Object policy = detail.get(KEY_INVITE_POLICY);
                    // Turns the invite policy into a Boolean. A number gives true when non-zero (1
                    // gives true, 0 gives false), a Boolean keeps its value, and anything else,
                    // including a missing key, gives false.
                    detail.put(KEY_INVITE_POLICY, policy instanceof Number
                            ? ((Number) policy).intValue() != 0 : Boolean.TRUE.equals(policy));
                    GroupMember member = GroupMember.reflashGroupMember(mGroupId, GroupCore.getCurrentUri());
                    Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                    // The member record's role is used first, then the locally kept group's role,
                    // and 0 when neither exists.
                    int roleId = member != null ? member.getRoleId() : group != null ? group.getRoleID() : 0;
                    // Blocks until the role for that id arrives; the first value emitted is the
                    // one kept.
                    mRoleInfo = GroupRoleManager.INSTANCE.getRoleByIdObservable(GroupSettingBaseActivity.this,
                            String.valueOf(mGroupId), roleId).toBlocking().first();
                    mGroupMember = member != null ? member : new GroupMember();
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any failure, including one from the blocking reads, ends the load through
                    // the error handler below.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, Object>>() {
                    @Override
                    public void call(Map<String, Object> detail) {
                        mPbLoading.setVisibility(View.GONE);
                        showBlocks(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPbLoading.setVisibility(View.GONE);
                        // The error becomes a toast, with the group-detail-failed string given to
                        // the converter, and the screen closes because it has nothing to show.
                        ToastUtils.display(GroupSettingBaseActivity.this, GroupExceptionUtil.getExceptionMessage(
                                throwable, R.string.im_chat_get_group_detail_failed));
                        finish();
                    }
                });
    }

    private void showBlocks(Map<String, Object> detail) {
        // Old blocks are destroyed and their views removed first, so items release their state and
        // rows don't stack up on a reload.
        destroyBlocks();
        mLlBlocks.removeAllViews();
        // The six builders run in order, all with the same detail map.
        List<List<IGroupSettingItem>> blocks = new ArrayList<>();
        blocks.add(generateBlockOneData(detail));
        blocks.add(generateBlockTwoData(detail));
        blocks.add(generateBlockThreeData(detail));
        blocks.add(generateBlockFourData(detail));
        blocks.add(generateBlockFiveData(detail));
        blocks.add(generateBlockSixData(detail));
        for (List<IGroupSettingItem> items : blocks) {
            GroupSelectAction block = new GroupSelectAction(items);
            // Every block is kept, even one that shows no view.
            mBlockList.add(block);
            View view = block.getView(mLlBlocks, mGroupId, detail);
            // A block with no items gives a null view and takes no room on screen.
            if (view != null) {
                mLlBlocks.addView(view);
            }
        }
    }

    private void destroyBlocks() {
        for (GroupSelectAction block : mBlockList) {
            block.destroy();
        }
        // Clearing the list keeps destroyed blocks from being destroyed again or getting results.
        mBlockList.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a load that finishes after the screen is gone from touching its views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        destroyBlocks();
    }

    /**
     * Each builder gets a detail map in which KEY_INVITE_POLICY is already a Boolean; an empty or
     * null list keeps that block off screen.
     */
    protected abstract List<IGroupSettingItem> generateBlockOneData(Map<String, Object> params);

    protected abstract List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> params);

    protected abstract List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> params);

    protected abstract List<IGroupSettingItem> generateBlockFourData(Map<String, Object> params);

    protected abstract List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> params);

    protected abstract List<IGroupSettingItem> generateBlockSixData(Map<String, Object> params);

    /**
     * Results are passed to every item in every block that implements ContactSelectAction; each
     * item must check requestCode itself, because all of them receive every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Until the first load finishes there are no blocks, so any result that arrives first is
        // dropped.
        if (mBlockList == null || mBlockList.isEmpty()) {
            return;
        }

        for (GroupSelectAction action : mBlockList) {
            // Blocks with no items are skipped, and a block whose item list is null causes no
            // error.
            if (action.getItems() == null || action.getItems().size() <= 0) {
                continue;
            }

            for (IGroupSettingItem item : action.getItems()) {
                if (item instanceof ContactSelectAction) {
                    ((ContactSelectAction) item).onActivityResult(requestCode, resultCode, result);
                }
            }
        }
    }
}
