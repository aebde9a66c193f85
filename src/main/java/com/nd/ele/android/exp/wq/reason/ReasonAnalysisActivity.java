/*
 * Opens the wrong-reason chart screen for a set of filter parameters and hands them to
 * ReasonAnalysisFragment. launch writes them into a Bundle and passes it to start, and
 * createFragment reads the same keys back, so a key renamed in one method must be renamed in the
 * other.
 */
package com.nd.ele.android.exp.wq.reason;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.pk.vp.base.PkContainerActivity;

import java.util.ArrayList;

/**
 * The wrong-reason chart of a wrong-question list.
 */
public class ReasonAnalysisActivity extends PkContainerActivity {

    public static void launch(Context context, ArrayList<TagParam> idParam, ArrayList<TagParam> questionTypeParam,
                              ArrayList<TagParam> wrongReasonParam, TagParam masterParam, TagParam markKeyParam,
                              TagParam chapterParam, String title, String userId) {
        Bundle extras = new Bundle();
        // Lists go in as parcelable array lists and the single params as serializables, and
        // createFragment reads each with the matching getter.
        extras.putParcelableArrayList("idParam", idParam);
        extras.putParcelableArrayList("questionTypeTags", questionTypeParam);
        extras.putParcelableArrayList("wrongReasonTags", wrongReasonParam);
        extras.putSerializable("isMastered", masterParam);
        extras.putSerializable("isMarkKey", markKeyParam);
        extras.putSerializable("chapter_tag_param", chapterParam);
        extras.putString("title", title);
        extras.putString("user_id", userId);
        start(context, ReasonAnalysisActivity.class, extras);
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        // A missing key reads back as null and is passed on as null.
        return ReasonAnalysisFragment.newInstance(extras.<TagParam>getParcelableArrayList("idParam"),
                extras.<TagParam>getParcelableArrayList("questionTypeTags"),
                extras.<TagParam>getParcelableArrayList("wrongReasonTags"),
                (TagParam) extras.getSerializable("isMastered"), (TagParam) extras.getSerializable("isMarkKey"),
                (TagParam) extras.getSerializable("chapter_tag_param"), extras.getString("title"),
                extras.getString("user_id"));
    }
}
