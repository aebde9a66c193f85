// Stand-in for the live-push component (com.nd.sdp.component.videolivepush): at start it loads the org
// config of the live-push service, which tells whether broadcasts have a chat room. It serves
// live_push_my_broadcast: the signed-in anchor's broadcast (the first the live service lists with him as
// owner_id) on the push screen.
package com.nd.sdp.livepush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.core.common.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.mlivepush.ui.EntertainmentLivePushActivity;
import com.nd.sdp.livepush.imp.mlivepush.ui.SmartLivePushMainActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.torsavio.smartbaseutils.utils.RemindUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartLivePushComponent extends ComponentBase {
    public static final String PAGE_MY_BROADCAST = "live_push_my_broadcast";

    @Override
    public void onInit() {
        new GetOrgConfigDao().getObservable(null)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // without the service the chat room stays on
                    }
                });
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        if (!PAGE_MY_BROADCAST.equals(pageUri.getPageName())) {
            super.goPage(context, pageUri);
            return;
        }
        final String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        GetBroadcastDao.getOwned(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Broadcast[]>() {
                    @Override
                    public void call(Broadcast[] owned) {
                        for (Broadcast broadcast : owned) {
                            if (uid.equals(broadcast.owner_id)) {
                                Intent intent = new Intent(context, EntertainmentLivePushActivity.class)
                                        .putExtra(SmartLivePushMainActivity.EXTRA_BID, broadcast.getBid());
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                return;
                            }
                        }
                        RemindUtils.instance.showMessage(context, R.string.sl_push_load_broadcast_fail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RemindUtils.instance.showMessage(context, R.string.sl_push_load_broadcast_fail);
                    }
                });
    }
}
