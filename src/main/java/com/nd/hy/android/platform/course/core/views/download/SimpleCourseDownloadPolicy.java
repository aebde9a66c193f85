package com.nd.hy.android.platform.course.core.views.download;

import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.io.Serializable;

/**
 * Which resources the download list offers: by default videos, documents and panoramas that have
 * a download url. Course components pass their own policy to the download pages.
 */
public class SimpleCourseDownloadPolicy implements Serializable {

    /**
     * Lets a page follow the list's selection and add its own checked or enabled resources.
     */
    public interface OnResourceCheckedBridge {
        void onCheckedChanged(PlatformResource resource, boolean checked);

        boolean isCheckBoxEnabled(PlatformResource resource);

        boolean isResourceChecked(PlatformResource resource);
    }

    public boolean isResourceDownloadable(PlatformResource resource) {
        ResourceType type = resource.getType();
        return resource.getUuid() != null && resource.getDownloadUrl() != null
                && (type == ResourceType.VIDEO || type == ResourceType.DOCUMENT || type == ResourceType.PANORAMA);
    }
}
