/*
 * Lazily created singleton holding one DefaultMultipleCensorActionDelegate for the note editor's
 * sensitive-word check. getDefault returns that same instance on every call.
 */
package com.nd.ele.android.note.usecase.censor;

import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultMultipleCensorActionDelegate;

/**
 * 笔记编辑框所用的敏感词检测方式：检测插件的默认方式。
 */
public final class GlobalCensorDelegate {

    private static GlobalCensorDelegate sInstance;

    private final MultipleCensorActionDelegate mDefault = new DefaultMultipleCensorActionDelegate();

    private GlobalCensorDelegate() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GlobalCensorDelegate INSTANCE() {
        if (sInstance == null) {
            sInstance = new GlobalCensorDelegate();
        }
        return sInstance;
    }

    public MultipleCensorActionDelegate getDefault() {
        return mDefault;
    }
}
