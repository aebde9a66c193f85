/*
 * Background request that searches areas by keyword and level, with a result limit, and reports
 * the list or the error to a finish listener.
 */
package com.nd.cloud.org.runnable;

import com.nd.cloud.base.runnable.AbstractRequest;
import com.nd.cloud.base.runnable.OnRequestFinishListener;
import com.nd.cloud.org.business.AreaBiz;
import com.nd.cloud.org.entity.Area;

import java.util.List;

public class GetAreaByKeyWord extends AbstractRequest<List<Area>> {

    private boolean mCancel;
    private final String mKeyWord;
    private final int mLevel;
    private final int mLimit;

    public GetAreaByKeyWord(OnRequestFinishListener<List<Area>> listener, String keyword, int level) {
        // Passes 100 as the limit when the caller gives none.
        this(listener, keyword, level, 100);
    }

    public GetAreaByKeyWord(OnRequestFinishListener<List<Area>> listener, String keyword, int level, int limit) {
        super(listener);
        mKeyWord = keyword;
        mLevel = level;
        mLimit = limit;
    }

    public void cancel() {
        mCancel = true;
    }

    @Override
    public void run() {
        try {
            // Cancellation is checked both before and after the query. A cancel that arrives
            // during the query suppresses the success callback, but an exception still reaches
            // notifyRequestFail.
            if (!mCancel) {
                List<Area> ret = AreaBiz.GetAreasByKeyword(mKeyWord, mLevel, mLimit);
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
