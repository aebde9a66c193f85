/*
 * Paints a day-timeline backdrop of 24 equal rows: a filled hour column on the left with a
 * divider, and in each row a dashed mid line, a two-digit hour label and a solid bottom line.
 * Labels start at the hour set by setBeginHourString, which is read at each draw, and wrap from 23
 * back to 0. Size changes are passed on to an optional listener.
 */
package nd.erp.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.control.OnSizeChangedListener;
import nd.erp.sdk.util.BaseHelper;

/**
 * 日目历背景视图,主要用于绘制背景分割线
 * 
 */
public class TMBackgroundView extends TextView {
	/**
	 * Kept so onDraw can convert dp sizes to pixels.
	 */
	private Context context = null;
	// 24小时显示的开始时刻
	private int beginHourString = 0;
	
	/**
	 * Optional; notified only when set.
	 */
	protected OnSizeChangedListener listener;

	public TMBackgroundView(Context context) {
		super(context);
		this.context = context;
		initControl();
	}

	public TMBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initControl();
	}

	public TMBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initControl();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 显示数据刷新
	 */
	public void update() {
		initControl();
	}

	/**
	 * 设置开始24小时显示的开始时刻
	 * 
	 * @param begin
	 *            小时
	 */
	public void setBeginHourString(int begin) {
		// Only stored; the setter does not request a redraw, so the new start hour shows at the
		// next onDraw.
		this.beginHourString = begin;
	}

	/**
	 * 控件初始化
	 */
	protected void initControl() {
		// 设置内容字符串
		setText(super.getText().toString());
		// 设置背景色
		setBackgroundColor(getResources().getColor(R.color.timescale_background));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int splitWidth = Math.round(getResources().getDimension(R.dimen.timescale_timewidth));
		// Integer division places the dashed line exactly half a row down only when height divides
		// by 48: height 960 gives 20 with rows of 40, but height 100 gives 2 against rows of about
		// 4.17.
		float dashLineStartPosition = height / 48;
		float LineHeight = height / 24f;
		Paint dashPaint = new Paint();
		dashPaint.setColor(getResources().getColor(R.color.timescale_dash));
		DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);// 绘制虚线
		dashPaint.setPathEffect(effects);
		// 绘制实线
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(BaseHelper.dip2px(context, 1));
		linePaint.setColor(0xFFD2DFEA);
		// 绘制时刻
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		int textSize = (int) BaseHelper.dip2px(context, 16);
		textPaint.setTextSize(textSize);
		// 绘制时刻背景
		Paint bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(getResources().getColor(R.color.timescale_timebg));
		// Fill the hour column first so the labels and lines drawn later land on top of it.
		canvas.drawRect(new Rect(0, 0, splitWidth, height), bgPaint);
		// 绘制时刻分割线
		Paint splitPaint = new Paint();
		splitPaint.setColor(getResources().getColor(R.color.timescale_splitline));
		canvas.drawLine(splitWidth, 0, splitWidth, getHeight(), splitPaint);
		int hour = beginHourString;
		for (int i = 0; i < 24; i++) {
			// For height 960 and i = 2, the dashed line is at 20 + 80 = 100, the solid line at
			// 120, and the label baseline textSize / 3 below the dash.
			float tempDashPosition = dashLineStartPosition + i * LineHeight;
			float tempHeight = LineHeight * (i + 1);
			// 虚线
			canvas.drawLine(splitWidth, tempDashPosition, width, tempDashPosition, dashPaint);
			// 时间刻度
			canvas.drawText((hour < 10 ? "0" : "") + hour, (splitWidth - textSize) / 2, tempDashPosition + textSize / 3, textPaint);
			// 实线
			canvas.drawLine(0, tempHeight, width, tempHeight, linePaint);
			hour++;
			// Wrap past midnight: a start hour of 22 labels the rows 22, 23, 00, 01 and so on.
			if (hour > 23) {
				hour = 0;
			}
		}
		// Drawn last so any text of the view itself appears over the grid.
		super.onDraw(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null)
			listener.OnSizeChanged(w, h, oldw, oldh);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}
}
