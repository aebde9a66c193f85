/*
 * Fills a text view with a user's name: a known name is shown at once, otherwise the uid is shown
 * as a placeholder while the contact cache is asked for the display name asynchronously.
 */
package com.nd.sdp.android.todoui.common.utils;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows a user's name in a text view: the known name, else the uid until the contact cache answers.
 */
public final class UserNameLoader {

    private UserNameLoader() {
    }

    public static void showName(final TextView view, final long uid, String knownName) {
        // The tag records which user the view currently shows; when a reused view is given another
        // uid, a late answer for the earlier uid no longer matches it.
        view.setTag(uid);
        if (!TextUtils.isEmpty(knownName)) {
            view.setText(knownName);
            return;
        }
        view.setText(String.valueOf(uid));
        ContactCacheManager.getInstance().getDisplayNames(ContactCacheType.USER, String.valueOf(uid))
                .subscribe(new Action1<List<Pair<String, NameValue>>>() {
                    @Override
                    public void call(List<Pair<String, NameValue>> names) {
                        // The answer is applied only while the view still carries this uid, and
                        // the first pair's name is used; an empty answer or an error leaves the
                        // uid text in place.
                        if (!names.isEmpty() && Long.valueOf(uid).equals(view.getTag())) {
                            view.setText(names.get(0).second.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // the uid stays shown
                    }
                });
    }
}
