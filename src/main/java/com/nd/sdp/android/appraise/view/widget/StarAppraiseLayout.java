/*
 * Shows a star rating with a status label for the current whole-star count. It also converts
 * between the bar's rating and a score. The child views are looked up in onFinishInflate, so the
 * layout must be inflated with those ids before setTitleStr or the rating methods run.
 * getAppraiseValue and setAppraiseValue read the style fields of the StarPointAppraiseModel, so
 * setStarPointAppraiseModel must be called first. ContentStarVo is only stored and returned for
 * callers.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;

public class StarAppraiseLayout extends AppraiseLinearLayout {
    /**
     * Indexed by star count minus one: one star shows the first entry and five stars show the
     * last.
     */
    private int[] statusDesArray = new int[] {
            R.string.apc_status_very_bad,
            R.string.apc_status_bad,
            R.string.apc_status_normal,
            R.string.apc_status_very_good,
            R.string.apc_status_excellent };

    private String mTitleStr;
    private StarPointAppraiseModel mStarPointAppraiseModel;
    private ContentStarVo mContentStarVo;

    private TextView mTitleTv;
    private RatingBar mStarRb;
    private TextView mStarStatusTv;

    public StarAppraiseLayout(Context context) {
        this(context, null);
    }

    public StarAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        mStarPointAppraiseModel = starPointAppraiseModel;
    }

    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
        // mTitleTv is assigned in onFinishInflate, so calling this earlier throws
        // NullPointerException.
        mTitleTv.setText(titleStr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mStarRb = (RatingBar) findViewById(R.id.rb_star);
        mStarStatusTv = (TextView) findViewById(R.id.tv_star_status);
        mStarRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated, so 3.5 stars shows the third label, the same as 3.
                int ratingInt = (int)rating;
                switch (ratingInt) {
                    case 0:
                        // A zero rating is pushed back up to 1. This re-enters the listener with
                        // rating 1, which sets the first label, so the bar does not stay at zero.
                        mStarRb.setRating(1);
                        break;
                    case 1:
                        mStarStatusTv.setText(statusDesArray[0]);
                        break;
                    case 2:
                        mStarStatusTv.setText(statusDesArray[1]);
                        break;
                    case 3:
                        mStarStatusTv.setText(statusDesArray[2]);
                        break;
                    case 4:
                        mStarStatusTv.setText(statusDesArray[3]);
                        break;
                    case 5:
                        mStarStatusTv.setText(statusDesArray[4]);
                        break;
                    default:
                        // Counts above five, possible only if the bar has more stars, clear the
                        // label.
                        mStarStatusTv.setText("");
                        break;
                }
            }
        });
    }

    public float getAppraiseValue() {
        float rating = mStarRb.getRating();

        // Style 1 or scoringStyle 1 return the raw star count. scoringStyle 2 doubles it, so 3.5
        // stars gives 7.0. Any other combination also returns the raw count.
        if (mStarPointAppraiseModel.style == 1) {
            return rating;
        } else if (mStarPointAppraiseModel.scoringStyle == 1) {
            return rating;
        } else if (mStarPointAppraiseModel.scoringStyle == 2) {
            return rating * 2;
        }
        return rating;
    }

    /**
     * This mirrors getAppraiseValue. With scoringStyle 2, value/2 is integer division, so 8 sets 4
     * stars and 7 sets 3. If no branch matches, the rating is left unchanged.
     */
    public void setAppraiseValue(int value) {
        if (mStarPointAppraiseModel.style == 1) {
            mStarRb.setRating(value);
        } else if (mStarPointAppraiseModel.scoringStyle == 1) {
            mStarRb.setRating(value);
        } else if (mStarPointAppraiseModel.scoringStyle == 2) {
            mStarRb.setRating(value/2);
        }
    }

    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo mContentStarVo) {
        this.mContentStarVo = mContentStarVo;
    }
}
