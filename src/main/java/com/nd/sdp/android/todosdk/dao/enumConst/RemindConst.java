/*
 * String codes naming how a reminder is delivered (clock, voice or SMS), plus the 1 and 0 flag
 * values that TaskInfo keeps in ifReceiveRemind.
 */
package com.nd.sdp.android.todosdk.dao.enumConst;

import com.nd.sdp.imapp.fix.Hack;

public class RemindConst {

    public static final String RECEIVE_TYPE_CLOCK = "CLOCK";
    public static final String RECEIVE_TYPE_VOICE = "VOICE";
    public static final String RECEIVE_TYPE_SMS = "SMS";

    /**
     * TaskInfo.isReceiveRemind treats only 1 as yes.
     */
    public static final int IF_RECEIVE_REMIND_YES = 1;
    public static final int IF_RECEIVE_REMIND_NO = 0;

    public RemindConst() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
