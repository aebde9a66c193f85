/*
 * Makes sure a screen holds the runtime permissions its subclass names before it goes on. onCreate
 * asks only for those not yet granted. It either reports success at once or waits for the system's
 * answer, which onRequestPermissionsResult turns into one onPermissionsResult call naming the
 * first denied permission.
 */
package com.nd.sdp.live.impl.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要运行时权限的直播界面：打开时检查子类登记的权限，缺少的向用户申请，结果交给子类
 */
public abstract class PermissionCheckActivity extends BaseFragmentActivity {

    private static final int REQUEST_CODE_PERMISSIONS = 0x1011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base onCreate, neither a request nor a
        // result follows.
        if (isFinishing()) {
            return;
        }
        String[] permissions = registerPermission();
        List<String> missing = new ArrayList<>();
        // A null list counts as nothing needed and leads straight to success.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // Runs inside onCreate, right after a subclass's super.onCreate call, so anything the
            // callback uses must already be set up by then.
            onPermissionsResult(true, null);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other requests are left to the base class.
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        if (permissions.length == 0) {
            // An empty answer means the request was cut off; it counts as failure with no
            // permission named.
            onPermissionsResult(false, null);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as denied, and the first denied permission ends the
            // loop.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onPermissionsResult(false, permissions[i]);
                return;
            }
        }
        onPermissionsResult(true, null);
    }

    /**
     * 界面需要的权限
     */
    public abstract String[] registerPermission();

    /**
     * 权限申请结果
     *
     * @param success          是否全部获得
     * @param deniedPermission 第一个被拒绝的权限
     */
    public abstract void onPermissionsResult(boolean success, String deniedPermission);
}
