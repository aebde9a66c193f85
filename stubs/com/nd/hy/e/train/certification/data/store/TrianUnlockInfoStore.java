// Stand-in for the training data library's unlock info store: network() asks the train gateway
// (GET {train2_host}/v1/trains/{train_id}/unlock_info), query() gives the copy last fetched for the train.
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.service.TrainClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;

public class TrianUnlockInfoStore {
    private static final Map<String, TrainUnlockInfo> CACHE = new ConcurrentHashMap<>();
    private final String mTrainId;

    private TrianUnlockInfoStore(String trainId) {
        mTrainId = trainId;
    }

    public static TrianUnlockInfoStore get(String trainId) {
        return new TrianUnlockInfoStore(trainId);
    }

    public Observable<TrainUnlockInfo> network(final String trainId) {
        return Observable.defer(new Func0<Observable<TrainUnlockInfo>>() {
            @Override
            public Observable<TrainUnlockInfo> call() {
                TrainUnlockInfo data = TrainClient.get("/v1/trains/" + trainId + "/unlock_info", TrainUnlockInfo.class);
                if (data != null) {
                    CACHE.put(trainId, data);
                }
                return Observable.just(data);
            }
        });
    }

    public Observable<TrainUnlockInfo> query() {
        return Observable.defer(new Func0<Observable<TrainUnlockInfo>>() {
            @Override
            public Observable<TrainUnlockInfo> call() {
                return Observable.just(CACHE.get(mTrainId));
            }
        });
    }
}
