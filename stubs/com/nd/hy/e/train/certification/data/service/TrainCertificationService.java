// Stand-in for the training data library's train service: the user's and the chosen courses and the exams and the trainees of a train,
// the project's module switches, and enrolling (on the train gateway, train2_host).
package com.nd.hy.e.train.certification.data.service;

import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainExam;
import com.nd.hy.e.train.certification.data.model.TrainTrainee;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class TrainCertificationService {

    /** GET /v1/trains/{train_id}/selected_courses: the courses the user chose. */
    public Observable<List<TrainCourse>> getTrainSelectedCourses(final String trainId) {
        return Observable.defer(new Func0<Observable<List<TrainCourse>>>() {
            @Override
            public Observable<List<TrainCourse>> call() {
                return Observable.just(TrainClient.getList("/v1/trains/" + trainId + "/selected_courses", TrainCourse.class));
            }
        });
    }

    /** GET /v1/trains/{train_id}/user_courses: the courses the user studies in the train, in order. */
    public Observable<List<TrainCourse>> getTrainUserCourses(final String trainId) {
        return Observable.defer(new Func0<Observable<List<TrainCourse>>>() {
            @Override
            public Observable<List<TrainCourse>> call() {
                return Observable.just(TrainClient.getList("/v1/trains/" + trainId + "/user_courses", TrainCourse.class));
            }
        });
    }

    /** GET /v1/trains/{train_id}/exams: the train's exams. */
    public Observable<List<TrainExam>> getTrainExams(final String trainId) {
        return Observable.defer(new Func0<Observable<List<TrainExam>>>() {
            @Override
            public Observable<List<TrainExam>> call() {
                return Observable.just(TrainClient.getList("/v1/trains/" + trainId + "/exams", TrainExam.class));
            }
        });
    }

    /** GET /v1/trains/{train_id}/trainees: the users who study the train. */
    public Observable<List<TrainTrainee>> getTrainTrainees(final String trainId) {
        return Observable.defer(new Func0<Observable<List<TrainTrainee>>>() {
            @Override
            public Observable<List<TrainTrainee>> call() {
                return Observable.just(TrainClient.getList("/v1/trains/" + trainId + "/trainees", TrainTrainee.class));
            }
        });
    }

    /** GET /v1/projects/{project_id}/module_settings: which modules (share, collection, classmate...) are open. */
    public Observable<ModuleSettings> getModuleSettings(final int projectId) {
        return Observable.defer(new Func0<Observable<ModuleSettings>>() {
            @Override
            public Observable<ModuleSettings> call() {
                return Observable.just(TrainClient.get("/v1/projects/" + projectId + "/module_settings", ModuleSettings.class));
            }
        });
    }

    /** POST /v1/trains/{train_id}/enroll: enrolls the user; answers the gateway's text. */
    public Observable<String> trainInfoEnroll(final String trainId) {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                Object answer = TrainClient.call("POST", "/v1/trains/" + trainId + "/enroll", null,
                        TrainClient.getMapper().getTypeFactory().constructType(Object.class));
                return Observable.just(String.valueOf(answer));
            }
        });
    }
}
