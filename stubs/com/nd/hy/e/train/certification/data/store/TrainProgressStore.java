// Stand-in for the training data library's train progress store: network() asks the train gateway
// (GET {train2_host}/v1/trains/{train_id}/progress), query() gives the copy last fetched for the train.
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.service.TrainClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;

public class TrainProgressStore {
    private static final Map<String, TrainProgress> CACHE = new ConcurrentHashMap<>();
    private final String mTrainId;

    private TrainProgressStore(String trainId) {
        mTrainId = trainId;
    }

    public static TrainProgressStore get(String trainId) {
        return new TrainProgressStore(trainId);
    }

    public Observable<TrainProgress> network(final String trainId) {
        return Observable.defer(new Func0<Observable<TrainProgress>>() {
            @Override
            public Observable<TrainProgress> call() {
                TrainProgress data = TrainClient.get("/v1/trains/" + trainId + "/progress", TrainProgress.class);
                if (data != null) {
                    CACHE.put(trainId, data);
                }
                return Observable.just(data);
            }
        });
    }

    public Observable<TrainProgress> query() {
        return Observable.defer(new Func0<Observable<TrainProgress>>() {
            @Override
            public Observable<TrainProgress> call() {
                return Observable.just(CACHE.get(mTrainId));
            }
        });
    }
}
