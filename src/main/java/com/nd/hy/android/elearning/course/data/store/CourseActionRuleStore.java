/*
 * Keeps one course action rule per course and user in the local DBFlow database and exposes it as
 * Rx streams. query reads the stored row once, bind keeps re-reading it, and network fetches a
 * fresh rule from the client API and writes any non-null result through saveToDisk. Saving then
 * triggers bind subscribers to receive the new value.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Table;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseActionRuleStore extends BaseCourseStore<CourseActionRule> {

    private String mCourseId;
    private String mUserId;

    private CourseActionRuleStore(String mCourseId, String mUserId) {
        this.mCourseId = mCourseId;
        this.mUserId = mUserId;
    }

    /**
     * Each call builds a new store; nothing is cached or shared between instances.
     */
    public static CourseActionRuleStore get(String courseId, String userId) {
        return new CourseActionRuleStore(courseId, userId);
    }

    /**
     * Both query and bind use this select, so they read the same row filtered by this store's
     * course id and user id.
     */
    private BaseModelQueriable<CourseActionRule> createQueryObj() {
        return new Select().from(CourseActionRule.class).where(CourseActionRule_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseActionRule> query() {
        // Deferred so the database read happens at subscription time; when no row matches,
        // querySingle yields null and that null is emitted.
        return Observable.defer(new Func0<Observable<CourseActionRule>>() {
            @Override
            public Observable<CourseActionRule> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseActionRule> bind() {
        // Emits again whenever "course_action_rule" changes, so saving a rule wakes this stream.
        return DbflowBrite.Query.from("CourseDatabase", "course_action_rule", CourseActionRule.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseActionRule> network() {
        return getClientApi().actionRules(mCourseId, mCourseId, "course_access").doOnNext(new Action1<CourseActionRule>() {
            @Override
            public void call(CourseActionRule courseActionRule) {
                // Null responses are skipped because saveToDisk would dereference them.
                if (courseActionRule != null) {
                    saveToDisk(courseActionRule);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseActionRule data) {
        // Stamping both ids makes the saved row match createQueryObj's filter, so query and bind
        // can find it.
        data.setId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
