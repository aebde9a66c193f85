// Stand-in for the emotion library's file strategy: where an emotion's picture file is.
package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

public interface IFileStragedy {
    /** The path of a picture of a group's folder, e.g. "emotion/smiley_default/1001_stand_wx.png". */
    String getFilePath(String dirName, String fileName, String ext);
}
