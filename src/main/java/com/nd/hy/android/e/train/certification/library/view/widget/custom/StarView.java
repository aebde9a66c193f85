/*
 * A small RatingBar fixed at five stars in half-star steps; setScore and getScore pass straight
 * through to the rating.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five stars showing a score out of five, in half stars.
 */
public class StarView extends RatingBar {

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        // In indicator mode the user cannot change the score by touch.
        setIsIndicator(true);
    }

    public void setScore(float score) {
        setRating(score);
    }

    public float getScore() {
        return getRating();
    }
}
