// Stand-in for the photo picker's helpers: the picked items of one kind.
package com.nd.android.sdp.common.photopicker.utils;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

import java.util.ArrayList;
import java.util.List;

public final class PickerDataUtils {
    private PickerDataUtils() {
    }

    public static List<IPickerData> selectPickerDataList(List<IPickerData> list, MediaType type) {
        List<IPickerData> selected = new ArrayList<>();
        if (list != null) {
            for (IPickerData data : list) {
                if (data.getMediaType() == type) {
                    selected.add(data);
                }
            }
        }
        return selected;
    }
}
