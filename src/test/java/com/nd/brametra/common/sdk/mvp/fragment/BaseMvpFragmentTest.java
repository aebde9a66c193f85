/*
 * Checks that a BaseMvpFragment subclass that is added and then removed without ever creating a
 * view goes away without an error.
 */
package com.nd.brametra.common.sdk.mvp.fragment;

import android.support.v4.app.FragmentActivity;

import com.nd.brametra.common.sdk.mvp.BaseMvpView;
import com.nd.brametra.common.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpFragmentTest {

    /**
     * A minimal subclass whose presenter ignores attach and detach, so only the base class
     * lifecycle is under test.
     */
    public static class NoViewFragment extends BaseMvpFragment<Presenter<BaseMvpView>, BaseMvpView> {
        @Override
        protected Presenter<BaseMvpView> createPresenter() {
            return new Presenter<BaseMvpView>() {
                @Override
                public void attachView(BaseMvpView baseView) {
                }

                @Override
                public void detachView() {
                }
            };
        }
    }

    /** A fragment removed before it ever had a view is destroyed quietly. */
    @Test
    public void aFragmentWithoutViewIsRemovedQuietly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoViewFragment fragment = new NoViewFragment();
        // The fragment is added by tag with no container, so it never gets a view. commitNow runs
        // each transaction at once, before the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "plain").commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(fragment.isAdded());
    }
}
