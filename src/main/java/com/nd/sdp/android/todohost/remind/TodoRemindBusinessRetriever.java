package com.nd.sdp.android.todohost.remind;

import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 待办业务提醒的业务检索器
 */
@Keep
@Service(IBusinessRetriever.class)
public class TodoRemindBusinessRetriever implements IBusinessRetriever {
    public TodoRemindBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IAlarmBusiness getBusiness() {
        // Returns the shared singleton rather than building a new business.
        return TodoRemindBusiness.getInstance();
    }
}
