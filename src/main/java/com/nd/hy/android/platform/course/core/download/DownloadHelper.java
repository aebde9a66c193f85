package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * Queues course resources in the download core and finds their tasks. A task's description is the
 * resource's type and uuid ("VIDEO_uuid"), its extra data the course id; files go under the app's
 * files directory, one folder per course.
 */
public class DownloadHelper {
    private static final String DIR_COURSE_DOWNLOAD = "course_download";

    public static String getTaskDescription(ResourceType type, String uuid) {
        return type + "_" + uuid;
    }

    /**
     * Queues each resource that has a download url and no task yet; onAdded (may be null) gets each
     * new task.
     */
    public static void download(List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs,
                                Action1<DownloadTask> onAdded) {
        Context context = AppContextUtil.getContext();
        for (Pair<PlatformCourseInfo, PlatformResource> pair : courseResourcePairs) {
            PlatformCourseInfo courseInfo = pair.first;
            PlatformResource resource = pair.second;
            if (TextUtils.isEmpty(resource.getDownloadUrl())) {
                continue;
            }
            String description = getTaskDescription(resource.getType(), resource.getUuid());
            if (findTask(description) != null) {
                continue;
            }
            File dir = new File(new File(context.getFilesDir(), DIR_COURSE_DOWNLOAD), courseInfo.getCourseId());
            DownloadTask task = new DownloadTask(resource.getTitle(), description, courseInfo.getCourseId());
            task.addResource(new DownloadResource(resource.getDownloadUrl(),
                    new File(dir, resource.getUuid()).getAbsolutePath()));
            DownloadManager.getInstance().add(task);
            if (onAdded != null) {
                onAdded.call(task);
            }
        }
    }

    /** The tasks of the given resources (type and uuid). */
    public static List<DownloadTask> getDownloadTask(List<Pair<ResourceType, String>> resourceTypeUuidPairs) {
        Set<String> descriptions = new HashSet<>();
        for (Pair<ResourceType, String> pair : resourceTypeUuidPairs) {
            descriptions.add(getTaskDescription(pair.first, pair.second));
        }
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            if (descriptions.contains(task.getDescription())) {
                result.add(task);
            }
        }
        return result;
    }

    /** False only for a finished task one of whose files is gone. */
    public static boolean checkDownloadFileExist(DownloadTask task) {
        if (task.getStatus() != DownloadStatus.STATUS_COMPLETED) {
            return true;
        }
        for (DownloadResource resource : task.getResources()) {
            if (!new File(resource.getLocalPath()).exists()) {
                return false;
            }
        }
        return true;
    }

    private static DownloadTask findTask(String description) {
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            if (description.equals(task.getDescription())) {
                return task;
            }
        }
        return null;
    }
}
