// Stand-in for the contact cache: users are held in memory once fetched from the user centre's REST
// service (GET <UCBaseUrl>users/<uid>, base from the uc_component settings); other kinds hold what is
// put in (a name for anonymous chat-room members).
package com.nd.im.contactscache;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public final class ContactCacheManager {
    private static final ContactCacheManager INSTANCE = new ContactCacheManager();
    private static final String UC_COMPONENT = "com.nd.sdp.uc_component";

    private final Map<ContactCacheType, ICache> caches = new EnumMap<>(ContactCacheType.class);

    private ContactCacheManager() {
        for (final ContactCacheType type : ContactCacheType.values()) {
            final Map<String, Object> values = new ConcurrentHashMap<>();
            caches.put(type, new ICache() {
                @Override
                public Object getFromCache(String id) {
                    return id == null ? null : values.get(id);
                }

                @Override
                public void putToCache(String id, Object value) {
                    values.put(id, value);
                }

                @Override
                public Observable<NameValue> getDisplayName(String id) {
                    Object value = values.get(id);
                    if (value == null && type == ContactCacheType.USER) {
                        List<CacheValue> found = getContactsDirect(type, id);
                        value = found.isEmpty() ? null : found.get(0).second;
                    }
                    if (value instanceof IUser) {
                        String name = ((IUser) value).getNickNameFull();
                        return Observable.just(TextUtils.isEmpty(name) ? new NameValue(false, id) : new NameValue(true, name));
                    }
                    return Observable.just(value instanceof CharSequence ? new NameValue(true, value.toString()) : null);
                }
            });
        }
    }

    public static ContactCacheManager getInstance() {
        return INSTANCE;
    }

    public ICache getCache(ContactCacheType type) {
        return caches.get(type);
    }

    /**
     * The contacts with these ids, fetched now for those not cached (users only); ids that can't
     * be fetched are left out.
     */
    public List<CacheValue> getContactsDirect(ContactCacheType type, String... ids) {
        List<CacheValue> result = new ArrayList<>();
        for (String id : ids) {
            Object value = getCache(type).getFromCache(id);
            if (value == null && type == ContactCacheType.USER) {
                value = fetchUser(id);
                if (value != null) {
                    getCache(type).putToCache(id, value);
                }
            }
            if (value != null) {
                result.add(new CacheValue(id, value));
            }
        }
        return result;
    }

    /** The name to show for a contact, worked out on the io scheduler and delivered on the main thread. */
    public Observable<CharSequence> getDisplayName(final ContactCacheType type, final String id) {
        return Observable.fromCallable(new java.util.concurrent.Callable<CharSequence>() {
            @Override
            public CharSequence call() {
                return displayNameOf(type, id);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** The name to show for a contact as (whether it is a real name, the name), worked out like getDisplayName. */
    public Observable<NameValue> getDisplayNameValue(final ContactCacheType type, final String id) {
        return Observable.fromCallable(new java.util.concurrent.Callable<NameValue>() {
            @Override
            public NameValue call() {
                String name = displayNameOf(type, id);
                return new NameValue(!name.equals(id), name);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** The name to show for a contact: a user's nick name, else the id. */
    private String displayNameOf(ContactCacheType type, String id) {
        List<CacheValue> found = getContactsDirect(type, id);
        if (!found.isEmpty() && found.get(0).second instanceof IUser) {
            String name = ((IUser) found.get(0).second).getNickNameFull();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return id;
    }

    /** The names to show for several contacts, worked out on the io scheduler: (id, (id, name)) each. */
    public rx.Observable<List<android.support.v4.util.Pair<String, NameValue>>> getDisplayNames(final ContactCacheType type,
                                                                                                   final String... ids) {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<List<android.support.v4.util.Pair<String, NameValue>>>() {
            @Override
            public List<android.support.v4.util.Pair<String, NameValue>> call() {
                List<android.support.v4.util.Pair<String, NameValue>> names = new ArrayList<>();
                for (String id : ids) {
                    String name = displayNameOf(type, id);
                    names.add(android.support.v4.util.Pair.create(id, new NameValue(!id.equals(name), name)));
                }
                return names;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static IUser fetchUser(String uid) {
        String base = AppFactory.instance().getConfigManager().getServiceBean(UC_COMPONENT).getProperty("UCBaseUrl", "");
        try {
            Map<String, Object> json = ClientResource.getObjectMapper().convertValue(
                    new ClientResource(base + (base.endsWith("/") ? "" : "/") + "users/" + uid).get(Map.class),
                    new TypeReference<Map<String, Object>>() {
                    });
            return json == null ? null : new User(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** A user as the user centre describes it. */
    private static final class User implements IUser {
        private final Map<String, Object> json;

        User(Map<String, Object> json) {
            this.json = new HashMap<>(json);
        }

        @Override
        public long getUid() {
            Object id = json.get("user_id");
            return id == null ? 0 : Long.parseLong(String.valueOf(id));
        }

        @Override
        public String getNickNameFull() {
            Object name = json.get("nick_name_full");
            if (name == null) {
                name = json.get("nick_name");
            }
            return name == null ? "" : String.valueOf(name);
        }

        @Override
        public Map<String, Object> getExInfo() {
            return json;
        }
    }
}
