// Stand-in for the emotion library: its catalogue is the app's generated built-in one, loaded by name
// (com.nd.sdp.android.xm.res_di.GenerateResDi_from_<DiAssetsGroups' full name, dots as underscores>);
// the codes of the catalogue ([group:id]) in a text are drawn as plain placeholders (the pictures are
// not in this app), one solid round of each emotion's own colour.
package com.nd.android.sdp.im.common.emotion.library;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();
    private static final String CATALOGUE = "com.nd.sdp.android.xm.res_di.GenerateResDi_from_"
            + DiAssetsGroups.class.getName().replace('.', '_');
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]*\\]");
    private List<Group> groups = new ArrayList<>();
    /** Each catalogue code ([group:id]) and the emotion's place in the catalogue, made as it loads. */
    private final Map<String, Integer> places = new HashMap<>();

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
                for (Group group : groups) {
                    for (Emotion emotion : group.getEmotionArrays()) {
                        places.put("[" + emotion.getGroupID() + ":" + emotion.getId() + "]", places.size());
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("EmotionManager", "no built-in catalogue: " + e);
            }
        }
    }

    /** The catalogue's groups, in order. */
    public synchronized List<Group> getGroups() {
        return new ArrayList<>(groups);
    }

    /**
     * The text with each code of the catalogue ([group:id]) drawn at the given size as a solid round, its
     * colour by the emotion's place in the catalogue; other text and unknown codes stay as written, and the
     * characters stay. Text without such codes is answered itself.
     */
    public CharSequence decode(CharSequence text, int width, int height) {
        initData(null);
        SpannableString drawn = null;
        Matcher code = CODE.matcher(text == null ? "" : text);
        while (code.find()) {
            Integer place = places.get(code.group());
            if (place != null) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.HSVToColor(new float[]{place * 137.5f % 360, 0.7f, 0.9f}));
                shape.setBounds(0, 0, width, height);
                drawn = drawn != null ? drawn : new SpannableString(text);
                drawn.setSpan(new ImageSpan(shape), code.start(), code.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return drawn != null ? drawn : text;
    }
}
