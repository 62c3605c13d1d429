/* Stand-in for the fund-trading backend that can't be had here: a plain JDK HTTP server on 127.0.0.1.
 * GET /apilist: the API list (plain JSON; its length is kept off a multiple of 8 so the app's DES step fails and
 * the plain body is used). POST /api/<method>: form fields named as in network.ApiService plus sid/deviceid;
 * answers {"code","msg",...fields}. Codes: 1000 ok, 1001 bad input/refused, 1002 session unknown or expired,
 * 1003 wrong phone or login password, 1004 wrong trade password, 1005 wrong SMS code.
 * SMS codes are random 6 digits; "sending" one stores it and prints it to stdout; tests read it via smsCode(phone).
 * Amounts in long fields are whole yuan. Orders stay pending ("处理中", cancellable) for confirmAfterSeconds.
 * Start in-process with FundServer.start(port) (0 = free port; sets system property colorfulfund.api), or alone:
 * java ... com.talneren.colorfulfund.stub.FundServer [port] [data file]. Data: stubs/data/fundserver.json
 * (or system property colorfulfund.stub.data). System property colorfulfund.stub.forceUpdate=true: the API list
 * offers a forced update to version 2 (served at /files/ColorfulFund-2.0.apk). */
package com.talneren.colorfulfund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.talneren.colorfulfund.stub.FundState.ZERO;
import static com.talneren.colorfulfund.stub.FundState.s;

public final class FundServer {
    static final class Fail extends Exception {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    interface Call { JsonObject run(Req q) throws Fail; }

    final class Req {
        final Map<String, String> f;
        Req(Map<String, String> f) { this.f = f; }
        String p(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        String need(String k) throws Fail { if (p(k).isEmpty()) throw new Fail("1001", "缺少参数" + k); return p(k); }
        BigDecimal money(String k) throws Fail {
            try {
                BigDecimal b = new BigDecimal(need(k));
                if (b.signum() > 0) return b;
            } catch (NumberFormatException ignored) { }
            throw new Fail("1001", "金额不正确");
        }
        FundState.User optUser() {
            Object[] s = st.sessions.get(p("sid"));
            if (s == null || (long) s[1] < System.currentTimeMillis()) return null;
            FundState.User u = (FundState.User) s[0];
            st.settle(u);
            return u;
        }
        FundState.User user() throws Fail {
            FundState.User u = optUser();
            if (u != null) return u;
            throw new Fail("1002", st.sessions.remove(p("sid")) != null ? "登录已过期，请重新登录" : "请先登录");
        }
        void tradePwd(FundState.User u, String k, boolean required) throws Fail {
            if (!required && p(k).isEmpty()) return;
            if (u.tradePwd.isEmpty()) throw new Fail("1001", "请先设置交易密码");
            if (!u.tradePwd.equals(p(k))) throw new Fail("1004", "交易密码错误");
        }
    }

    final FundState st;
    final Map<String, Call> api = new LinkedHashMap<>();
    final Map<String, Map<String, String>> pendingCards = new HashMap<>();
    final Map<String, List<String>> uploads = new HashMap<>(); // userId -> file urls
    final File uploadDir;
    HttpServer http;
    String base;

    public static HttpServer start(int port) throws IOException {
        return new FundServer(System.getProperty("colorfulfund.stub.data", "stubs/data/fundserver.json")).listen(port);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("colorfulfund.stub.data", args[1]);
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("fund server at " + System.getProperty("colorfulfund.api"));
    }

    static FundServer running;

    /** The code last "sent" by SMS to phone on the server started last (for tests). */
    public static String smsCode(String phone) { return running.st.smsCodes.get(phone); }

    FundServer(String dataFile) throws IOException {
        st = new FundState(dataFile);
        uploadDir = Files.createTempDirectory("fundserver").toFile();
        register();
    }

    HttpServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/apilist", x -> send(x, 200, "application/json", apiList().getBytes(StandardCharsets.UTF_8)));
        http.createContext("/api/", this::call);
        http.createContext("/page/", x -> send(x, 200, "text/html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>多彩基金</title></head><body><h3>"
                + x.getRequestURI().getPath().substring(6) + "</h3><p>多彩基金 · 本地服务页面</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        http.createContext("/files/", this::file);
        http.start();
        running = this;
        System.setProperty("colorfulfund.api", base);
        return http;
    }

    // ---- transport ----

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : ";charset=utf-8"));
        x.sendResponseHeaders(status, body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    void call(HttpExchange x) throws IOException {
        String method = x.getRequestURI().getPath().substring(5);
        byte[] body = readAll(x);
        JsonObject out;
        try {
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = new HashMap<>();
            if (type.startsWith("multipart/")) out = upload(form, multipart(body, type.substring(type.indexOf("boundary=") + 9), form));
            else {
                parseForm(x.getRequestURI().getRawQuery(), form);
                parseForm(new String(body, StandardCharsets.UTF_8), form);
                Call c = api.get(method);
                if (c == null) throw new Fail("1001", "接口不存在：" + method);
                synchronized (st) { out = c.run(new Req(form)); }
            }
            if (!out.has("code")) out.addProperty("code", "1000");
            if (!out.has("msg")) out.addProperty("msg", "成功");
        } catch (Fail e) {
            out = o("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            out = o("code", "1001", "msg", "请求有误：" + e);
        }
        send(x, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    static byte[] readAll(HttpExchange x) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = x.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void parseForm(String s, Map<String, String> form) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Fills form with the text parts and returns the bytes of the part named "file" (null when absent). */
    static byte[] multipart(byte[] body, String boundary, Map<String, String> form) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            if (name.equals("file")) file = v;
            else form.put(name, new String(v, StandardCharsets.UTF_8));
        }
        return file;
    }

    JsonObject upload(Map<String, String> form, byte[] file) throws Fail, IOException {
        FundState.User u = new Req(form).user();
        if (file == null || file.length == 0) throw new Fail("1001", "没有上传文件");
        String name = "u" + st.next() + ".jpg";
        Files.write(new File(uploadDir, name).toPath(), file);
        uploads.computeIfAbsent(String.valueOf(u.id), k -> new ArrayList<>()).add(base + "/files/" + name);
        return o("filePath", "files/" + name, "pathKey", form.get("pathKey")); // the app puts the host before it
    }

    /** Uploaded files, or a small solid placeholder PNG (colour from the name) for the data file's image paths. */
    void file(HttpExchange x) throws IOException {
        String name = new File(x.getRequestURI().getPath()).getName();
        File f = new File(uploadDir, name);
        if (f.isFile()) { send(x, 200, "image/jpeg", Files.readAllBytes(f.toPath())); return; }
        if (name.equals("ColorfulFund-2.0.apk")) { send(x, 200, "application/vnd.android.package-archive", "多彩基金 2.0".getBytes(StandardCharsets.UTF_8)); return; }
        if (!name.endsWith(".png")) { send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        send(x, 200, "image/png", b.toByteArray());
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return new JsonPrimitive(m((BigDecimal) v));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(j(e));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String m(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static long day(String date) {
        try { return new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)).getTime(); } catch (Exception e) { return 0; }
    }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(t); }

    /** The weekday n working days after now, as millis. */
    static long workdays(int n) {
        Calendar c = Calendar.getInstance();
        while (n > 0) {
            c.add(Calendar.DATE, 1);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) n--;
        }
        return c.getTimeInMillis();
    }

    /** Pages count down: index 0 (or out of range) asks for the newest page N, page 1 is the oldest. */
    static <T> Object[] page(List<T> newestFirst, String req, int size) {
        int n = Math.max(1, (newestFirst.size() + size - 1) / size), p;
        try { p = Integer.parseInt(req); } catch (NumberFormatException e) { p = 0; }
        if (p <= 0 || p > n) p = n;
        int from = (n - p) * size;
        return new Object[]{p, newestFirst.subList(Math.min(from, newestFirst.size()), Math.min(from + size, newestFirst.size()))};
    }

    /** A percent ("12.60") as the fraction the home clocks draw ("0.1260"). */
    static String fraction(String percent) {
        return new java.math.BigDecimal(percent).movePointLeft(2).toPlainString();
    }

    /** A ranking ("前10%", top 10 %) as the share of peers beaten ("0.90"), the clocks' full turn being 1. */
    static String beaten(String top) {
        return java.math.BigDecimal.valueOf(100).subtract(new java.math.BigDecimal(top.replaceAll("[^0-9.]", ""))).movePointLeft(2).toPlainString();
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    // ---- shared shapes ----

    String dcbId(FundState.User u) { return "9" + u.id; }

    JsonObject bankInfo(String code) {
        JsonObject b = code == null ? null : st.bank(code);
        if (b == null) {
            JsonObject d = st.data.getAsJsonObject("duocaibao");
            return o("bankLogo", "files/duocaibao.png", "bankName", "多彩宝", "maxRapidPayTxnCountPerDay", "99", "maxRapidPayAmountPerDay",
                    s(d, "fastPerDay"), "maxRapidPayAmountPerTxn", s(d, "fastPerTxn"), "maxRapidPayAmountPerMonth", "0");
        }
        return o("bankLogo", s(b, "bankLogo"), "bankName", s(b, "bankName"), "maxRapidPayTxnCountPerDay", s(b, "maxRapidPayTxnCountPerDay"),
                "maxRapidPayAmountPerDay", s(b, "maxRapidPayAmountPerDay"), "maxRapidPayAmountPerTxn", s(b, "maxRapidPayAmountPerTxn"),
                "maxRapidPayAmountPerMonth", s(b, "maxRapidPayAmountPerMonth"));
    }

    /** {bankInfo, paymentBankInfo} of a card (c null: DuoCaiBao), plus extra fields from more. */
    JsonObject payment(FundState.User u, String[] c, Object... more) {
        JsonObject e = o("bankInfo", bankInfo(c == null ? null : c[1]), "paymentBankInfo", o("bankCardNo", c == null ? "" : c[2], "userPaymentId", c == null ? dcbId(u) : c[0]));
        for (Map.Entry<String, JsonElement> x : o(more).entrySet()) e.add(x.getKey(), x.getValue());
        return e;
    }

    List<JsonObject> cards(FundState.User u, Object... more) {
        List<JsonObject> r = new ArrayList<>();
        if (u != null) for (String[] c : u.cards) r.add(payment(u, c, more));
        return r;
    }

    JsonObject fundInfo(String code, String percentage) {
        return o("fundCode", code, "fundName", s(st.fund(code), "fundName"), "poPercentage", percentage);
    }

    JsonObject asset(FundState.User u, String code) {
        return o("totalAmount", st.value(u, code), "totalProfit", profit(u, code), "processingAmount", st.pending(u, code, 1).add(st.pending(u, code, 2)));
    }

    JsonObject dcbAsset(FundState.User u) {
        BigDecimal unit = new BigDecimal(s(st.data.getAsJsonObject("duocaibao"), "unitYield"));
        return o("accumulatedDuocaiBaoShareInfo", o("totalAvailShare", u.dcb, "withdrawAvailShare", u.dcb),
                "userDuocaiProfit", o("yesterdayProfit", u.dcb.multiply(unit).divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP), "accumulatedProfit", u.dcbProfit));
    }

    /** DuoCaiBao as a payment: its money comes from the user's bound card, whose number and bank it shows. */
    JsonObject dcbCard(FundState.User u, Object... more) {
        String[] c = u.cards.isEmpty() ? null : u.cards.get(0);
        JsonObject e = o("bankInfo", bankInfo(c == null ? null : c[1]), "paymentBankInfo", o("bankCardNo", c == null ? "" : c[2], "userPaymentId", dcbId(u)),
                "duocaiBaoShareInfo", o("totalAvailShare", u.dcb, "withdrawAvailShare", u.dcb));
        for (Map.Entry<String, JsonElement> x : o(more).entrySet()) e.add(x.getKey(), x.getValue());
        return e;
    }

    JsonObject po(String code) throws Fail {
        JsonObject p = st.po(code);
        if (p == null) throw new Fail("1001", "组合不存在");
        return p;
    }

    JsonObject poBase(JsonObject p) {
        return o("poCode", s(p, "poCode"), "poName", s(p, "poName"), "poRate", o("expectedYearlyRoe", s(p, "expectedYearlyRoe")),
                "riskLevel", s(p, "riskLevel"), "poBuyRange", o("minBuyAmount", s(p, "minBuyAmount"), "maxBuyAmount", s(p, "maxBuyAmount")),
                "poIconUrl", "files/po_" + s(p, "poCode") + ".png");
    }

    List<JsonObject> poFunds(JsonObject p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("funds")) {
            String code = e.getAsJsonArray().get(0).getAsString();
            r.add(o("fundCode", code, "fundName", s(st.fund(code), "fundName"), "poPercentage", e.getAsJsonArray().get(1).getAsString()));
        }
        return r;
    }

    /** Net values newest first: {date millis, nav, daily change %}. */
    List<JsonObject> navs(JsonObject p) {
        List<JsonObject> r = new ArrayList<>();
        JsonArray a = p.getAsJsonArray("navs");
        for (int i = a.size() - 1; i >= 0; i--) {
            BigDecimal v = new BigDecimal(a.get(i).getAsJsonArray().get(1).getAsString());
            BigDecimal prev = i > 0 ? new BigDecimal(a.get(i - 1).getAsJsonArray().get(1).getAsString()) : v;
            r.add(o("date", day(a.get(i).getAsJsonArray().get(0).getAsString()), "poNav", v.toPlainString(),
                    "dailyPercentChange", m(v.subtract(prev).multiply(BigDecimal.valueOf(100)).divide(prev, 4, RoundingMode.HALF_UP))));
        }
        return r;
    }

    String yieldPct(JsonObject p) {
        JsonArray a = p.getAsJsonArray("navs");
        BigDecimal first = a.get(0).getAsJsonArray().get(1).getAsBigDecimal(), last = a.get(a.size() - 1).getAsJsonArray().get(1).getAsBigDecimal();
        return m(last.subtract(first).multiply(BigDecimal.valueOf(100)).divide(first, 4, RoundingMode.HALF_UP));
    }

    /** Adjust records newest first: {date, fundCode, operation, from, to}. */
    List<JsonArray> adjusts(JsonObject p) {
        List<JsonArray> r = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("adjusts")) r.add(0, e.getAsJsonArray());
        return r;
    }

    String adjustUrl(JsonObject p, String date) { return "page/h5_poadjustchart?poCode=" + s(p, "poCode") + "&adjustDate=" + date + "&type=1"; }

    JsonObject risk(String grade) {
        for (JsonElement e : st.data.getAsJsonArray("riskLevels"))
            if (e.getAsJsonArray().get(0).getAsString().equals(grade))
                return o("riskLevelGrade", grade, "riskLevelType", e.getAsJsonArray().get(1).getAsString(), "riskLevelDesc", e.getAsJsonArray().get(2).getAsString());
        return o("riskLevelGrade", "", "riskLevelType", "", "riskLevelDesc", "");
    }

    JsonObject userInfo(FundState.User u) {
        return o("userId", u.id, "phone", u.phone, "nickName", u.nick, "photoURL", u.avatar, "riskLevel", u.risk);
    }

    JsonObject post(JsonObject p, List<String[]> comments) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("tags")) tags.add(st.find("tags", "tagId", t.getAsString()));
        int[] c = st.postCounts.computeIfAbsent(s(p, "postId"), k -> new int[2]);
        return o("postId", s(p, "postId"), "postType", s(p, "postType"), "title", s(p, "title"), "content", s(p, "content"),
                "coverImgURL", s(p, "cover"), "postTime", day(s(p, "postTime")), "quote", "", "isTop", p.get("isTop").getAsInt(),
                "thumbNumber", c[0], "visitNumber", c[1], "commentNumber", comments == null ? 0 : comments.size(),
                "authorInfo", o("nickName", s(p, "author"), "userId", "", "photoURL", "files/author.png"), "tagList", tags);
    }

    /** Posts pinned (isTop 1) first, then newest first, those with tagId only when tagId is given. */
    List<JsonObject> posts(String tagId) {
        List<JsonObject> r = new ArrayList<>();
        int pinned = 0;
        for (JsonObject p : list(st.data.getAsJsonArray("posts"))) {
            boolean has = tagId == null;
            for (JsonElement t : p.getAsJsonArray("tags")) has |= t.getAsString().equals(tagId);
            boolean top = p.get("isTop").getAsInt() == 1;
            if (has) r.add(top ? 0 : pinned, post(p, st.comments.get(s(p, "postId"))));
            if (has && top) pinned++;
        }
        return r;
    }

    JsonObject postPage(List<JsonObject> posts, String pageIndex, String pageSize) {
        int size;
        try { size = Math.max(1, Integer.parseInt(pageSize)); } catch (NumberFormatException e) { size = 10; }
        Object[] pg = page(posts, pageIndex, size);
        return o("postListPerPage", o("pageIndex", pg[0], "postList", pg[1]));
    }

    String sms(String phone) {
        String code = FundState.randomDigits(6);
        st.smsCodes.put(phone, code);
        System.out.println("[fundserver] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    void checkSms(String phone, String code) throws Fail {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(phone))) throw new Fail("1005", "验证码错误");
        st.smsCodes.remove(phone);
    }

    static String mobile(String m) throws Fail {
        if (!m.matches("^1[34578]\\d{9}$")) throw new Fail("1001", "您输入的不是手机号码");
        return m;
    }

    static void loginPassword(String p) throws Fail {
        if (p.length() < 6) throw new Fail("1001", "密码至少为6位");
    }

    static String tradePassword(String p) throws Fail {
        if (!p.matches("\\d{6}")) throw new Fail("1001", "交易密码须为6位数字");
        return p;
    }

    FundState.Order order(FundState.User u, int action, String poCode, BigDecimal amount, String paymentId, boolean viaDcb) {
        FundState.Order o = new FundState.Order();
        o.id = st.next(); o.action = action; o.poCode = poCode; o.amount = amount; o.paymentId = paymentId; o.viaDcb = viaDcb;
        o.time = System.currentTimeMillis();
        u.orders.add(o);
        return o;
    }

    /** Portfolio codes the user holds or has pending buys of. */
    List<String> held(FundState.User u) {
        List<String> r = new ArrayList<>(u.holdings.keySet());
        for (FundState.Order o : u.orders) if (o.action <= 2 && !r.contains(o.poCode)) r.add(o.poCode);
        return r;
    }

    String[] mainCard(FundState.User u, String poCode) {
        for (FundState.Order o : u.orders) if (poCode.equals(o.poCode) && st.card(u, o.paymentId) != null) return st.card(u, o.paymentId);
        return u.cards.isEmpty() ? null : u.cards.get(0);
    }

    JsonObject redeemable(FundState.User u, String poCode) {
        BigDecimal v = st.value(u, poCode), min = v.min(BigDecimal.valueOf(100));
        return o("poRedeemableAsset", o("maxRedeemAmount", v, "minRedeemAmount", min, "totalAmount", v));
    }

    BigDecimal profit(FundState.User u, String poCode) {
        BigDecimal[] h = u.holdings.get(poCode);
        return h == null ? ZERO : st.value(u, poCode).subtract(h[1]);
    }

    String experienceValue() {
        JsonObject sc = st.data.getAsJsonObject("scenes");
        return m(new BigDecimal(s(sc, "experienceAmount")));
    }

    List<JsonObject> messages(FundState.User u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject mo : list(st.data.getAsJsonArray("messages"))) {
            List<JsonObject> el = new ArrayList<>();
            el.add(o("msgEleType", 1, "eleVal", s(mo, "text"), "target", "", "targetParam", "", "index", 1));
            if (mo.has("img")) el.add(o("msgEleType", 2, "eleVal", s(mo, "img"), "target", "", "targetParam", "", "index", 2));
            if (mo.has("url")) el.add(o("msgEleType", 4, "eleVal", "查看详情", "target", "7", "targetParam", s(mo, "url"), "index", 2));
            r.add(0, o("isFromFortuneMgr", true, "itime", day(s(mo, "itime")) + 9 * 3600000L, "msgElementList", el));
        }
        if (u != null) for (FundState.Order od : u.orders) {
            String what = (od.action == 1 ? "申购" : od.action == 2 ? "赎回" : od.action == 3 ? "多彩宝充值" : "多彩宝提现") + m(od.amount) + "元";
            r.add(0, o("isFromFortuneMgr", true, "itime", od.time, "msgElementList", java.util.Arrays.asList(
                    o("msgEleType", 1, "eleVal", "您的" + what + "订单已受理。", "target", "", "targetParam", "", "index", 1),
                    o("msgEleType", 4, "eleVal", "查看账单", "target", "5", "targetParam", "", "index", 2))));
        }
        Collections.sort(r, (a, b) -> Long.compare(b.get("itime").getAsLong(), a.get("itime").getAsLong()));
        return r;
    }

    // ---- the API list ----

    String apiList() {
        JsonObject apis = o("ShareHost", base + "/page/share", "uploadFile", base + "/api/uploadFile");
        for (String k : api.keySet()) apis.addProperty(k, base + "/api/" + k);
        JsonObject agreement = new JsonObject();
        for (String k : new String[]{"trade", "cooperation", "payment", "reg", "privacyclause", "yingmibao", "yingmiinfo"}) agreement.addProperty(k, base + "/page/" + k);
        JsonObject bankCode = new JsonObject();
        List<JsonObject> banks = list(st.data.getAsJsonArray("banks"));
        for (JsonObject b : banks) for (JsonElement bin : b.getAsJsonArray("cardBins")) bankCode.addProperty(bin.getAsString(), s(b, "bankName")); // card-number prefix -> bank
        JsonObject sc = st.data.getAsJsonObject("scenes");
        boolean force = Boolean.getBoolean("colorfulfund.stub.forceUpdate");
        String root = o(
                "api", apis,
                "resource", o("host", base + "/", "pochart_default", base + "/page/pochart", "agreement", agreement,
                        "help", o("index", base + "/page/help", "kefu", base + "/page/kefu", "aboutduocaibao", base + "/page/aboutduocaibao"),
                        "videoLink", o("ourApp", base + "/files/our_app.mp4", "ourCompany", base + "/files/our_company.mp4"),
                        "bizintro", o("periodicInvest", base + "/page/periodicInvest"), "aboutduocai", base + "/page/aboutduocai",
                        "joinus", base + "/page/joinus", "joinus_h5", base + "/page/joinus_h5", "ads", base + "/files/ads.png",
                        "mobilerule", "^1[34578]\\d{9}$", "myAssetsChat", base + "/page/myAssetsChat"),
                "bankInfo", o("bankList", banks, "bankCode", bankCode),
                "poInfo", o("wish", s(sc, "wish"), "edu", s(sc, "edu")),
                "activity", o("fundRating", o("id", "fundRating", "url", base + "/page/fundRating", "show", 1),
                        "invitation", o("id", "invitation", "url", base + "/page/invitation"),
                        "experienceBenfit", o("id", "experienceBenfit", "url", base + "/page/experienceBenfit",
                                "poInfo", Collections.singletonList(s(sc, "experience")))),
                "push", o("entranceList", java.util.Arrays.asList(o("name", "mainPage", "entrance", "a1b2c3mainpage"),
                        o("name", "fortuneManager", "entrance", "d4e5f6fortunemanager"))),
                "server", o("session", o("refreshduration", String.valueOf(st.sessionMillis / 120000))),
                "cocos2d", o("FamilyScene.json", base + "/files/FamilyScene.json"),
                "versionInfo", o("android", force ? o("versionCode", "2", "versionName", "2.0", "hasUpdate", true, "forceUpdate", true,
                        "updateDesc", "新版本修复了已知问题，请更新后使用。", "updateUrl", base + "/files/ColorfulFund-2.0.apk")
                        : o("versionCode", "1", "versionName", "1.0", "hasUpdate", false, "forceUpdate", false, "updateDesc", "", "updateUrl", ""))).toString();
        return root.getBytes(StandardCharsets.UTF_8).length % 8 == 0 ? root + "\n" : root;
    }

    // ---- endpoints ----

    void register() {
        api.put("login", q -> {
            FundState.User u = st.users.get(q.p("phone"));
            if (u == null || !u.password.equals(q.p("password"))) throw new Fail("1003", "手机号或密码错误");
            return o("sid", st.newSession(u), "userInfo", userInfo(u));
        });
        api.put("prepareRegisterAcc", q -> {
            if (st.users.containsKey(mobile(q.p("mobile")))) throw new Fail("1001", "该手机号已注册");
            sms(q.p("mobile"));
            return o("msg", "验证码已发送");
        });
        api.put("registerAcc", q -> {
            String phone = mobile(q.p("mobile"));
            if (st.users.containsKey(phone)) throw new Fail("1001", "该手机号已注册");
            loginPassword(q.p("password"));
            checkSms(phone, q.p("msgAuthCode"));
            FundState.User u = new FundState.User();
            u.id = 10001 + st.users.size(); u.phone = phone; u.password = q.p("password");
            st.users.put(phone, u);
            return o("sid", st.newSession(u), "userInfo", userInfo(u));
        });
        api.put("logoff", q -> { q.user(); st.sessions.remove(q.p("sid")); return o(); });
        api.put("refreshUserSession", q -> {
            FundState.User u = q.user();
            st.sessions.remove(q.p("sid"));
            return o("sid", st.newSession(u));
        });
        api.put("getLoginPwdVcode", q -> {
            if (!st.users.containsKey(mobile(q.p("mobileNum")))) throw new Fail("1001", "该手机号尚未注册");
            sms(q.p("mobileNum"));
            return o("msg", "验证码已发送");
        });
        api.put("resetLoginPwd", q -> {
            FundState.User u = st.users.get(q.p("mobileNum"));
            if (u == null) throw new Fail("1001", "该手机号尚未注册");
            loginPassword(q.p("loginPwd"));
            checkSms(u.phone, q.p("verifyCode"));
            u.password = q.p("loginPwd");
            return o("msg", "密码重置成功");
        });
        api.put("updateUserInfo", q -> {
            // called as updateUserInfo(nickname, avatar url)
            FundState.User u = q.user();
            String nick = q.need("infoCode");
            if (nick.length() > 16) throw new Fail("1001", "昵称不能超过16个字");
            u.nick = nick;
            if (!q.p("infoContent").isEmpty()) u.avatar = q.p("infoContent");
            return o("userInfo", userInfo(u));
        });
        api.put("sendFeedback", q -> {
            st.feedback.add(new String[]{q.need("content"), q.p("contact"), String.valueOf(System.currentTimeMillis())});
            return o("msg", "感谢您的反馈");
        });
        api.put("getUserExperienceBenfitActivityInfo", q -> {
            FundState.User u = q.optUser();
            JsonObject sc = st.data.getAsJsonObject("scenes");
            boolean joined = u != null && !u.expJoin.equals("0");
            return o("activityStatus", "1", "userJoinStatus", u == null ? "0" : u.expJoin, "initialAmount", s(sc, "experienceAmount"),
                    "assetAmount", joined ? experienceValue() : "0", "yearlyrate", s(sc, "experienceRate"), "bindStatus", u != null && !u.cards.isEmpty(),
                    "activityModels", java.util.Arrays.asList(o("activityId", "experienceBenfit", "isInActivity", true),
                            o("activityId", "fundRating", "isInActivity", true), o("activityId", "invitation", "isInActivity", true)));
        });
        api.put("joinExperience", q -> {
            FundState.User u = q.user();
            if (!u.expJoin.equals("0")) throw new Fail("1001", "您已参加过该活动");
            u.expJoin = "1";
            return o("msg", "参加成功", "userJoinStatus", u.expJoin);
        });

        // home and circle
        api.put("getBannerList", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject b : list(st.data.getAsJsonArray("banners")))
                if (s(b, "showType").equals(q.p("showType")))
                    r.add(o("title", s(b, "title"), "bannerImgUrl", s(b, "img"), "targetType", b.get("targetType").getAsLong(), "targetInfo", s(b, "targetInfo")));
            return o("bannerList", r);
        });
        api.put("getAppHomeHeader", q -> {
            List<JsonObject> icons = new ArrayList<>();
            for (JsonObject b : list(st.data.getAsJsonArray("banners")))
                if (s(b, "showType").equals("4")) icons.add(o("title", s(b, "title"), "iconUrl", s(b, "img"), "targetType", s(b, "targetType"), "targetInfo", s(b, "targetInfo")));
            return o("appHomeHeaderInfo", o("tabList", st.data.getAsJsonArray("homeTabs"), "iconList", icons));
        });
        api.put("getAppHomePoEntrance", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : list(st.data.getAsJsonArray("portfolios")))
                r.add(o("poTabId", r.size(), "poCode", s(p, "poCode"), "name", s(p, "poName"), // the fortune-manager tab index
                        "maxRetracement", o("title", "最大回撤", "percentage", fraction(s(p, "maxRetracement")), "ranking", beaten(s(p, "retracementRanking"))),
                        "accumulatedYields", o("title", "累计收益", "percentage", fraction(s(p, "accumulatedYields")), "ranking", beaten(s(p, "yieldsRanking")))));
            return o("appHomePoEntrance", o("defaultIndex", 0, "poList", r));
        });
        api.put("getPostList", q -> postPage(posts(null), q.p("pageIndex"), q.p("pageSize")));
        api.put("getTagPostList", q -> postPage(posts(q.need("tagId")), q.p("pageIndex"), "10"));
        api.put("getPostInfo", q -> {
            JsonObject p = st.find("posts", "postId", q.need("postId"));
            if (p == null) throw new Fail("1001", "文章不存在");
            FundState.User u = q.optUser();
            List<JsonObject> refer = new ArrayList<>();
            for (JsonObject x : posts(null)) refer.add(o("postId", x.get("postId"), "title", x.get("title"), "postType", x.get("postType"), "coverImgURL", x.get("coverImgURL")));
            JsonObject info = post(p, st.comments.get(s(p, "postId")));
            info.addProperty("isCollected", u != null && u.collections.contains(s(p, "postId")));
            info.addProperty("isThumbed", u != null && u.thumbs.contains(s(p, "postId")));
            return o("postInfo", info, "referList", refer);
        });
        api.put("createCollection", q -> {
            FundState.User u = q.user();
            String id = q.need("postId");
            if (st.find("posts", "postId", id) == null) throw new Fail("1001", "文章不存在");
            boolean now = u.collections.remove(id) ? false : u.collections.add(id);
            return o("isCollected", now, "msg", now ? "收藏成功" : "已取消收藏");
        });
        api.put("getCollectionList", q -> {
            FundState.User u = q.user();
            List<JsonObject> r = new ArrayList<>();
            for (String id : u.collections) r.add(0, post(st.find("posts", "postId", id), st.comments.get(id)));
            Object[] pg = page(r, q.p("pageIndex"), 10);
            return o("pageIndex", pg[0], "postList", pg[1]);
        });
        api.put("createThumb", q -> {
            FundState.User u = q.user();
            String id = q.need("postId");
            if (st.find("posts", "postId", id) == null) throw new Fail("1001", "文章不存在");
            if (!u.thumbs.add(id)) throw new Fail("1001", "您已经点过赞了");
            return o("thumbNumber", ++st.postCounts.computeIfAbsent(id, k -> new int[2])[0]);
        });
        api.put("addVisitCount", q -> o("visitNumber", ++st.postCounts.computeIfAbsent(q.need("targetId"), k -> new int[2])[1]));
        api.put("getCommentList", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (String[] c : st.comments.getOrDefault(q.need("articleId"), Collections.emptyList())) {
                FundState.User a = null;
                for (FundState.User x : st.users.values()) if (String.valueOf(x.id).equals(c[1])) a = x;
                r.add(0, o("commentInfo", o("commentId", c[0], "content", c[2], "postTime", Long.parseLong(c[3]),
                        "authorInfo", o("nickName", a.nick.isEmpty() ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : a.nick, "userId", c[1], "photoURL", a.avatar)),
                        "reportStatus", c[4]));
            }
            return o("commentList", r);
        });
        api.put("createComment", q -> {
            FundState.User u = q.user();
            String id = q.need("articleId"), text = q.need("content");
            if (st.find("posts", "postId", id) == null) throw new Fail("1001", "文章不存在");
            if (text.length() > 500) throw new Fail("1001", "评论不能超过500字");
            String cid = st.next();
            st.comments.computeIfAbsent(id, k -> new ArrayList<>()).add(new String[]{cid, String.valueOf(u.id), text, String.valueOf(System.currentTimeMillis()), "0"});
            return o("commentId", cid, "msg", "评论成功");
        });
        api.put("createReport", q -> {
            q.user();
            for (List<String[]> l : st.comments.values()) for (String[] c : l) if (c[0].equals(q.p("commentId"))) { c[4] = "1"; return o("msg", "举报成功"); }
            throw new Fail("1001", "评论不存在");
        });

        // funds and portfolios
        api.put("searchFundRating", q -> {
            String key = q.need("fundStr").toLowerCase();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject f : list(st.data.getAsJsonArray("funds"))) {
                String name = s(f, "fundName");
                boolean hit = s(f, "fundCode").startsWith(key) || name.toLowerCase().contains(key);
                try {
                    for (int i = 0; i < name.length() && !hit; i++) for (int k = i + 2; k <= name.length() && !hit; k++) hit = md5(name.substring(i, k)).equals(key);
                } catch (Exception e) { throw new Fail("1001", e.toString()); }
                if (hit) r.add(o("fundcode", s(f, "fundCode"), "fullname", name));
            }
            return o("fundlist", r);
        });
        api.put("rateFund", q -> {
            if (st.fund(q.p("detailFundStr")) == null) throw new Fail("1001", "基金不存在");
            return o("fundurl", o("url", "page/fundrating-" + q.p("detailFundStr")));
        });
        api.put("getFundDetails", q -> {
            JsonObject f = st.fund(q.p("fundCode"));
            if (f == null) throw new Fail("1001", "基金不存在");
            List<JsonObject> buy = java.util.Arrays.asList(o("lowerLimit", "0", "upperLimit", "1000000", "fixedFee", "1.5"),
                    o("lowerLimit", "1000000", "upperLimit", "INF", "fixedFee", "1000"));
            List<JsonObject> sell = java.util.Arrays.asList(o("lowerLimit", "0", "upperLimit", "365", "fixedFee", "0.5"),
                    o("lowerLimit", "365", "upperLimit", "INF", "fixedFee", "0"));
            return o("fundDetails", o("path", "page/fundchart-" + s(f, "fundCode"),
                    "fundBase", o("fundName", s(f, "fundName"), "dailytrading", "0", "tradeDate", System.currentTimeMillis(), "latestnet", s(f, "latestnet"), "risklevel", s(f, "risklevel")),
                    "tradeNotice", o("chargingmethods", "前端收费", "minimumredemptionofshares", "10", "purchaseamount", "10", "redemptionarrivaltime", "3",
                            "purchaserates", buy, "redemptionrates", sell),
                    "fundSummary", o("fundCode", s(f, "fundCode"), "fundFullName", s(f, "fundName"), "currentScale", s(f, "scale"), "fundcompany", s(f, "company"),
                            "fundmanager", s(f, "manager"), "fundtype", s(f, "fundType"), "level", s(f, "risklevel"), "bywayofdividend", "现金分红",
                            "managementfee", "1.50", "hostingrates", "0.25", "established", day(s(f, "established")), "fundcustodian", "招商银行")));
        });
        api.put("getWealthHousekeeperInfo", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : list(st.data.getAsJsonArray("portfolios"))) {
                String code = s(p, "poCode");
                List<JsonObject> adj = new ArrayList<>();
                for (JsonArray a : adjusts(p)) adj.add(o("date", day(a.get(0).getAsString()), "operation", a.get(2).getAsString(),
                        "fundInfo", fundInfo(a.get(1).getAsString(), a.get(4).getAsString()),
                        "url", adjustUrl(p, a.get(0).getAsString())));
                String y = yieldPct(p);
                r.add(o("fundPoInfo", o("poBase", poBase(p), "poFundList", poFunds(p)),
                        "yieldRate", o("outperformMarket", beaten(s(p, "yieldsRanking")), "yieldRateChartPath4Tab", "page/chart-yield-" + code,
                                "excessYields", o("title", "超额收益", "titleValue", y + "%", "excessYields", fraction(y)),
                                "recentNyearYields", o("title", "近一年收益", "titleValue", s(p, "accumulatedYields") + "%", "recentNyearYields", fraction(s(p, "accumulatedYields")))),
                        "earningsChart", o("tabTitle", "收益排名", "titleValue", s(p, "yieldsRanking"), "earningsAndRankingChartPath", "page/chart-earnings-" + code),
                        "fundsDeclineChart", o("tabTitle", "最大回撤", "titleValue", s(p, "maxRetracement") + "%", "maxRetracementChartPath", "page/chart-retracement-" + code),
                        "adjustDetailChart", o("tabTitle", "调仓明细", "titleValue", adj.size() + "次", "adjustDetailInfoTablePath", "page/adjust-table-" + code,
                                "adjustDetailInfo", o("adjustTitle", "日期,操作,基金,占比", "adjustDetailData", adj.subList(0, Math.min(5, adj.size())))),
                        "poNavChart", o("tabTitle", "净值", "poNavChartPath", "page/chart-nav-" + code,
                                "poNavInfo", o("poNavTitle", "日期,单位净值,日涨跌", "poNavData", navs(p).subList(0, 5)))));
            }
            return o("wealthHousekeeperDetailInfo", r);
        });
        api.put("getPoNavHistory", q -> {
            Object[] pg = page(navs(po(q.p("poId"))), q.p("statisDays"), 20);
            return o("poNavHistory", o("pageIndex", pg[0], "poNavData", pg[1]));
        });
        api.put("getPoAdjustBriefHistory", q -> {
            JsonObject p = po(q.p("userPoId"));
            List<JsonObject> r = new ArrayList<>();
            for (JsonArray a : adjusts(p)) r.add(o("adjustInfoUrl", adjustUrl(p, a.get(0).getAsString()), "adjustOperation", a.get(2).getAsString(),
                    "adjustTime", day(a.get(0).getAsString()), "fundInfo", fundInfo(a.get(1).getAsString(), a.get(4).getAsString())));
            Object[] pg = page(r, q.p("pageIndex"), 10);
            return o("poAdjustHistory", o("pageIndex", pg[0], "poAdjustList", pg[1]));
        });
        api.put("getPoManagerMessages", q -> {
            FundState.User u = q.optUser();
            List<JsonObject> adjust = new ArrayList<>(), report = new ArrayList<>(), advise = new ArrayList<>(), invest = new ArrayList<>();
            for (JsonObject p : list(st.data.getAsJsonArray("portfolios"))) {
                Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
                for (JsonArray a : adjusts(p)) byDate.computeIfAbsent(a.get(0).getAsString(), k -> new ArrayList<>()).add(o(
                        "fundInfo", fundInfo(a.get(1).getAsString(), a.get(4).getAsString()), "fundChangeHistory", o("from", a.get(3).getAsString(), "to", a.get(4).getAsString())));
                for (Map.Entry<String, List<JsonObject>> e : byDate.entrySet()) {
                    boolean mine = u != null && u.holdings.containsKey(s(p, "poCode"));
                    String status = !mine ? "" : u.followed.contains(s(p, "poCode") + "-" + e.getKey()) ? "1" : "0";
                    adjust.add(o("title", s(p, "poName") + "调仓提醒", "datetime", day(e.getKey()), "poBase", poBase(p),
                            "status", status, "url", base + "/" + adjustUrl(p, e.getKey()), "poChangeHistory", e.getValue()));
                }
            }
            report.add(o("title", "投资简报", "datetime", System.currentTimeMillis(), "monthlyProfit", o("name", "本月收益", "value", u == null ? "0.00" : m(totalProfit(u))),
                    "monthlyInvest", o("name", "本月投入", "value", u == null ? "0.00" : m(monthInvest(u))), "monthlyComment", o("name", "管家点评", "value", "市场震荡，建议坚持定投。"),
                    "url", base + "/page/report"));
            advise.add(o("title", "专家意见", "datetime", System.currentTimeMillis(), "detail", "债市震荡，权益资产结构性机会较多。", "url", base + "/page/advise"));
            return o("poManagerMessages", o("adjust", adjust, "investReport", report, "advise", advise, "invest", invest));
        });
        api.put("adjustPo", q -> {
            FundState.User u = q.user();
            String req = q.need("reqJson");
            for (JsonObject p : list(st.data.getAsJsonArray("portfolios")))
                if (req.contains(s(p, "poCode")) && u.holdings.containsKey(s(p, "poCode"))) {
                    for (JsonArray a : adjusts(p)) u.followed.add(s(p, "poCode") + "-" + a.get(0).getAsString());
                    return o("msg", "调仓成功");
                }
            throw new Fail("1001", "您未持有该组合，无需调仓");
        });
        api.put("getUserPoList", q -> {
            FundState.User u = q.optUser();
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : list(st.data.getAsJsonArray("portfolios")))
                r.add(o("poBase", poBase(p), "totalAmount", u == null ? ZERO : st.value(u, s(p, "poCode"))));
            return o("userPoList", r);
        });

        // buying
        api.put("getFundPoInfo", q -> {
            JsonObject p = po(q.p("poCode"));
            FundState.User u = q.optUser();
            return o("commonFundPoInfo", o("fundPoInfo", o("poFundList", poFunds(p), "poBase", poBase(p),
                            "investBuyRange", o("investMinBuyAmount", s(p, "investMinBuyAmount"), "investMaxBuyAmount", s(p, "investMaxBuyAmount"))),
                    "userPaymentInfo", o("userPaymentInfoListPerBank", cards(u)),
                    "userDuocaiBaoPaymentInfo", o("userDuocaiBaoPaymentInfoListPerBank", u == null ? Collections.emptyList() : Collections.singletonList(dcbCard(u)))));
        });
        api.put("estimateBuyFundFee", q -> {
            if (st.po(q.p("poId")) == null) po(q.p("payId")); // 定投 sends a type code ("2") first, then the poCode
            BigDecimal fee = q.money("buyAmount").multiply(new BigDecimal("0.0015"));
            return o("buyFee", fee);
        });
        api.put("buyPo", q -> {
            FundState.User u = q.user();
            JsonObject p = po(q.p("poCode"));
            q.tradePwd(u, "tradePwd", true);
            BigDecimal amount = q.money("poPrice"), dcb = q.p("useCFBamount").isEmpty() ? ZERO : new BigDecimal(q.p("useCFBamount"));
            if (amount.compareTo(new BigDecimal(s(p, "minBuyAmount"))) < 0 || amount.compareTo(new BigDecimal(s(p, "maxBuyAmount"))) > 0)
                throw new Fail("1001", "购买金额须在" + s(p, "minBuyAmount") + "元至" + s(p, "maxBuyAmount") + "元之间");
            if (u.risk.isEmpty()) throw new Fail("1001", "您当前未进行风险等级评测");
            if (Integer.parseInt(s(p, "riskLevel")) > Integer.parseInt(u.risk) && !Boolean.parseBoolean(q.p("isEvaluationValid")))
                throw new Fail("1001", "该组合风险等级超出了您的风险承受范围");
            if (dcb.signum() < 0 || dcb.compareTo(amount) > 0 || dcb.compareTo(u.dcb) > 0) throw new Fail("1001", "多彩宝余额不足");
            if (dcb.compareTo(amount) < 0 && st.card(u, q.p("paymentId")) == null) throw new Fail("1001", "请选择支付银行卡");
            u.dcb = u.dcb.subtract(dcb);
            FundState.Order od = order(u, 1, s(p, "poCode"), amount, q.p("paymentId"), dcb.signum() > 0);
            od.cost = dcb;
            return o("orderId", od.id, "orderExpectedConfirmDate", workdays(1), "msg", "申购已受理");
        });
        api.put("getDuocaiBaoRechargeInfo", q -> {
            FundState.User u = q.user();
            JsonObject d = st.data.getAsJsonObject("duocaibao");
            return o("userDuocaiBaoRechargeInfo", o("duocaiBaoInfo", o("duocaiBaoBase", fundInfo(s(d, "fundCode"), "1")),
                    "userPaymentInfoListPerBank", cards(u)));
        });
        api.put("rechargeDuocaiBao", q -> {
            FundState.User u = q.user();
            q.tradePwd(u, "tradingPwd", true);
            BigDecimal amount = q.money("txnAmount");
            if (st.card(u, q.p("paymentId")) == null) throw new Fail("1001", "请选择支付银行卡");
            FundState.Order od = order(u, 3, st.data.getAsJsonObject("duocaibao").get("fundCode").getAsString(), amount, q.p("paymentId"), false);
            return o("orderId", od.id, "orderExpectedConfirmDate", workdays(1), "msg", "充值已受理");
        });
        api.put("createPoInvestPlan", q -> {
            FundState.User u = q.user();
            JsonObject p = po(q.p("poCode"));
            q.tradePwd(u, "tradePwd", true);
            BigDecimal amount = q.money("amount");
            if (amount.compareTo(new BigDecimal(s(p, "investMinBuyAmount"))) < 0 || amount.compareTo(new BigDecimal(s(p, "investMaxBuyAmount"))) > 0)
                throw new Fail("1001", "定投金额须在" + s(p, "investMinBuyAmount") + "元至" + s(p, "investMaxBuyAmount") + "元之间");
            String pay = q.p("paymentId");
            if (st.card(u, pay) == null && !pay.equals(dcbId(u))) throw new Fail("1001", "请选择扣款方式");
            if (Integer.parseInt(s(p, "riskLevel")) > Integer.parseInt(u.risk.isEmpty() ? "0" : u.risk) && !Boolean.parseBoolean(q.p("isEvaluationValid")))
                throw new Fail("1001", "该组合风险等级超出了您的风险承受范围");
            // dateType 1 每周 / 2 每两周 on weekday dateDay (1 周一 .. 5 周五), 3 每月 on day dateDay; next deduction as the plan screen shows it
            int type = Integer.parseInt(q.p("dateType")), d = Integer.parseInt(q.p("dateDay"));
            Calendar c = Calendar.getInstance();
            if (type == 3) {
                if (c.get(Calendar.DAY_OF_MONTH) >= d) c.add(Calendar.MONTH, 1);
                c.set(Calendar.DAY_OF_MONTH, d);
            } else {
                int days = d - (c.get(Calendar.DAY_OF_WEEK) - 1); // this week's weekday, or next week's once it has come
                c.add(Calendar.DATE, days > 0 ? days : days + 7);
            }
            long next = c.getTimeInMillis();
            String id = st.next();
            u.plans.add(new String[]{id, s(p, "poCode"), pay, m(amount), new String[]{"", "每周", "每两周", "每月"}[type] + (type == 3 ? d + "日" : "周" + "一二三四五".charAt(d - 1)), fmt(next, "yyyy-MM-dd")});
            return o("investPlanId", id, "nextTriggerDate", next, "msg", "定投协议签订成功");
        });
        api.put("getUserInvestPlanList", q -> {
            FundState.User u = q.user();
            List<JsonObject> r = new ArrayList<>();
            for (String[] pl : u.plans) {
                String[] c = st.card(u, pl[2]);
                r.add(o("investPlanInfo", o("investPlanId", pl[0], "amount", pl[3], "investPlanDate", pl[4] + " 下次扣款" + pl[5]),
                        "poBase", poBase(st.po(pl[1])),
                        "investPlanPaymentInfo", o("bankNameWithBaoName", c == null ? "多彩宝" : s(st.bank(c[1]), "bankName"), "bankCardNo", c == null ? "" : c[2])));
            }
            return o("userInvestPlanList", r);
        });
        api.put("terminateInvestPlan", q -> {
            FundState.User u = q.user();
            q.tradePwd(u, "tradePwd", false);
            if (!u.plans.removeIf(pl -> pl[0].equals(q.p("investPlanId")))) throw new Fail("1001", "定投计划不存在");
            return o("msg", "取消成功");
        });

        // redeeming
        api.put("getUserPoRedeemableInfo", q -> {
            FundState.User u = q.user();
            String code = s(po(q.p("poCode")), "poCode");
            if (st.value(u, code).signum() <= 0) throw new Fail("1001", "您没有可赎回的份额");
            JsonObject asset = redeemable(u, code);
            return o("userPoRedeemableInfo", o("userRedeemableBankCardInfo", cards(u, "poRedeemableAsset", asset.get("poRedeemableAsset")),
                    "userRedeemableDuocaiBaoInfo", Collections.singletonList(dcbCard(u, "poRedeemableAsset", asset.get("poRedeemableAsset")))));
        });
        api.put("redeemPo", q -> {
            FundState.User u = q.user();
            String code = s(po(q.p("poCode")), "poCode");
            q.tradePwd(u, "tradePwd", false);
            BigDecimal value = st.value(u, code), nav = st.latestNav(code);
            if (value.signum() <= 0) throw new Fail("1001", "您没有可赎回的份额");
            BigDecimal amount = Boolean.parseBoolean(q.p("redeemAll")) ? value
                    : !q.p("redeemAmount").isEmpty() && !q.p("redeemAmount").equals("0") ? q.money("redeemAmount") : q.money("redeemShare").multiply(nav);
            if (amount.compareTo(value) > 0) throw new Fail("1001", "当前最大赎回金额" + m(value) + "元");
            if (amount.compareTo(value.min(BigDecimal.valueOf(100))) < 0) throw new Fail("1001", "最低赎回金额" + m(value.min(BigDecimal.valueOf(100))) + "元");
            String pay = q.p("userPaymentId");
            if (st.card(u, pay) == null && !pay.equals(dcbId(u))) throw new Fail("1001", "请选择到账方式");
            BigDecimal[] h = u.holdings.get(code);
            BigDecimal shares = amount.compareTo(value) == 0 ? h[0] : amount.divide(nav, 4, RoundingMode.HALF_UP).min(h[0]);
            BigDecimal cost = h[1].multiply(shares).divide(h[0], 2, RoundingMode.HALF_UP);
            h[0] = h[0].subtract(shares); h[1] = h[1].subtract(cost);
            FundState.Order od = order(u, 2, code, amount, pay, pay.equals(dcbId(u)));
            od.shares = shares;
            od.cost = cost;
            return o("orderId", od.id, "expectedTransferIntoDate", workdays(3), "msg", "赎回已受理");
        });
        api.put("getDuocaiBaoRedeem", q -> {
            FundState.User u = q.user();
            JsonObject d = st.data.getAsJsonObject("duocaibao");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject c : cards(u)) r.add(o("userPaymentInfoListPerBank", c, "duocaiBaoShareInfo", o("withdrawAvailShare", u.dcb, "totalAvailShare", u.dcb)));
            return o("duocaiBaoRedeemInfo", o("userDuocaiBaoRedeemList", r, "duocaiBaoWithdrawLimitList", java.util.Arrays.asList(
                    o("withdrawType", 1, "maxWithdrawAmountPerDay", s(d, "fastPerDay"), "maxWithdrawAmountPerTxn", s(d, "fastPerTxn")),
                    o("withdrawType", 0, "maxWithdrawAmountPerDay", "", "maxWithdrawAmountPerTxn", ""))));
        });
        api.put("redeemDuocaiBao", q -> {
            FundState.User u = q.user();
            q.tradePwd(u, "tradePwd", false);
            BigDecimal amount = !q.p("withdrawAmount").isEmpty() && !q.p("withdrawAmount").equals("0") ? q.money("withdrawAmount") : q.money("withdrawShare");
            if (st.card(u, q.p("userPaymentId")) == null) throw new Fail("1001", "请选择到账银行卡");
            if (amount.compareTo(u.dcb) > 0) throw new Fail("1001", "当前最大提现金额" + m(u.dcb) + "元");
            boolean fast = q.p("withdrawType").equals("1");
            if (fast && amount.compareTo(new BigDecimal(s(st.data.getAsJsonObject("duocaibao"), "fastPerTxn"))) > 0) throw new Fail("1001", "超出快速到账单笔限额");
            u.dcb = u.dcb.subtract(amount);
            FundState.Order od = order(u, 4, st.data.getAsJsonObject("duocaibao").get("fundCode").getAsString(), amount, q.p("userPaymentId"), false);
            if (fast) od.status = 1;
            return o("orderId", od.id, "orderExpectedConfirmDate", fast ? System.currentTimeMillis() : workdays(1), "msg", "提现已受理");
        });
        api.put("getDuocaiBaoMainPage", q -> {
            FundState.User u = q.optUser();
            JsonObject d = st.data.getAsJsonObject("duocaibao");
            return o("userDuocaiBaoMainPageInfo", o(
                    "duocaiBaoInfo", o("duocaiBaoBase", fundInfo(s(d, "fundCode"), "1"),
                            "duocaiBaoRate", o("title", "七日年化收益率"), "duocaiBaoProfit", o("title", "万份收益")),
                    "userDuocaiBaoAssetInfo", u == null ? o("accumulatedDuocaiBaoShareInfo", o("totalAvailShare", ZERO, "withdrawAvailShare", ZERO),
                            "userDuocaiProfit", o("yesterdayProfit", ZERO, "accumulatedProfit", ZERO)) : dcbAsset(u),
                    "profitViews", o("expectedYearlyRoeView", "page/duocaibao-roe", "unitYieldView", "page/duocaibao-yield")));
        });

        // assets and bills
        api.put("getUserMainPage", q -> {
            FundState.User u = q.user();
            int reminders = 0;
            for (JsonElement a : api.get("getPoManagerMessages").run(q).getAsJsonObject("poManagerMessages").getAsJsonArray("adjust"))
                if (s(a.getAsJsonObject(), "status").equals("0")) reminders++;
            return o("userMainPageInfo1_7", o("userInfo", userInfo(u), "userTotalPoAsset", o("totalAmount", totalValue(u), "totalProfit", totalProfit(u)),
                    "userTotalDuocaiBaoAsset", dcbAsset(u),
                    "userBankCardNum", o("num", String.valueOf(u.cards.size())), "userPoAdjustReminderNum", o("num", reminders),
                    "userRiskLevelInfo", risk(u.risk)));
        });
        api.put("getUserTotalPoAssetInfo", q -> {
            FundState.User u = q.user();
            List<JsonObject> pos = new ArrayList<>(), act = new ArrayList<>(), reminders = new ArrayList<>();
            for (String code : held(u)) {
                String[] c = mainCard(u, code);
                BigDecimal v = st.value(u, code);
                pos.add(o("poBase", poBase(st.po(code)), "tradeLimit", o("canBuy", "1", "canRedeem", v.signum() > 0 ? "1" : "0"),
                        "userPoAssetPerBankList", Collections.singletonList(payment(u, c, "userPoAssetPerBank", asset(u, code)))));
            }
            JsonObject sc = st.data.getAsJsonObject("scenes");
            if (!u.expJoin.equals("0"))
                act.add(o("poBase", poBase(st.po(s(sc, "experience"))), "activityInfo", o("name", "体验金"), "tradeLimit", o("canBuy", "0", "canRedeem", "0"),
                        "activityPoAsset", o("totalAmount", experienceValue(), "totalProfit", "0.00", "processingAmount", "0.00")));
            for (JsonElement a : api.get("getPoManagerMessages").run(q).getAsJsonObject("poManagerMessages").getAsJsonArray("adjust"))
                if (s(a.getAsJsonObject(), "status").equals("0")) reminders.add(o("info", s(a.getAsJsonObject(), "title"), "url", s(a.getAsJsonObject(), "url")));
            return o("userTotalPoAssetInfo1_7", o("userPoAsset", pos, "userActivityPoAsset", act, "adjustReminder", reminders,
                    "userAssetChart", o("title", "资产分布", "subtitle", "组合资产" + m(totalValue(u)) + "元", "url", "page/assetchart")));
        });
        Call poAsset = q -> {
            FundState.User u = q.user();
            String code = q.p("poCode").isEmpty() ? q.p("userId") : q.p("poCode");
            JsonObject p = po(code), plan = null;
            for (String[] pl : u.plans) if (pl[1].equals(code)) plan = o("periodicalAmount", pl[3], "startInvestDate", pl[5]);
            BigDecimal[] h = u.holdings.get(code);
            return o("userPoInvestInfo", o("fundPoInfo", o("poBase", poBase(p), "poFundList", poFunds(p)),
                    "userPoAsset", asset(u, code),
                    "userInitPoAssetInfo", o("targetAmount", "", "initialtAmount", h == null ? ZERO : h[1], "profitbythismonth", profit(u, code),
                            "targetDate", "", "investmentPlan", plan)));
        };
        api.put("getUserPoAssetInfo", poAsset);
        api.put("getPoAssetInfo", poAsset);
        api.put("getUserPoFundAssetWeight", q -> {
            FundState.User u = q.user();
            JsonObject p = po(q.p("poId"));
            BigDecimal v = st.value(u, s(p, "poCode"));
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject f : poFunds(p))
                r.add(o("fundCode", f.get("fundCode"), "fundName", f.get("fundName"), "fundPercentage", f.get("poPercentage"),
                        "fundAmount", v.multiply(new BigDecimal(f.get("poPercentage").getAsString()))));
            return o("userPoFundAssetWeight", o("poBase", poBase(p),
                    "userPoTotalAssetAndProfit", o("poTotalAsset", v, "profit", profit(u, s(p, "poCode"))), "userPoTotalFundAssetWeight", r));
        });
        api.put("getTradeHistory", q -> {
            FundState.User u = q.user();
            List<JsonObject> r = new ArrayList<>();
            for (String code : held(u)) {
                List<JsonObject> h = new ArrayList<>();
                for (FundState.Order od : u.orders)
                    if (od.poCode.equals(code) && od.action <= 2)
                        h.add(0, o("orderId", od.id, "actionTypeEnum", String.valueOf(od.action), "statusEnum", String.valueOf(od.status),
                                "actionType", od.action == 1 ? "申购" : "赎回", "status", od.status == 0 ? "处理中" : od.status == 1 ? "已确认" : "已撤单",
                                "orderTradeDate", od.time, "createDateOn", od.time, "tradeAmount", m(od.amount),
                                "subOrderNum", String.valueOf(st.po(code).getAsJsonArray("funds").size())));
                String[] c = mainCard(u, code);
                r.add(o("poBase", poBase(st.po(code)), "userPoAsset", asset(u, code), "userPaymentInfoListPerBank", payment(u, c), "tradeHistory", h));
            }
            return o("userTradeHistory", r);
        });
        api.put("getSubTradeHistory", q -> {
            FundState.User u = q.user();
            for (FundState.Order od : u.orders)
                if (od.id.equals(q.p("orderId")) && od.action <= 2) {
                    List<JsonObject> r = new ArrayList<>();
                    for (JsonObject f : poFunds(st.po(od.poCode))) {
                        BigDecimal part = od.amount.multiply(new BigDecimal(f.get("poPercentage").getAsString()));
                        r.add(o("fundInfo", f, "status", od.status == 0 ? "处理中" : od.status == 1 ? "已确认" : "已撤单",
                                "confirmDateOn", od.time + st.confirmMillis, "tradeAmount", m(part),
                                "fee", od.action == 1 ? part.multiply(new BigDecimal("0.0015")) : ZERO));
                    }
                    return o("userSubTradeHistoryList", r, "tradeTotalAmount", od.amount);
                }
            throw new Fail("1001", "订单不存在");
        });
        api.put("cancelPoOrder", q -> {
            FundState.User u = q.user();
            q.tradePwd(u, "tradePwd", false);
            for (FundState.Order od : u.orders)
                if (od.id.equals(q.p("orderId")) && od.action <= 2) {
                    if (od.status != 0) throw new Fail("1001", od.status == 2 ? "订单已撤销" : "订单已确认，无法撤单");
                    od.status = 2;
                    if (od.action == 1) u.dcb = u.dcb.add(od.cost);
                    else {
                        BigDecimal[] h = u.holdings.get(od.poCode);
                        h[0] = h[0].add(od.shares);
                        h[1] = h[1].add(od.cost);
                    }
                    return o("msg", "撤单成功");
                }
            throw new Fail("1001", "订单不存在");
        });

        // cards and trade password
        api.put("isFirstBindCard", q -> o("isFirstBindCard", q.user().cards.isEmpty()));
        api.put("prepareBindPayment", q -> {
            FundState.User u = q.user();
            JsonObject bank = null;
            for (JsonObject b : list(st.data.getAsJsonArray("banks")))
                if (s(b, "bankName").equals(q.p("bankName")) || s(b, "bankCode").equals(q.p("bankName"))) bank = b;
            if (bank == null) throw new Fail("1001", "暂不支持该银行");
            String no = q.p("cardNum").replaceAll("\\s", "");
            if (!no.matches("\\d{16,19}")) throw new Fail("1001", "银行卡号不正确");
            for (String[] c : u.cards) if (c[2].equals(no)) throw new Fail("1001", "该银行卡已绑定");
            String token = Long.toHexString(FundState.RANDOM.nextLong());
            Map<String, String> pend = new HashMap<>();
            pend.put("bankCode", s(bank, "bankCode")); pend.put("cardNo", no); pend.put("user", u.phone);
            pendingCards.put(token, pend);
            sms(u.phone);
            return o("sessionToken", token, "prepareBindResult", token, "msg", "验证码已发送");
        });
        api.put("bindBankCard", q -> {
            FundState.User u = q.user();
            Map<String, String> pend = pendingCards.get(q.p("prepareBindResult"));
            if (pend == null) pend = pendingCards.get(q.p("sessionToken"));
            if (pend == null || !pend.get("user").equals(u.phone)) throw new Fail("1001", "请先获取验证码");
            checkSms(u.phone, q.p("smsVerifyCode"));
            pendingCards.values().remove(pend);
            String id = st.next();
            u.cards.add(new String[]{id, pend.get("bankCode"), pend.get("cardNo")});
            return o("userPaymentId", id, "bankCardNo", pend.get("cardNo"), "msg", "绑卡成功", "needSetTradePwd", u.tradePwd.isEmpty());
        });
        api.put("setTransPwd", q -> {
            FundState.User u = q.user();
            if (!u.tradePwd.isEmpty()) throw new Fail("1001", "交易密码已设置");
            u.tradePwd = tradePassword(q.p("password"));
            return o("msg", "交易密码设置成功");
        });
        api.put("prepareChangeTransPwd", q -> {
            FundState.User u = q.user();
            if (!q.p("mobileNum").equals(u.phone)) throw new Fail("1001", "手机号与注册手机号不一致");
            tradePassword(q.p("newTradingPwd"));
            sms(u.phone);
            return o("msg", "验证码已发送");
        });
        api.put("changeTransPwd", q -> {
            FundState.User u = q.user();
            String pwd = tradePassword(q.p("newTradingPwd"));
            checkSms(u.phone, q.p("changePwdAuthCode"));
            u.tradePwd = pwd;
            return o("msg", "交易密码修改成功");
        });

        // risk evaluation
        api.put("getSurveyList", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject s : list(st.data.getAsJsonArray("survey"))) {
                List<JsonObject> ans = new ArrayList<>();
                for (JsonElement a : s.getAsJsonArray("answers")) ans.add(o("answerId", a.getAsJsonArray().get(0), "answerDesc", a.getAsJsonArray().get(1)));
                r.add(o("questionId", s.get("questionId"), "questionDesc", s.get("questionDesc"), "answers", ans));
            }
            return o("surveyQuestionList", r);
        });
        api.put("evaluateUserRiskLevel", q -> {
            FundState.User u = q.user();
            List<String> given = java.util.Arrays.asList(q.need("msgAuthCode").split("[^0-9A-Za-z]+"));
            int score = 0;
            for (JsonObject s : list(st.data.getAsJsonArray("survey"))) {
                int n = 0;
                for (JsonElement a : s.getAsJsonArray("answers"))
                    if (given.contains(a.getAsJsonArray().get(0).getAsString())) { n++; score += a.getAsJsonArray().get(2).getAsInt(); }
                if (n != 1) throw new Fail("1001", "请完成全部题目，每题选择一个答案");
            }
            int grade = 1;
            for (JsonElement t : st.data.getAsJsonArray("riskThresholds")) if (score >= t.getAsInt()) grade++;
            u.risk = String.valueOf(grade);
            JsonObject r = risk(u.risk);
            return o("riskLevel", u.risk, "riskLevelType", r.get("riskLevelType"), "riskLevelDesc", r.get("riskLevelDesc"));
        });
        api.put("getRiskLevelInfo", q -> o("riskLevelInfo", risk(q.user().risk)));

        // advisor messages
        api.put("getUnreadNo", q -> {
            FundState.User u = q.user();
            int n = 0;
            for (JsonObject mo : messages(u)) if (mo.get("itime").getAsLong() > u.readAt) n++;
            return o("unreadNo", n);
        });
        api.put("resetUnreadNo", q -> {
            FundState.User u = q.user();
            u.readAt = System.currentTimeMillis();
            return o("unreadNo", 0);
        });
        api.put("getFortuneMgrMsgList", q -> {
            Object[] pg = page(messages(q.optUser()), q.p("pageIndex"), 10);
            List<?> chunk = new ArrayList<>((List<?>) pg[1]);
            Collections.reverse(chunk);
            return o("userMsgList", o("pageIndex", pg[0], "msgList", chunk));
        });

        // scenes
        api.put("getGrowingPicList", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (String url : uploads.getOrDefault(String.valueOf(q.user().id), Collections.emptyList())) r.add(o("photoUrl", url));
            return o("growingPicList", r);
        });
        api.put("createShareAlbum", q -> {
            q.user();
            q.need("reqJson");
            return o("shareUrl", base + "/page/album-" + st.next(), "msg", "相册已生成");
        });
        api.put("createInvestmentPlan", q -> {
            FundState.User u = q.user();
            JsonObject p = po(q.p("poCode"));
            BigDecimal amount = q.money("periodicalAmount");
            String id = st.next();
            u.plans.add(new String[]{id, s(p, "poCode"), u.cards.isEmpty() ? dcbId(u) : u.cards.get(0)[0], m(amount), q.p("investmentCycle"), q.p("startInvestDate")});
            return o("investPlanId", id, "msg", "计划已创建");
        });
        api.put("getWishDoneLists", q -> {
            FundState.User u = q.user();
            JsonObject p = po(q.p("fundCode"));
            String amount = s(p, "investMinBuyAmount");
            for (String[] pl : u.plans) if (pl[1].equals(s(p, "poCode"))) amount = pl[3];
            List<JsonObject> wishes = new ArrayList<>(); // wishStatus 1: done
            for (String[] w : u.wishes) wishes.add(o("wishId", w[0], "wishStatus", "1", "wishName", w[1], "targetAmount", w[2], "currentInvestmentAmount", w[2], "targetDate", w[3]));
            return o("userWishlistInfo", o("poBase", poBase(p), "investmentInfo", o("periodicalAmount", amount), "userWishLists", wishes));
        });
    }

    BigDecimal totalValue(FundState.User u) {
        BigDecimal t = ZERO;
        for (String code : u.holdings.keySet()) t = t.add(st.value(u, code));
        return t;
    }

    BigDecimal totalProfit(FundState.User u) {
        BigDecimal t = ZERO;
        for (String code : u.holdings.keySet()) t = t.add(profit(u, code));
        return t;
    }

    BigDecimal monthInvest(FundState.User u) {
        BigDecimal t = ZERO;
        String month = fmt(System.currentTimeMillis(), "yyyyMM");
        for (FundState.Order od : u.orders) if (od.action == 1 && od.status != 2 && fmt(od.time, "yyyyMM").equals(month)) t = t.add(od.amount);
        return t;
    }
}
