package com.nd.module_im.contactCache;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.ICache;
import com.nd.im.contactscache.NameValue;

import android.support.v4.util.Pair;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Names of contacts for the IM screens: a contact whose name can't be resolved shows its URI, with
 * the resolved flag false.
 */
public final class ContactCacheManagerProxy {
    private static final ContactCacheManagerProxy INSTANCE = new ContactCacheManagerProxy();

    private ContactCacheManagerProxy() {
    }

    public static ContactCacheManagerProxy getInstance() {
        return INSTANCE;
    }

    public ICache getCache(ContactCacheType type) {
        return ContactCacheManager.getInstance().getCache(type);
    }

    public Observable<NameValue> getDisplayNameValue(ContactCacheType type, final String uri) {
        return getCache(type).getDisplayName(uri).map(new Func1<NameValue, NameValue>() {
            @Override
            public NameValue call(NameValue nameValue) {
                return nameValue == null ? new NameValue(false, uri) : nameValue;
            }
        });
    }

    /** The name to show of a contact (its URI when it can't be resolved). */
    public Observable<CharSequence> getDisplayName(ContactCacheType type, String uri) {
        return getDisplayNameValue(type, uri).map(new Func1<NameValue, CharSequence>() {
            @Override
            public CharSequence call(NameValue nameValue) {
                return nameValue.second;
            }
        });
    }

    /** The names of the contacts, in order, each with its URI. */
    public Observable<List<Pair<String, NameValue>>> getDisplayNames(ContactCacheType type, String... uris) {
        return ContactCacheManager.getInstance().getDisplayNames(type, uris);
    }
}
