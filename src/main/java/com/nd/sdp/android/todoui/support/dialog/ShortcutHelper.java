/*
 * Adds a home-screen shortcut that fires the given action intent within this app's package. The
 * icon bitmap is decoded on an IO thread and the shortcut is requested on the main thread. From
 * Android O it goes through ShortcutManager's pin request, and on older versions through the
 * launcher's INSTALL_SHORTCUT broadcast. A single static subscription tracks the request in
 * flight, and each new call unsubscribes the previous one, so only the latest request completes.
 */
package com.nd.sdp.android.todoui.support.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ShortcutHelper {

    /**
     * Shared by all calls; holds the most recent icon-loading pipeline so the next call can cancel
     * it.
     */
    public static Subscription subscription;


    public static void createShortcut(Context context,
                                      final String appName, final int iconRes, String action) {
        final Intent intent = new Intent(action);
        // Restricting the intent to this package keeps the shortcut from resolving the action in
        // other apps.
        intent.setPackage(context.getPackageName());
        // The application context is captured for the async callbacks so they do not hold the
        // caller's context.
        final Context appContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            final ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(
                    Context.SHORTCUT_SERVICE);
            // Without a ShortcutManager or pin support, the method does nothing on Android O and
            // above.
            if ((shortcutManager != null) && shortcutManager.isRequestPinShortcutSupported()) {
                // Cancelling the earlier pipeline means a rapid second call drops the first
                // shortcut request.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                subscription = Observable.create(new Observable.OnSubscribe<Icon>() {
                            @Override
                            public void call(Subscriber<? super Icon> subscriber) {
                                final Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), iconRes);
                                // createWithAdaptiveBitmap treats the bitmap as an adaptive icon,
                                // which launchers mask to their own shape.
                                Icon icon = Icon.createWithAdaptiveBitmap(bitmap);
                                subscriber.onNext(icon);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Icon>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Icon s) {
                                // The shortcut id is the package name followed by appName, so
                                // calls with the same appName target the same id; the label is
                                // appName.
                                ShortcutInfo info = new ShortcutInfo.Builder(appContext,
                                        appContext.getPackageName() + appName)
                                        .setIcon(s)
                                        .setShortLabel(appName)
                                        .setIntent(intent)
                                        .build();
                                // A null result callback means the outcome of the pin request is
                                // not reported back.
                                shortcutManager.requestPinShortcut(info, null);
                            }
                        });

            }
        } else {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
                        @Override
                        public void call(Subscriber<? super Bitmap> subscriber) {
                            final Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), iconRes);
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Bitmap s) {
                            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
                            // The "duplicate" extra set to false asks the launcher not to add a
                            // second shortcut with the same name.
                            addShortcutIntent.putExtra("duplicate", false);
                            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                            // 设置快捷方式图标
                            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, s);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            }
                            // 发送广播

                            appContext.sendBroadcast(addShortcutIntent);
                        }
                    });

        }
    }
}
