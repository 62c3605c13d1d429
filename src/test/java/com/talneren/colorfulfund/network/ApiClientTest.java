/*
 * Runs a JDK HttpServer on the loopback address with two endpoints, an API list and a feedback
 * form, and drives the app's networking against it. setUp publishes the server's address and sets
 * the app's context fields. The test first downloads the API list so getUrlByKey can resolve
 * sendFeedback. It then sends feedback four ways: accepted, rejected for empty content, answered
 * with HTTP 500, and with the server stopped. Each asynchronous result lands in an AtomicReference
 * that await polls while idling the main looper.
 */
package com.talneren.colorfulfund.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.callback.ApiInitCallback;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.response.user.SendFeedback;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** API list download and one endpoint call against a small HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line, and a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The base address is set as the colorfulfund.api system property before any request is
        // made.
        System.setProperty("colorfulfund.api", base);
        // The list maps the key sendFeedback to this server's own endpoint, which the test later
        // reads back through getUrlByKey.
        server.createContext("/apilist", ex -> answer(ex, "{\"api\":{\"sendFeedback\":\"" + base + "/api/sendFeedback\"}}"));
        server.createContext("/api/sendFeedback", ex -> {
            Map<String, String> form = new HashMap<>();
            // The \A delimiter makes next() return the whole body as one token. Each field is
            // split at its first = only, so an = inside a value stays in the value, and values are
            // URL-decoded as UTF-8.
            for (String field : new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                String[] kv = field.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            // The reply reports the fields as received only if three things arrived: the sid
            // stored by the test, the contact the test sends, and some deviceid.
            boolean fieldsSent = "s1".equals(form.get("sid")) && "c@d".equals(form.get("contact")) && form.containsKey("deviceid");
            // Empty content gets code 3001 whatever else was sent. Anything else gets code 1000,
            // which the client reports through onSuccess, with a message telling whether the
            // expected fields came.
            answer(ex, form.get("content").isEmpty() ? "{\"code\":\"3001\",\"msg\":\"内容为空\"}"
                    : "{\"code\":\"1000\",\"msg\":\"" + (fieldsSent ? "收到" : "字段不全") + "\"}");
        });
        server.start();
        // With a plain Application configured, the app's own application class never starts, so
        // its instance and AppInfo's context are set to the Robolectric application here.
        ZRApplication.instance = RuntimeEnvironment.getApplication();
        AppInfo.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The length header counts UTF-8 bytes, not characters, since the replies hold Chinese text;
     * closing the body stream ends the exchange.
     */
    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Gives up after 250 rounds of about 20 ms, roughly five seconds, and then fails if nothing
     * arrived; each round idles the main looper so any callback posted there can run.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(ref.get());
    }

    /**
     * Flattens the outcome into one string: "ok " plus the message on success, or the error code,
     * a space and the message on error.
     */
    private String feedback(String content) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        ApiService.getInstance().sendFeedback(content, "c@d").enqueue(new ApiCallback<SendFeedback>(SendFeedback.class) {
            @Override
            public void onSuccess(SendFeedback value) {
                result.set("ok " + value.msg);
            }

            @Override
            public void onError(String code, String msg) {
                result.set(code + " " + msg);
            }
        });
        await(result);
        return result.get();
    }

    @Test
    public void apiListThenCallsReachTheServer() throws Exception {
        AtomicReference<Object> listed = new AtomicReference<>();
        ZRApiInit.getInstance().getNetApiList(base + "/apilist", new ApiInitCallback() {
            @Override
            public void onSuccess(Object result) {
                listed.set(result);
            }

            @Override
            public void onFailure(String msg) {
                listed.set("failure " + msg);
            }
        });
        await(listed);
        assertEquals(base + "/api/sendFeedback", ZRApiInit.getInstance().getUrlByKey("sendFeedback"));

        // The sid stored here is the one the feedback endpoint requires for its accepted reply.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "sid", "s1");
        assertEquals("ok 收到", feedback("好用"));
        assertEquals("3001 内容为空", feedback(""));
        server.removeContext("/api/sendFeedback");
        server.createContext("/api/sendFeedback", ex -> {
            // A length of -1 sends the 500 with no body; the client reports code -1 with an empty
            // message.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        assertEquals("-1 ", feedback("好用"));
        server.stop(0);
        // With the server stopped, the connection fails and the code is still -1; only the code is
        // checked, since the message comes from the failure.
        assertEquals("-1", feedback("好用").split(" ")[0]);
    }
}
