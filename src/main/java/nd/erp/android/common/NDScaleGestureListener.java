/*
 * Tracks touch sequences and reports pinch changes to subclasses. The finger distance when the
 * second finger lands is kept as oldDist, each move during a pinch calls onTouchScale with the
 * current distance, and lifting a finger calls onTouchScaled. The mode field goes from NONE to
 * DRAG on the first finger, to ZOOM on a second finger, and back to NONE when a finger lifts.
 * Every event is also passed to the optional GestureDetector.
 */
package nd.erp.android.common;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.app.NDLog;

/**
 * 缩放手势事件监听器基类，组合<code>Matrix</code>来操作缩放，<code>GestureDetector</code>
 * 为操作手势事件对象。
 */
public abstract class NDScaleGestureListener implements View.OnTouchListener {

    private static final String TAG = "NDScaleGestureListener";

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;
    private GestureDetector detector;

    /**
     * 构造方法。
     *
     * @param detector 手势事件检测器，用于检测一些非常规手势
     */
    public NDScaleGestureListener(GestureDetector detector) {
        this.detector = detector;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 在触屏事件中调用此方法
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so secondary-finger down and up events match
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                NDLog.d(TAG, "mode=DRAG");
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP: // 表示当前还有手指在屏幕上
            case MotionEvent.ACTION_UP: // 表示当前所有手指都离开了屏幕
                // In a pinch, the first finger to lift sends ACTION_POINTER_UP while two pointers
                // are still present, so spacing can read both. mode then becomes NONE, and the
                // later ACTION_UP skips this branch.
                if (mode == ZOOM) {
                    float newDist = spacing(event);
                    NDLog.d(TAG, "newDist=" + newDist);

                    onTouchScaled(event, newDist, oldDist);

                    NDLog.d(TAG, "mode=NONE");
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) { // 拖曳
                    matrix.set(savedMatrix);
                } else if (mode == ZOOM) { // 缩放
                    float newDist = spacing(event); // 两手指之间的距离
                    NDLog.d(TAG, "newDist=" + newDist);
                    // Moves that bring the fingers within 10 px are not reported. Example: fingers
                    // 100 px apart at landing and 250 px apart now give onTouchScale(event, 250,
                    // 100).
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;

                        onTouchScale(event, newDist, oldDist);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                NDLog.d(TAG, "oldDist=" + oldDist);
                // A second finger within 10 px of the first does not start a pinch, and the mode
                // stays as it was.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                    NDLog.d(TAG, "mode=ZOOM");
                }
                break;
        }

        // Without a detector, returning false leaves the event to the view's own touch handling.
        if (detector != null)
            return detector.onTouchEvent(event);
        return false;
    }

    /**
     * Uses pointers 0 and 1, so it needs at least two fingers on the screen.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 当开始缩放时触发此方法
     *
     * @param event   触屏事件
     * @param newDist 现在的缩放大小
     * @param oldDist 旧的缩放大小
     * @return 缩放是否进行成功
     */
    public abstract boolean onTouchScale(MotionEvent event, float newDist, float oldDist);

    /**
     * 当手指离开屏幕时触发此方法
     *
     * @param event   触屏事件
     * @param newDist 现在的缩放大小
     * @param oldDist 旧的缩放大小
     * @return 是否响应成功了手指离开屏幕的动作
     */
    public abstract boolean onTouchScaled(MotionEvent event, float newDist, float oldDist);
}
