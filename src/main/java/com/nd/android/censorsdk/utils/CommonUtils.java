/*
 * Turns a text and a list of forbid settings into a SensitiveWordBean. getForbidList picks the
 * settings of one scope, and getResult copies each setting's mode into the bean by type before
 * calling censorCheck. censorCheck asks a KeywordFilter for hit ranges and fills in the hit list
 * plus a masked or tag-highlighted copy of the text, and the hits are then sent as a custom report
 * event. The settings are stored and read through SharedPreferenceUtil under one preference name
 * and key. handlerTextWithColor paints hit ranges, and translation normalizes characters for both
 * trie building and matching.
 */
package com.nd.android.censorsdk.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nd.android.censorsdk.ReportEventManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingBean;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.common.SharedPreferenceUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    private static final String FORBID_LIST_SP = "forbid_list";
    private static final String CENSORFILTER_SP = "censor_sp";
    private static final String CHECK_OK = "OK";
    private static final String CHECK_NONE = "NONE";
    private static final String CHECK_NG = "NG";
    private static final String CHECK_ERROR = "ERROR";
    private static final String DEFAULT_TAG = "highlight";
    private static final String DEFAULT_CHAR = "*";

    private static final String TYPE_TITLE = "TITLE";
    private static final String TYPE_WORD = "WORD";
    private static final String TYPE_REVIEW = "REVIEW";
    private static final String TYPE_PIC = "PIC";

    public static ForbidDetailBean getLocalData(Context context) {
        ForbidDetailBean forbidDetailBean = (ForbidDetailBean) SharedPreferenceUtil.getObjectPreference(context, CENSORFILTER_SP, FORBID_LIST_SP, ForbidDetailBean.class);
        return forbidDetailBean;
    }

    public static void saveLocalData(Context context, ForbidDetailBean forbidDetailBean) {
        SharedPreferenceUtil.saveObjectPreference(context, CENSORFILTER_SP, FORBID_LIST_SP, forbidDetailBean);
    }


    /**
     * Keeps matching settings in their original order; no match yields an empty list, which
     * getResult answers with "no group".
     */
    public static List<ForbidSettingBean> getForbidList(List<ForbidSettingBean> forbidSettingList, String scopeCode) {
        List<ForbidSettingBean> forbidSettingBeanList = new ArrayList<>();
        for (ForbidSettingBean forbidSettingBean : forbidSettingList) {
            if (forbidSettingBean.getScopeCode().equals(scopeCode)) {
                forbidSettingBeanList.add(forbidSettingBean);
            }
        }
        return forbidSettingBeanList;
    }


    public static SensitiveWordBean getResult(KeywordFilter keywordFilter,
                                              String text,
                                              String replaceChar,
                                              int replaceType,
                                              List<ForbidSettingBean> forbidSettingBeanList) {
        SensitiveWordBean sensitiveWordBean = new SensitiveWordBean();
        String wordMode = "";
        // Without settings no check runs and nothing is reported; only the error message is set.
        if (forbidSettingBeanList.size() == 0) {
            sensitiveWordBean.setErrorMsg("no group");
        } else {
            // When several settings share a type the last one wins; types other than the four
            // listed are ignored.
            for (ForbidSettingBean forbidSettingBean : forbidSettingBeanList) {
                if (forbidSettingBean.getType().equals(TYPE_TITLE)) {
                    sensitiveWordBean.setTitleMode(forbidSettingBean.getMode());
                } else if (forbidSettingBean.getType().equals(TYPE_WORD)) {
                    wordMode = forbidSettingBean.getMode();
                    sensitiveWordBean.setWordMode(wordMode);
                } else if (forbidSettingBean.getType().equals(TYPE_REVIEW)) {
                    sensitiveWordBean.setReViewMode(forbidSettingBean.getMode());
                } else if (forbidSettingBean.getType().equals(TYPE_PIC)) {
                    sensitiveWordBean.setPicMode(forbidSettingBean.getMode());
                }
            }
            // A missing or NONE word mode falls back to the title mode, which may itself be empty;
            // censorCheck then records NONE.
            if (TextUtils.isEmpty(sensitiveWordBean.getWordMode()) || CHECK_NONE.equals(sensitiveWordBean.getWordMode())) {
                sensitiveWordBean.setWordMode(sensitiveWordBean.getTitleMode());
            }
            censorCheck(keywordFilter, text, replaceChar, replaceType, sensitiveWordBean);
            checkResultReportCloud(sensitiveWordBean);
        }
        return sensitiveWordBean;
    }

    private static void checkResultReportCloud(SensitiveWordBean sensitiveWordBean) {
        // Reports only when a hit was found. For hits "ab" and "cd" the word field is "ab,cd":
        // every word is followed by a comma and the last one is cut off.
        if (sensitiveWordBean.isContainSensitive()
                && sensitiveWordBean.getCensorWordListAndIndexList() != null
                && sensitiveWordBean.getCensorWordListAndIndexList().size() > 0) {
            Map<String, String> map = new HashMap<>();
            StringBuilder censorWordResult = new StringBuilder();
            for (CensorWordListAndIndex censorWord : sensitiveWordBean.getCensorWordListAndIndexList()) {
                censorWordResult.append(censorWord.getCensorWord()).append(",");
            }
            map.put("text", sensitiveWordBean.getOriText());
            map.put("word", TextUtils.isEmpty(censorWordResult) ? "" : censorWordResult.substring(0, censorWordResult.length() - 1));
            ReportEventManager.getInstance().sendCustomEvent(AppFactory.instance().getApfConfig().getContext(), "social_censor_check_result", map);
        }
    }


    public static void censorCheck(KeywordFilter keywordFilter,
                                   String text,
                                   String replaceChar,
                                   int replaceType,
                                   SensitiveWordBean sensitiveWordBean) {
        String wordMode = "";
        // With no mode the bean shows NONE and the local mode stays "", so hits are still detected
        // and listed but the tagged text remains the original.
        if (!TextUtils.isEmpty(sensitiveWordBean.getWordMode())) {
            wordMode = sensitiveWordBean.getWordMode();
        } else {
            sensitiveWordBean.setWordMode(CHECK_NONE);
        }
        sensitiveWordBean.setOriText(text);
        sensitiveWordBean.setTagText(text);
        List<CensorWordListAndIndex> censorList = new ArrayList<>();
        if (keywordFilter.isContainKeyWordReal(text)) {
            sensitiveWordBean.setContainSensitive(true);
            // Ranges are start-inclusive and end-exclusive and come from the normalized text;
            // translation keeps the length, so they cut the same characters out of the original
            // text.
            List<int[]> index = keywordFilter.getIndexOfCensorReal(text);
            for (int[] indexArray : index) {
                censorList.add(new CensorWordListAndIndex(text.substring(indexArray[0], indexArray[1]), indexArray));
            }
            if (wordMode.equals("REPLACE")) {
                // replaceType 1 masks hits through KeywordFilter.getFilterText with a mask of one
                // character, defaulting to "*" when the given one is empty or longer; 2 wraps hits
                // in tags; any other value leaves the text unchanged.
                if (replaceType == 1) {
                    if (TextUtils.isEmpty(replaceChar) || replaceChar.length() > 1) {
                        replaceChar = DEFAULT_CHAR;
                    }
                    sensitiveWordBean.setTagText(keywordFilter.getFilterText(text, replaceChar));
                } else if (replaceType == 2) {
                    getHighLightResult(keywordFilter, text, replaceChar, sensitiveWordBean);
                }
            } else if (wordMode.equals("FORBID_HIGHLIGHT")) {
                getHighLightResult(keywordFilter, text, replaceChar, sensitiveWordBean);
            }
        } else {
            sensitiveWordBean.setContainSensitive(false);
            sensitiveWordBean.setTagText(text);
        }
        sensitiveWordBean.setCensorWordListAndIndexList(censorList);
    }

    public static CharSequence handlerTextWithColor(CharSequence sourceContent, List<int[]> censorIndexArray, int colorRes) {
        SpannableStringBuilder spannableString;
        // A SpannableStringBuilder passed in is edited in place and returned, so the caller's
        // object changes; any other CharSequence is copied into a new builder.
        if (sourceContent instanceof SpannableStringBuilder) {
            spannableString = (SpannableStringBuilder) sourceContent;
        } else {
            spannableString = new SpannableStringBuilder(sourceContent);
        }

        // All foreground color spans over the whole text are removed first, so colors from an
        // earlier call do not remain when the hit ranges change.
        ForegroundColorSpan[] spans = spannableString.getSpans(0, sourceContent.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            spannableString.removeSpan(span);
        }

        for (int[] censorIndex : censorIndexArray) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppFactory.instance().getApplicationContext().getResources().getColor(colorRes));
            spannableString.setSpan(colorSpan, censorIndex[0], censorIndex[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


    @NonNull
    private static String getHighLightResult(KeywordFilter keywordFilter, String text, String replaceChar, SensitiveWordBean sensitiveWordBean) {
        // An empty tag name becomes "highlight"; the name actually used is returned, though
        // censorCheck ignores it.
        if (TextUtils.isEmpty(replaceChar)) {
            replaceChar = DEFAULT_TAG;
        }
        List<int[]> index = keywordFilter.getIndexOfCensorReal(text);
        sensitiveWordBean.setTagText(buildHighLigthTxt(index, text, replaceChar));
        return replaceChar;
    }

    /**
     * Ranges must be ascending and non-overlapping, as getIndexOfCensor gives them, because each
     * is shifted by the tags already inserted. With tag "highlight" the tags are 11 and 12 chars
     * long. For "xaby" and range {1,3}, the begin tag goes in at 1 and the end tag at 1 + 2 + 11 =
     * 14, giving "x<highlight>ab</highlight>y"; a second range would be shifted by 23.
     */
    public static String buildHighLigthTxt(List<int[]> indexS, String text, String replaceChar) {
        String beginTag = "<" + replaceChar + ">";
        String endTag = "</" + replaceChar + ">";
        StringBuilder sb = new StringBuilder(text);
        int sensitivecout = 0;
        int beginTaoL = beginTag.length();
        int endTaoL = endTag.length();

        for (int[] index : indexS) {
            int lenght = index[1] - index[0];
            int newBeginIndex = index[0] + (beginTaoL + endTaoL) * sensitivecout;
            int newEndIndex = newBeginIndex + lenght + beginTaoL;
            sb.insert(newBeginIndex, beginTag);
            sb.insert(newEndIndex, endTag);
            sensitivecout++;
        }
        return sb.toString();
    }

    /**
     * Maps the fullwidth forms U+FF01 to U+FF5E onto ASCII by subtracting 65248, then lowercases A
     * to Z, so 'Ａ' (65313) becomes 'A' (65) and then 'a'. Each char maps to one char, so indices
     * in the result match the input.
     */
    public static String translation(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] -= 65248;
            }
            if (c[i] > 64 && c[i] < 91) {
                c[i] += 32;
            }
        }
        return String.valueOf(c);
    }
}
