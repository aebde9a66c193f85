package com.nd.hy.android.lesson.core.download;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.io.File;

import rx.functions.Action1;

/**
 * Queues business course resources in the download core and finds their tasks. A task's
 * description is the resource's kind and uuid ("LESSON_PANORAMA_uuid"), its extra data the course
 * id; a file's extra data what it is (the resource's "media_type"). Files go under the app's files
 * directory, one folder per user filter and course.
 */
public class DownloadHelper {
    private static final String DIR_COURSE_DOWNLOAD = "business_course_download";

    private static String sTaskFilter = "";
    private static String sDocType = "";

    /** The user the tasks belong to (the record policy's filter). */
    public static void setTaskFilter(String taskFilter) {
        sTaskFilter = taskFilter == null ? "" : taskFilter;
    }

    /** The document format to download. */
    public static void setDocType(String docType) {
        sDocType = docType == null ? "" : docType;
    }

    public static String getTaskDescription(String type, String uuid) {
        return type + "_" + uuid;
    }

    public static DownloadTask getDownloadTask(String type, String uuid) {
        String description = getTaskDescription(type, uuid);
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            if (description.equals(task.getDescription())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Queues the resource once (its "download_url" extra value); onAdded (may be null) gets the new
     * task.
     */
    public static void download(PlatformCourseInfo courseInfo, PlatformResourceVo resourceVo, Action1<DownloadTask> onAdded) {
        Object url = resourceVo.getExData().get("download_url");
        if (url == null || TextUtils.isEmpty(url.toString())) {
            return;
        }
        Object uuidValue = resourceVo.getExData().get("uuid");
        String uuid = uuidValue == null ? resourceVo.getResourceId() : uuidValue.toString();
        String description = getTaskDescription(ResTransformUtil.mapToResource(resourceVo).getType().toString(), uuid);
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            if (description.equals(task.getDescription())) {
                return;
            }
        }
        Context context = AppContextUtil.getContext();
        File dir = new File(new File(new File(context.getFilesDir(), DIR_COURSE_DOWNLOAD), sTaskFilter), courseInfo.getCourseId());
        DownloadTask task = new DownloadTask(resourceVo.getTitle(), description, courseInfo.getCourseId());
        DownloadResource resource = new DownloadResource(url.toString(), new File(dir, uuid + sDocType).getAbsolutePath());
        Object mediaType = resourceVo.getExData().get("media_type");
        resource.setExtraData(mediaType == null ? "" : mediaType.toString());
        task.addResource(resource);
        DownloadManager.getInstance().add(task);
        if (onAdded != null) {
            onAdded.call(task);
        }
    }
}
