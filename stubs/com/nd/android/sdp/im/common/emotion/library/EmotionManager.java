// Stand-in for the emotion library: this app's text carries no emotion codes that it draws, so text
// is shown as written.
package com.nd.android.sdp.im.common.emotion.library;

public final class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();

    private EmotionManager() {
    }

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    /** The strategies for the built-in (assets) catalogue. */
    public AssetsStragedyFactory getAssetsStragedyFactory() {
        return new AssetsStragedyFactory();
    }

    /** Built-in emotion pictures are in the app's assets, under emotion/<group folder>/. */
    public static class AssetsStragedyFactory {
        public com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy getFileStragedy() {
            return new com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy() {
                @Override
                public String getFilePath(String dirName, String fileName, String ext) {
                    return "emotion/" + dirName + "/" + fileName + "." + ext;
                }
            };
        }
    }

    /** Loads the emotion catalogue; the stand-in has none to load. */
    public void initData(android.content.Context context) {
    }

    /** The text with its emotion codes drawn at the given size; here, the text itself. */
    public CharSequence decode(CharSequence text, int width, int height) {
        return text;
    }
}
