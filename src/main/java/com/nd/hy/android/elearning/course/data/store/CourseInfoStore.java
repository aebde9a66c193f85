/*
 * Reads, watches, fetches and saves one course's intro for one user. query() and bind() both use
 * the same select on _id and user_id: query() runs it once per subscription, and bind() hands its
 * SQL to DbflowBrite so the row is emitted again after saves on course_info. network() fetches
 * from the service and, when saving is on, stores the result through saveToDisk.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Caches a course's intro per course and user; bind() emits again each time a fetched intro is saved.
 */
public class CourseInfoStore extends BaseCourseStore<CourseInfo> {

    private String mCourseId;
    private String mUserId;
    private boolean mEnrollStatusChange;
    private boolean mIsSaveDb;

    private CourseInfoStore(String courseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        this.mCourseId = courseId;
        this.mUserId = userId;
        this.mEnrollStatusChange = enrollStatusChange;
        this.mIsSaveDb = isSaveDb;
    }

    public static CourseInfoStore get(String courseId, String userId) {
        return new CourseInfoStore(courseId, userId, false, true);
    }

    /**
     * @param enrollStatusChange asks the service for the intro again after the enrollment changed
     * @param isSaveDb           whether network() keeps the intro it fetched
     */
    public static CourseInfoStore get(String courseId, String userId, boolean enrollStatusChange, boolean isSaveDb) {
        return new CourseInfoStore(courseId, userId, enrollStatusChange, isSaveDb);
    }

    private BaseModelQueriable<CourseInfo> createQueryObj() {
        return new Select().from(CourseInfo.class).where(CourseInfo_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseInfo> query() {
        // defer runs the read at subscription time, not when query() is called, so each subscriber
        // sees the current row, or null when none matches.
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseInfo> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_info", CourseInfo.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseInfo> network() {
        return getClientApi().getCourseInfo(mCourseId, mCourseId, mEnrollStatusChange).doOnNext(new Action1<CourseInfo>() {
            @Override
            public void call(CourseInfo courseInfo) {
                // A null body, or a store built with isSaveDb false, passes downstream without
                // being saved.
                if (courseInfo != null && mIsSaveDb) {
                    saveToDisk(courseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseInfo data) {
        // Overwrites the key columns so the saved row is the one createQueryObj finds, whatever
        // ids the response carried.
        data.setId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
