/*
 * Tests FormIntervalDateView, a PICKER form field that shows a date range. A CountingPicker
 * records open() calls, so the tests can see whether a click reaches the picker. An editable field
 * shows the text and the more arrow and opens the picker once per click. A read-only field has no
 * click listener at all.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FormIntervalDateViewTest {

    /**
     * Only counts open() calls; no picker UI runs, so results are ignored.
     */
    private static class CountingPicker implements FormFieldPicker {
        int opened;

        @Override
        public void open() {
            opened++;
        }

        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
        }
    }

    private static FormField dateRange(boolean readonly) {
        FormField field = new FormField();
        field.type = FormField.FieldType.PICKER;
        field.label = "Period";
        field.text = "2026-01-01 ~ 2026-02-01";
        field.readonly = readonly;
        // With drawLine false, the first test expects view_line to be GONE.
        field.drawLine = false;
        return field;
    }

    @Test
    public void showsTheRangeAndOpensItsPickerOnClick() {
        FormIntervalDateView view = new FormIntervalDateView(RuntimeEnvironment.getApplication());
        CountingPicker picker = new CountingPicker();
        // setField returns the view, which lets setPicker chain onto it.
        view.setField(dateRange(false)).setPicker(picker);

        assertEquals("2026-01-01 ~ 2026-02-01", ((TextView) view.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.view_line).getVisibility());
        view.performClick();
        assertEquals(1, picker.opened);
    }

    @Test
    public void aReadOnlyRangeNeverOpensThePicker() {
        FormIntervalDateView view = new FormIntervalDateView(RuntimeEnvironment.getApplication());
        CountingPicker picker = new CountingPicker();
        view.setField(dateRange(true)).setPicker(picker);

        // A read-only field registers no click listener, so the performClick below reaches
        // nothing.
        assertFalse(view.hasOnClickListeners());
        view.performClick();
        assertEquals(0, picker.opened);
    }
}
