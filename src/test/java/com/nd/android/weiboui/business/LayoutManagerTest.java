/*
 * Checks LayoutManager's two sources of picture layouts: a grid it builds locally when no template
 * exists, and the templates it fetches from the microblog service seeded in RestServer. The fetch
 * reports through an rx SingleSubscriber, so the test polls, idling the main looper, until either
 * callback fills a shared result slot.
 */
package com.nd.android.weiboui.business;

import com.nd.android.weibo.bean.microblog.MicroblogImageLayout;
import com.nd.android.weiboui.bean.multipicture.CellBean;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import rx.SingleSubscriber;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LayoutManagerTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** Five pictures without a template get a three-column grid: 3 cells, then 2 on the next row. */
    @Test
    public void generalLayoutFillsRowsOfThree() {
        // Five pictures fill a three-column grid as 3 + 2, so two rows.
        LayoutBean layout = LayoutManager.getInstance().createGeneralLayout(5);
        assertEquals(3, layout.getColumCount());
        assertEquals(2, layout.getRowCount());
        List<CellBean> cells = layout.getCellLayouts();
        assertEquals(5, cells.size());
        // Cell index 4 sits at row 4 / 3 = 1 and column 4 % 3 = 1, with left and top counted in
        // cells.
        assertEquals(1, cells.get(4).getLeft());
        assertEquals(1, cells.get(4).getTop());
    }

    /** The templates for a picture count come from the microblog service. */
    @Test
    public void templatesForAPictureCountComeFromTheService() throws Exception {
        // Two templates are seeded, for 4 and 5 photos; asking for 4 is expected to return only
        // the first one.
        RestServer.put("/v0.2/image_layouts/a", "{\"layout_uri\":\"a\",\"photo_num\":4}");
        RestServer.put("/v0.2/image_layouts/b", "{\"layout_uri\":\"b\",\"photo_num\":5}");
        // The one-element array lets the anonymous subscriber write a result; it holds the list on
        // success or the Throwable on error.
        final Object[] result = new Object[1];
        LayoutManager.getInstance().fetchImageLayouts(new SingleSubscriber<List<MicroblogImageLayout>>() {
            @Override
            public void onSuccess(List<MicroblogImageLayout> value) {
                result[0] = value;
            }

            @Override
            public void onError(Throwable error) {
                result[0] = error;
            }
        }, 4);
        // Polls up to 750 times, 20 ms apart, idling the main looper so a result posted to the
        // main thread gets delivered.
        for (int i = 0; i < 750 && result[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        // If the error callback fired, this cast throws ClassCastException and the test fails
        // here.
        List<?> layouts = (List<?>) result[0];
        assertEquals(1, layouts.size());
        assertEquals("a", ((MicroblogImageLayout) layouts.get(0)).getLayoutUri());
    }
}
