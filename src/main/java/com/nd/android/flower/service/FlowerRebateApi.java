/*
 * Talks to the backpack service, whose base URL comes from the flower component's backpack_url
 * property. getRebateData and getSenders block, while fetchFlowerCount and sendRebate run on an io
 * thread and report to listeners on the main thread. The user's flower count is also kept in
 * private preferences per user id. Failed sendings are added as JSON to a per-user list in the
 * same preferences, behind a class-wide lock.
 */
package com.nd.android.flower.service;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.flower.FlowerComponent;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.accountclient.UCManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The backpack service (backpack_url of the flower component) for sending flowers back: the
 * daily limits, the user's flower count (kept locally too), the people to send back to, and the
 * sending; sendings that fail are kept for a later try.
 */
public class FlowerRebateApi {
    /**
     * One preferences file holds both the per-user flower counts and the per-user failed sendings.
     */
    private static final String PREFS = "flower_rebate";
    /**
     * Serializes and reads the failed-sendings list.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Told the user's flower count, or -1 with the failure. */
    public interface RebateAmountListener {
        /**
         * result is -1 on failure; exception is null when the failure was not a DaoException.
         */
        void onResult(int result, DaoException exception);
    }

    /** Told how a sending ended. */
    public interface RebateSendListener {
        void onSuccess(String result);

        void onError(Throwable e);
    }

    /** A person who sent the user flowers, with how many. */
    public static class Sender {
        /**
         * Filled from the received-flowers JSON, so the field names must match the response.
         */
        public long uid;
        public String name;
        public int amount;
    }

    private static String base() {
        return FlowerComponent.getServerUrl("backpack_url");
    }

    private static long currentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /** The daily limits of flowers received back: {birthday flowers, other flowers}; {0, 0} when unknown. */
    @SuppressWarnings("unchecked")
    public static int[] getRebateData(Context context) {
        try {
            // Any ResourceException or runtime failure, such as a null response, falls back to {0,
            // 0}.
            Map<String, Object> limits = new ClientResource(base() + "/flowers/rebate_limits").get(Map.class);
            return new int[]{number(limits.get("birthday_day_limit")), number(limits.get("day_limit"))};
        } catch (ResourceException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    private static int number(Object value) {
        // Non-numbers, including null, give 0; fractions are cut off, so 2.9 becomes 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static int getFlowerCount(Context context) {
        // Keyed by user id so that accounts on one device don't share a count; -1 means none has
        // been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("flower_count_" + currentUid(), -1);
    }

    public static void saveFlowerCount(Context context, int count) {
        // apply() writes asynchronously, but later reads in this process already see the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("flower_count_" + currentUid(), count).apply();
    }

    /** Fetches the user's count of the flower item from the backpack. */
    public static void fetchFlowerCount(Context context, final int itemType, final RebateAmountListener listener) {
        // The uid is read on the calling thread, so the request targets the user who was current
        // when the call was made.
        final long uid = currentUid();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Map<String, Object> item = new ClientResource(base() + "/users/" + uid + "/items/" + itemType).get(Map.class);
                    // A missing "amount" reports 0, not an error.
                    subscriber.onNext(number(item.get("amount")));
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // Wrapped so that the listener gets a DaoException.
                    subscriber.onError(new DaoException(e));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(-1, e instanceof DaoException ? (DaoException) e : null);
            }

            @Override
            public void onNext(Integer amount) {
                listener.onResult(amount, null);
            }
        });
    }

    /** The people who sent the user flowers, for a tab (0 birthday, 1 today, 2 all). */
    public static List<Sender> getSenders(int tab) throws ResourceException {
        // The request is for the current user as receiver; a null array gives an empty list, not
        // null.
        Sender[] senders = new ClientResource(base() + "/flowers/received?receiver=" + currentUid() + "&tab=" + tab).get(Sender[].class);
        List<Sender> result = new ArrayList<>();
        if (senders != null) {
            for (Sender sender : senders) {
                result.add(sender);
            }
        }
        return result;
    }

    /** Sends flowers of an item type to the receivers of the request. */
    public static Subscription sendRebate(Context context, final int itemType, final SendFlowerPostData data,
                                          final RebateSendListener listener) {
        // The returned Subscription lets the caller cancel; the listener is then not called.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The request body is the data as given; the raw response text goes to
                    // onSuccess.
                    subscriber.onNext(new ClientResource(base() + "/users/" + currentUid() + "/items/" + itemType + "/sendings")
                            .post(data, String.class));
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onNext(String result) {
                listener.onSuccess(result);
            }
        });
    }

    /** Keeps a failed sending for a later try. */
    public static Subscription cacheFailedPostData(final SendFlowerPostData data) {
        List<SendFlowerPostData> list = new ArrayList<>();
        list.add(data);
        return cacheFailedPostDataList(list);
    }

    /** Keeps sendings for a later try (only those that still have receivers). */
    public static Subscription cacheFailedPostDataList(final List<SendFlowerPostData> list) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The application context is used because this method takes no context of its own.
                android.content.SharedPreferences prefs = com.nd.smartcan.appfactory.AppFactory.instance()
                        .getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                // Without the lock, two concurrent calls in this process could read the same old
                // list, and one addition would be lost.
                synchronized (FlowerRebateApi.class) {
                    // A missing or unreadable stored value starts an empty list, so unreadable
                    // data is dropped at the next write.
                    List<SendFlowerPostData> failed = getFailedPostData(prefs.getString("failed_" + currentUid(), null));
                    for (SendFlowerPostData data : list) {
                        // Null requests and those with no items are skipped.
                        if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
                            failed.add(data);
                        }
                    }
                    try {
                        // The whole list is rewritten under the same per-user key it was read
                        // from.
                        prefs.edit().putString("failed_" + currentUid(), MAPPER.writeValueAsString(failed)).apply();
                    } catch (IOException e) {
                        // If serialization fails, nothing is written and the additions are lost.
                        subscriber.onError(e);
                        return;
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }

    private static List<SendFlowerPostData> getFailedPostData(String json) {
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return MAPPER.readValue(json, new TypeReference<List<SendFlowerPostData>>() {
            });
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
