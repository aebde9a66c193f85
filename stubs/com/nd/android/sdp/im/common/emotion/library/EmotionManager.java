// Stand-in for the emotion library: its catalogue is the app's generated built-in one, loaded by name
// (com.nd.sdp.android.xm.res_di.GenerateResDi_from_<DiAssetsGroups' full name, dots as underscores>);
// this app's text carries no emotion codes that it draws, so text is shown as written.
package com.nd.android.sdp.im.common.emotion.library;

import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;

import java.util.ArrayList;
import java.util.List;

public final class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();
    private static final String CATALOGUE = "com.nd.sdp.android.xm.res_di.GenerateResDi_from_"
            + DiAssetsGroups.class.getName().replace('.', '_');
    private List<Group> groups = new ArrayList<>();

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

    /** Loads the built-in catalogue once. */
    @SuppressWarnings("unchecked")
    public synchronized void initData(android.content.Context context) {
        if (groups.isEmpty()) {
            try {
                groups = new ArrayList<>(((DiAssetsGroups) Class.forName(CATALOGUE).getDeclaredConstructor().newInstance()).getData());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("EmotionManager", "no built-in catalogue: " + e);
            }
        }
    }

    /** The catalogue's groups, in order. */
    public synchronized List<Group> getGroups() {
        return new ArrayList<>(groups);
    }

    /** The text with its emotion codes drawn at the given size; here, the text itself. */
    public CharSequence decode(CharSequence text, int width, int height) {
        return text;
    }
}
