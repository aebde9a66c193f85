// Stand-in for the training data library's action-rule store: network() asks the train gateway whether
// the user may open the train, or what to do instead (GET {train2_host}/v1/trains/{train_id}/action_rule).
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.service.TrainClient;

import rx.Observable;
import rx.functions.Func0;

public class TrainActionRuleStore {
    private final String mTrainId;

    private TrainActionRuleStore(String trainId) {
        mTrainId = trainId;
    }

    public static TrainActionRuleStore get(String trainId) {
        return new TrainActionRuleStore(trainId);
    }

    public Observable<TrainActionRule> network() {
        return Observable.defer(new Func0<Observable<TrainActionRule>>() {
            @Override
            public Observable<TrainActionRule> call() {
                return Observable.just(TrainClient.get("/v1/trains/" + mTrainId + "/action_rule", TrainActionRule.class));
            }
        });
    }
}
