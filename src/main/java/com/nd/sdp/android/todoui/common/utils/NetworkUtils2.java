package com.nd.sdp.android.todoui.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.io.File;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Helpers of the to-do editor: lists, times, screen bars, and the pickers, recorder and viewers it
 * opens in other components.
 */
public final class NetworkUtils2 {

    /** The contact picker page; it answers with the picked uids under "uids". */
    public static final String PAGE_CONTACT_SELECT = "cmp://com.nd.sdp.component.im/select_contacts";

    private NetworkUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A time as date and time ("2016-05-20 10:20"), or date only when withTime is false. */
    public static String formatTime(Context context, long time, boolean withTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return DateFormat.format(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", calendar).toString();
    }

    /** The extension of a file name, lower case, without the dot; "" where there is none. */
    public static String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Opens the contact picker for receivers, with those already chosen and room for maxCount more. */
    public static void openContactSelect(final Activity activity, final int requestCode, List<String> selected, int maxCount) {
        PageUri page = new PageUri(PAGE_CONTACT_SELECT + "?max_count=" + maxCount
                + "&selected=" + TextUtils.join(",", selected));
        AppFactory.instance().goPageForResult(page, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }
        });
    }

    /** Opens a local file in an app that can show it. */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(file.getName()));
        Uri uri = NdFileProvider.getProviderUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showToast(context, R.string.tdl_edit_task_file_no_app);
        }
    }

    /** Shows the voice recorder; a finished clip goes to the listener. */
    public static AudioRecordDialog showAudioRecordDialog(Activity activity, String title,
                                                          AudioRecordDialog.IOnRecordDialogResultListener listener) {
        AudioRecordDialog dialog = new AudioRecordDialog(activity);
        dialog.setOnRecordDialogResultListener(listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.show();
        return dialog;
    }

    public static PickerConfig buildPickerConfig(int maxCount, boolean showCamera, boolean needOriginal, List<String> selected) {
        return new PickerConfig.Builder().setMaxCount(maxCount).setShowCamera(showCamera)
                .setNeedOriginal(needOriginal).setChooseImages(selected == null ? null : new java.util.ArrayList<String>(selected)).build();
    }

    public static void startPhotoPicker(Activity activity, int requestCode, PickerConfig config) {
        PhotoPickerActivity.startWithConfig(activity, requestCode, config);
    }
}
