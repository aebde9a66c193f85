// Stand-in for the live-push component (com.nd.sdp.component.videolivepush): at start it loads the org
// config of the live-push service, which tells whether broadcasts have a chat room. It serves no page:
// the push screen that would host a broadcast is not in this app's tree.
package com.nd.sdp.livepush;

import com.nd.sdp.livepush.core.common.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.resp.OrgConfigResp;
import com.nd.smartcan.appfactory.component.ComponentBase;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmartLivePushComponent extends ComponentBase {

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
}
