/*
 * Paints the background of a single time-scale cell on a text view: a dashed line across the
 * vertical middle, then a filled hour column at the left whose right edge is marked by a divider
 * line. All colours and the column width come from resources and are read at each draw.
 */
package nd.erp.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

public class TimeScaleBG extends TextView {
    public TimeScaleBG(Context context) {
        super(context);
        initControl();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
    }

    public TimeScaleBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl();
    }

    public TimeScaleBG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl();
    }

    /**
     * Sets the initial text and background color
     */
    private void initControl() {
        // Set content text
        setText(super.getText().toString());
        // Set background color
        setBackgroundColor(getResources().getColor(R.color.timescale_background));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Get width of hours
        int splitWidth = Math.round(getResources().getDimension(
                R.dimen.timescale_timewidth));
        // Draw the dash line
        Paint dashPaint = new Paint();
        dashPaint.setColor(getResources().getColor(R.color.timescale_dash));
        // Dash pattern of 5 on and 5 off, starting 1 into the pattern.
        DashPathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 },
                1);// 绘制虚线
        dashPaint.setPathEffect(effects);
        // height / 2 is integer division, so an odd height of 41 puts the line at 20. It is drawn
        // before the column fill, which therefore covers its left part.
        canvas.drawLine(0, height / 2, width, height / 2, dashPaint);
        // Draw the hour region
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(getResources().getColor(R.color.timescale_timebg));
        canvas.drawRect(new Rect(0, 0, splitWidth, height), bgPaint);
        // Draw the split line
        Paint splitPaint = new Paint();
        splitPaint.setColor(getResources().getColor(R.color.timescale_splitline));
        canvas.drawLine(splitWidth, 0, splitWidth, getHeight(), splitPaint);

        // Called last so the view's own text is drawn over the background.
        super.onDraw(canvas);
    }
}
