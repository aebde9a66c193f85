/*
 * Turns a JSON payload into a new to-do draft and opens the task editor with it. startActivity
 * parses the payload, reads content_type and a content object, and dispatches to one of four
 * builders: text, image, audio or file. The text builder sets the task title. Each media builder
 * checks that a local file exists, wraps it as the single attachment of a new task through
 * buildTaskWithAttachment, and passes that task to TDLEditTaskActivity.startEdit. Bad input is
 * logged and the editor is not opened.
 */
package com.nd.sdp.android.todoui.support.createtask;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A single-constant enum, so INSTANCE is the one shared dispatcher and it holds no state between
 * calls.
 */
public enum TaskCreateLauncher {
    INSTANCE;

    /**
     * 添加文字待办
     */
    private void addTextTask(Context context, JSONObject content) {

        // optString gives an empty string when "text" is missing, so the editor still opens with
        // an empty title. A null content throws here and is caught only by startActivity.
        String text = content.optString("text");

        TDLMyCreateTask taskDetail = new TDLMyCreateTask();
        taskDetail.setTitle(text);

        TDLEditTaskActivity.startEdit(context, taskDetail);
    }

    /**
     * Wraps one file in a fresh list, so the attachment count set from the list size is always 1.
     */
    private TDLMyCreateTask buildTaskWithAttachment(TDLFile tdlImageFile) {
        TDLMyCreateTask task = new TDLMyCreateTask();
        List<TDLFile> tdlFiles = new ArrayList<>();
        tdlFiles.add(tdlImageFile);
        task.setAttachments(tdlFiles);
        task.setAttachmentNum(tdlFiles.size());
        return task;
    }

    /**
     * 添加图片待办
     */
    private void addImageTask(Context context, JSONObject content) {
        try {
            JSONObject image = content.optJSONObject("image");
            // A missing "image" key, or one whose value is not an object, yields null; this is
            // logged and no editor opens.
            if (image == null) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }

            String local_path = image.optString("local_path");
            String md5 = image.optString("md5");

            // optString returns "" for a missing key, so this one check covers both an absent and
            // an empty path.
            if (TextUtils.isEmpty(local_path)) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }
            File file = new File(local_path);
            // The path must point to an existing file at call time; otherwise nothing is created.
            if (!file.exists()) {
                Logger.e("StartCreateTaskActivityManager", "file not exist " + content.toString());
                return;
            }

            TDLImageFile tdlImageFile = new TDLImageFile();
            tdlImageFile.setLocalFilePath(local_path);
            tdlImageFile.setFileType(TDLFileType.Image);
            // mime is read from the outer content object, not from the image object. With md5
            // "ab12" and mime "png", the name is "ab12.png"; with no mime it is just "ab12".
            String mime = content.optString("mime");
            if (TextUtils.isEmpty(mime)) {
                tdlImageFile.setFileName(md5);
            } else {
                tdlImageFile.setFileName(md5 + "." + mime);
            }
            tdlImageFile.setMd5(md5);

            TDLEditTaskActivity.startEdit(context, buildTaskWithAttachment(tdlImageFile));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
        }
    }

    /**
     * 语音转待办
     */
    private void addAudioTask(Context context, JSONObject content) {
        try {
            JSONObject audio = content.optJSONObject("audio");
            if (audio == null) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }

            String local_path = audio.optString("local_path");

            if (TextUtils.isEmpty(local_path)) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }
            File file = new File(local_path);
            if (!file.exists()) {
                Logger.e("StartCreateTaskActivityManager", "file not exist " + content.toString());
                return;
            }
            String md5 = audio.optString("md5");

            // As with images, mime comes from the outer content object, while md5 comes from the
            // audio object.
            String mime = content.optString("mime");

            String title = content.optString("title");

            // A given title wins. Otherwise, with md5 "ab12" and no mime, the name becomes
            // "ab12.amr"; with mime "mp3" it becomes "ab12.mp3".
            if (TextUtils.isEmpty(title)){
                if (TextUtils.isEmpty(mime)) {
                    title = md5 + ".amr";
                } else {
                    title = md5 + "." + mime;
                }
            }

            TDLFile tdlFile = new TDLFile();
            tdlFile.setLocalFilePath(local_path);
            tdlFile.setFileType(TDLFileType.Audio);
            tdlFile.setFileName(title);

            TDLEditTaskActivity.startEdit(context, buildTaskWithAttachment(tdlFile));

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
        }
    }

    /**
     * 按文件创建待办
     */
    private void addFileTask(Context context, JSONObject content) {
        try {
            JSONObject file = content.optJSONObject("file");
            if (file == null) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }

            String local_path = file.optString("local_path");

            if (TextUtils.isEmpty(local_path)) {
                Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
                return;
            }

            File fileLocal = new File(local_path);
            if (!fileLocal.exists()) {
                Logger.e("StartCreateTaskActivityManager", "file not exist " + content.toString());
                return;
            }

            String title = content.optString("title");
            String md5 = file.optString("md5");
            String mime = content.optString("mime");

            // Same fallback as audio, except the local file's own name is used when both title and
            // mime are empty.
            if (TextUtils.isEmpty(title)){
                if (TextUtils.isEmpty(mime)) {
                    title = fileLocal.getName();
                } else {
                    title = md5 + "." + mime;
                }
            }

            TDLFile tdlFile = new TDLFile();
            tdlFile.setLocalFilePath(local_path);
            tdlFile.setFileName(title);
            // Generic files are tagged Normal, unlike the Image and Audio types used by the other
            // builders.
            tdlFile.setFileType(TDLFileType.Normal);

            TDLEditTaskActivity.startEdit(context, buildTaskWithAttachment(tdlFile));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("StartCreateTaskActivityManager", "content " + content.toString());
        }
    }

    /**
     * Malformed JSON throws JSONException, which is caught and printed, so nothing opens. A
     * missing content_type becomes "", so equals never throws on it. The type strings are matched
     * case-sensitively, and an unknown type silently does nothing.
     */
    public void startActivity(Context context, String jsonData) {
        try {
            JSONObject jsondata = new JSONObject(jsonData);
            String content_type = jsondata.optString("content_type");
            // This may be null. The media builders would then throw a NullPointerException inside
            // their own catch blocks when they build the log message, and it would escape to the
            // catch below.
            JSONObject content = jsondata.optJSONObject("content");
            if (content_type.equals("TEXT")) {
                addTextTask(context, content);
            } else if (content_type.equals("IMAGE")) {
                addImageTask(context, content);
            } else if (content_type.equals("AUDIO")) {
                addAudioTask(context, content);
            } else if (content_type.equals("FILE")) {
                addFileTask(context, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
