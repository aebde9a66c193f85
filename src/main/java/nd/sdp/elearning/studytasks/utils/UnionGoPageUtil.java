/*
 * Opens the page at a cmp address through AppFactory, silently doing nothing when the context is
 * null or the address is null or empty.
 */
package nd.sdp.elearning.studytasks.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 打开任务、子任务或横幅所指的页面（cmp 地址）。
 */
public final class UnionGoPageUtil {

    private UnionGoPageUtil() {
    }

    public static void goPage(Context context, String cmp) {
        if (context != null && !TextUtils.isEmpty(cmp)) {
            AppFactory.instance().goPage(context, cmp);
        }
    }
}
