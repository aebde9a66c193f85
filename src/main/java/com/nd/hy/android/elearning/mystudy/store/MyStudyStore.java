package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import retrofit.client.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * My study's data: request* asks the services and keeps the answer, bind* gives what was kept
 * (null where nothing is yet). bindStudyData gives the kept study figures (none yet: nothing) and
 * then the service's.
 */
public class MyStudyStore {
    private static final String KEY_MODULE_SETTING = "module_setting";
    private static final String KEY_CHANNEL_SETTING = "channel_setting_";
    private static final String KEY_STUDY_STATISTICS = "study_statistics";
    private static final String KEY_TASK_DATA = "task_data_";
    private static final String KEY_REQUIRED_COURSE = "required_course";
    private static EleMyStudyData sCached;

    private MyStudyStore() {
    }

    public static MyStudyStore get() {
        return new MyStudyStore();
    }

    public Observable<EleMyStudyData> requestStudyData() {
        return MyStudyServiceManager.getClientApi().getStudyData().doOnNext(new Action1<EleMyStudyData>() {
            @Override
            public void call(EleMyStudyData data) {
                synchronized (MyStudyStore.class) {
                    sCached = data;
                }
            }
        });
    }

    public Observable<EleMyStudyData> bindStudyData() {
        EleMyStudyData cached;
        synchronized (MyStudyStore.class) {
            cached = sCached;
        }
        return cached == null ? requestStudyData() : Observable.just(cached).concatWith(requestStudyData());
    }

    public Observable<EleModuleSettings> requestModuleSetting() {
        return MyStudyCache.keep(MyStudyServiceManager.getClientApi().getModuleSettings(), KEY_MODULE_SETTING);
    }

    public Observable<EleModuleSettings> bindModuleSetting() {
        return MyStudyCache.bind(KEY_MODULE_SETTING);
    }

    public Observable<EleChannelSetting> requestChannelSetting(String channelType) {
        return MyStudyCache.keep(MyStudyServiceManager.getClientApi().getChannelSetting(channelType),
                KEY_CHANNEL_SETTING + channelType);
    }

    public Observable<EleChannelSetting> bindChannelSetting(String channelType) {
        return MyStudyCache.bind(KEY_CHANNEL_SETTING + channelType);
    }

    public Observable<StudyStatisticsVo> requestStudyStatistics() {
        return MyStudyCache.keep(MyStudyServiceManager.getClientApi().getStudyStatistics(), KEY_STUDY_STATISTICS);
    }

    public Observable<StudyStatisticsVo> bindStudyStatistics() {
        return MyStudyCache.bind(KEY_STUDY_STATISTICS);
    }

    /**
     * A page of the user's tasks; the first page is kept per status.
     *
     * @param status 0 under way, 1 finished
     */
    public Observable<UserTaskResult> requestTaskData(int status, int page, int size) {
        Observable<UserTaskResult> tasks = MyStudyServiceManager.getTaskApi().getUserTasks(status, page, size);
        return page == 0 ? MyStudyCache.keep(tasks, KEY_TASK_DATA + status) : tasks;
    }

    public Observable<UserTaskResult> bindTaskData(int status) {
        return MyStudyCache.bind(KEY_TASK_DATA + status);
    }

    /**
     * A page of the user's required courses of the given types (null: all) and statuses (comma
     * separated); the first page is kept.
     */
    public Observable<PagerResultUserStudyUnitVo> requestRequiredCourse(int page, int size, String unitBusinessType,
                                                                        String status) {
        Observable<PagerResultUserStudyUnitVo> courses = MyStudyServiceManager.getClientApi()
                .getRequiredCourses(page, size, unitBusinessType, status);
        return page == 0 ? MyStudyCache.keep(courses, KEY_REQUIRED_COURSE) : courses;
    }

    public Observable<PagerResultUserStudyUnitVo> bindRequiredCourse() {
        return MyStudyCache.bind(KEY_REQUIRED_COURSE);
    }

    /**
     * Cancels the user's enrollment in a unit.
     *
     * @param objectType 1 open course, 2 training, 3 other
     * @return the unit's id once cancelled
     */
    public Observable<String> requestCancleRegister(final String unitId, int objectType) {
        return MyStudyServiceManager.getClientApi().cancelRegistration(unitId, objectType)
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        return unitId;
                    }
                });
    }

    /** Forgets what my study kept, as when the user changes. */
    public static void clearCache() {
        synchronized (MyStudyStore.class) {
            sCached = null;
        }
        MyStudyCache.clear();
    }
}
