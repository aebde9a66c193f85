/*
 * Moves a view along a quadratic Bézier curve from its own center to a given screen point by
 * animating its translation. The first play builds the animator lazily; if the view has no size
 * yet, building waits for a global layout pass, because the start point comes from the view's
 * on-screen position and size. Listeners added before the animator exists are queued and attached
 * when it is built. Later plays restart the same cached animator and path.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import com.nd.sdp.imapp.fix.Hack;

public class BezierCurveAnimation {
    private View mView;
    /**
     * Target point in screen coordinates, as x then y; it is compared directly with
     * getLocationOnScreen results.
     */
    private int[] mEndLoc;
    private Animator mBezierAnimation;
    /**
     * Holds listeners added while the view is still unmeasured, so they are not attached to an
     * animator built from a zero-size view.
     */
    private final List<Animator.AnimatorListener> mPendingListeners = new ArrayList<>();

    public BezierCurveAnimation(@NonNull View view, @NonNull int[] endLoc) {
        mView = view;
        mEndLoc = endLoc;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds and starts the animator on the first call; later calls restart it only if it is not
     * already running.
     */
    public void play() {
        if (mBezierAnimation == null) {
            initBezierAnimationAndPlay();
        } else {
            if (!mBezierAnimation.isRunning()) {
                mBezierAnimation.start();
            }
        }
    }

    /**
     * end() jumps to the final value, so the view stays translated at the target; call reset to
     * move it back.
     */
    public void stop() {
        if (mBezierAnimation != null && mBezierAnimation.isRunning()) {
            mBezierAnimation.end();
        }
    }

    public void destroy() {
        stop();
        mBezierAnimation = null;
        mView = null;
        mEndLoc = null;
    }

    public void reset() {
        if (mView != null) {
            mView.setTranslationX(0);
            mView.setTranslationY(0);
        }
    }

    public void addListener(@NonNull Animator.AnimatorListener listener) {
        if (listener != null) {
            // A null animator plus a 0x0 view means building now would measure a view that has not
            // been laid out, so the listener is queued instead.
            if (mBezierAnimation == null && mView != null && mView.getWidth() == 0 && mView.getHeight() == 0) {
                mPendingListeners.add(listener);
            } else {
                getBezierAnimation().addListener(listener);
            }
        }
    }

    public void removeListener(@NonNull Animator.AnimatorListener listener) {
        if (listener != null) {
            mPendingListeners.remove(listener);
            if (mBezierAnimation != null) {
                mBezierAnimation.removeListener(listener);
            }
        }
    }

    private void initBezierAnimationAndPlay() {
        if (mView != null) {
            // Zero width and height means the view is not laid out yet, so the animation is built
            // after the next layout pass.
            if (mView.getWidth() == 0 && mView.getHeight() == 0) {
                final View view = mView;
                mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run once, not on every later
                        // layout.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // destroy may have cleared the view before layout happened.
                        if (mView != null) {
                            getBezierAnimation().start();
                        }
                    }
                });
            } else {
                getBezierAnimation().start();
            }
        }
    }

    private Animator getBezierAnimation() {
        if (mBezierAnimation != null) {
            return mBezierAnimation;
        }
        int[] startLoc = new int[2];
        int[] endLoc = mEndLoc;
        int distanceX;
        int distanceY;
        // The start point is the view's center on screen: its top-left location plus half its
        // size.
        mView.getLocationOnScreen(startLoc);
        startLoc[0] += mView.getWidth() / 2;
        startLoc[1] += mView.getHeight() / 2;

        distanceX = endLoc[0] - startLoc[0];
        distanceY = endLoc[1] - startLoc[1];

        // The path is relative to the view's current place, because its points are applied as
        // translation offsets.
        float startX = 0f;
        float startY = 0f;
        float endX = distanceX;
        float endY = distanceY;
        float controlX = startX;
        // The control point sits above or below the start at twice the vertical distance. For a
        // distance of (300, -400), the control point is (0, -800). At the curve's midpoint the
        // view is at (75, -500), past the target's height, before it settles at (300, -400).
        float controlY = 2f * endY - startY;
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);

        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // A single value makes the animator run from 0 to the path length, so each value is a
        // distance along the curve.
        ValueAnimator animator = ValueAnimator.ofFloat(pathMeasure.getLength());
        final float[] currentPos = new float[2];
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Turns the distance along the curve into an x, y offset.
                pathMeasure.getPosTan(value, currentPos, null);
                if (mView != null) {
                    mView.setTranslationX(currentPos[0]);
                    mView.setTranslationY(currentPos[1]);
                }
            }
        });

        animator.setDuration(500 - 30);
        animator.setInterpolator(new DecelerateInterpolator());
        // Queued listeners are attached here and then cleared, so none is added twice.
        for (Animator.AnimatorListener pending : mPendingListeners) {
            animator.addListener(pending);
        }
        mPendingListeners.clear();
        mBezierAnimation = animator;
        return mBezierAnimation;
    }
}
