// Stand-in for the permission-check library's result listener: told when every asked permission is granted.
package permissioncheck;

import android.app.Activity;

public abstract class BasePermissionResultListener {
    public void onSuccess(Activity activity) {
    }
}
