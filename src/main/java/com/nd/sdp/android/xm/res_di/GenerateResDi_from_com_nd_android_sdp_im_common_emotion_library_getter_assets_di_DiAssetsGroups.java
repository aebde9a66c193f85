/*
 * Builds, on each call to getData, one fixed emotion group holding 105 picture emotions with ids
 * "1001" to "1105", and returns it in a one-element list. getData first takes a single file
 * strategy from the EmotionManager singleton's assets strategy factory. It creates a TextPicGroup
 * with that strategy and then creates every Emotion from the same strategy and the group's class.
 * Each entry is registered twice: in the group under its id through addEmotion, and in a local
 * list whose order becomes the group's emotion array after the last entry. The group and every
 * entry repeat the same group id, directory name, type code and png extension as literals, so
 * those values have to be changed together.
 */
package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Takes no arguments and stores nothing, so getData needs no setup from this class beyond
     * construction.
     */
    public GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups() {
        // Boolean.FALSE unboxes to false, so the print never runs. The statement only places a
        // reference to Hack.class in the constructor body.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List getData() {
        // Receives exactly one element, the finished group, just before the return, so a normal
        // return always yields size 1.
        List<Group> datas = new ArrayList<>();
        Group data=null;
        List<Emotion> emotionArray=null;
        // These working variables are reassigned block after block. Overwriting emotion is
        // harmless because each earlier object is already held by both the group and emotionArray.
        Emotion emotion=null;
        // Fetched once and shared by the group constructor and all 105 Emotion.create calls. If
        // getInstance or the factory returns null, this line throws NullPointerException before
        // any group exists.
        IFileStragedy stragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
        {
            // Each emotion receives the group's class rather than the group object, and
            // data.getClass() evaluates to TextPicGroup here. Swapping this constructor for
            // another Group subtype would change that class for every entry.
            data = new TextPicGroup(stragedy);
            // "sys" reappears in each entry's setGroupID, so a new group id would also have to be
            // written into all 105 of those calls.
            data.setId("sys");
            // The normal and selected setters get the same name, so both states name one image. A
            // distinct selected image would need a different value on the next line.
            data.setNormalImg("smiley_default_select");
            data.setSelectedImg("smiley_default_select");
            // The group's type is computed from the string "TEXT_PIC". Each entry makes the same
            // strToInt call for setGroupType, so group and entries carry equal codes as long as
            // strToInt maps equal input to equal output.
            data.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            // Together with setThumbExt, this gives png for both full images and thumbnails, the
            // same extension each emotion sets on itself.
            data.setExt("png");
            data.setThumbExt("png");
            // This is the only group the method returns, so within this result its order value has
            // no sibling to rank against.
            data.setOrder(1);
            // "smiley_default" is repeated in every entry's setGroupDirName. The group and its
            // entries name the same directory only while these literals stay equal.
            data.setDirName("smiley_default");
            // Records entries in the exact order the blocks run. After the last block it holds 105
            // items and is turned into the group's array.
            emotionArray = new ArrayList<>();
            {
                // First of 105 blocks, all with the same steps: create, set id, names, extensions
                // and group fields, add localized names, then register with the group and append
                // to the list. Registration comes last, so the group only ever receives a fully
                // populated emotion.
                emotion = Emotion.create(stragedy, data.getClass());

                // Ids are strings rising by one per block from "1001" with no gaps. An entry's
                // final array index is therefore its id minus 1001, here 1001 − 1001 = 0.
                emotion.setId("1001");
                // File names are the id, then "_stand_", then a short suffix; here 1001 + _stand_
                // + wx. The thumbnail name repeats the file name, and both take png through the
                // next setters.
                emotion.setFileName("1001_stand_wx");
                // Shortcuts are the empty string, not null. Every block passes this same empty
                // value.
                emotion.setShortcuts("");
                emotion.setThumbNail("1001_stand_wx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                // These three calls copy the group's id, directory and type code into the emotion.
                // They are literals, not reads from data, so changing the group alone leaves them
                // stale.
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                // Localized names are keyed by Locale. new Locale("ar") carries language only,
                // Locale.TAIWAN is zh_TW, Locale.CHINA is zh_CN, and Locale.ENGLISH is language en
                // with no country.
                emotion.putLangText(new Locale("ar"),"ابتسامة");
emotion.putLangText(Locale.TAIWAN,"微笑2");
emotion.putLangText(Locale.ENGLISH,"微笑2");
emotion.putLangText(Locale.ENGLISH,"Smile");
emotion.putLangText(Locale.CHINA,"微笑2");
                // The key is read back through getId rather than typed again, so the registration
                // key always equals the id set at the top of the block.
                data.addEmotion(emotion.getId(),emotion);
                // The append puts this entry at index 0, leaving the list at size 1. The group's
                // registration and this append happen in every block, in this order.
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Second entry, index 1002 − 1001 = 1. The emotion variable now holds a new
                // object, while the first entry stays reachable through the group and
                // emotionArray.
                emotion.setId("1002");
                emotion.setFileName("1002_stand_pz");
                emotion.setShortcuts("");
                emotion.setThumbNail("1002_stand_pz");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مرتبك");
emotion.putLangText(Locale.TAIWAN,"撇嘴1");
emotion.putLangText(Locale.ENGLISH,"撇嘴1");
emotion.putLangText(Locale.ENGLISH,"Confounded");
emotion.putLangText(Locale.CHINA,"撇嘴1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 2. The id leads the file name 1003_stand_s, so names stay distinct even
                // with a one-letter suffix.
                emotion.setId("1003");
                emotion.setFileName("1003_stand_s");
                emotion.setShortcuts("");
                emotion.setThumbNail("1003_stand_s");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"سيل اللعاب");
emotion.putLangText(Locale.TAIWAN,"色4");
emotion.putLangText(Locale.ENGLISH,"色4");
emotion.putLangText(Locale.ENGLISH,"Drool");
emotion.putLangText(Locale.CHINA,"色4");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fourth entry, index 3. After it, 1105 − 1004 = 101 blocks still run before the
                // array is built.
                emotion.setId("1004");
                emotion.setFileName("1004_stand_fd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1004_stand_fd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مذهول");
emotion.putLangText(Locale.TAIWAN,"發呆2");
emotion.putLangText(Locale.ENGLISH,"发呆2");
emotion.putLangText(Locale.ENGLISH,"Dazed");
emotion.putLangText(Locale.CHINA,"发呆2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 4. As in every block, thumbnail and file name are the same string,
                // 1005_stand_dy, with png for both.
                emotion.setId("1005");
                emotion.setFileName("1005_stand_dy");
                emotion.setShortcuts("");
                emotion.setThumbNail("1005_stand_dy");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"فخور");
emotion.putLangText(Locale.TAIWAN,"得意1");
emotion.putLangText(Locale.ENGLISH,"得意1");
emotion.putLangText(Locale.ENGLISH,"Proud");
emotion.putLangText(Locale.CHINA,"得意1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Sixth entry. After its append the list holds 6 items and the group has received
                // six addEmotion calls, each with a different id.
                emotion.setId("1006");
                emotion.setFileName("1006_stand_ll");
                emotion.setShortcuts("");
                emotion.setThumbNail("1006_stand_ll");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تنهد");
emotion.putLangText(Locale.TAIWAN,"流淚2");
emotion.putLangText(Locale.ENGLISH,"流泪2");
emotion.putLangText(Locale.ENGLISH,"Sob");
emotion.putLangText(Locale.CHINA,"流泪2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 6 (1007 − 1001). Array order follows block order, with no sorting, so
                // moving this block would also move the entry's position in the final array.
                emotion.setId("1007");
                emotion.setFileName("1007_stand_hx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1007_stand_hx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خجول");
emotion.putLangText(Locale.TAIWAN,"害羞5");
emotion.putLangText(Locale.ENGLISH,"害羞5");
emotion.putLangText(Locale.ENGLISH,"Shy");
emotion.putLangText(Locale.CHINA,"害羞5");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eighth entry, 97 blocks left. The group id, directory and type arguments use the
                // same literals as the group itself.
                emotion.setId("1008");
                emotion.setFileName("1008_stand_bz");
                emotion.setShortcuts("");
                emotion.setThumbNail("1008_stand_bz");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"صامت");
emotion.putLangText(Locale.TAIWAN,"閉嘴1");
emotion.putLangText(Locale.ENGLISH,"闭嘴1");
emotion.putLangText(Locale.ENGLISH,"Silent");
emotion.putLangText(Locale.CHINA,"闭嘴1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 8. setFileName takes 1009_stand_shui exactly as written; no part of the
                // name is computed from the id.
                emotion.setId("1009");
                emotion.setFileName("1009_stand_shui");
                emotion.setShortcuts("");
                emotion.setThumbNail("1009_stand_shui");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"سكون");
emotion.putLangText(Locale.TAIWAN,"睡");
emotion.putLangText(Locale.ENGLISH,"睡");
emotion.putLangText(Locale.ENGLISH,"Sleep");
emotion.putLangText(Locale.CHINA,"睡");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Tenth entry, index 9. Every id has four digits from 1001 to 1105, so text order
                // and numeric order agree across this set.
                emotion.setId("1010");
                emotion.setFileName("1010_stand_dk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1010_stand_dk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"بكاء");
emotion.putLangText(Locale.TAIWAN,"大哭7");
emotion.putLangText(Locale.ENGLISH,"大哭7");
emotion.putLangText(Locale.ENGLISH,"Cry");
emotion.putLangText(Locale.CHINA,"大哭7");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 10. An entry's position equals id − 1001 only because blocks run in rising
                // id order without gaps; a block placed out of sequence would break that.
                emotion.setId("1011");
                emotion.setFileName("1011_stand_gg");
                emotion.setShortcuts("");
                emotion.setThumbNail("1011_stand_gg");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"حرج");
emotion.putLangText(Locale.TAIWAN,"尷尬1");
emotion.putLangText(Locale.ENGLISH,"尴尬1");
emotion.putLangText(Locale.ENGLISH,"Awkward");
emotion.putLangText(Locale.CHINA,"尴尬1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Twelfth entry. After the append below, 12 emotions are in the list and 93 blocks
                // remain.
                emotion.setId("1012");
                emotion.setFileName("1012_stand_fn");
                emotion.setShortcuts("");
                emotion.setThumbNail("1012_stand_fn");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"غاضب");
emotion.putLangText(Locale.TAIWAN,"發怒");
emotion.putLangText(Locale.ENGLISH,"发怒");
emotion.putLangText(Locale.ENGLISH,"Angry");
emotion.putLangText(Locale.CHINA,"发怒");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 12. strToInt("TEXT_PIC") is called again here; across the method it runs
                // 106 times, once for the group and once per entry.
                emotion.setId("1013");
                emotion.setFileName("1013_stand_tp");
                emotion.setShortcuts("");
                emotion.setThumbNail("1013_stand_tp");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تكشيرة");
emotion.putLangText(Locale.TAIWAN,"調皮1");
emotion.putLangText(Locale.ENGLISH,"调皮1");
emotion.putLangText(Locale.ENGLISH,"Grimace");
emotion.putLangText(Locale.CHINA,"调皮1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 13 (1014 − 1001). Localized names are set after the group fields and
                // before registration, so this emotion is complete when addEmotion receives it.
                emotion.setId("1014");
                emotion.setFileName("1014_stand_cy");
                emotion.setShortcuts("");
                emotion.setThumbNail("1014_stand_cy");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ابتسامة");
emotion.putLangText(Locale.TAIWAN,"呲牙");
emotion.putLangText(Locale.ENGLISH,"呲牙");
emotion.putLangText(Locale.ENGLISH,"Grin");
emotion.putLangText(Locale.CHINA,"呲牙");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fifteenth entry. 1105 − 1015 = 90 blocks follow this one.
                emotion.setId("1015");
                emotion.setFileName("1015_stand_jy");
                emotion.setShortcuts("");
                emotion.setThumbNail("1015_stand_jy");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"اندهاش");
emotion.putLangText(Locale.TAIWAN,"驚訝4");
emotion.putLangText(Locale.ENGLISH,"惊讶4");
emotion.putLangText(Locale.ENGLISH,"Surprised");
emotion.putLangText(Locale.CHINA,"惊讶4");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 15. Emotion.create again gets data.getClass(), so a different group
                // subtype would change the class passed for this entry as well.
                emotion.setId("1016");
                emotion.setFileName("1016_stand_ng");
                emotion.setShortcuts("");
                emotion.setThumbNail("1016_stand_ng");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"عبوس");
emotion.putLangText(Locale.TAIWAN,"難過");
emotion.putLangText(Locale.ENGLISH,"难过");
emotion.putLangText(Locale.ENGLISH,"Frown");
emotion.putLangText(Locale.CHINA,"难过");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 16. File name and thumbnail share the single value 1017_stand_kuk.
                emotion.setId("1017");
                emotion.setFileName("1017_stand_kuk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1017_stand_kuk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ابتسامة مثيرة");
emotion.putLangText(Locale.TAIWAN,"酷");
emotion.putLangText(Locale.ENGLISH,"酷");
emotion.putLangText(Locale.ENGLISH,"Cool");
emotion.putLangText(Locale.CHINA,"酷");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eighteenth entry, index 17. The list reaches size 18 after this block's append.
                emotion.setId("1018");
                emotion.setFileName("1018_stand_lengh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1018_stand_lengh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"اعتذار");
emotion.putLangText(Locale.TAIWAN,"冷汗");
emotion.putLangText(Locale.ENGLISH,"冷汗");
emotion.putLangText(Locale.ENGLISH,"Oops");
emotion.putLangText(Locale.CHINA,"冷汗");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 18. This block depends on the earlier ones only through data, stragedy and
                // emotionArray, so it can be edited on its own.
                emotion.setId("1019");
                emotion.setFileName("1019_stand_zk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1019_stand_zk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"صراخ");
emotion.putLangText(Locale.TAIWAN,"抓狂");
emotion.putLangText(Locale.ENGLISH,"抓狂");
emotion.putLangText(Locale.ENGLISH,"Scream");
emotion.putLangText(Locale.CHINA,"抓狂");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Twentieth entry, index 19. That is 20 of 105 done and 85 still to come.
                emotion.setId("1020");
                emotion.setFileName("1020_stand_tu");
                emotion.setShortcuts("");
                emotion.setThumbNail("1020_stand_tu");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تقيؤ");
emotion.putLangText(Locale.TAIWAN,"吐");
emotion.putLangText(Locale.ENGLISH,"吐");
emotion.putLangText(Locale.ENGLISH,"Puke");
emotion.putLangText(Locale.CHINA,"吐");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 20 (1021 − 1001). Shortcuts stay empty, so nothing in this code links a
                // text shortcut to this entry.
                emotion.setId("1021");
                emotion.setFileName("1021_stand_tx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1021_stand_tx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ضحك");
emotion.putLangText(Locale.TAIWAN,"偷笑2");
emotion.putLangText(Locale.ENGLISH,"偷笑2");
emotion.putLangText(Locale.ENGLISH,"Chuckle");
emotion.putLangText(Locale.CHINA,"偷笑2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 21. 1105 − 1022 = 83 blocks follow. Its file name 1022_stand_ka still
                // begins with its id.
                emotion.setId("1022");
                emotion.setFileName("1022_stand_ka");
                emotion.setShortcuts("");
                emotion.setThumbNail("1022_stand_ka");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"لطيف");
emotion.putLangText(Locale.TAIWAN,"可愛1");
emotion.putLangText(Locale.ENGLISH,"可爱1");
emotion.putLangText(Locale.ENGLISH,"Cute");
emotion.putLangText(Locale.CHINA,"可爱1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Twenty-third entry, index 22. Both extension setters receive "png", as for the
                // group.
                emotion.setId("1023");
                emotion.setFileName("1023_stand_by");
                emotion.setShortcuts("");
                emotion.setThumbNail("1023_stand_by");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"طفيف");
emotion.putLangText(Locale.TAIWAN,"白眼1");
emotion.putLangText(Locale.ENGLISH,"白眼1");
emotion.putLangText(Locale.ENGLISH,"Slight");
emotion.putLangText(Locale.CHINA,"白眼1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 23. After this block both containers hold 24 entries, the group by id key
                // and the list by position.
                emotion.setId("1024");
                emotion.setFileName("1024_stand_am");
                emotion.setShortcuts("");
                emotion.setThumbNail("1024_stand_am");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"نَظِيف");
emotion.putLangText(Locale.TAIWAN,"傲慢");
emotion.putLangText(Locale.ENGLISH,"傲慢");
emotion.putLangText(Locale.ENGLISH,"Smug");
emotion.putLangText(Locale.CHINA,"傲慢");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Twenty-fifth entry, index 24, with 80 blocks after it. Suffix jie follows the
                // fixed _stand_ part.
                emotion.setId("1025");
                emotion.setFileName("1025_stand_jie");
                emotion.setShortcuts("");
                emotion.setThumbNail("1025_stand_jie");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"جائع");
emotion.putLangText(Locale.TAIWAN,"饑餓2");
emotion.putLangText(Locale.ENGLISH,"饥饿2");
emotion.putLangText(Locale.ENGLISH,"Hungry");
emotion.putLangText(Locale.CHINA,"饥饿2");
                // This is the 25th registration. Its key, 1025, comes from getId, so a typo cannot
                // split key and id apart.
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 25 (1026 − 1001). Thumbnail 1026_stand_kun matches the file name, as in
                // every block.
                emotion.setId("1026");
                emotion.setFileName("1026_stand_kun");
                emotion.setShortcuts("");
                emotion.setThumbNail("1026_stand_kun");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"نعاس");
emotion.putLangText(Locale.TAIWAN,"困");
emotion.putLangText(Locale.ENGLISH,"困");
emotion.putLangText(Locale.ENGLISH,"Sleepy");
emotion.putLangText(Locale.CHINA,"困");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 26. The same stragedy object is passed here as to the group, so all
                // entries share one strategy reference.
                emotion.setId("1027");
                emotion.setFileName("1027_stand_jk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1027_stand_jk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ذُعْر");
emotion.putLangText(Locale.TAIWAN,"驚恐1");
emotion.putLangText(Locale.ENGLISH,"惊恐1");
emotion.putLangText(Locale.ENGLISH,"Panic");
emotion.putLangText(Locale.CHINA,"惊恐1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Twenty-eighth entry, index 27. 77 blocks still run before setEmotionArrays.
                emotion.setId("1028");
                emotion.setFileName("1028_stand_lh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1028_stand_lh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"عرق");
emotion.putLangText(Locale.TAIWAN,"流汗2");
emotion.putLangText(Locale.ENGLISH,"流汗2");
emotion.putLangText(Locale.ENGLISH,"Sweat");
emotion.putLangText(Locale.CHINA,"流汗2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 28. The five-letter suffix hunx is copied into both the file name and the
                // thumbnail name.
                emotion.setId("1029");
                emotion.setFileName("1029_stand_hunx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1029_stand_hunx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ضاحك");
emotion.putLangText(Locale.TAIWAN,"憨笑");
emotion.putLangText(Locale.ENGLISH,"憨笑");
emotion.putLangText(Locale.ENGLISH,"Laugh");
emotion.putLangText(Locale.CHINA,"憨笑");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Thirtieth entry, index 29. After the append, 30 items sit in emotionArray and 75
                // remain.
                emotion.setId("1030");
                emotion.setFileName("1030_stand_db");
                emotion.setShortcuts("");
                emotion.setThumbNail("1030_stand_db");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"الاسترخاء");
emotion.putLangText(Locale.TAIWAN,"大兵");
emotion.putLangText(Locale.ENGLISH,"大兵");
emotion.putLangText(Locale.ENGLISH,"Relax");
emotion.putLangText(Locale.CHINA,"大兵");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 30 (1031 − 1001). The file name 1031_stand_fendou has a longer suffix, but
                // it is still one literal passed whole.
                emotion.setId("1031");
                emotion.setFileName("1031_stand_fendou");
                emotion.setShortcuts("");
                emotion.setThumbNail("1031_stand_fendou");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مجاهدة");
emotion.putLangText(Locale.TAIWAN,"奮鬥1");
emotion.putLangText(Locale.ENGLISH,"奋斗1");
emotion.putLangText(Locale.ENGLISH,"Strive");
emotion.putLangText(Locale.CHINA,"奋斗1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 31. Group id "sys" is set here as a literal, like the group's own setId,
                // not read from data.
                emotion.setId("1032");
                emotion.setFileName("1032_stand_zhm");
                emotion.setShortcuts("");
                emotion.setThumbNail("1032_stand_zhm");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ساخر");
emotion.putLangText(Locale.TAIWAN,"咒罵");
emotion.putLangText(Locale.ENGLISH,"咒骂");
emotion.putLangText(Locale.ENGLISH,"Scold");
emotion.putLangText(Locale.CHINA,"咒骂");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Thirty-third entry, index 32, with 1105 − 1033 = 72 blocks after it.
                emotion.setId("1033");
                emotion.setFileName("1033_stand_yiw");
                emotion.setShortcuts("");
                emotion.setThumbNail("1033_stand_yiw");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"شك");
emotion.putLangText(Locale.TAIWAN,"疑問2");
emotion.putLangText(Locale.ENGLISH,"疑问2");
emotion.putLangText(Locale.ENGLISH,"Doubt");
emotion.putLangText(Locale.CHINA,"疑问2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 33. The group fields below match those of every other block, so the entry
                // sits in the same group directory.
                emotion.setId("1034");
                emotion.setFileName("1034_stand_xu");
                emotion.setShortcuts("");
                emotion.setThumbNail("1034_stand_xu");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تعبير لطلب الهدوء");
emotion.putLangText(Locale.TAIWAN,"\u5618");
emotion.putLangText(Locale.ENGLISH,"\u5618");
emotion.putLangText(Locale.ENGLISH,"Shh");
emotion.putLangText(Locale.CHINA,"\u5618");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 34 (1035 − 1001). Thirty-five entries are registered once this block ends.
                emotion.setId("1035");
                emotion.setFileName("1035_stand_yun");
                emotion.setShortcuts("");
                emotion.setThumbNail("1035_stand_yun");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"دوار");
emotion.putLangText(Locale.TAIWAN,"暈3");
emotion.putLangText(Locale.ENGLISH,"晕3");
emotion.putLangText(Locale.ENGLISH,"Dizzy");
emotion.putLangText(Locale.CHINA,"晕3");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Thirty-sixth entry, index 35. Both image names are 1036_stand_zhem.
                emotion.setId("1036");
                emotion.setFileName("1036_stand_zhem");
                emotion.setShortcuts("");
                emotion.setThumbNail("1036_stand_zhem");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"بَائس");
emotion.putLangText(Locale.TAIWAN,"折磨1");
emotion.putLangText(Locale.ENGLISH,"折磨1");
emotion.putLangText(Locale.ENGLISH,"Torment");
emotion.putLangText(Locale.CHINA,"折磨1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 36. 1105 − 1037 = 68 blocks follow this one.
                emotion.setId("1037");
                emotion.setFileName("1037_stand_shuai");
                emotion.setShortcuts("");
                emotion.setThumbNail("1037_stand_shuai");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خبز محمص");
emotion.putLangText(Locale.TAIWAN,"衰1");
emotion.putLangText(Locale.ENGLISH,"衰1");
emotion.putLangText(Locale.ENGLISH,"Toasted");
emotion.putLangText(Locale.CHINA,"衰1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 37. The create call precedes every setter, so the strategy and class given
                // to Emotion.create are fixed before the fields are filled in.
                emotion.setId("1038");
                emotion.setFileName("1038_stand_kl");
                emotion.setShortcuts("");
                emotion.setThumbNail("1038_stand_kl");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"جمجمة");
emotion.putLangText(Locale.TAIWAN,"骷髏");
emotion.putLangText(Locale.ENGLISH,"骷髅");
emotion.putLangText(Locale.ENGLISH,"Skull");
emotion.putLangText(Locale.CHINA,"骷髅");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Thirty-ninth entry, index 38. Suffix qiao follows _stand_ in both names.
                emotion.setId("1039");
                emotion.setFileName("1039_stand_qiao");
                emotion.setShortcuts("");
                emotion.setThumbNail("1039_stand_qiao");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مطرقة");
emotion.putLangText(Locale.TAIWAN,"敲");
emotion.putLangText(Locale.ENGLISH,"敲");
emotion.putLangText(Locale.ENGLISH,"Hammer");
emotion.putLangText(Locale.CHINA,"敲");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fortieth entry, index 39. The list reaches 40 items here, with 65 blocks left.
                emotion.setId("1040");
                emotion.setFileName("1040_stand_zj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1040_stand_zj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"إلى اللقاء");
emotion.putLangText(Locale.TAIWAN,"再見");
emotion.putLangText(Locale.ENGLISH,"再见");
emotion.putLangText(Locale.ENGLISH,"Bye");
emotion.putLangText(Locale.CHINA,"再见");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 40 (1041 − 1001). Shortcuts are the same empty string used throughout.
                emotion.setId("1041");
                emotion.setFileName("1041_stand_ch");
                emotion.setShortcuts("");
                emotion.setThumbNail("1041_stand_ch");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"عاجز عن الكلام");
emotion.putLangText(Locale.TAIWAN,"出汗");
emotion.putLangText(Locale.ENGLISH,"出汗");
emotion.putLangText(Locale.ENGLISH,"Speechless");
emotion.putLangText(Locale.CHINA,"出汗");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 41. File name 1042_stand_kb and the png extensions set below together give
                // the full image name.
                emotion.setId("1042");
                emotion.setFileName("1042_stand_kb");
                emotion.setShortcuts("");
                emotion.setThumbNail("1042_stand_kb");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تنظيف الأنف");
emotion.putLangText(Locale.TAIWAN,"摳鼻");
emotion.putLangText(Locale.ENGLISH,"抠鼻");
emotion.putLangText(Locale.ENGLISH,"Nose-picking");
emotion.putLangText(Locale.CHINA,"抠鼻");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Forty-third entry, index 42. 62 blocks follow.
                emotion.setId("1043");
                emotion.setFileName("1043_stand_gz");
                emotion.setShortcuts("");
                emotion.setThumbNail("1043_stand_gz");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"يصفق");
emotion.putLangText(Locale.TAIWAN,"鼓掌1");
emotion.putLangText(Locale.ENGLISH,"鼓掌1");
emotion.putLangText(Locale.ENGLISH,"Clap");
emotion.putLangText(Locale.CHINA,"鼓掌1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 43. The group type passed here is strToInt("TEXT_PIC"), equal to the
                // group's own type code.
                emotion.setId("1044");
                emotion.setFileName("1044_stand_qd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1044_stand_qd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خَجِل");
emotion.putLangText(Locale.TAIWAN,"\u7cd7\u5927\u4e86");
emotion.putLangText(Locale.ENGLISH,"\u7cd7\u5927\u4e86");
emotion.putLangText(Locale.ENGLISH,"Shame");
emotion.putLangText(Locale.CHINA,"\u7cd7\u5927\u4e86");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 44 (1045 − 1001). After this block, 45 emotions are in the group.
                emotion.setId("1045");
                emotion.setFileName("1045_stand_huaix");
                emotion.setShortcuts("");
                emotion.setThumbNail("1045_stand_huaix");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ابتسامة");
emotion.putLangText(Locale.TAIWAN,"壞笑1");
emotion.putLangText(Locale.ENGLISH,"坏笑1");
emotion.putLangText(Locale.ENGLISH,"Smirk");
emotion.putLangText(Locale.CHINA,"坏笑1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Forty-sixth entry, index 45. The suffix zhh and the next entry's yhh differ, so
                // the two file names are distinct.
                emotion.setId("1046");
                emotion.setFileName("1046_stand_zhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1046_stand_zhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تعجرف! يسار");
emotion.putLangText(Locale.TAIWAN,"左哼哼");
emotion.putLangText(Locale.ENGLISH,"左哼哼");
emotion.putLangText(Locale.ENGLISH,"Bah! Left");
emotion.putLangText(Locale.CHINA,"左哼哼");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 46. This entry and the previous one stay adjacent in the array, at
                // positions 45 and 46.
                emotion.setId("1047");
                emotion.setFileName("1047_stand_yhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1047_stand_yhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تعجرف! يمين");
emotion.putLangText(Locale.TAIWAN,"右哼哼");
emotion.putLangText(Locale.ENGLISH,"右哼哼");
emotion.putLangText(Locale.ENGLISH,"Bah! Right");
emotion.putLangText(Locale.CHINA,"右哼哼");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Forty-eighth entry, index 47. 1105 − 1048 = 57 blocks remain.
                emotion.setId("1048");
                emotion.setFileName("1048_stand_hq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1048_stand_hq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تَثاؤب");
emotion.putLangText(Locale.TAIWAN,"哈欠");
emotion.putLangText(Locale.ENGLISH,"哈欠");
emotion.putLangText(Locale.ENGLISH,"Yawn");
emotion.putLangText(Locale.CHINA,"哈欠");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 48. File name and thumbnail are both 1049_stand_bs.
                emotion.setId("1049");
                emotion.setFileName("1049_stand_bs");
                emotion.setShortcuts("");
                emotion.setThumbNail("1049_stand_bs");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ازْدِرَاء");
emotion.putLangText(Locale.TAIWAN,"鄙視2");
emotion.putLangText(Locale.ENGLISH,"鄙视2");
emotion.putLangText(Locale.ENGLISH,"Disdain");
emotion.putLangText(Locale.CHINA,"鄙视2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fiftieth entry, index 49. At this point 50 emotions are held in each container
                // and 55 are still to come.
                emotion.setId("1050");
                emotion.setFileName("1050_stand_wq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1050_stand_wq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مُضْطَهَد");
emotion.putLangText(Locale.TAIWAN,"委屈1");
emotion.putLangText(Locale.ENGLISH,"委屈1");
emotion.putLangText(Locale.ENGLISH,"Wronged");
emotion.putLangText(Locale.CHINA,"委屈1");
                // The 50th registration, keyed by 1050. The group and list sizes agree again right
                // after the append that follows.
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 50 (1051 − 1001). The group fields are copied by literal, as in each
                // block.
                emotion.setId("1051");
                emotion.setFileName("1051_stand_kk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1051_stand_kk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"شبه البكاء");
emotion.putLangText(Locale.TAIWAN,"快哭了");
emotion.putLangText(Locale.ENGLISH,"快哭了");
emotion.putLangText(Locale.ENGLISH,"Almost cry");
emotion.putLangText(Locale.CHINA,"快哭了");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 51. Fifty-two entries exist once this block finishes.
                emotion.setId("1052");
                emotion.setFileName("1052_stand_yx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1052_stand_yx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مخادع");
emotion.putLangText(Locale.TAIWAN,"陰險");
emotion.putLangText(Locale.ENGLISH,"阴险");
emotion.putLangText(Locale.ENGLISH,"Sly");
emotion.putLangText(Locale.CHINA,"阴险");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fifty-third entry, index 52. 52 blocks follow this one.
                emotion.setId("1053");
                emotion.setFileName("1053_stand_qq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1053_stand_qq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قبلة");
emotion.putLangText(Locale.TAIWAN,"親親");
emotion.putLangText(Locale.ENGLISH,"亲亲");
emotion.putLangText(Locale.ENGLISH,"Kiss");
emotion.putLangText(Locale.CHINA,"亲亲");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 53. Thumbnail and file name are 1054_stand_xia.
                emotion.setId("1054");
                emotion.setFileName("1054_stand_xia");
                emotion.setShortcuts("");
                emotion.setThumbNail("1054_stand_xia");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مرتعب");
emotion.putLangText(Locale.TAIWAN,"嚇");
emotion.putLangText(Locale.ENGLISH,"吓");
emotion.putLangText(Locale.ENGLISH,"Frightened");
emotion.putLangText(Locale.CHINA,"吓");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 54 (1055 − 1001). The suffix kel is set once here and copied again for the
                // thumbnail.
                emotion.setId("1055");
                emotion.setFileName("1055_stand_kel");
                emotion.setShortcuts("");
                emotion.setThumbNail("1055_stand_kel");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تَنَهّد بِأنْفاس سَرِيعَة");
emotion.putLangText(Locale.TAIWAN,"可憐2");
emotion.putLangText(Locale.ENGLISH,"可怜2");
emotion.putLangText(Locale.ENGLISH,"Whimper");
emotion.putLangText(Locale.CHINA,"可怜2");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fifty-sixth entry, index 55. 49 blocks remain before the array is built.
                emotion.setId("1056");
                emotion.setFileName("1056_stand_cd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1056_stand_cd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ساطور");
emotion.putLangText(Locale.TAIWAN,"菜刀");
emotion.putLangText(Locale.ENGLISH,"菜刀");
emotion.putLangText(Locale.ENGLISH,"Cleaver");
emotion.putLangText(Locale.CHINA,"菜刀");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 56. The create call uses the one stragedy obtained at the top, not a fresh
                // lookup.
                emotion.setId("1057");
                emotion.setFileName("1057_stand_xig");
                emotion.setShortcuts("");
                emotion.setThumbNail("1057_stand_xig");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"بطيخ");
emotion.putLangText(Locale.TAIWAN,"西瓜");
emotion.putLangText(Locale.ENGLISH,"西瓜");
emotion.putLangText(Locale.ENGLISH,"Watermelon");
emotion.putLangText(Locale.CHINA,"西瓜");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 57. Fifty-eight entries are complete after the append below.
                emotion.setId("1058");
                emotion.setFileName("1058_stand_pj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1058_stand_pj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"بيرة");
emotion.putLangText(Locale.TAIWAN,"啤酒");
emotion.putLangText(Locale.ENGLISH,"啤酒");
emotion.putLangText(Locale.ENGLISH,"Beer");
emotion.putLangText(Locale.CHINA,"啤酒");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Fifty-ninth entry, index 58. Its file name is 1059_stand_lq with png.
                emotion.setId("1059");
                emotion.setFileName("1059_stand_lq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1059_stand_lq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"كرة السلة");
emotion.putLangText(Locale.TAIWAN,"籃球");
emotion.putLangText(Locale.ENGLISH,"篮球");
emotion.putLangText(Locale.ENGLISH,"Basketball");
emotion.putLangText(Locale.CHINA,"篮球");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Sixtieth entry, index 59. 1105 − 1060 = 45 blocks are left.
                emotion.setId("1060");
                emotion.setFileName("1060_stand_pp");
                emotion.setShortcuts("");
                emotion.setThumbNail("1060_stand_pp");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تنس الطاولة");
emotion.putLangText(Locale.TAIWAN,"乒乓");
emotion.putLangText(Locale.ENGLISH,"乒乓");
emotion.putLangText(Locale.ENGLISH,"Ping-pong");
emotion.putLangText(Locale.CHINA,"乒乓");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 60 (1061 − 1001). Shortcuts stay empty, as in every block.
                emotion.setId("1061");
                emotion.setFileName("1061_stand_kf");
                emotion.setShortcuts("");
                emotion.setThumbNail("1061_stand_kf");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قَهْوَة");
emotion.putLangText(Locale.TAIWAN,"咖啡");
emotion.putLangText(Locale.ENGLISH,"咖啡");
emotion.putLangText(Locale.ENGLISH,"Coffee");
emotion.putLangText(Locale.CHINA,"咖啡");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 61. The suffix fan is copied into both names without change.
                emotion.setId("1062");
                emotion.setFileName("1062_stand_fan");
                emotion.setShortcuts("");
                emotion.setThumbNail("1062_stand_fan");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"أرز");
emotion.putLangText(Locale.TAIWAN,"飯");
emotion.putLangText(Locale.ENGLISH,"饭");
emotion.putLangText(Locale.ENGLISH,"Rice");
emotion.putLangText(Locale.CHINA,"饭");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Sixty-third entry, index 62. 42 blocks follow.
                emotion.setId("1063");
                emotion.setFileName("1063_stand_zt");
                emotion.setShortcuts("");
                emotion.setThumbNail("1063_stand_zt");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خنزير");
emotion.putLangText(Locale.TAIWAN,"豬頭");
emotion.putLangText(Locale.ENGLISH,"猪头");
emotion.putLangText(Locale.ENGLISH,"Pig");
emotion.putLangText(Locale.CHINA,"猪头");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 63. Group id, directory and type match the group's values.
                emotion.setId("1064");
                emotion.setFileName("1064_stand_mg");
                emotion.setShortcuts("");
                emotion.setThumbNail("1064_stand_mg");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"وردي");
emotion.putLangText(Locale.TAIWAN,"玫瑰");
emotion.putLangText(Locale.ENGLISH,"玫瑰");
emotion.putLangText(Locale.ENGLISH,"Rose");
emotion.putLangText(Locale.CHINA,"玫瑰");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 64 (1065 − 1001). Sixty-five emotions are registered after this block.
                emotion.setId("1065");
                emotion.setFileName("1065_stand_dx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1065_stand_dx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ذابِل");
emotion.putLangText(Locale.TAIWAN,"雕謝");
emotion.putLangText(Locale.ENGLISH,"凋谢");
emotion.putLangText(Locale.ENGLISH,"Wilt");
emotion.putLangText(Locale.CHINA,"凋谢");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Sixty-sixth entry, index 65. Both names are 1066_stand_sa.
                emotion.setId("1066");
                emotion.setFileName("1066_stand_sa");
                emotion.setShortcuts("");
                emotion.setThumbNail("1066_stand_sa");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"شفاه");
emotion.putLangText(Locale.TAIWAN,"示愛");
emotion.putLangText(Locale.ENGLISH,"示愛");
emotion.putLangText(Locale.ENGLISH,"Lips");
emotion.putLangText(Locale.CHINA,"示爱");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 66. 1105 − 1067 = 38 blocks follow.
                emotion.setId("1067");
                emotion.setFileName("1067_stand_xin");
                emotion.setShortcuts("");
                emotion.setThumbNail("1067_stand_xin");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قلب");
emotion.putLangText(Locale.TAIWAN,"愛心");
emotion.putLangText(Locale.ENGLISH,"爱心");
emotion.putLangText(Locale.ENGLISH,"Heart");
emotion.putLangText(Locale.CHINA,"爱心");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Sixty-eighth entry, index 67. The list size becomes 68.
                emotion.setId("1068");
                emotion.setFileName("1068_stand_xs");
                emotion.setShortcuts("");
                emotion.setThumbNail("1068_stand_xs");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
emotion.putLangText(Locale.TAIWAN,"心碎");
emotion.putLangText(Locale.ENGLISH,"心碎");
emotion.putLangText(Locale.ENGLISH,"Broken heart");
emotion.putLangText(Locale.CHINA,"心碎");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 68. The png extensions apply to the 1069_stand_dg image and thumbnail.
                emotion.setId("1069");
                emotion.setFileName("1069_stand_dg");
                emotion.setShortcuts("");
                emotion.setThumbNail("1069_stand_dg");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"كعك");
emotion.putLangText(Locale.TAIWAN,"蛋糕");
emotion.putLangText(Locale.ENGLISH,"蛋糕");
emotion.putLangText(Locale.ENGLISH,"Cake");
emotion.putLangText(Locale.CHINA,"蛋糕");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Seventieth entry, index 69. 35 blocks remain.
                emotion.setId("1070");
                emotion.setFileName("1070_stand_shd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1070_stand_shd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"برق");
emotion.putLangText(Locale.TAIWAN,"閃電");
emotion.putLangText(Locale.ENGLISH,"闪电");
emotion.putLangText(Locale.ENGLISH,"Lightning");
emotion.putLangText(Locale.CHINA,"闪电");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 70 (1071 − 1001). Create runs before the setters, as in each block.
                emotion.setId("1071");
                emotion.setFileName("1071_stand_zhd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1071_stand_zhd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قنبلة");
emotion.putLangText(Locale.TAIWAN,"炸彈");
emotion.putLangText(Locale.ENGLISH,"炸弹");
emotion.putLangText(Locale.ENGLISH,"Bomb");
emotion.putLangText(Locale.CHINA,"炸弹");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 71. The file name 1072_stand_dao begins with the entry's id.
                emotion.setId("1072");
                emotion.setFileName("1072_stand_dao");
                emotion.setShortcuts("");
                emotion.setThumbNail("1072_stand_dao");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خنجر");
emotion.putLangText(Locale.TAIWAN,"刀");
emotion.putLangText(Locale.ENGLISH,"刀");
emotion.putLangText(Locale.ENGLISH,"Dagger");
emotion.putLangText(Locale.CHINA,"刀");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Seventy-third entry, index 72. 32 blocks follow.
                emotion.setId("1073");
                emotion.setFileName("1073_stand_zq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1073_stand_zq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"كرة القدم");
emotion.putLangText(Locale.TAIWAN,"足球");
emotion.putLangText(Locale.ENGLISH,"足球");
emotion.putLangText(Locale.ENGLISH,"Football");
emotion.putLangText(Locale.CHINA,"足球");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 73. The suffix pch appears in both the file and thumbnail names.
                emotion.setId("1074");
                emotion.setFileName("1074_stand_pch");
                emotion.setShortcuts("");
                emotion.setThumbNail("1074_stand_pch");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خنفساء");
emotion.putLangText(Locale.TAIWAN,"瓢蟲");
emotion.putLangText(Locale.ENGLISH,"瓢虫");
emotion.putLangText(Locale.ENGLISH,"Ladybug");
emotion.putLangText(Locale.CHINA,"瓢虫");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Seventy-fifth entry, index 74. After this block 75 entries exist and 30 remain.
                emotion.setId("1075");
                emotion.setFileName("1075_stand_bb");
                emotion.setShortcuts("");
                emotion.setThumbNail("1075_stand_bb");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"براز");
emotion.putLangText(Locale.TAIWAN,"便便");
emotion.putLangText(Locale.ENGLISH,"便便");
emotion.putLangText(Locale.ENGLISH,"Poop");
emotion.putLangText(Locale.CHINA,"便便");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 75 (1076 − 1001). Group fields are copied as literals again.
                emotion.setId("1076");
                emotion.setFileName("1076_stand_yl");
                emotion.setShortcuts("");
                emotion.setThumbNail("1076_stand_yl");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قمر");
emotion.putLangText(Locale.TAIWAN,"月亮");
emotion.putLangText(Locale.ENGLISH,"月亮");
emotion.putLangText(Locale.ENGLISH,"Moon");
emotion.putLangText(Locale.CHINA,"月亮");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 76. 1105 − 1077 = 28 blocks follow.
                emotion.setId("1077");
                emotion.setFileName("1077_stand_ty");
                emotion.setShortcuts("");
                emotion.setThumbNail("1077_stand_ty");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"شمس");
emotion.putLangText(Locale.TAIWAN,"太陽");
emotion.putLangText(Locale.ENGLISH,"太阳");
emotion.putLangText(Locale.ENGLISH,"Sun");
emotion.putLangText(Locale.CHINA,"太阳");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Seventy-eighth entry, index 77. Both names are 1078_stand_lw.
                emotion.setId("1078");
                emotion.setFileName("1078_stand_lw");
                emotion.setShortcuts("");
                emotion.setThumbNail("1078_stand_lw");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"هدية");
emotion.putLangText(Locale.TAIWAN,"禮物");
emotion.putLangText(Locale.ENGLISH,"礼物");
emotion.putLangText(Locale.ENGLISH,"Gift");
emotion.putLangText(Locale.CHINA,"礼物");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 78. The list reaches 79 entries after the append below.
                emotion.setId("1079");
                emotion.setFileName("1079_stand_yb");
                emotion.setShortcuts("");
                emotion.setThumbNail("1079_stand_yb");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مُعَانَقَة");
emotion.putLangText(Locale.TAIWAN,"\u64c1\u62b1");
emotion.putLangText(Locale.ENGLISH,"拥抱");
emotion.putLangText(Locale.ENGLISH,"Hug");
emotion.putLangText(Locale.CHINA,"拥抱");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eightieth entry, index 79. 25 blocks remain.
                emotion.setId("1080");
                emotion.setFileName("1080_stand_qiang");
                emotion.setShortcuts("");
                emotion.setThumbNail("1080_stand_qiang");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"رائع");
emotion.putLangText(Locale.TAIWAN,"強");
emotion.putLangText(Locale.ENGLISH,"强");
emotion.putLangText(Locale.ENGLISH,"Great");
emotion.putLangText(Locale.CHINA,"强");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 80 (1081 − 1001). The suffix ruo is copied unchanged into the thumbnail
                // name.
                emotion.setId("1081");
                emotion.setFileName("1081_stand_ruo");
                emotion.setShortcuts("");
                emotion.setThumbNail("1081_stand_ruo");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"ضعيف");
emotion.putLangText(Locale.TAIWAN,"弱");
emotion.putLangText(Locale.ENGLISH,"弱");
emotion.putLangText(Locale.ENGLISH,"Weak");
emotion.putLangText(Locale.CHINA,"弱");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 81. Shortcuts stay the empty string.
                emotion.setId("1082");
                emotion.setFileName("1082_stand_ws");
                emotion.setShortcuts("");
                emotion.setThumbNail("1082_stand_ws");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مصافحة باليد");
emotion.putLangText(Locale.TAIWAN,"握手");
emotion.putLangText(Locale.ENGLISH,"握手");
emotion.putLangText(Locale.ENGLISH,"Handshake");
emotion.putLangText(Locale.CHINA,"握手");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eighty-third entry, index 82. 22 blocks follow.
                emotion.setId("1083");
                emotion.setFileName("1083_stand_shl");
                emotion.setShortcuts("");
                emotion.setThumbNail("1083_stand_shl");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"نصر");
emotion.putLangText(Locale.TAIWAN,"勝利");
emotion.putLangText(Locale.ENGLISH,"胜利");
emotion.putLangText(Locale.ENGLISH,"Victory");
emotion.putLangText(Locale.CHINA,"胜利");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 83. Group type again comes from strToInt("TEXT_PIC").
                emotion.setId("1084");
                emotion.setFileName("1084_stand_bq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1084_stand_bq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تحية");
emotion.putLangText(Locale.TAIWAN,"抱拳");
emotion.putLangText(Locale.ENGLISH,"抱拳");
emotion.putLangText(Locale.ENGLISH,"Salute");
emotion.putLangText(Locale.CHINA,"抱拳");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 84 (1085 − 1001). Eighty-five entries are registered after this block.
                emotion.setId("1085");
                emotion.setFileName("1085_stand_gy");
                emotion.setShortcuts("");
                emotion.setThumbNail("1085_stand_gy");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"إيماءة");
emotion.putLangText(Locale.TAIWAN,"勾引");
emotion.putLangText(Locale.ENGLISH,"勾引");
emotion.putLangText(Locale.ENGLISH,"Beckon");
emotion.putLangText(Locale.CHINA,"勾引");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eighty-sixth entry, index 85. Both names are 1086_stand_qt.
                emotion.setId("1086");
                emotion.setFileName("1086_stand_qt");
                emotion.setShortcuts("");
                emotion.setThumbNail("1086_stand_qt");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قبضة يد");
emotion.putLangText(Locale.TAIWAN,"拳頭");
emotion.putLangText(Locale.ENGLISH,"拳头");
emotion.putLangText(Locale.ENGLISH,"Fist");
emotion.putLangText(Locale.CHINA,"拳头");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 86. 1105 − 1087 = 18 blocks follow.
                emotion.setId("1087");
                emotion.setFileName("1087_stand_cj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1087_stand_cj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"خنصر");
emotion.putLangText(Locale.TAIWAN,"差勁");
emotion.putLangText(Locale.ENGLISH,"差劲");
emotion.putLangText(Locale.ENGLISH,"Pinky");
emotion.putLangText(Locale.CHINA,"差劲");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Eighty-eighth entry, index 87. The file name 1088_stand_aini uses a four-letter
                // suffix.
                emotion.setId("1088");
                emotion.setFileName("1088_stand_aini");
                emotion.setShortcuts("");
                emotion.setThumbNail("1088_stand_aini");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"حب");
emotion.putLangText(Locale.TAIWAN,"愛妳");
emotion.putLangText(Locale.ENGLISH,"爱你");
emotion.putLangText(Locale.ENGLISH,"Love");
emotion.putLangText(Locale.CHINA,"爱你");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 88. The list size becomes 89.
                emotion.setId("1089");
                emotion.setFileName("1089_stand_bu");
                emotion.setShortcuts("");
                emotion.setThumbNail("1089_stand_bu");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"لا");
emotion.putLangText(Locale.TAIWAN,"NO");
emotion.putLangText(Locale.ENGLISH,"NO");
emotion.putLangText(Locale.ENGLISH,"NO");
emotion.putLangText(Locale.CHINA,"NO");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Ninetieth entry, index 89. 15 blocks remain.
                emotion.setId("1090");
                emotion.setFileName("1090_stand_hd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1090_stand_hd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"موافق");
emotion.putLangText(Locale.TAIWAN,"OK");
emotion.putLangText(Locale.ENGLISH,"OK");
emotion.putLangText(Locale.ENGLISH,"OK");
emotion.putLangText(Locale.CHINA,"OK");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 90 (1091 − 1001). The suffix aiq is used in both names.
                emotion.setId("1091");
                emotion.setFileName("1091_stand_aiq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1091_stand_aiq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"مغرم");
emotion.putLangText(Locale.TAIWAN,"愛情");
emotion.putLangText(Locale.ENGLISH,"爱情");
emotion.putLangText(Locale.ENGLISH,"In love");
emotion.putLangText(Locale.CHINA,"爱情");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 91. The same shared stragedy is passed to create.
                emotion.setId("1092");
                emotion.setFileName("1092_stand_fw");
                emotion.setShortcuts("");
                emotion.setThumbNail("1092_stand_fw");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
emotion.putLangText(Locale.TAIWAN,"飛吻1");
emotion.putLangText(Locale.ENGLISH,"飞吻1");
emotion.putLangText(Locale.ENGLISH,"Blow kiss");
emotion.putLangText(Locale.CHINA,"飞吻1");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Ninety-third entry, index 92. 12 blocks follow.
                emotion.setId("1093");
                emotion.setFileName("1093_stand_tiao");
                emotion.setShortcuts("");
                emotion.setThumbNail("1093_stand_tiao");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تهادي");
emotion.putLangText(Locale.TAIWAN,"跳跳");
emotion.putLangText(Locale.ENGLISH,"跳跳");
emotion.putLangText(Locale.ENGLISH,"Waddle");
emotion.putLangText(Locale.CHINA,"跳跳");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 93. Thumbnail and file name are 1094_stand_fad.
                emotion.setId("1094");
                emotion.setFileName("1094_stand_fad");
                emotion.setShortcuts("");
                emotion.setThumbNail("1094_stand_fad");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"رجفة");
emotion.putLangText(Locale.TAIWAN,"發抖");
emotion.putLangText(Locale.ENGLISH,"发抖");
emotion.putLangText(Locale.ENGLISH,"Tremble");
emotion.putLangText(Locale.CHINA,"发抖");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 94 (1095 − 1001). Ninety-five emotions exist after this block.
                emotion.setId("1095");
                emotion.setFileName("1095_stand_oh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1095_stand_oh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"انْفِعال");
emotion.putLangText(Locale.TAIWAN,"\u616a\u706b");
emotion.putLangText(Locale.ENGLISH,"\u6004\u706b");
emotion.putLangText(Locale.ENGLISH,"Fury");
emotion.putLangText(Locale.CHINA,"\u6004\u706b");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Ninety-sixth entry, index 95. 9 blocks remain.
                emotion.setId("1096");
                emotion.setFileName("1096_stand_zhq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1096_stand_zhq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"دوران");
emotion.putLangText(Locale.TAIWAN,"轉圈");
emotion.putLangText(Locale.ENGLISH,"转圈");
emotion.putLangText(Locale.ENGLISH,"Twirl");
emotion.putLangText(Locale.CHINA,"转圈");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 96. The group id, directory and type literals match the group's own.
                emotion.setId("1097");
                emotion.setFileName("1097_stand_kt");
                emotion.setShortcuts("");
                emotion.setThumbNail("1097_stand_kt");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
emotion.putLangText(Locale.TAIWAN,"磕頭");
emotion.putLangText(Locale.ENGLISH,"磕头");
emotion.putLangText(Locale.ENGLISH,"Kowtow");
emotion.putLangText(Locale.CHINA,"磕头");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 97. 1105 − 1098 = 7 blocks follow.
                emotion.setId("1098");
                emotion.setFileName("1098_stand_ht");
                emotion.setShortcuts("");
                emotion.setThumbNail("1098_stand_ht");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"اسْتَدَار");
emotion.putLangText(Locale.TAIWAN,"回頭");
emotion.putLangText(Locale.ENGLISH,"回头");
emotion.putLangText(Locale.ENGLISH,"Turn around");
emotion.putLangText(Locale.CHINA,"回头");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Ninety-ninth entry, index 98. Both names are 1099_stand_tsh.
                emotion.setId("1099");
                emotion.setFileName("1099_stand_tsh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1099_stand_tsh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"نط الحبل");
emotion.putLangText(Locale.TAIWAN,"跳繩");
emotion.putLangText(Locale.ENGLISH,"跳绳");
emotion.putLangText(Locale.ENGLISH,"Jump rope");
emotion.putLangText(Locale.CHINA,"跳绳");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Hundredth entry, index 99. From here the id's last three digits, 100, equal the
                // entry count, and 5 blocks remain.
                emotion.setId("1100");
                emotion.setFileName("1100_stand_hsh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1100_stand_hsh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"تلويح");
emotion.putLangText(Locale.TAIWAN,"揮手");
emotion.putLangText(Locale.ENGLISH,"挥手");
emotion.putLangText(Locale.ENGLISH,"Wave");
emotion.putLangText(Locale.CHINA,"挥手");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 100 (1101 − 1001). The suffix jd goes into both names.
                emotion.setId("1101");
                emotion.setFileName("1101_stand_jd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1101_stand_jd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"إثارة");
emotion.putLangText(Locale.TAIWAN,"\u6fc0\u52d53");
emotion.putLangText(Locale.ENGLISH,"激动3");
emotion.putLangText(Locale.ENGLISH,"Excited");
emotion.putLangText(Locale.CHINA,"激动3");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 101. The list size becomes 102 after the append.
                emotion.setId("1102");
                emotion.setFileName("1102_stand_jw");
                emotion.setShortcuts("");
                emotion.setThumbNail("1102_stand_jw");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"رَقْص");
emotion.putLangText(Locale.TAIWAN,"街舞");
emotion.putLangText(Locale.ENGLISH,"街舞");
emotion.putLangText(Locale.ENGLISH,"Dance");
emotion.putLangText(Locale.CHINA,"街舞");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Hundred-third entry, index 102. Two blocks follow.
                emotion.setId("1103");
                emotion.setFileName("1103_stand_xw");
                emotion.setShortcuts("");
                emotion.setThumbNail("1103_stand_xw");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
emotion.putLangText(Locale.TAIWAN,"獻吻");
emotion.putLangText(Locale.ENGLISH,"献吻");
emotion.putLangText(Locale.ENGLISH,"Throw kiss");
emotion.putLangText(Locale.CHINA,"献吻");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Index 103. The suffix zoutj is the longest in this stretch, but it is still
                // passed whole as one literal.
                emotion.setId("1104");
                emotion.setFileName("1104_stand_zoutj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1104_stand_zoutj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"التلويح باليد اليسرى");
emotion.putLangText(Locale.TAIWAN,"左太極");
emotion.putLangText(Locale.ENGLISH,"左太极");
emotion.putLangText(Locale.ENGLISH,"Wave left hand");
emotion.putLangText(Locale.CHINA,"左太极");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            {
                emotion = Emotion.create(stragedy, data.getClass());

                // Last entry, index 104 (1105 − 1001). After its append the list holds 105 items,
                // and that size fixes the array length just below.
                emotion.setId("1105");
                emotion.setFileName("1105_stand_youtj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1105_stand_youtj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                emotion.putLangText(new Locale("ar"),"التلويح باليد اليمنى");
emotion.putLangText(Locale.TAIWAN,"右太極");
emotion.putLangText(Locale.ENGLISH,"右太极");
emotion.putLangText(Locale.ENGLISH,"Wave right hand");
emotion.putLangText(Locale.CHINA,"右太极");
                data.addEmotion(emotion.getId(),emotion);
                emotionArray.add(emotion);
            }
            // toArray is given an array of exactly emotionArray.size() = 105 slots, so it fills
            // and returns that array with no trailing nulls. Because this call comes after the
            // last block, the group receives the complete, ordered set in one call.
            data.setEmotionArrays(emotionArray.toArray(new Emotion[emotionArray.size()]));
            // The group joins the result only after its array is set, so the caller never gets a
            // group without emotions. The return that follows hands back this one-element list.
            datas.add(data);
        }        return datas;
    }
}
