// Stand-in for the training data library's quit store: network() takes the user out of the train
// (DELETE {train2_host}/v1/trains/{train_id}/users/{user_id}); a refusal comes as InternalServerException.
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.service.TrainClient;

import rx.Observable;
import rx.functions.Func0;

public class TrainQuitStore {
    private final String mTrainId;
    private final Long mUserId;

    private TrainQuitStore(String trainId, Long userId) {
        mTrainId = trainId;
        mUserId = userId;
    }

    public static TrainQuitStore get(String trainId, Long userId) {
        return new TrainQuitStore(trainId, userId);
    }

    public Observable<Void> network() {
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                TrainClient.call("DELETE", "/v1/trains/" + mTrainId + "/users/" + mUserId, null, null);
                return Observable.just(null);
            }
        });
    }
}
