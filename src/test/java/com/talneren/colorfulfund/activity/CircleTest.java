/*
 * Walks the fund-circle tab and the screens it leads to, through AppHarness and the posts and tags
 * served by the local FundServer. Tests reach the tab through the start helper, find widgets by id
 * or by visible text, and tap list rows through the pull-to-refresh list's inner ListView. The
 * server-facing actions (thumb, collect, comment, report, collection) are checked by the texts and
 * toasts they produce. Video players are driven by calling their registered listeners directly,
 * since no media actually plays.
 */
package com.talneren.colorfulfund.activity;

import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.texts;
import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.Backend;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleColumn;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleDetails;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityVideoDetails;
import com.talneren.colorfulfund.activity.mine.ZRActivityCollection;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.ui.pull2refresh.ZRPullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A13 from the app's start against the backend stand-in: feed, tag column, details, collections, video. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private final AppHarness app = new AppHarness();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Welcome (guide pages seen; signed in by auto-login when login) to the main screen's fund-circle tab. */
    private ZRActivityMain start(boolean login) throws Exception {
        // Tab 2 is tapped after start, and the 3000 ms run gives the feed time to load before any
        // test reads it.
        ZRActivityMain main = app.start(login ? "13800000001" : null, -1);
        AppHarness.tap(main.tabWidget.getChildAt(2));
        app.run(3000);
        return main;
    }

    /** The visible view with this id and text. */
    private static TextView find(View v, int id, String text) {
        // An invisible view is skipped together with its whole subtree, so hidden copies of a
        // label are never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // An id of 0 matches any id. The search is depth-first and returns the first match in
        // child order.
        if (v instanceof TextView && (id == 0 || v.getId() == id) && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), id, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private Activity clickRow(Activity a, int position) {
        // Row positions count the ListView's header views; in the feed, position 0 is the banner
        // and posts start at 1.
        AppHarness.tapItem(((ZRPullToRefreshListView) a.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView(), position);
        return app.run(2000);
    }

    @Test
    public void feedShowsPostsAndOpensTheTapped() throws Exception {
        ZRActivityMain main = start(false);
        assertTrue(texts(main).contains("视频课堂"));
        ListView feed = ((ZRPullToRefreshListView) main.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        assertTrue(AppHarness.visibleTexts(feed.getChildAt(1)).contains("基金定投入门：三分钟看懂")); // the pinned post leads
        AppHarness.tapItem(feed, 0); // the banner header above the posts opens nothing
        assertSame(main, app.run(3000)); // and the run outlasts the half-second click guard for the next tap
        Activity detail = clickRow(main, 1);
        assertTrue(detail instanceof ZRActivityArticleDetails);
        assertEquals("101", detail.getIntent().getStringExtra("postId"));
        assertTrue(texts(detail).contains("定投就是每隔固定时间买入固定金额的基金。"));
    }

    @Test
    public void tagChipOpensTheTagColumn() throws Exception {
        ZRActivityMain main = start(false);
        // The chip is looked up in the whole window, by id and text together, because other views
        // may show the same words.
        Activity column = app.click(find(main.getWindow().getDecorView(), R.id.text_channel, "投资入门"), 2000);
        assertTrue(column instanceof ZRActivityArticleColumn);
        List<String> shown = texts(column);
        assertTrue(shown.contains("投资入门"));
        assertTrue(shown.contains("基金定投入门：三分钟看懂"));
        // The column lists only posts carrying this tag, so a post without it must be absent.
        assertFalse(shown.contains("三月市场观察：债券还是股票"));
    }

    @Test
    public void articleThumbCollectAndCommentReachTheServer() throws Exception {
        // Signed in, because thumb, collect and comment go to the server under the user's session.
        Activity detail = clickRow(start(true), 1);
        TextView thumb = (TextView) detail.findViewById(R.id.text_thumb);
        // The detail screen shows three related-post views for this post.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.layout_refers)).getChildCount());
        app.click(thumb, 1000);
        assertEquals("赞 1", thumb.getText().toString());
        app.click(thumb, 1000);
        // A second thumb on the same post is refused with a toast.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        app.click(detail, R.id.text_collect, 1000);
        assertEquals("已收藏", text(detail, R.id.text_collect));
        type(detail, R.id.edt_comment, "写得清楚");
        app.click(detail, R.id.text_send, 2000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        View comments = detail.findViewById(R.id.layout_comments);
        assertTrue(AppHarness.visibleTexts(comments).contains("写得清楚"));
        // The report link is looked up inside the comments block, next to the comment just added.
        app.click(find(comments, R.id.text_report, "举报"), 2000);
        assertTrue(AppHarness.visibleTexts(comments).contains("已举报"));
    }

    @Test
    public void missingPostShowsTheRetryView() throws Exception {
        // The detail screen is launched directly, without the welcome screen, so the server is
        // started here. The post id 999 is unknown to it, which yields the retry view.
        Backend.start();
        Activity detail = app.launch(ZRActivityArticleDetails.class, new Intent().putExtra("postId", "999"));
        app.run(1500);
        assertTrue(texts(detail).contains("加载失败，点击重试"));
    }

    @Test
    public void collectionsListTheCollectedPosts() throws Exception {
        ZRActivityMain main = start(true);
        // The collection is created straight through ApiService with a synchronous call on the
        // test thread, using the session from the start helper. The response body is closed to
        // release the connection.
        ApiService.getInstance().createCollection("102").execute().body().close();
        AppHarness.tap(main.tabWidget.getChildAt(3));
        Activity collection = app.click(main, R.id.rl_collection, 2000);
        assertTrue(collection instanceof ZRActivityCollection);
        assertTrue(texts(collection).contains("三月市场观察：债券还是股票"));
        Activity detail = clickRow(collection, 0);
        assertEquals("102", detail.getIntent().getStringExtra("postId"));
    }

    @Test
    public void videoTagClickOpensItsColumnOnceAndFullScreenPlays() throws Exception {
        ZRActivityMain main = start(false);
        // Item 1 of the channel grid opens the video column.
        AppHarness.tapItem((AdapterView<?>) main.findViewById(R.id.gv_channel), 1);
        Activity column = app.run(2000);
        assertEquals("视频课堂", text(column, R.id.tv_toolbar_title));
        Activity video = clickRow(column, 0);
        assertTrue(video instanceof ZRActivityVideoDetails);
        TextView tag = find(video.findViewById(R.id.overlay_tags), 0, "投资入门");
        // The same tag is tapped twice in a row.
        AppHarness.tap(tag);
        AppHarness.tap(tag);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZRActivityArticleColumn.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("tagId", 0));
        // Only one column screen was started for the two taps; the queue of started activities is
        // empty after the first is taken.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity player = app.click(video, R.id.text_full_screen, 500);
        assertTrue(player instanceof ZRActivityNativeVideo);
        assertTrue(player.getIntent().getStringExtra("videoUrl").endsWith("/files/video103.mp4"));
        VideoView view = (VideoView) player.findViewById(R.id.video_view);
        // Completion is simulated by calling the VideoView's listener; the player screen must then
        // finish.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void companyVideoPlaysAndLeavesWhenDone() throws Exception {
        ZRActivityMain main = start(false);
        AppHarness.tap(main.tabWidget.getChildAt(3));
        Activity about = app.click(main, R.id.rl_about_us, 1000);
        Activity video = app.click(about, R.id.img_play, 1000);
        assertTrue(video instanceof ZRActivityVideo);
        // The VideoView is the first child of the jj_video_view container.
        VideoView view = (VideoView) ((ViewGroup) video.findViewById(R.id.jj_video_view)).getChildAt(0);
        assertTrue(shadowOf(view).getVideoPath().endsWith("/files/our_company.mp4"));
        MediaPlayer player = new MediaPlayer();
        // onPrepared is given a fresh MediaPlayer, which registers the app's buffering listener on
        // that player.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        // The view's private info listener is fetched by reflection and told that buffering has
        // started.
        ReflectionHelpers.<MediaPlayer.OnInfoListener>getField(view, "mOnInfoListener").onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // The listener the app set on the player is fetched and fed 42 percent, which the buffer
        // label must show as "42%".
        ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(player, "mOnBufferingUpdateListener").onBufferingUpdate(player, 42);
        assertEquals("42%", text(video, R.id.sdk_sdk_ijk_load_buffer_text));
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }
}
