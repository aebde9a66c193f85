/*
 * Keeps one user's catalog for a course in the local database and serves it three ways. query
 * reads the stored row once on subscription, and bind runs the same SQL through DbflowBrite
 * against the course_catalog table. network fetches the catalog from ClientApi and stores each
 * non-null result. saveToDisk stamps the course and user ids that createQueryObj matches, so a
 * store built later with the same pair finds the fetched catalog.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Table;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseCatalogStore extends BaseCourseStore<CourseCatalog> {

    private String mCourseId;
    private String mUserId;

    private CourseCatalogStore(String mCourseId, String mUserId) {
        this.mCourseId = mCourseId;
        this.mUserId = mUserId;
    }

    public static CourseCatalogStore get(String courseId, String userId) {
        return new CourseCatalogStore(courseId, userId);
    }

    private BaseModelQueriable<CourseCatalog> createQueryObj() {
        // Matches on both ids, so a catalog saved under another userId stays hidden from this
        // store.
        return new Select().from(CourseCatalog.class).where(CourseCatalog_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseCatalog> query() {
        return Observable.defer(new Func0<Observable<CourseCatalog>>() {
            @Override
            public Observable<CourseCatalog> call() {
                // When nothing has been saved yet, this emits a null item rather than an empty
                // stream.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseCatalog> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_catalog", CourseCatalog.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseCatalog> network() {
        // mCourseId fills both the route id and course id. Null results are skipped so that
        // saveToDisk never calls setId on null.
        return getClientApi().getCourseCatalog(mCourseId, mCourseId).doOnNext(new Action1<CourseCatalog>() {
            @Override
            public void call(CourseCatalog courseInfo) {
                if (courseInfo != null) {
                    saveToDisk(courseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseCatalog data) {
        data.setId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
