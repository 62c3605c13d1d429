/*
 * Checks how ZRActivityWelcome reacts to the API list request when it fails, answers empty,
 * answers with something other than the list, or asks for a forced update. A static FundServer is
 * started once. The first test stops it to make the port refuse, binds a raw HttpServer to the
 * same port to control the answer, then starts FundServer again on that port, since the app keeps
 * the address. Each welcome launch is run for a second, and its dialog and toasts are read through
 * Robolectric shadows.
 */
package com.talneren.colorfulfund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.data.ZRDownloadAppInfo;
import com.talneren.colorfulfund.service.ZRDownloadService;
import com.talneren.colorfulfund.stub.FundServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A1.2 failures and A1.3 forced update: what ZRActivityWelcome does with the API list's answer. A class of its own
 *  (own JVM): the app keeps the list's address, its retry count and the update info for the life of the process. */
@RunWith(RobolectricTestRunner.class)
public class StartupApiListTest {
    /**
     * Static so that every test in the class shares one server, started on a free port by the
     * first setUp.
     */
    private static HttpServer server;
    private final AppHarness app = new AppHarness();
    private final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws IOException {
        if (server == null) server = FundServer.start(0);
    }

    @After
    public void tearDown() {
        // The flag is cleared so that only the test that sets it gets forced updates.
        System.clearProperty("colorfulfund.stub.forceUpdate");
        app.closeAll();
    }

    private Activity open() {
        Activity welcome = app.launch(ZRActivityWelcome.class, new Intent());
        app.run(1000);
        return welcome;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void cancel() {
        // Taps the negative button of the newest dialog, then lets the app react for 100 ms.
        AppHarness.tap(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        app.run(100);
    }

    @Test
    public void apiListFailureEndsInDialogEmptyAnswerInToast() throws Exception {
        int port = server.getAddress().getPort();
        server.stop(0); // no server: the port refuses at once, so the three tries take no time
        Activity welcome = open();
        assertEquals("哎呀，服务器开小差了，小弟无能为力啊。", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The error dialog cannot be dismissed by back or an outside touch; only its buttons close
        // it.
        assertFalse(shadowOf(dialog()).isCancelable());
        app.confirm(100);
        // Both the positive and the negative button close the welcome screen.
        assertTrue(welcome.isFinishing());
        welcome = open();
        cancel();
        assertTrue(welcome.isFinishing());

        String[] answer = {""};
        // Binds to the port the app already knows. The handler replies 200 with the current text
        // in answer[0]. An empty text is sent with length -1, which HttpExchange treats as no
        // body.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        bad.createContext("/", x -> {
            byte[] b = answer[0].getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        bad.start();
        AlertDialog last = dialog();
        welcome = open();
        assertEquals("服务器开小差啦～", ShadowToast.getTextOfLatestToast());
        // An empty answer gives only a toast: no new dialog appears and the welcome screen stays
        // open.
        assertSame(last, dialog());
        assertFalse(welcome.isFinishing());
        answer[0] = "<html>维护中</html>";
        welcome = open();
        // A body that is not the list brings up a fresh dialog, and the main screen is never
        // started.
        assertTrue(dialog().isShowing() && dialog() != last);
        assertFalse(ZRActivityMain.isRunning);
        bad.stop(0);
        // Restored on the same port for any test that runs after this one.
        server = FundServer.start(port);
    }

    @Test
    public void forcedUpdateDownloadsOrCloses() {
        // Makes FundServer answer with a forced update.
        System.setProperty("colorfulfund.stub.forceUpdate", "true");
        Activity welcome = open();
        assertFalse(shadowOf(dialog()).isCancelable());
        cancel();
        assertTrue(welcome.isFinishing());

        welcome = open();
        app.confirm(100);
        // Accepting the update asks for storage permission with request code 7, and the result is
        // then fed back by hand.
        assertEquals(7, shadowOf(welcome).getLastRequestedPermission().requestCode);
        welcome.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("读取存储卡权限受限，可去应用管理中手动授权", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());

        welcome = open();
        app.confirm(100);
        welcome.onRequestPermissionsResult(7, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ZRDownloadService.class.getName(), service.getComponent().getClassName());
        ZRDownloadAppInfo info = (ZRDownloadAppInfo) service.getSerializableExtra("info");
        // The URL is built from the server address that FundServer put in "colorfulfund.api".
        assertEquals(System.getProperty("colorfulfund.api") + "/files/ColorfulFund-2.0.apk", info.getDownloadUrl());
        assertTrue(welcome.isFinishing());
        assertFalse(ZRActivityMain.isRunning);
    }
}
