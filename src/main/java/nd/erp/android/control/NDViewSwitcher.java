/*
 * Switches between the two views a ViewSwitcher factory creates, playing caller-supplied
 * animations and keeping a screen index and the view on screen. initSwitcher must run before any
 * show call, since it supplies the factory and the animation ids.
 */
package nd.erp.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

public class NDViewSwitcher extends ViewSwitcher {
	private final Context context;
	private View view;
	private int index;
	/**
	 * Animation ids: [0] and [1] are in and out for next, [2] and [3] for previous.
	 */
	private int[] anims;
	
	public View getView(){
		return this.view;
	}
	
	public int getIndex(){
		return index;
	}

	public NDViewSwitcher(Context context) {
		super(context);
		this.context = context;
	}
	
	public NDViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
		
	public void initSwitcher(ViewFactory factory, int[] anims){
		index = 0;
		this.anims = anims;
		setFactory(factory);
		view = getCurrentView();
	}
	
	public void setTouchListener(OnTouchListener listener){
		this.setOnTouchListener(listener);
	}
	
	public void showNextScreen(){
		index += 1;
		setInAnimation(AnimationUtils.loadAnimation(context, anims[0]));
		setOutAnimation(AnimationUtils.loadAnimation(context, anims[1]));
		showNext();
		// Refreshed after each switch so getView returns the view now shown.
		this.view = getCurrentView();
	}
	
	/**
	 * Moves at most one step, then stores the requested index, so index can differ from the number of
	 * steps taken.
	 */
	public void showScreenByIndex(int index){
		if(index < this.index){
			this.showPreviousScreen();
		}
		else if(index > this.index){
			this.showNextScreen();
		}
		
		this.index = index;
	}
	
	public void showPreviousScreen(){
		index -= 1;
		setInAnimation(AnimationUtils.loadAnimation(context, anims[2]));
		setOutAnimation(AnimationUtils.loadAnimation(context, anims[3]));
		showPrevious();
		this.view = getCurrentView();
	}	
}
