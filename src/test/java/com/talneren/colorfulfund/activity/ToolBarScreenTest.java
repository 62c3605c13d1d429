/*
 * Checks the shared toolbar base with a minimal subclass: TitledScreen supplies a layout and sets
 * its title from initPresenter, and the test builds it through the full lifecycle, reads the title
 * view and taps the back image.
 */
package com.talneren.colorfulfund.activity;

import com.talneren.colorfulfund.AppHarness;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen on ZRActivityToolBar shows the title it sets, and the toolbar's back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarScreenTest {

    /**
     * Public and static so Robolectric can build it as an activity; initPresenter is its only hook
     * that sets the title, so the assertion below shows the toolbar views exist by the time that
     * hook runs.
     */
    public static class TitledScreen extends ZRActivityToolBar<BasePresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.view_load_state;
        }

        @Override
        protected void initPresenter() {
            setToolbarTitle("关于我们");
        }
    }

    @Test
    public void showsTitleAndBackCloses() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());

        AppHarness.tap(screen.findViewById(R.id.img_toolbar_back));
        assertTrue(screen.isFinishing());
    }
}
