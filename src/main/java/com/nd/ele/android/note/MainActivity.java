/*
 * Launcher-style activity that only shows activity_main and checks whether the app should lay out
 * right to left.
 */
package com.nd.ele.android.note;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Locale;

public class MainActivity extends AppCompatActivity
{
    public MainActivity()
    {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isRTL();
    }

    /**
     * True only on API 17 or later when the manifest declares RTL support and the default locale's
     * direction is RTL; the call in onCreate discards the result.
     */
    public boolean isRTL()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean supportRtl = (getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            return supportRtl && isRtl;
        }
        return false;
    }
}
