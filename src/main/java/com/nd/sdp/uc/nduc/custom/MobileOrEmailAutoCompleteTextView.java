/*
 * Suggests complete e-mail addresses while the user types. The comma-separated suffix setting is
 * parsed into a list of trimmed entries. After each edit, the text from the first @ onward is
 * matched against those suffixes, and the drop-down adapter is replaced with the resulting
 * completions.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile or e-mail input: once an "@" is typed it offers the configured e-mail suffixes.
 */
public class MobileOrEmailAutoCompleteTextView extends ClearAutoCompleteTextView {
    private final List<String> mEmailSuffixList = new ArrayList<>();

    public MobileOrEmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A threshold of 1 lets the drop-down open after a single typed character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSuggestions(s.toString());
            }
        });
    }

    /** The suffixes, comma separated (as the login page's email_suffix_list). */
    public void setEmailSuffixList(String emailSuffixList) {
        mEmailSuffixList.clear();
        if (emailSuffixList != null) {
            // Blank pieces are dropped and spaces trimmed, so "@a.com,, @b.com" gives @a.com and
            // @b.com.
            for (String suffix : emailSuffixList.split(",")) {
                if (!suffix.trim().isEmpty()) {
                    mEmailSuffixList.add(suffix.trim());
                }
            }
        }
    }

    private void updateSuggestions(String text) {
        int at = text.indexOf('@');
        List<String> suggestions = new ArrayList<>();
        if (at > 0) {
            String name = text.substring(0, at);
            String typedSuffix = text.substring(at);
            for (String suffix : mEmailSuffixList) {
                if (suffix.startsWith(typedSuffix) && !suffix.equals(typedSuffix)) {
                    suggestions.add(name + suffix);
                }
            }
        }
        // A new adapter is set after each edit, even when it is empty, so suggestions from the
        // previous text never stay.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
    }
}
