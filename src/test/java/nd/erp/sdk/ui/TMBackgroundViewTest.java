/*
 * Checks that TMBackgroundView, given a start hour of 20, draws 24 hour labels in order from that
 * hour, wrapping past midnight. Every label is caught through an overriding Canvas whose drawText
 * records the text.
 */
package nd.erp.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TMBackgroundViewTest {

    /** The day's scale labels 24 hours from the start hour on, going round past midnight. */
    @Test
    public void theScaleLabelsTwentyFourHoursFromTheStartHour() {
        TMBackgroundView view = new TMBackgroundView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setBeginHourString(20);
        // The view is laid out at 480 by 960 so it has a size to draw into; no measure pass is
        // run.
        view.layout(0, 0, 480, 960);
        final List<String> labels = new ArrayList<>();

        // Only text drawn through this four-argument drawText is recorded; everything else still
        // goes to the bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });

        assertEquals(24, labels.size());
        // Labels use two digits with a leading zero. 20 to 23 then 00 to 19 gives 4 + 20 = 24
        // labels, so index 23 holds "19".
        assertEquals("[20, 21, 22, 23, 00, 01]", labels.subList(0, 6).toString());
        assertEquals("19", labels.get(23));
    }
}
