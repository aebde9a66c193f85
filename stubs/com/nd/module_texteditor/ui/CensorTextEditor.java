// Stand-in for the text editor with a sensitive-word check: the words and the mode the censor
// service would answer are set with setSensitiveWords (none by default); a text holding one is
// intercepted, and its replacement has each word masked with '*'.
package com.nd.module_texteditor.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.framework.censor.result.CensorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CensorTextEditor extends AbstractCensorTextEditor {
    private static final List<String> WORDS = new ArrayList<>();
    private static String sMode = "FORBID_PROMPT";

    private MultipleCensorActionDelegate censorActionDelegate;
    private int checkStrategy;
    private int highlightColor;

    public CensorTextEditor(Context context) {
        super(context);
    }

    public CensorTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CensorTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The sensitive words and the censor mode the censor service answers with. */
    public static synchronized void setSensitiveWords(String mode, String... words) {
        sMode = mode;
        WORDS.clear();
        WORDS.addAll(Arrays.asList(words));
    }

    public void setCensorActionDelegate(MultipleCensorActionDelegate delegate) {
        censorActionDelegate = delegate;
    }

    public MultipleCensorActionDelegate getCensorActionDelegate() {
        return censorActionDelegate;
    }

    public void setCheckStragtegy(int strategy) {
        checkStrategy = strategy;
    }

    public void setCensorHighlightTextColor(int color) {
        highlightColor = color;
    }

    @Override
    public void getEditDataWithCensorCheckAsync(CensorProgressListener listener) {
        listener.onCensorStart();
        String text = getText().toString();
        String replaced = text;
        boolean found = false;
        synchronized (CensorTextEditor.class) {
            for (String word : WORDS) {
                if (!word.isEmpty() && replaced.contains(word)) {
                    found = true;
                    replaced = replaced.replace(word, new String(new char[word.length()]).replace('\0', '*'));
                }
            }
        }
        Map<String, String> replaceTextMap = new HashMap<>();
        replaceTextMap.put(text, replaced);
        replaceTextMap.put(text.trim(), replaced.trim());
        listener.onCensorResult(new CensorResult(found, found ? sMode : null, replaceTextMap));
    }
}
