// Stand-in for the photo picker's result when videos may be picked too: the picked pictures and
// videos, each kind told by its file's extension.
package com.nd.android.sdp.common.photopicker.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoIncludeVideoResult {
    private final List<IPickerData> pickerDataList = new ArrayList<>();

    public PhotoIncludeVideoResult(List<String> paths) {
        for (final String path : paths) {
            final MediaType type = isVideo(path) ? MediaType.VIDEO : MediaType.IMAGE;
            pickerDataList.add(new IPickerData() {
                @Override
                public String getPath() {
                    return path;
                }

                @Override
                public MediaType getMediaType() {
                    return type;
                }
            });
        }
    }

    public List<IPickerData> getPickerDataList() {
        return pickerDataList;
    }

    private static boolean isVideo(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov") || lower.endsWith(".mkv");
    }
}
