package com.nd.sdp.uc.nduc;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementDetail;
import com.nd.uc.account.bean.Agreement;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of the user agreement, as the sign-in service publishes them.
 */
public final class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    private AgreementManager() {
    }

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    /** The documents, read from the service (not the cache); empty when none is published. */
    public List<AgreementDetail> getAgreementDetailList() {
        List<AgreementDetail> details = new ArrayList<>();
        Agreement agreement = RemoteDataHelper.getAgreementObservable(false).toBlocking().first();
        if (agreement != null && agreement.getItems() != null) {
            for (Agreement.Item item : agreement.getItems()) {
                details.add(new AgreementDetail(item.getName(), item.getUrl()));
            }
        }
        return details;
    }
}
