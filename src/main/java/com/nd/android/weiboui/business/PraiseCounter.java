package com.nd.android.weiboui.business;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.weibo.WeiboComponent;

/**
 * How often the current user may still praise a post with the praise privilege: up to the
 * weibo component's privilege_praise_max (10) praises each.
 */
public class PraiseCounter {
    private static final int DEFAULT_MAX_PRAISE = 10;

    public static int getMaxPraise() {
        try {
            return Integer.parseInt(WeiboComponent.getServiceProperty("privilege_praise_max"));
        } catch (NumberFormatException e) {
            return DEFAULT_MAX_PRAISE;
        }
    }

    public static int getRemainPraise(CmtIrtObjectCounter counter) {
        return counter == null ? 0 : Math.max(0, getMaxPraise() - counter.getPraisedAlready());
    }

    public static boolean canPraise(CmtIrtObjectCounter counter) {
        return getRemainPraise(counter) > 0;
    }
}
