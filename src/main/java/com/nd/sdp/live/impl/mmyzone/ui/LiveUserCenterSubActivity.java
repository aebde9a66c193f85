/*
 * Base for user-center pages that show a title, a back button and a plain list of text rows.
 * initComponent sets the subclass title, then subscribes to loadRows for the current user,
 * fetching on an io thread and setting the adapter on the main thread. Subclasses supply only the
 * title resource and the rows observable, and loadPeople serves the two people lists by mapping
 * users to names.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.dao.GetUserListDao;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播个人中心的子页面：标题下一行一项，列出直播服务给出的人或直播
 */
public abstract class LiveUserCenterSubActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter_sub;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitleLiveUCSub)).setText(getTitleResID());
        findViewById(R.id.ivBackLiveUCSub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView list = (ListView) findViewById(R.id.lvLiveUCSub);
        // The empty view shows until rows arrive, and stays if the load fails or returns no rows.
        list.setEmptyView(findViewById(R.id.tvEmptyLiveUCSub));
        loadRows(UCManager.getInstance().getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> rows) {
                        // The adapter is set once, after the whole list has arrived.
                        list.setAdapter(new ArrayAdapter<>(LiveUserCenterSubActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // nothing listed: the empty text shows
                    }
                });
    }

    /**
     * 标题
     */
    public abstract int getTitleResID();

    /**
     * 各行的文字
     */
    public abstract Observable<List<String>> loadRows(long uid);

    /**
     * 一列人（粉丝或关注）的名字，没有昵称时显示其 id
     */
    protected static Observable<List<String>> loadPeople(long uid, String list) {
        return new GetUserListDao(uid, list).get(AnchorUser[].class).map(new Func1<AnchorUser[], List<String>>() {
            @Override
            public List<String> call(AnchorUser[] users) {
                List<String> names = new ArrayList<>();
                for (AnchorUser user : users) {
                    // A null nickname falls back to the numeric user id, so user 42 without a
                    // nickname shows as 42.
                    names.add(user.getNickName() != null ? user.getNickName() : String.valueOf(user.getUser_id()));
                }
                return names;
            }
        });
    }

    @Override
    public String getThisActivityName() {
        // The title resource doubles as the activity name, so each subclass reports its own.
        return getString(getTitleResID());
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
