/*
 * Verifies the built-in emotion catalogue produced by the generated DiAssetsGroups subclass. The
 * catalogue should be one text-picture group with id sys, holding 105 emotions whose ids run from
 * 1001 to 1105, with English texts and asset file paths. It also checks that two getData calls do
 * not return the same list object.
 */
package com.nd.sdp.android.xm.res_di;

import org.junit.BeforeClass;
import standin.RestServer;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuiltInEmotionsTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    @Test
    public void catalogueHoldsOneGroupOf105NamedEmotions() {
        DiAssetsGroups catalogue = new GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups();
        List data = catalogue.getData();
        assertEquals(1, data.size());
        Group group = (Group) data.get(0);
        assertTrue(group instanceof TextPicGroup);
        assertEquals("sys", group.getId());
        assertEquals(EmotionTypeUtils.TYPE_TEXT_PIC, group.getType());
        Emotion[] emotions = group.getEmotionArrays();
        // A length of 105, with first id 1001 and last id 1105, fits one id per number in that
        // range, but only the two ends are checked one by one.
        assertEquals(105, emotions.length);
        assertEquals("1001", emotions[0].getId());
        assertEquals("1105", emotions[104].getId());
        // Lookup by id goes through getEmotion instead of the array index, so both ways of
        // reaching an emotion are exercised.
        assertEquals("Smile", group.getEmotion("1001").getLangText(Locale.ENGLISH));
        assertEquals("Wave right hand", group.getEmotion("1105").getLangText(Locale.ENGLISH));
        assertEquals("emotion/smiley_default/1001_stand_wx.png", emotions[0].getFilePath());
        // assertNotSame compares references, so the second getData call must hand back a different
        // list from the first.
        assertNotSame(data, catalogue.getData());
    }
}
