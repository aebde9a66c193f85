// Stand-in for the remind framework's alarm screen: the page that the alarm's business provides for
// the running app (IViewProvider.getPagerItemView_Running), or for the locked screen
// (getPagerItemView_ScreenLocked) while the screen is locked, showing the alarm.
package com.nd.android.im.remind.appFactory;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

public class AlarmPageActivity extends Activity {
    public static final String KEY_BIZ_CODE = "biz_code";
    public static final String KEY_TITLE = "title";
    public static final String KEY_EXTENSION = "extension";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        IAlarmBusiness business = RemindComponent.getBusiness(extras.getString(KEY_BIZ_CODE));
        try {
            IViewProvider views = business.getViewProvider();
            AlarmPagerItemView_Base page = (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked()
                    ? views.getPagerItemView_ScreenLocked() : views.getPagerItemView_Running())
                    .getConstructor(Context.class).newInstance(this);
            page.setAlarm(new IAlarm() {
                @Override
                public String getBizCode() {
                    return extras.getString(KEY_BIZ_CODE);
                }

                @Override
                public String getTitle() {
                    return extras.getString(KEY_TITLE);
                }

                @Override
                public String getExtension() {
                    return extras.getString(KEY_EXTENSION);
                }
            });
            setContentView(page);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no alarm page for " + extras.getString(KEY_BIZ_CODE), e);
        }
    }
}
