// Stand-in for the training data library's pre-train store: network() asks the train gateway for the
// trains that must be finished first, with the user's state in each (GET {train2_host}/v1/trains/{train_id}/pre_trains).
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.service.TrainClient;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class PreTrainsStore {
    private PreTrainsStore() {
    }

    public static PreTrainsStore get(String trainId) {
        return new PreTrainsStore();
    }

    public Observable<List<UserPreTrainInfo>> network(final String trainId) {
        return Observable.defer(new Func0<Observable<List<UserPreTrainInfo>>>() {
            @Override
            public Observable<List<UserPreTrainInfo>> call() {
                return Observable.just(TrainClient.getList("/v1/trains/" + trainId + "/pre_trains", UserPreTrainInfo.class));
            }
        });
    }
}
