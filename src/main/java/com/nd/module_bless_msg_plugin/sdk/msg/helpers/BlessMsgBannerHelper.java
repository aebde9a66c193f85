/*
 * Shows at most one bless-message banner per sender in the shared banner list, keyed by sender id.
 * The keys are mirrored in a static map so that every current banner can be removed at once.
 * showLatestBanner() queries the local message store on an IO thread for bless messages at or
 * after a saved per-user timestamp and moves that timestamp forward. Then, on the main thread, it
 * replaces all existing banners with the results. The overload does the same for a single incoming
 * message without querying. Only the latest pipeline is kept in subscription, and starting a new
 * one unsubscribes the previous one.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.helpers;

import android.text.TextUtils;

import com.nd.android.im.extend.bannerview.BannerViewHolderList;
import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;
import com.nd.module_bless_msg_plugin.sdk.msg.inject_view.banner.BlessBannerViewHolder;
import com.nd.module_bless_msg_plugin.sdk.msg.model.BlessInfo;
import com.nd.module_bless_msg_plugin.sdk.utils.ImUtil;
import com.nd.module_bless_msg_plugin.sdk.utils.SharedPreferenceHelper;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.MessageSelector;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlessMsgBannerHelper {
	private BlessMsgBannerHelper() {}
	/**
	 * Banner key to message for every banner this helper has put into BannerViewHolderList.
	 */
	private static Map<String, ISDPMessage> bannerMsgMap = new HashMap<String, ISDPMessage>();
	/**
	 * Unsubscribing it drops the pending results of an earlier showLatestBanner call, so they
	 * cannot overwrite newer banners.
	 */
	private static Subscription subscription;
	private static void showBanner(ISDPMessage msg) {
		if (msg == null) {
			return;
		}
		// Messages whose raw body fails the BlessInfo check are ignored without a banner.
		if (isValidBlessMessage(msg)) {
			String key = getMessageBannerKey(msg);
			BlessBannerViewHolder holder = new BlessBannerViewHolder(msg);
			bannerMsgMap.put(key, msg);
			// replace, not add, so a newer message from the same sender takes over that sender's
			// single banner slot.
			BannerViewHolderList.getInstance().replace(key, holder);
		}
	}
	public static void removeBanner(ISDPMessage msg) {
		if (msg == null) {
			return;
		}
		// The key depends only on the sender, so this removes whatever banner that sender
		// currently has, even one shown for a different message.
		String key = getMessageBannerKey(msg);
		BannerViewHolderList.getInstance().remove(key);
		bannerMsgMap.remove(key);
	}

	public static void removeBannerAndUpdate(ISDPMessage msg) {
		removeBanner(msg);
		showLatestBanner();
	}

	private static final String getMessageBannerKey(ISDPMessage message) {
		final String key = "bless_banner_key_prefix_";
		// For example, sender "1001" gives "bless_banner_key_prefix_1001".
		return message != null ? key + message.getSender() : "";
	}

	/** 判断是否是祝福消息 */
	private static boolean isValidBlessMessage(ISDPMessage message) {
		return message != null
				&& !TextUtils.isEmpty(message.getRawMessage())
				&& BlessInfo.isValidBlessRawMessage(message.getRawMessage());
	}

	/** 保存上次的祝福时间 */
	private static String getLastTimeKey() {
		// The timestamp is kept per logged-in user, so switching accounts does not share the
		// threshold.
		return "key_last_time_" + ImUtil.getCurrentUidStr();
	}

	public static void clear() {
		bannerMsgMap.clear();
		// The field is nulled only while still subscribed; a finished subscription stays
		// referenced.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
	}

	public static void showLatestBanner() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		subscription = Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
			@Override
			public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
				// A default of 0 means the first run, for a user with nothing saved, takes every
				// matching message regardless of time.
				long lastTime = SharedPreferenceHelper.getInstance().loadLongKey(getLastTimeKey(), 0);
				final DataBusiness db = _IMManager.instance.getBusiness(
						DataBusiness.class);
				ISDPMessage lockedMsg = MessageSelector.getHelper();
				MessageSelector sd = new MessageSelector();
				// Filters: bless content type, not sent by the current user, flag bits above 16
				// all zero, not recalled on receipt, and time at or after the saved threshold.
				// Results are grouped by sender so each sender yields one row, ordered by time,
				// with at most 3 rows.
				ISelectBuilder sb = sd.where(lockedMsg.getContentType(), "=", BlessMsgConfigConstants.CONTENT_TYPE)
						.and(lockedMsg.getSender(), "<>", ImUtil.getCurrentUid())
						.and(" flag >> 16 = 0")
						.and(lockedMsg.getRecallFlag(), "<>", RecallFlag.RECALL_RECEIVED.getValue())
						.and(lockedMsg.getTime(), ">=", lastTime)
						.groupBy(lockedMsg.getSender())
						.orderBy(lockedMsg.getTime(), true)
						.limit(3);
				List<ISDPMessage> list = db.findMessages(sb);
				if (list != null && !list.isEmpty()) {
					int size = list.size();
					// The last row's time becomes the new threshold. Because the filter uses >=,
					// that same message still matches the next query, so it stays shown after a
					// refresh.
					ISDPMessage sdpMessage = list.get(size - 1);
					SharedPreferenceHelper.getInstance().saveLongKey(getLastTimeKey(), sdpMessage.getTime());
				}
				// list may be null here; the main-thread onNext checks for that.
				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<ISDPMessage>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(List<ISDPMessage> list) {
						// Every existing banner is removed before the new ones are added. Removal
						// goes through the iterator so the map can be changed while it is being
						// iterated.
						if (bannerMsgMap.size() > 0) {
							Set<Map.Entry<String, ISDPMessage>> entrySet = bannerMsgMap.entrySet();
							Iterator<Map.Entry<String, ISDPMessage>> it = entrySet.iterator();
							while(it.hasNext()) {
								Map.Entry<String, ISDPMessage> next = it.next();
								String key = next.getKey();
								BannerViewHolderList.getInstance().remove(key);
								it.remove();
							}
						}
						if (list != null) {
							for (int i = 0; i < list.size(); i++) {
								BlessMsgBannerHelper.showBanner(list.get(i));
							}
						}
					}
				});
	}

	public static void showLatestBanner(final ISDPMessage message) {
		// Applies the same flag and recall filters as the query. The content type is checked
		// later, in showBanner, through the raw-body validation.
		if (message != null && message.getFlag() >> 16 == 0
				&& message.getRecallFlag() != RecallFlag.RECALL_RECEIVED.getValue()) {
			long lastTime = SharedPreferenceHelper.getInstance().loadLongKey(getLastTimeKey(), 0);
			// With a saved threshold of 1000, a message at time 1000 passes and one at 999 is
			// ignored.
			if (message.getTime() >= lastTime) {
				// The threshold is saved on the caller's thread before the banner is displayed.
				SharedPreferenceHelper.getInstance().saveLongKey(getLastTimeKey(), message.getTime());
				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
				// There is no subscribeOn, so the single item is emitted on the calling thread and
				// then delivered to the main thread.
				subscription = Observable.just(message).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<ISDPMessage>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
							}

							@Override
							public void onNext(ISDPMessage msg) {
								if (bannerMsgMap.size() > 0) {
									Set<Map.Entry<String, ISDPMessage>> entrySet = bannerMsgMap.entrySet();
									Iterator<Map.Entry<String, ISDPMessage>> it = entrySet.iterator();
									while(it.hasNext()) {
										Map.Entry<String, ISDPMessage> next = it.next();
										String key = next.getKey();
										BannerViewHolderList.getInstance().remove(key);
										it.remove();
									}
								}
								// This message's banner becomes the only one shown, replacing
								// those from any earlier query.
								BlessMsgBannerHelper.showBanner(msg);
							}
						});
			}
		}
	}
}
