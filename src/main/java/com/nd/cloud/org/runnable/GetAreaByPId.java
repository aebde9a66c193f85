/*
 * Background request that loads the areas under one parent area id and reports them, or the error,
 * to a finish listener.
 */
package com.nd.cloud.org.runnable;

import com.nd.cloud.base.runnable.AbstractRequest;
import com.nd.cloud.base.runnable.OnRequestFinishListener;
import com.nd.cloud.org.business.AreaBiz;
import com.nd.cloud.org.entity.Area;

import java.util.List;

public class GetAreaByPId extends AbstractRequest<List<Area>> {

    private boolean mCancel;
    private final int mPid;

    public GetAreaByPId(OnRequestFinishListener<List<Area>> listener, int pid) {
        super(listener);
        mPid = pid;
    }


    public void cancel() {
        mCancel = true;
    }

    @Override
    public void run() {
        try {
            if (!mCancel) {
                List<Area> ret = AreaBiz.GetAreasByPID(mPid);
                // Re-checking the flag after the query drops the result if cancel was called
                // meanwhile; failures are reported regardless of cancellation.
                if (!mCancel) {
                    notifyRequestSuccess(ret);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyRequestFail(e);
        }
    }
}
