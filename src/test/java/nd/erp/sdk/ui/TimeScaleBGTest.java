/*
 * Draws TimeScaleBG at 300 by 60 into a bitmap and samples pixels along one row. Left of the hour
 * column's width the pixel must be the time background color. At the column edge it must be a
 * different divider color. Twenty pixels further right it must be the row background color.
 */
package nd.erp.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeScaleBGTest {

    /** An hour row paints the hour column, its divider and the row background on either side. */
    @Test
    public void theHourColumnAndItsDividerArePainted() {
        TimeScaleBG row = new TimeScaleBG(RuntimeEnvironment.getApplication());
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 300, 60);
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));

        // The column edge is the timescale_timewidth dimension rounded to whole pixels. For
        // example, a width of 40.4 puts the divider sample at x=40.
        int split = Math.round(row.getResources().getDimension(R.dimen.timescale_timewidth));
        // x=2 falls inside the hour column whenever the column is wider than 2 pixels.
        assertEquals(row.getResources().getColor(R.color.timescale_timebg), bitmap.getPixel(2, 10));
        assertNotEquals(bitmap.getPixel(2, 10), bitmap.getPixel(split, 10));
        // The divider must differ from both neighbours, so one sample inside the row and one at
        // the edge are compared too.
        assertNotEquals(bitmap.getPixel(split + 20, 10), bitmap.getPixel(split, 10));
        assertEquals(row.getResources().getColor(R.color.timescale_background), bitmap.getPixel(split + 20, 10));
    }
}
