/*
 * Checks that banners kept in the shared BannerViewHolderList show over the recent-contact list of
 * RecentContactFragment. It checks that at most three are shown and that removed ones go. The test
 * hosts the fragment and registers four banners under key1 to key4, then removes key1 and waits.
 * It then collects every TextView text in the content tree and keeps those starting with "banner".
 * With key1 gone, the expected banners are 2, 3 and 4, in that order.
 */
package com.nd.android.im.extend.bannerview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.fragment.RecentContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    /**
     * Each holder builds a plain TextView with the given text so collectTexts can find it;
     * onDestroy has nothing to release.
     */
    private static IBannerViewHolder banner(final String text) {
        return new IBannerViewHolder() {
            public View getView(Context context) {
                TextView view = new TextView(context);
                view.setText(text);
                return view;
            }

            public void onDestroy() {
            }
        };
    }

    /**
     * Depth-first walk in child order, so the list follows the order of the layout. Buttons and
     * other TextView subclasses are collected too, which is why the test filters by prefix
     * afterwards.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void bannersShowOverTheChatListAtMostThreeAndGoWhenRemoved() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The module theme is set before the fragment is added, so the fragment's views inflate
        // with it.
        host.setTheme(R.style.im_chat_IMModuleTheme);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RecentContactFragment()).commitNow();
        for (int i = 1; i <= 4; i++) {
            // Each call uses a new key, so four banners are added, one more than the three
            // expected on screen.
            BannerViewHolderList.getInstance().replace("key" + i, banner("banner " + i));
        }
        BannerViewHolderList.getInstance().remove("key1");
        // The sleep plus idle gives the list time to apply the changes and post them to the main
        // thread before the tree is read.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        collectTexts(host.findViewById(android.R.id.content), texts);
        List<String> banners = new ArrayList<>();
        for (String text : texts) {
            // Only banner texts are kept; the rest of the chat screen's text is dropped.
            if (text.startsWith("banner")) {
                banners.add(text);
            }
        }
        assertEquals("[banner 2, banner 3, banner 4]", banners.toString());
    }
}
