/*
 * Handles the paid-join policy: after the user confirms, it loads the group's extra info and
 * creates a join order. The two results are combined into a payment request, which is raised as an
 * app event for the payment component. Both loads run on the network scheduler and are joined with
 * zip, so the request is built only when both have produced a value. The view shows pending for
 * the whole load; a failed load or a failed build reaches view.onError. This handler does not send
 * a new join request after payment.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.OrderDetail;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class PayHandler extends PolicyDialogHandler {

    /**
     * Set when startPayment subscribes and set back to null on completion or error.
     */
    private Subscription subscription;

    /**
     * Emits the group's extra-info map from the SDK, which buildOrder reads for the group name and
     * introduction.
     */
    private Observable<Map<String, Object>> loadGroupExtInfo(final long groupId) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doLoad((Subscriber<? super Map<String, Object>>) o);
            }

            public void doLoad(Subscriber<? super Map<String, Object>> subscriber) {
                // Skips the blocking load if the subscriber has already unsubscribed.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Map<String, Object> map = null;

                try {
                    map = new Group(groupId).getGroupExtInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                subscriber.onNext(map);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs on the main thread from the dialog's OK button, so pending() is shown before any
     * network work starts.
     */
    private void startPayment(final Context context, final long groupId, final GroupJoinManager.JoinView view) {
        view.pending();

        // zip pairs the first value of each source. If either source errors, the combined stream
        // errors and onError runs instead of onNext.
        subscription = Observable.zip(loadGroupExtInfo(groupId),
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        fetchOrder((Subscriber<? super JoinOrderInfo>) o);
                    }

                    private void fetchOrder(Subscriber<? super JoinOrderInfo> subscriber) {
                        try {
                            // Creates the order on the server for this group with a fixed channel
                            // string; its orderInfo becomes the pay_params entry.
                            JoinOrderInfo orderInfo = _IMManager.instance.getMyGroups().createJoinOrder(String.valueOf(groupId), "CHANNEL_EMONEY");
                            subscriber.onNext(orderInfo);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }),
                new Func2() {
                    @Override
                    public Object call(Object o, Object o2) {
                        return buildOrder((Map<String, Object>)o, (JoinOrderInfo)o2);
                    }

                    // Builds the map handed to the payment event: source_component_id, plus
                    // pay_params and order_detail, each turned into JSON parameters.
                    private MapScriptable buildOrder(Map<String, Object> groupInfo, JoinOrderInfo orderInfo) {
                        try {
                            OrderDetail orderDetail = new OrderDetail();
                            // The order detail carries the group's avatar URI, the amount and two
                            // values from the extra-info map.
                            orderDetail.pic = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, String.valueOf(groupId));
                            // The first policy parameter must be a ParamInputNumber; its amount
                            // becomes the price text through String.valueOf.
                            orderDetail.money = String.valueOf(((ParamInputNumber) policy.getParam().get(0)).getAmount());
                            // The casts assume gname and introduction hold strings; a missing key
                            // gives null, which is stored as it is.
                            orderDetail.name = (String) groupInfo.get("gname");
                            orderDetail.desc = (String) groupInfo.get("introduction");

                            MapScriptable params = new MapScriptable();
                            params.put("source_component_id", "com.nd.social.im");
                            params.put("pay_params", ClientResourceUtils.turnObjectToJsonParams(orderInfo.orderInfo));
                            params.put("order_detail", ClientResourceUtils.turnObjectToJsonParams(orderDetail));

                            return params;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while building, such as a wrong parameter type or a null
                            // map, yields null; handleResult reports that as an error.
                            return null;
                        }
                    }
                }
        )
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Runs on the main thread because of observeOn, before onCompleted clears
                        // the pending state.
                        handleResult((MapScriptable) o);
                    }

                    @Override
                    public void onCompleted() {
                        subscription = null;
                        view.clearPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears pending before reporting, so the view is never left waiting after
                        // a failure.
                        subscription = null;

                        view.clearPending();
                        view.onError(e);
                    }

                    private void handleResult(MapScriptable params) {
                        // A null map means the build failed. The error is reported here, and
                        // onCompleted still follows to clear the pending state.
                        if (params == null) {
                            view.onError(new Exception("error in get groupinfo or orderinfo"));
                            return;
                        }

                        // 通过事件把订单交给支付组件处理
                        AppFactory.instance().triggerEvent(context, "payment_event_consume_pay_certificate", params);
                    }
                });
    }

    @Override
    public void showDialog(final Context context, final long groupId, final GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_pay)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Payment starts only on OK; cancel leaves the view untouched, and no
                        // request is sent.
                        startPayment(context, groupId, view);
                    }
                })
                .show();
    }
}
