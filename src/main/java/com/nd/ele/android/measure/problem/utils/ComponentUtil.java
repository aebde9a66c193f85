/*
 * Checks whether the note component is in the app by asking AppFactory for it by id; null means it
 * is absent.
 */
package com.nd.ele.android.measure.problem.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which other components the app has.
 */
public final class ComponentUtil {
    public static final String NOTE_COMPONENT_ID = "com.nd.sdp.component.ele-note";

    private ComponentUtil() {
    }

    public static boolean isNoteComponentExist() {
        return AppFactory.instance().getComponent(NOTE_COMPONENT_ID) != null;
    }
}
