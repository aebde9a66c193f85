/*
 * Checks how StarView turns a score into drawable levels on its five star images; levels() reads
 * those levels back in display order.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.widget.ImageView;

import com.nd.app.preschool.training.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StarViewTest {

    private static int[] levels(StarView view) {
        // Star image ids from first to fifth, so each array index matches a star's position.
        int[] ids = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        int[] levels = new int[5];
        for (int i = 0; i < 5; i++) {
            levels[i] = ((ImageView) view.findViewById(ids[i])).getDrawable().getLevel();
        }
        return levels;
    }

    @Test
    public void aScoreFillsWholeStarsAndHalfFillsTheNext() {
        StarView view = new StarView(RuntimeEnvironment.getApplication());
        view.showStar(2.5f);
        // For 2.5, two whole stars get level 2, the third gets level 1 for a half and the rest get
        // 0; a negative score then clears every star.
        assertEquals("[2, 2, 1, 0, 0]", java.util.Arrays.toString(levels(view)));
        view.showStar(-1f);
        assertEquals("[0, 0, 0, 0, 0]", java.util.Arrays.toString(levels(view)));
    }
}
