// Stand-in for the emotion library's group of pictures with names (shown inline in text).
package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

public class TextPicGroup extends Group {
    public TextPicGroup(IFileStragedy stragedy) {
        super(stragedy);
    }
}
