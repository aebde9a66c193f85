/*
 * Passes a project's settings request straight to the service client; nothing is cached, so each
 * call makes its own request.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import java.util.List;

import rx.Observable;

/**
 * The switches of a project's settings, asked of the service.
 */
public class SettingSwitchStore {

    private SettingSwitchStore() {
    }

    /**
     * Returns a new instance on each call, which works because the store holds no state.
     */
    public static SettingSwitchStore get() {
        return new SettingSwitchStore();
    }

    public Observable<List<SettingSwitch>> getProjectSettings(String projectId) {
        return MyStudyServiceManager.getClientApi().getProjectSettings(projectId);
    }
}
