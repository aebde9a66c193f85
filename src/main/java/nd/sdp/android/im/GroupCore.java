package nd.sdp.android.im;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * What the group SDK runs with: the application context and the current user's uri (the uid).
 */
public final class GroupCore {
    private GroupCore() {
    }

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    public static String getCurrentUri() {
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }
}
