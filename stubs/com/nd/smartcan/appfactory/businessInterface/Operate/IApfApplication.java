// Stand-in for the app factory's application view: context, UI handler and current language.
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;
import android.os.Handler;

public interface IApfApplication {
    Context getApplicationContext();

    Handler getUiHandler();

    String getAppLanguage();
}
