package com.nd.richeditor.widget;

/**
 * Told whether the editor became empty (no text, pictures or voice clips) or not.
 */
public interface RichEditorTextWatcher {
    void onTextChanged(boolean isEmpty);
}
