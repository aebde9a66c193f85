// Stand-in for the permission-check library: answers onSuccess when every asked permission is
// already granted to the app; otherwise nothing happens (no request screen on this host).
package permissioncheck;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static void request(Activity activity, BasePermissionResultListener listener, String... permissions) {
        if (activity == null) {
            return;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        listener.onSuccess(activity);
    }
}
