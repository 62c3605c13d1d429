/*
 * Exercises the crash handler, the image helper and RxBus directly, plus two amount formatters,
 * with AppHarness starting the app where the image cache check needs it. The crash test installs a
 * recording default handler and re-runs init so the crash handler forwards to it. The image test
 * waits on the main looper for an asynchronous load. The bus test checks sticky replay, removal
 * and tag-plus-type filtering in one sequence.
 */
package com.talneren.colorfulfund.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.ZRApiInit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A18.3 crash handler, A18.5 image loading, A18.6 event bus (A18.4 cache clearing is in MineTest.aboutScreen). */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    @Test
    public void crashCancelsNotificationsToastsThenHandsOn() throws Exception {
        // Starting the app has already installed the crash handler as the process-wide default.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Throwable[] handed = new Throwable[1];
        // Calling init after this recorder is installed makes the crash handler hand on to it,
        // which is how the test sees the exception.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
        CrashHandler.getInstance().init(ctx);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // A live notification gives the handler something to cancel.
        nm.notify(1, new Notification());
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        // join returns only after the uncaught-exception handler has run on the crashing thread,
        // so the asserts below see its effects.
        crash.join();
        assertEquals("boom", handed[0].getMessage());
        assertEquals("很抱歉，程序出现异常，即将退出", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void imagesOnlyFromHttpWithDefaultAndCircle() throws Exception {
        app.start(null, -1);
        ImageLoader loader = ImageLoader.getInstance();
        // Starting the app leaves bitmaps for the ads image URI in the loader's memory cache.
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(ZRApiInit.getInstance().getAds(), loader.getMemoryCache()).isEmpty());

        String host = ZRApiInit.getInstance().getImageUrlPrefix();
        ImageView relative = new ImageView(ctx), missing = new ImageView(ctx), circle = new ImageView(ctx);
        // A path without the image host is not loaded at all; the view gets no drawable, not even
        // the default.
        ImageLoadHelper.getInstance().displayImage("files/cover_101.png", relative, R.mipmap.bg_big_default);
        // A file the server does not have leaves the default image set.
        ImageLoadHelper.getInstance().displayImage(host + "files/none.jpg", missing, R.mipmap.bg_big_default);
        ImageLoadHelper.getInstance().displayCircleImage(host + "files/author.png", circle, R.mipmap.icon_header, 12.5F);
        // Polls for up to 100 rounds of 50 ms, idling the main looper each time so the loader's
        // display step can run.
        for (int i = 0; i < 100 && !(circle.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(circle.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        assertNull(relative.getDrawable());
        assertEquals(R.mipmap.bg_big_default, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void busReplaysLatestStickyAndFiltersTags() {
        RxBus bus = RxBus.getInstance();
        List<Object> got = new ArrayList<>();
        // Only the latest sticky value is kept: a subscriber added after 6 and 7 gets 7, then the
        // live 8.
        bus.postSticky(6);
        bus.postSticky(7);
        bus.observeSticky(Integer.class).subscribe(got::add);
        bus.post(8);
        assertEquals(Arrays.<Object>asList(7, 8), got);
        // removeSticky returns the value it removed.
        assertEquals(Integer.valueOf(7), bus.removeSticky(Integer.class));
        got.clear();
        // After removal, a new sticky subscriber gets nothing replayed, so got stays empty before
        // the tagged part.
        bus.observeSticky(Integer.class).subscribe(got::add).unsubscribe();
        bus.observeTagged(1, String.class).subscribe(got::add);
        bus.postTagged(2, "tag 2");
        bus.postTagged(1, Boolean.TRUE);
        // Only an event with tag 1 and a String payload gets through; the wrong tag and the wrong
        // type are both dropped.
        bus.postTagged(1, "url");
        assertEquals(Arrays.<Object>asList("url"), got);
    }

    @Test
    public void amountsRoundHalfUpToTheCent() {
        // The double nearest 2.675 lies slightly below it, so "2.68" shows the rounding is done on
        // the decimal value; the grouped form adds a comma every three digits.
        assertEquals("2.68", AppUtils.formatAmount(2.675));
        assertEquals("1,002.68", AppUtils.formatGroupedAmount(1002.675));
    }
}
