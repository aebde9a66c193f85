package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.request.MyStudyServiceManager;

import retrofit.client.Response;
import rx.Observable;
import rx.functions.Func1;

/**
 * The user's enrollments: a page asked of the service (the first one kept per status), and
 * cancelling one.
 */
public class PagerResultRegistrationsStore {
    private static final String KEY = "registrations_";

    private PagerResultRegistrationsStore() {
    }

    public static PagerResultRegistrationsStore get() {
        return new PagerResultRegistrationsStore();
    }

    public Observable<PagerResultRegistrations> getRegistrations(int size, int page, int status) {
        Observable<PagerResultRegistrations> registrations = MyStudyServiceManager.getClientApi()
                .getRegistrations(size, page, status);
        return page == 0 ? MyStudyCache.keep(registrations, KEY + status) : registrations;
    }

    public Observable<PagerResultRegistrations> bindList(int status) {
        return MyStudyCache.bind(KEY + status);
    }

    /** Cancels the enrollment in a unit; gives the unit's id once cancelled. */
    public Observable<String> cancelRegister(final String unitId) {
        return MyStudyServiceManager.getClientApi().cancelRegistration(unitId, null)
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        return unitId;
                    }
                });
    }
}
