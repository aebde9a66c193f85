// Stand-in for the live SDK's apply form contract: what the form shows, and what its presenter loads and sends.
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;

public interface IApplyFormBodyContract {

    interface View {
        boolean canOperateView();

        ApplySubmitRequest getApplySubmitRequest();

        OrgConfigResp getOrgConfig();

        void setProposerName(String name);

        void setPresenterData(String name);

        void setProduct(Product product);
    }

    interface Presenter {
        /** The proposer and the default presenter: the signed-in user. */
        void requestPageBaseData();

        /** The first product as the default push type. */
        void requestProduct();

        /** Sends the form's request; the callback gets the application's id or the error. */
        void submit(SubmitCallback callback);
    }

    interface SubmitCallback {
        void onSubmitted(String applyId);

        void onError(Throwable error);
    }
}
