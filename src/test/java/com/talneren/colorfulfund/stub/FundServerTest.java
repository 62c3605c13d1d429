package com.talneren.colorfulfund.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/** The backend stand-in over plain HTTP: login with a wrong and a right password, then a call with the sid. */
public class FundServerTest {
    private final HttpServer server;

    public FundServerTest() throws Exception {
        server = FundServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static JsonObject post(String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("colorfulfund.api") + "/api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JsonObject wrong = post("login", "phone=13800000001&password=wrong1&deviceid=d");
        assertEquals("1003", wrong.get("code").getAsString());
        assertEquals("手机号或密码错误", wrong.get("msg").getAsString());

        JsonObject right = post("login", "phone=13800000001&password=abc123&deviceid=d");
        assertEquals("1000", right.get("code").getAsString());
        String sid = right.get("sid").getAsString();
        assertTrue(sid.length() > 8);
        assertEquals("13800000001", post("getUserMainPage", "sid=" + sid)
                .getAsJsonObject("userMainPageInfo1_7").getAsJsonObject("userInfo").get("phone").getAsString());
        assertEquals("1002", post("getUserMainPage", "sid=nosuchsid").get("code").getAsString());
    }
}
