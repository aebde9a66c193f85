/*
 * Ties the greeting-card banners to the recent-chat fragment's life. onCreate registers an IM
 * observer and shows the latest banner. The observer then replaces the banner whenever a
 * greeting-card message from someone else arrives. onDestroy unregisters the observer and clears
 * the banners, and the other life-cycle callbacks do nothing. onCreate and onDestroy have to pair,
 * because the same observer instance is added and later removed.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.recent;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;
import com.nd.module_bless_msg_plugin.sdk.msg.helpers.BlessMsgBannerHelper;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;

/**
 * The greeting-card banners of the recent chats: the latest cards others sent show when the list
 * opens, and a card that comes in while it is open takes their place.
 */
public class BlessRecentLifeCycleImpl implements IFragmentLifeCycle<IContext> {
    /**
     * There is one observer per object of this class, so removeIMObserver in onDestroy gets the
     * very object that onCreate added.
     */
    private final IIMObserver mObserver = new IIMObserver() {
        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
        }

        @Override
        public void onForceOffLine() {
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
            // The user's own messages are skipped, so cards they send never replace the banner;
            // only the greeting-card content type counts.
            if (!message.isFromSelf() && BlessMsgConfigConstants.CONTENT_TYPE.equals(message.getContentType())) {
                BlessMsgBannerHelper.showLatestBanner(message);
            }
        }

        @Override
        public void onConversationChanged(String conversationId) {
        }
    };

    @Override
    public void onCreate(IContext context) {
        _IMManager.instance.addIMObserver(mObserver);
        BlessMsgBannerHelper.showLatestBanner();
    }

    @Override
    public void onActivityCreated(IContext context) {
    }

    @Override
    public void onStart(IContext context) {
    }

    @Override
    public void onResume(IContext context) {
    }

    @Override
    public void onPause(IContext context) {
    }

    @Override
    public void onStop(IContext context) {
    }

    @Override
    public void onFinish(IContext context) {
    }

    @Override
    public void onDestroy(IContext context) {
        _IMManager.instance.removeIMObserver(mObserver);
        // The observer is removed before the banners are cleared, so no message arriving
        // afterwards can bring a banner back through this observer.
        BlessMsgBannerHelper.clear();
    }
}
