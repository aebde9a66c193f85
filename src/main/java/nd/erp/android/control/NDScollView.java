/*
 * A ScrollView that reports size changes to an optional OnSizeChangedListener and decides once per
 * gesture whether to take over touch events. It records where a touch starts and classifies the
 * first movement beyond the touch slop as vertical or horizontal. From then on it intercepts
 * vertical gestures and lets horizontal ones reach the child views.
 */
package nd.erp.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NDScollView extends ScrollView {	
	protected OnSizeChangedListener listener;
	public void setOnSizeChangedListener(OnSizeChangedListener listener){
		this.listener = listener;
	}
	
	public NDScollView(Context context) {
		super(context);
	}
	public NDScollView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	public NDScollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if(listener != null){
			listener.OnSizeChanged(w, h, oldw, oldh);
		}
	}
	
	
	int  TOUCH_SLOP = ViewConfiguration.getTouchSlop();  
	/**
	 * -1 means no start point has been recorded for the current gesture.
	 */
	int mLastMotionX = -1;  
    int mLastMotionY = -1;  
    // 待定，预定为不判断，1判断必须满足垂直滚动，2  判断必须满足水平滚动  
    int mInterceptMode = 0;  
	
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  
            mLastMotionX = (int) ev.getX();  
            mLastMotionY = (int) ev.getY();  
            mInterceptMode=0;  
           } else if (ev.getAction() == MotionEvent.ACTION_CANCEL  
                   || ev.getAction() == MotionEvent.ACTION_UP) {  
            // Ending or cancelling a gesture resets the start point and mode, so the next gesture
            // is classified afresh.
            mLastMotionX = mLastMotionY = -1;  
            mInterceptMode=0;  
            
           } else {  
               if (mLastMotionX == -1) {// 不理会中间事件  
                   mLastMotionX = (int) ev.getX();  
                   mLastMotionY = (int) ev.getY();  
               } else {  
                  
                       // Once the mode is set, this returns true for vertical (1) and false for
                       // horizontal (2), without consulting the superclass.
                       if (mInterceptMode != 0) {// 模式已定，直接 返回   
                           return mInterceptMode==1?true:false;  
                       } else {  
                           int x = (int) ev.getX();  
                           int y = (int) ev.getY();  
                           // Distances are measured from the start point, not from the previous
                           // event. With an 8 px slop, dx 30 and dy 5 sets horizontal, dx 3 and dy
                           // 12 sets vertical, and dx 5 and dy 5 stays undecided.
                           if (Math.abs(x - mLastMotionX) > Math.abs(y  
                                   - mLastMotionY)  
                                   && Math.abs(x - mLastMotionX) > TOUCH_SLOP) {  
                               mInterceptMode = 2;  
                           } else if (Math.abs(y - mLastMotionY) > TOUCH_SLOP  
                                   && Math.abs(x - mLastMotionX) < Math.abs(y  
                                           - mLastMotionY)) {  
                               mInterceptMode = 1;  
                           }  
                       }  
                       
                   
               }  
           }  
         
        return  super.onInterceptTouchEvent(ev);
    }  
}
