/*
 * Feeds touch events on a ListView into a GestureDetector and turns the recognised gestures into
 * Handler messages: 200 for a tap on a row, 201 and 202 for horizontal flings, and 207 for a long
 * press. onTouch must run first, because it records the ListView that later callbacks use to find
 * the touched row. The static onScroll flag is shared by all instances, and it makes the first
 * long press after a fling be skipped.
 */
package nd.erp.android.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Map;

/**
 * 对ListView的手势操作的监听。
 * <p/>
 * 使得ListView支持的手势操作有点击(<code>onSingleTapConfirmed</code>)，长按(<code>onLongPress</code>)，<br/>
 * 甩动(<code>onFling</code>)。
 */
public class ListViewGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private Handler handler;
    private GestureDetector detector;

    /* 甩动事件的参数，长度与速度。 */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private ListView listView;

    /**
     * Row index of the latest tap or long press, read through getPosition. It is -1 when the point
     * hit no row.
     */
    private int position;

    public static boolean onScroll = false;

    /**
     * 点击后产生事件的监听。（通知外部监听手势操作的事件）。持有一个事件中心对外通信。
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 监听手势。持有一个事件识别器来识别手势。
     */
    public GestureDetector getDetector() {
        return detector;
    }

    public void setDetector(GestureDetector value) {
        detector = value;
    }


    /**
     * 构造方法。构造指定的手势识别器。监听ListView指定上下文的手势操作。
     *
     * @param context 上下文对象。
     * @param handler 外部事件监听通信中心
     */
    public ListViewGestureListener(Context context, Handler handler) {
        this(context, handler, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 构造方法。构造指定的手势识别器。监听ListView指定上下文的手势操作。
     *
     * @param context  上下文对象。
     * @param handler  外部对象事件通信中心
     * @param detector 手势识别器。为null会默认创建
     */
    public ListViewGestureListener(Context context, Handler handler, GestureDetector detector) {
        // When no detector is given, one is built that reports to this listener.
        if (detector == null)
            detector = new GestureDetector(context, this);

        this.handler = handler;
        this.detector = detector;
    }

    /**
     * 给自定义的列表控件设置手势操作（点击，长按，甩动）监听。
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //将view参数转换给Listview
        this.listView = (ListView) v;
        // The view must be a ListView, or the cast above throws ClassCastException.
        return detector.onTouchEvent(event);
    }

    /**
     * 报告down事件的发生
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the down event count as handled, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    /**
     * 在屏幕上有一个长按事件时触发
     */
    @Override
    public void onLongPress(MotionEvent e) {
        int x;
        int y;

        // A long press is reported only when a ListView has been touched and no fling has set
        // onScroll. Otherwise the flag is cleared and nothing is sent. The message carries no row,
        // so receivers read getPosition.
        if (listView != null && !onScroll) {
            x = (int) e.getX();
            y = (int) e.getY();

            position = listView.pointToPosition(x, y);//确定事件发生的行

            // 长按消息
            Message msg = handler.obtainMessage(207);
            handler.sendMessage(msg);
        } else {
            onScroll = false;
        }

    }

    /**
     * 重写单机事件
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        //需知晓予以那列，请求Adapter

        ListView listView;
        int x, y;

        listView = this.listView;
        x = (int) e.getX();
        y = (int) e.getY();

        if (listView != null) {
            position = listView.pointToPosition(x, y);
            // The bounds check drops taps outside any row (-1) or past the adapter's count, and
            // the item must be a Map for the cast below.
            if (listView.getAdapter() != null && listView.getAdapter().getCount() > position && position >= 0) {
                //通过下列语句取出所点位置的对象 参数为某一行数据的对象
                @SuppressWarnings("unchecked")
                Map<String, Object> obj = (Map<String, Object>) listView.getAdapter().getItem(position);

                noticeListItemClicked(position, obj);
            }
        }
        return true;
    }

    /**
     * 甩动事件触发
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        if (handler == null || e1 == null || e2 == null)
            return false;

        // Mostly vertical flings are ignored, so list scrolling is not taken as a swipe.
        if (Math.abs(vX) < Math.abs(vY)) {
            return false;
        }

        // Example: a fling from x=400 to x=250 covers 150 px, which is above 120, and with vX=-900
        // its speed is above 200, so it sends 201. The mirror case sends 202.
        if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(vX) > SWIPE_THRESHOLD_VELOCITY) {
            // Fling left
            Message msg = handler.obtainMessage(201);
            handler.sendMessage(msg);
            onScroll = true;
            return true;
        } else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(vX) > SWIPE_THRESHOLD_VELOCITY) {
            // Fling right
            Message msg = handler.obtainMessage(202);
            handler.sendMessage(msg);
            onScroll = true;
            return true;

        }
        return false;
    }

    /**
     * 监听器事件，选中项改变
     */
    public boolean noticeListItemClicked(int position, Map<String, Object> obj) {
        //进行位置和对象的转换
        Message msg = handler.obtainMessage(200);
        Bundle data = new Bundle();
        // The item must also be Serializable, such as a HashMap, or this cast throws. It is sent
        // both in the Bundle under "data" and as msg.obj.
        data.putSerializable("data", (Serializable) obj);
        msg.setData(data);
        msg.obj = obj;
        handler.sendMessage(msg);
        return true;
    }

    public int getPosition() {
        return position;
    }
}
