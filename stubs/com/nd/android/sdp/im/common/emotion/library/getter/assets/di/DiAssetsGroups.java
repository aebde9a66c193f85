// Stand-in for the emotion library's built-in catalogue: a module's list of emotion groups.
package com.nd.android.sdp.im.common.emotion.library.getter.assets.di;

import java.util.List;

public interface DiAssetsGroups {
    List getData();
}
