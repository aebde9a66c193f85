/*
 * Registers the flower component: it resolves its two send-back page names to activities and reads
 * its properties from the app's service config. getFlowerReturnSend does not send straight away.
 * It first passes its arguments, wrapped in a closure with a join point, to the blacklist check.
 * The static body builds a one-receiver request and hands it to FlowerRebateApi.sendRebate. If
 * that sending fails, the request is stored for a later try.
 */
package com.nd.android.flower;

import android.content.Context;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.flower.service.FlowerRebateApi;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Component of the flowers: serves the send-back pages (flowerRebate, flowerRebateTip) and sends
 * flowers back to one user once the blacklist allows it.
 */
public class FlowerComponent extends ComponentBase {
    /**
     * Also used as the key for this component's service bean when properties are read.
     */
    public static final String COMPONENT_ID = "com.nd.social.flower";
    /**
     * Built once in the static block; its declared parameter types and names must stay in step
     * with getFlowerReturnSend's signature.
     */
    private static JoinPoint.StaticPart returnSendPoint = null;

    static {
        Factory factory = new Factory("FlowerComponent.java", FlowerComponent.class);
        returnSendPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFlowerReturnSend",
                "com.nd.android.flower.FlowerComponent", "android.content.Context:int:long:int", "context:itemType:uid:amount",
                "", "java.lang.Object"), 0);
    }

    /** A property of the flower component (backpack_url, send_flower_im_agent), or null. */
    public static String getServerUrl(String key) {
        // There is no service bean when the component has no config, and then every key yields
        // null; a missing key also yields null through the default.
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty(key, null);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Page names match exactly and case-sensitively; any other name returns null, so this
        // component serves no page for it.
        if ("flowerRebate".equals(pageUri.getPageName())) {
            return new PageWrapper("com.nd.android.flower.activity.FlowerRebateActivity");
        }
        if ("flowerRebateTip".equals(pageUri.getPageName())) {
            return new PageWrapper("com.nd.android.flower.activity.FlowerRebateTipActivity");
        }
        return null;
    }

    /** Sends amount flowers of an item type back to one user, unless either blacklisted the other. */
    @PullBlackCheckAsyn
    public Object getFlowerReturnSend(@PullBlackActivity Context context, int itemType, @PullBlackUid long uid, int amount) {
        try {
            // Primitive arguments are boxed so that the join point and the closure can carry them
            // as an Object array.
            JoinPoint joinPoint = Factory.makeJP(returnSendPoint, this, this, new Object[]{context,
                    Conversions.intObject(itemType), Conversions.longObject(uid), Conversions.intObject(amount)});
            // The check reads the context and the uid through the parameter annotations, and its
            // result is returned as is.
            return CheckPullBlackAspect.aspectOf().checkBlackAsyn(new FlowerReturnSendClosure(new Object[]{this, context,
                    Conversions.intObject(itemType), Conversions.longObject(uid), Conversions.intObject(amount), joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged and undeclared.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds one request that holds a single item, uid with amount, and sets the send-back total
     * to that same amount. For example, uid 42 with amount 3 gives one item (42, 3) and a total of
     * 3. It returns the Subscription from sendRebate.
     */
    static final Object getFlowerReturnSend_aroundBody6(FlowerComponent target, Context context, int itemType, long uid,
                                                        int amount, JoinPoint joinPoint) {
        List<SendFlowerPostData.SendFlowerPostDataItem> items = new ArrayList<>();
        items.add(new SendFlowerPostData.SendFlowerPostDataItem(uid, amount));
        SendFlowerPostData data = new SendFlowerPostData();
        data.setItems(items);
        data.setRebateFlowerAmount(amount);
        return FlowerRebateApi.sendRebate(context, itemType, data, new FlowerRebateApi.RebateSendListener() {
            @Override
            public void onSuccess(String result) {
                // A success is only logged; no caller is told.
                Logger.d("FlowerComponent", "flowers sent back");
            }

            @Override
            public void onError(Throwable e) {
                // The failed request is stored in the failed list under the current user's key.
                FlowerRebateApi.cacheFailedPostData(data);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
