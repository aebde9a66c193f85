// Stand-in for the remind framework's views of a business that names its lists.
package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

public interface ITitledViewProvider extends IViewProvider {
    String getRemindListTitle(Context context);

    String getRemindTitle(Context context);

    boolean showAddMenu();
}
