package com.nd.sdp.android.todohost.remind;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 待办提醒业务
 */
public class TodoRemindBusiness extends RemindBusiness {

    public final static String BIZ_CODE = "todo";

    /**
     * Created eagerly, so every caller of getInstance shares one object.
     */
    private static TodoRemindBusiness sInstance = new TodoRemindBusiness();

    private TodoRemindBusiness(){
        // BIZ_CODE is passed for both of the first two arguments; RemindListActivity is opened
        // with the same code.
        super(BIZ_CODE, BIZ_CODE, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static TodoRemindBusiness getInstance(){
        return sInstance;
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is returned on every call rather than a cached one.
        return new TodoRemindViewProvider();
    }
}
