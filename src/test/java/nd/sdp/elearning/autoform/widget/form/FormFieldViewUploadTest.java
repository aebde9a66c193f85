/*
 * Tests FormFieldViewUpload, the upload field of the auto form, hosted in a BaseRxActivity under
 * Robolectric. The first test clicks the add button and expects PhotoPickerActivity to start with
 * the validator's limit as its maximum count. It then feeds back a picker result holding a temp
 * file and polls until the field's value list holds the uploaded FileInfo. The second test feeds
 * back a PDF path and expects a toast and an empty value.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.widget.attachment.Attachment;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormFieldViewUploadTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Builds the data Intent a photo picker returns, with a PhotoPickerResult of the given paths
     * under EXTRA_RESULT.
     */
    private static Intent picked(String... paths) {
        return new Intent().putExtra(PhotoPickerActivity.EXTRA_RESULT,
                new PhotoPickerResult(new ArrayList<String>(Arrays.asList(paths))));
    }

    private static FormField uploadField() {
        FormField field = new FormField();
        field.type = FormField.FieldType.UPLOAD;
        field.label = "Photos";
        // Validator(3) is expected to become the picker's EXTRA_MAX_COUNT, as the first test
        // asserts.
        field.validator = new FormField.Validator(3);
        return field;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksAPictureUploadsItAndKeepsItAsTheFieldsValue() throws Exception {
        // A real temp file holding three bytes gives the upload something to read, and its .png
        // suffix passes the picture check.
        File picture = File.createTempFile("badge", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        BaseRxActivity activity = Robolectric.buildActivity(BaseRxActivity.class).setup().get();
        FormFieldViewUpload view = new FormFieldViewUpload(activity);
        FormField field = uploadField();
        view.setField(field);

        view.findViewById(R.id.iv_add).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));

        // Calls onResult directly with the pick-photo request code rather than going through an
        // activity result.
        view.onResult(Attachment.REQUEST_CODE_PICK_PHOTO, Activity.RESULT_OK, picked(picture.getPath()));
        // The upload finishes asynchronously, so the test polls up to 200 × 20 ms = 4 s, idling
        // the main looper so the result can reach the field.
        for (int i = 0; i < 200 && ((List<FileInfo>) field.value).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<FileInfo> files = (List<FileInfo>) field.value;
        assertEquals(1, files.size());
        assertEquals("/autoform/" + picture.getName(), files.get(0).getPath());
        // The RestServer's entry for /v0.1/upload must contain the temp file's name.
        assertTrue(RestServer.get("/v0.1/upload").contains(picture.getName()));
        assertTrue(view.isChanged());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusesAFileThatIsNoPicture() {
        BaseRxActivity activity = Robolectric.buildActivity(BaseRxActivity.class).setup().get();
        FormFieldViewUpload view = new FormFieldViewUpload(activity);
        FormField field = uploadField();
        view.setField(field);

        // The test does not poll here, so the extension check must toast and reject the file
        // synchronously, before any upload starts.
        view.onResult(Attachment.REQUEST_CODE_PICK_PHOTO, Activity.RESULT_OK, picked("/sdcard/notes.pdf"));

        assertEquals("Only png, jpg and jpeg pictures can be uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(((List<FileInfo>) field.value).isEmpty());
    }
}
