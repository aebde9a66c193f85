// Stand-in for the training data library's data layer: the services the train screens call.
package com.nd.hy.e.train.certification.data.service;

public class DataLayer {
    private final TrainCertificationService mTrainCertificationService = new TrainCertificationService();

    public TrainCertificationService getmTrainCertificationService() {
        return mTrainCertificationService;
    }
}
