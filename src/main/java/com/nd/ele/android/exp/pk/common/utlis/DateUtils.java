/*
 * Formats a duration, split as whole seconds, into a localized string that shows minutes and
 * seconds, or seconds alone when under a minute.
 */
package com.nd.ele.android.exp.pk.common.utlis;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.Hack;

public class DateUtils {

    public DateUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The argument is divided as seconds: 125 gives min 2 and s 5 for the minutes form, while 45
     * gives min 0 and the seconds-only form.
     */
    public static String formatCostTime(long mills) {
        int s = (int) (mills % 60);
        int min = (int) (mills / 60);

        if (min > 0) {
            return String.format(AppContextUtil.getString(R.string
                    .ele_exp_pk_time_m_s), min, s);
        } else {
            return String.format(AppContextUtil.getString(R.string
                    .ele_exp_pk_time_s), s);
        }

    }


}
