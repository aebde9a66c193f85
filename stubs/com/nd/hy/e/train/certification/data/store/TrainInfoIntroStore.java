// Stand-in for the training data library's train intro store: network() asks the train gateway
// (GET {train2_host}/v1/trains/{train_id}/intro), query() gives the copy last fetched for the train.
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.service.TrainClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;

public class TrainInfoIntroStore {
    private static final Map<String, TrainInfoIntro> CACHE = new ConcurrentHashMap<>();
    private final String mTrainId;

    private TrainInfoIntroStore(String trainId) {
        mTrainId = trainId;
    }

    public static TrainInfoIntroStore get(String trainId) {
        return new TrainInfoIntroStore(trainId);
    }

    public Observable<TrainInfoIntro> network(final String trainId) {
        return Observable.defer(new Func0<Observable<TrainInfoIntro>>() {
            @Override
            public Observable<TrainInfoIntro> call() {
                TrainInfoIntro data = TrainClient.get("/v1/trains/" + trainId + "/intro", TrainInfoIntro.class);
                if (data != null) {
                    CACHE.put(trainId, data);
                }
                return Observable.just(data);
            }
        });
    }

    public Observable<TrainInfoIntro> query() {
        return Observable.defer(new Func0<Observable<TrainInfoIntro>>() {
            @Override
            public Observable<TrainInfoIntro> call() {
                return Observable.just(CACHE.get(mTrainId));
            }
        });
    }
}
