// Stand-in for the emotion library's picker panel: the panel is shown and hidden like the real one;
// it lists the catalogue's emotions by their names in the app's language, in the given columns (the
// pictures are not in this app's assets), one line each; a tap puts the emotion's code into the given edit text.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmotionView extends FrameLayout {
    private EditText target;
    private IEmotionEventV2 event;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int columns, IEmotionEventV2 event, EditText target) {
        this.event = event;
        this.target = target;
        EmotionManager.getInstance().initData(getContext());
        Locale locale = Locale.getDefault();
        final List<Emotion> emotions = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Group group : EmotionManager.getInstance().getGroups()) {
            for (Emotion emotion : group.getEmotionArrays()) {
                String name = emotion.getLangText(locale);
                name = name != null ? name : emotion.getLangText(new Locale(locale.getLanguage()));
                names.add(name != null ? name : emotion.getId());
                emotions.add(emotion);
            }
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(columns);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insert(emotions.get(position));
            }
        });
        removeAllViews();
        addView(grid);
    }

    /** The emotion's code (its shortcut, or its group and id in brackets) goes in whole at the cursor, in place of a selection, or not at all where the edit text's filters (a length limit) would change its characters; a filter that only draws it lets it in. */
    private void insert(Emotion emotion) {
        String shortcut = emotion.getShortcuts();
        String code = shortcut != null && !shortcut.isEmpty() ? shortcut : "[" + emotion.getGroupID() + ":" + emotion.getId() + "]";
        int first = Math.max(target.getSelectionStart(), 0);
        int last = Math.max(target.getSelectionEnd(), 0);
        int start = Math.min(first, last);
        int end = Math.max(first, last);
        for (InputFilter filter : target.getFilters()) {
            CharSequence filtered = filter.filter(code, 0, code.length(), target.getText(), start, end);
            if (filtered != null && !code.contentEquals(filtered)) {
                return;
            }
        }
        target.getText().replace(start, end, code);
    }
}
