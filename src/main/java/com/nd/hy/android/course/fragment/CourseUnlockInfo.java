/*
 * Builds the intro's unlock note view for one CourseInfo. getView chooses between two texts. If
 * the unlock type is above zero, MapPlatformUtil gives a non-empty title for the prior courses,
 * and a prior course is still unpassed, it names them and shows a link to the first unpassed one.
 * Otherwise it shows the sequential-study text with the link hidden. The optional listener is told
 * of a click before the course opens.
 */
package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;

/**
 * The intro's note on how the course unlocks: studied in order, or after the prior courses are
 * passed; the first prior course not passed yet can be opened from it.
 */
public class CourseUnlockInfo {

    /**
     * Called on a click, just before the prior course is started.
     */
    public interface GoCourseListener {
        void goCourse();
    }

    private final Context mContext;
    private final CourseInfo mCourseInfo;
    private GoCourseListener mGoCourseListener;

    public CourseUnlockInfo(Context context, CourseInfo courseInfo) {
        mContext = context;
        mCourseInfo = courseInfo;
    }

    public void setGoCourseListener(GoCourseListener goCourseListener) {
        mGoCourseListener = goCourseListener;
    }

    public View getView() {
        // Inflated without a parent, so the root's XML layout params are not applied; the caller
        // attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_view_course_unlock, null);
        TextView tip = (TextView) view.findViewById(R.id.tv_course_unlock_tip);
        TextView goCourse = (TextView) view.findViewById(R.id.tv_course_unlock_go);
        String priorTitle = MapPlatformUtil.getUnPriorTitle(mCourseInfo.getPriorCourses());
        final CourseInfo.PriorCourse prior = firstUnpassed();
        // All three checks must pass. For example, with unlock type 1 and prior courses A (passed)
        // and B (not passed), the tip names the prior courses and the link opens B. If every prior
        // course is passed, prior is null and the sequential text shows, whatever priorTitle is.
        if (mCourseInfo.getUnlockType() > 0 && !StringUtil.isEmpty(priorTitle) && prior != null) {
            tip.setText(mContext.getString(R.string.course_unlock_after_prior_course, priorTitle));
            goCourse.setVisibility(View.VISIBLE);
            goCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGoCourseListener != null) {
                        mGoCourseListener.goCourse();
                    }
                    // Runs whether or not a listener is set.
                    CourseLaunchUtil.startCourse(mContext, prior.getCourseId());
                }
            });
        } else {
            tip.setText(R.string.course_unlock_sequential);
            goCourse.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Returns the first course, in list order, whose isPassed is false. Returns null for a null
     * list or one where every course is passed.
     */
    private CourseInfo.PriorCourse firstUnpassed() {
        if (mCourseInfo.getPriorCourses() != null) {
            for (CourseInfo.PriorCourse priorCourse : mCourseInfo.getPriorCourses()) {
                if (!priorCourse.isPassed()) {
                    return priorCourse;
                }
            }
        }
        return null;
    }
}
