/*
 * Covers the first two items of the home icon grid: item 0 opens the education scene and item 1
 * opens the wish scene. When logged out, each item opens a guide whose next button leads to login.
 * Logging in with 13800000001 and abc123 then lands on the scene, with its portfolio code in the
 * poCode extra. When logged in, the scene opens at once. The growth-record test reads its one
 * picture from Photos, which is registered under the media authority and serves a JPEG file
 * written to the cache directory.
 */
package com.talneren.colorfulfund.activity.scene;

import static com.talneren.colorfulfund.AppHarness.text;
import static com.talneren.colorfulfund.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityShareAlbum;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishCompleted;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishGuide;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishHomePage;
import com.talneren.colorfulfund.network.ApiService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A14 from the app's start against the backend stand-in: education guide and scene, wish guide, home and completed wishes. */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
    private final AppHarness app = new AppHarness();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        app.closeAll();
    }

    /** Main screen, logged in (auto login) or not; then the home icon 0 (教育金) or 1 (心愿). */
    private Activity openIcon(boolean loggedIn, int icon) throws Exception {
        ZRActivityMain main = app.start(loggedIn ? "13800000001" : null, -1);
        GridView icons = (GridView) main.findViewById(R.id.gv_icons);
        AppHarness.tapItem(icons, icon);
        // The activity that run returns after two seconds is the screen the icon led to.
        return app.run(2000);
    }

    private Activity logIn(Activity login) {
        type(login, R.id.item_mobile, "13800000001");
        type(login, R.id.edt_password, "abc123");
        // Three seconds cover the login request and the move to the next screen.
        return app.click(login, R.id.btn_login, 3000);
    }

    @Test
    public void eduGuideLogsInThenOpensScene() throws Exception {
        Activity guide = openIcon(false, 0);
        assertTrue(guide instanceof ZRActivityEduGuide);
        Activity login = app.click(guide, R.id.btn_next, 500);
        assertTrue(login instanceof ZRActivityLogin);
        Activity scene = logIn(login);
        assertTrue(scene instanceof ZRActivityEduScene);
        // After login the education scene receives P003 as poCode, and the guide is finishing.
        assertEquals("P003", scene.getIntent().getStringExtra("poCode"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eduSceneRecordsGrowthSharesAlbumAndPlans() throws Exception {
        // A real 40×40 JPEG is written so the picture can be decoded. Photos hands out the static
        // path at query time, so the path has to be set before the scene queries the provider.
        File photo = new File(ctx.getCacheDir(), "DCIM/p1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Photos.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity scene = openIcon(true, 0);
        assertTrue(scene instanceof ZRActivityEduScene);
        // The expected annual return is shown with two decimals and a percent sign.
        assertEquals("预期年化收益率 7.20%", text(scene, R.id.tv_expected_roe));
        assertEquals(View.VISIBLE, scene.findViewById(R.id.tv_growing_empty).getVisibility());
        // With no growth pictures yet, the empty hint is shown and the share-album button is
        // disabled.
        assertFalse(scene.findViewById(R.id.btn_share_album).isEnabled());

        // Creating a plan with no monthly amount only shows a toast asking for one. With 500 typed
        // in, the plan is created.
        app.click(scene, R.id.btn_create_plan, 200);
        assertEquals("请输入每月投入金额", ShadowToast.getTextOfLatestToast());
        type(scene, R.id.edt_periodical_amount, "500");
        app.click(scene, R.id.btn_create_plan, 2000);
        assertEquals("计划已创建", ShadowToast.getTextOfLatestToast());

        // Recording growth shows a picker grid holding the one row from Photos. Tapping it hides
        // the picker, and after the wait one picture is in ll_growing_pics.
        app.click(scene, R.id.btn_record_growth, 200);
        GridView photos = (GridView) scene.findViewById(R.id.grid_photos);
        assertEquals(1, photos.getCount());
        AppHarness.tapItem(photos, 0);
        app.run(3000);
        assertEquals(View.GONE, scene.findViewById(R.id.ll_photo_picker).getVisibility());
        assertEquals(1, ((ViewGroup) scene.findViewById(R.id.ll_growing_pics)).getChildCount());

        Activity album = app.click(scene, R.id.btn_share_album, 2000);
        assertTrue(album instanceof ZRActivityShareAlbum);
        // shareUrl must point at an album page.
        assertTrue(album.getIntent().getStringExtra("shareUrl").contains("/page/album-"));
        // A package named com.sina.weibo is installed in the shadow package manager before the
        // share sheet is opened.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(album.getPackageManager()).installPackage(weibo);
        app.click(((ViewGroup) album.findViewById(R.id.rl_toolbar_right)).getChildAt(0), 200);
        // The share sheet is a support DialogFragment, found by its tag base_bottom_dialog.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        AppHarness.tap(dialog.getDialog().findViewById(R.id.btn_share_weibo));
        // The intent the album screen started is delivered as a new intent to the most recently
        // opened screen. The toast then says the share is not supported by Weibo.
        app.screens.get(app.screens.size() - 1).newIntent(shadowOf(album).getNextStartedActivity());
        assertEquals("微博不支持此分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eduSceneShowsLoadFailureWhenLoggedOut() throws Exception {
        openIcon(false, 0);
        // Once the app is running logged out, the scene is launched directly with P003, skipping
        // the guide. Its load fails and the failure view becomes visible.
        Activity scene = app.launch(ZRActivityEduScene.class, new Intent().putExtra("poCode", "P003"));
        app.run(2000);
        assertEquals(View.VISIBLE, scene.findViewById(R.id.view_loading_fail).getVisibility());
    }

    @Test
    public void wishGuideLogsInThenOpensHomeWithWishCode() throws Exception {
        Activity guide = openIcon(false, 1);
        assertTrue(guide instanceof ZRActivityWishGuide);
        Activity home = logIn(app.click(guide, R.id.btn_next, 500));
        assertTrue(home instanceof ZRActivityWishHomePage);
        assertEquals("P004", home.getIntent().getStringExtra("poCode"));
    }

    @Test
    public void wishHomeShowsPortfolioAndOpensCompleted() throws Exception {
        Activity home = openIcon(true, 1);
        assertTrue(home instanceof ZRActivityWishHomePage);
        assertEquals("心愿组合", text(home, R.id.tv_po_name));
        assertEquals("已完成 2 个心愿", text(home, R.id.tv_wish_done_count));
        assertEquals("每月定投 100.00元", text(home, R.id.tv_periodical_amount));
        assertTrue(app.click(home, R.id.btn_wish_completed, 500) instanceof ZRActivityWishCompleted);
        // with a plan of the user's own for the wish portfolio, its amount is the monthly one
        ApiService.getInstance().createInvestmentPlan("P004", "300", "每月", "2024-04-01").execute().body().close();
        // A new wish home page, launched after the plan is created through the API, shows 300.00元
        // where 100.00元 was shown before. The API response body is closed so its connection is
        // released.
        Activity again = app.launch(ZRActivityWishHomePage.class, new Intent().putExtra("poCode", "P004"));
        app.run(2000);
        assertEquals("每月定投 300.00元", text(again, R.id.tv_periodical_amount));
    }

    @Test
    public void wishCompletedShowsTheWishesAndGoesBack() throws Exception {
        Activity done = app.click(openIcon(true, 1), R.id.btn_wish_completed, 3000);
        // With completed wishes listed, ll_wish_tip is gone. The screen's texts include each wish
        // title and an amount with two decimals.
        assertEquals(View.GONE, done.findViewById(R.id.ll_wish_tip).getVisibility());
        assertTrue(AppHarness.texts(done).containsAll(java.util.Arrays.asList("带爸妈去旅行", "20000.00元", "换一台新电脑")));
        app.click(done, R.id.imgBtn_back, 200);
        assertTrue(done.isFinishing());
    }

    /** The device's photo store with one picture. */
    public static class Photos extends ContentProvider {
        /**
         * Static, so every query and every test in this JVM share it. It must name an existing
         * file before the scene reads from the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection. addRow needs exactly one
            // value per column, so the caller must ask for exactly one column, or MatrixCursor
            // throws IllegalArgumentException. The uri, selection, arguments and sort order are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: they report no type, insert nothing and change
            // no rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
