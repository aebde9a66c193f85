/*
 * Stateless static helpers for appraisal data. One turns untyped maps into typed objects by
 * converting the matching map to JSON and parsing it into the requested class with Gson. Another
 * matches selected icon ids against the rule's icon groups to build name and URL pairs, and others
 * pick attributes by their kind code or find a template by id. The remaining helpers parse and
 * format score numbers and load mock JSON or text from the app's assets. Most lookups return null
 * for null input instead of throwing.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.appraisal.IconInfo;
import com.nd.sdp.android.appraise.model.appraisal.IconItem;
import com.nd.sdp.android.appraise.model.appraisal.ModeItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  评价业务数据处理统一封装公用方法
 */
public class AppraisalDataUtils {

    /**
     * Key read from each raw map. Only String values under this key are compared.
     */
    private static final String BIZ_MODE_ID = "biz_mode_id";


    /**
     * 找到指定bizModeId的对象
     * @param maps
     * @param bizModeId 找到指定bizModeId的对象
     * @param clazz 待转换的对象所属class类
     * @param <T>
     * @return
     */
    public static  <T> T findContent(List<Map> maps, String bizModeId, Class<T> clazz){
        // The first matching map wins. Its keys must line up with clazz's field names under Gson
        // defaults, because the map is serialized and then parsed into clazz. A parse error also
        // returns null, the same result as no match.
        if(maps != null){
            for (Map m : maps) {
                Object idObj = m.get(BIZ_MODE_ID);
                // A numeric id such as 5 never matches, not even "5". A null bizModeId matches
                // nothing, because equals(null) is false.
                if(idObj != null && idObj instanceof String){
                    String id = (String)idObj;
                    if(id.equals(bizModeId)){
                        Gson gson = new Gson();
                        String json = gson.toJson(m);
                        if(json == null){
                            return null;
                        }
                        T ret = null;
                        try {
                            Gson g = new Gson();
                            ret = g.fromJson(json, clazz);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        return ret;
                    }
                }
            }
        }

        return null;
    }


    /**
     * 找到指定bizModeId的对象列表
     * @param maps
     * @param bizModeId
     * @param clazz
     * @param <T>
     * @return
     */
    public static  <T> List<T> findContentList(List<Map> maps, String bizModeId, Class<T> clazz){
        // Works like findContent but keeps every match, in list order. It returns an empty list
        // when nothing matches and null only when maps is null.
        if(maps != null){
            List<T> ret = new ArrayList<>();
            for (Map m : maps) {
                Object idObj = m.get(BIZ_MODE_ID);
                if(idObj != null && idObj instanceof String){
                    String id = (String)idObj;
                    if(id.equals(bizModeId)){
                        Gson gson = new Gson();
                        String json = gson.toJson(m);
                        if(json == null){
                            return null;
                        }
                        T obj = null;
                        try {
                            Gson g = new Gson();
                            obj = g.fromJson(json, clazz);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A failed parse still adds an entry. For example, two matching maps where
                        // the second fails to parse give [obj, null].
                        ret.add(obj);
                    }
                }
            }
            return ret;
        }

        return null;
    }


    /**
     * 根据已选图标列表和可选图标列表在已选图标列表中找到对应的图标地址（iconId对应）
     * @param contentIconVos 已选图标列表
     * @param modeIcon 可选图标列表（从评价规则获取）
     * @return
     */
    public static List<IconInfo> findIconUrls(List<ContentIconVo> contentIconVos, ModeItem.ModeIcon modeIcon){
        // Returns null when there are no selections, no modeIcon, or no groups. Otherwise the list
        // may still be empty when no ids match.
        if(contentIconVos != null && !contentIconVos.isEmpty() && modeIcon != null){
            List<ModeItem.ModeIcon.Group> groups = modeIcon.getGroups();
            if(groups == null){
                return null;
            }
            if(groups.isEmpty()){
                return null;
            }

            List<IconInfo> infoList = new ArrayList<>();

            for (ModeItem.ModeIcon.Group g : groups) {

                List<IconItem> icons = g.getIcons();
                if(icons == null){
                    continue;
                }

                // Results follow the order of the rule's groups and icons, not the selection
                // order. A selected id listed twice yields two entries.
                for (IconItem item : icons) {

                    for (ContentIconVo iconVo : contentIconVos) {

                        String selectedIconId = iconVo.getIconId();
                        if(selectedIconId == null){
                            continue;
                        }
                        if(selectedIconId.equals(item.getId())){

                            // For type 1, the gateway URL and the item's uri are joined directly,
                            // with no separator added. Any other type uses the custom icon's own
                            // URL.
                            if(item.getType() == 1){
                                // 纯图标
                                infoList.add(new IconInfo(item.getName(), Environment.getGatewayUrl() + item.getUri()));
                            }else {
                                // 自定义图标
                                IconItem.CsInfo csInfo = item.getCsInfo();
                                if(csInfo == null){
                                    // Skips only this selection, so later selections for the same
                                    // icon are still checked.
                                    continue;
                                }
                                infoList.add(new IconInfo(item.getName(), csInfo.getUrl()));
                            }
                        }

                    }

                }

            }


            return infoList;
        }else {
            return null;
        }

    }


    /**
     * 找到音频属性
     * @param attrs
     * @return
     */
    public static ContentTeletextVo.Attr findAudioAttrs(List<ContentTeletextVo.Attr> attrs){
        if(attrs != null){
            for (ContentTeletextVo.Attr a : attrs) {
                if(a != null){
                    // Kind 2 is the audio attribute. Only the first one is returned, and null
                    // entries are skipped.
                    if(a.getKind() == 2){
                        return a;
                    }

                }
            }
        }
        return null;
    }

    /**
     * 找到图片属性的url列表
     * @param rawAttrs
     * @return
     */
    public static List<String> findImageUrls(List<ContentTeletextVo.Attr> rawAttrs){
        if(rawAttrs == null){
            return null;
        }
        List<String> ret = new ArrayList<>();
        for (ContentTeletextVo.Attr a : rawAttrs) {
            if(a != null){
                // Kind 1 is an image. Its URL is added as is, even if it is null.
                if(a.getKind() == 1){
                    ret.add(a.getUrl());
                }
            }
        }
        return ret;
    }

    /**
     * 找到对应id的评价模板
     * @param appraiseId
     * @param allTemps 所有评价系统的评价模板
     * @return
     */
    public static AppraisalList.Tmp findAppraisalTmp(String appraiseId, List<AppraisalList.Tmp> allTemps){
        if(appraiseId == null || allTemps == null){
            return null;
        }

        for(AppraisalList.Tmp t : allTemps){
            if(appraiseId.equals(t.getId())){
                return t;
            }
        }

        return null;
    }


    /**
     * 将数值字符串转换为float类型
     * @param valueStr
     * @return
     */
    public static float transformString2Float(String valueStr){
        // Null and unparseable text both give 0, so the caller cannot tell them apart from a real
        // "0". For example, "3.5" gives 3.5f and "abc" gives 0.
        if(valueStr == null){
            return 0;
        }
        float value = 0;
        try{
            value = Float.valueOf(valueStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 将小数点后不为0的数字截断的格式处理
     * @param value
     * @param decimalNum 保留小数位数
     * @return
     */
    public static String decimalFormatScore(float value, int decimalNum){
        // The cast truncates toward zero, so a whole value like 4.0f is returned as "4" with no
        // decimals.
        int int_value = (int) value;
        if (int_value == value) {
            return String.valueOf(int_value);
        } else {
            String s = "#";
            // 根据 decimalNum 生成格式字符串
            for (int i = 0; i < decimalNum; i++) {
                if (i == 0) {
                    s = s + ".";
                }
                s = s + "#";
            }
            // With decimalNum 2 the pattern is "#.##", and with 0 it is "#". DecimalFormat drops
            // trailing zeros and rounds HALF_EVEN by default, so 3.456f becomes "3.46" and 3.5f
            // stays "3.5". The decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat(s);
            return df.format(value);
        }
    }


    /**
     * 获取 Mock 数据
     *
     * @param fileName assets 目录里的 Mock 文件名
     * @param clz      类类型
     * @return Mock 数据
     */
    public static <T> T getMockModel(Context context, String fileName, Class<T> clz) {
        // The reader uses the platform default charset. Only IOException is caught and turned into
        // null; a JSON syntax error from Gson propagates.
        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            inputStream = context.getAssets().open(fileName);
            reader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            return gson.fromJson(reader, clz);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.silentlyClose(inputStream);
            IOUtils.silentlyClose(reader);
        }
        return null;
    }


    /**
     * Reads an entire asset file into a String.
     */
    public static String getMockString(Context context, String fileName) {

        InputStream inputStream = null;

        String result = null;

        try {

            inputStream = context.getAssets().open(fileName);

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] b = new byte[4096];

            for (int n; (n = inputStream.read(b)) != -1; ) {
                // Bytes are collected first and decoded once with the platform charset, so a
                // multi-byte character is never split at a chunk boundary.
                out.write(b, 0, n);
            }

            result = out.toString();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            IOUtils.silentlyClose(inputStream);
        }


        // result stays null when the asset cannot be opened or read.
        return result;

    }


}
