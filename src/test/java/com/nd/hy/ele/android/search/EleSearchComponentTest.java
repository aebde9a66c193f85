package com.nd.hy.ele.android.search;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.sdp.android.common.search_widget.SearchWidgetActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EleSearchComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void searchPageFindsTheChannelsResources() throws Exception {
        // The response has count 3 and three items of two types. The business_course rows and the
        // auxo-train row are read through different title view ids below, which shows they use
        // different layouts.
        RestServer.put("/v1/channels/resources/actions/search", "[{\"item\":{\"count\":3,\"items\":["
                + "{\"resource_id\":\"c7\",\"type\":\"business_course\",\"title\":\"Puppetry\",\"user_count\":4,\"extra\":{\"period\":1.5}},"
                + "{\"resource_id\":\"t7\",\"type\":\"auxo-train\",\"title\":\"Puppet camp\",\"user_count\":2,"
                + "\"extra\":{\"option_course_count\":3,\"require_course_count\":5}},"
                + "{\"resource_id\":\"c8\",\"type\":\"business_course\",\"title\":\"Puppet songs\",\"extra\":{\"period\":2}}]}}]");
        Application app = RuntimeEnvironment.getApplication();
        // goPage returns true when the URI resolves to a page, and channel_id travels in the
        // query.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elsearch.ele-search/el_search?channel_id=ch7"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchWidgetActivity activity = Robolectric.buildActivity(SearchWidgetActivity.class, intent).setup().get();

        activity.getKeywordView().setText("pup");
        // The keyword is submitted through the search IME action on the keyword view.
        activity.getKeywordView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.getResultView();
        // Waits while the adapter is empty, for at most 250 rounds of 20 ms, about five seconds.
        for (int i = 0; i < 250 && results.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Until it is measured and laid out, the RecyclerView attaches no children and
        // findViewHolderForAdapterPosition returns null. A size of 480 by 800 pixels leaves room
        // for all three rows.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);

        // Each row is as high as its content, so the three share the list.
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("Puppetry", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_course_search_title)).getText().toString());
        assertEquals("Puppet camp", ((TextView) results.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ele_train_title)).getText().toString());
        assertEquals("Puppet songs", ((TextView) results.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_course_search_title)).getText().toString());

        // A tap on a row opens its resource.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The row at position 1 is the training, so its resource_id t7 comes back as the train_id
        // extra.
        assertEquals(EleTrainCertificationTrainIntroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t7", opened.getStringExtra("train_id"));
    }
}
