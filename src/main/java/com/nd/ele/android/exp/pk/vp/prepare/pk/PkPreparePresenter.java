/*
 * Supplies the prepare page's load: each getPkDetail or start on the base presenter calls the PK
 * gateway once for the id given at construction. Scheduling, null handling and delivery to the
 * view stay in the base class.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareContract;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePreparePresenter;

import rx.Observable;

/**
 * The PK prepare page's details from the PK gateway.
 */
public class PkPreparePresenter extends BasePreparePresenter {
    private final DataLayer mDataLayer;
    private final String mPkId;

    public PkPreparePresenter(DataLayer dataLayer, BasePrepareContract.View view, BaseSchedulerProvider schedulerProvider, String pkId) {
        super(view, schedulerProvider);
        mDataLayer = dataLayer;
        mPkId = pkId;
    }

    @Override
    protected Observable<PkDetailV2> loadPkDetail() {
        // The observable is built afresh on every call, so each reload makes a new request.
        return mDataLayer.getPkGatewayService().getPkDetail(mPkId);
    }
}
