package com.nd.ele.android.exp.core.provider;

import com.nd.hy.android.commons.bus.EventBus;

/**
 * The events that the player's extras (answer card, title bars) send to the paper player.
 */
public final class ExpExtraEventProvider {
    public static final String CHANGE_POSITION = "ele.exp.core.CHANGE_POSITION";
    public static final String MANUAL_SUBMIT = "ele.exp.core.MANUAL_SUBMIT";
    public static final String NO_CONFIRM_SUBMIT = "ele.exp.core.NO_CONFIRM_SUBMIT";
    public static final String BACK_PRESS = "ele.exp.core.ON_BACK_PRESS";

    private ExpExtraEventProvider() {
    }

    /** Go to the quiz at this position. */
    public static void postChangePosition(int position) {
        EventBus.postEvent(CHANGE_POSITION, position);
    }

    /** Submit the paper, asking first. */
    public static void postManualSubmit() {
        EventBus.postEvent(MANUAL_SUBMIT);
    }

    /** Submit the paper without asking (leaving or the time is up). */
    public static void postNoConfirmSubmit() {
        EventBus.postEvent(NO_CONFIRM_SUBMIT);
    }

    /** The user leaves the answering (the title bar's back). */
    public static void postBackPress() {
        EventBus.postEvent(BACK_PRESS);
    }
}
