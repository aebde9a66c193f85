// Stand-in for the base utilities' user name cache: names kept by uid, looked up in the org
// service when missing (nick name, then real name, then the uid itself).
package com.torsavio.smartbaseutils.uc;

import android.text.TextUtils;

import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;

public enum NameCache {
    instance;

    private final Map<String, String> names = new ConcurrentHashMap<>();

    public Observable<String> getUserNameObservable(final String uid) {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(getUserNickNameSync(uid));
            }
        });
    }

    public String getUserNickNameSync(String uid) {
        String name = names.get(String.valueOf(uid));
        if (name != null) {
            return name;
        }
        name = String.valueOf(uid);
        try {
            UserInfo info = Org.getIOrgManager().getUserInfo(Long.parseLong(uid));
            if (info != null) {
                name = !TextUtils.isEmpty(info.getNickName()) ? info.getNickName()
                        : !TextUtils.isEmpty(info.getRealName()) ? info.getRealName() : name;
                names.put(uid, name);
            }
        } catch (Exception e) {
            // an unknown user shows its uid
        }
        return name;
    }
}
