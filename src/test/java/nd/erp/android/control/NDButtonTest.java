/*
 * Checks how NDButton builds its children: an ImageView first and a TextView label second. The
 * label takes its shadow colour and radius from the custom attributes and shows setGap as left
 * padding, and the button itself takes clicks.
 */
package nd.erp.android.control;

import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NDButtonTest {

    /** A laid-out button shows its icon before a label that carries the shadow of its attributes and the gap, and takes clicks. */
    @Test
    public void theIconComesBeforeAShadowedLabelAndTheButtonTakesClicks() {
        // Attributes built in code take the place of layout XML. "#ff112233" is expected back as
        // the ARGB int 0xff112233, and "3px" as a radius of 3.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ndButtonShadowColor, "#ff112233")
                .addAttribute(R.attr.ndButtonShadowRadius, "3px")
                .build();
        NDButton button = new NDButton(RuntimeEnvironment.getApplication(), attrs);
        button.setIconResID(R.drawable.erp_library_save_icon);
        button.setText("Save");
        // A gap of 17f is expected to show up as a label left padding of 17 pixels.
        button.setGap(17f);
        final int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        assertNotNull(((ImageView) button.getChildAt(0)).getDrawable());
        TextView label = (TextView) button.getChildAt(1);
        assertEquals("Save", label.getText().toString());
        assertEquals(0xff112233, label.getShadowColor());
        assertEquals(3f, label.getShadowRadius(), 0f);
        assertEquals(17, label.getPaddingLeft());
        // performClick returns true because a listener is set, and the counter shows the listener
        // ran exactly once.
        assertTrue(button.performClick());
        assertEquals(1, clicks[0]);
    }

    /** A button declared with an icon shows it. */
    @Test
    public void theDeclaredIconIsShown() {
        // Declaring ndButtonIcon as a drawable reference is enough for the constructor to load the
        // icon; setIconResID is never called here.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ndButtonIcon, "@drawable/erp_library_save_icon")
                .build();
        NDButton button = new NDButton(RuntimeEnvironment.getApplication(), attrs);
        assertNotNull(((ImageView) button.getChildAt(0)).getDrawable());
    }
}
