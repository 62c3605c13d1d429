/* Stand-in backend, state part: the data file (stubs/data/fundserver.json) plus the in-memory users, sessions,
 * SMS codes, holdings, orders, plans and post counters that FundServer's calls read and change. */
package com.talneren.colorfulfund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FundState {
    static final BigDecimal ZERO = BigDecimal.ZERO;
    static final SecureRandom RANDOM = new SecureRandom();
    final JsonObject data;
    final long confirmMillis, sessionMillis;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Object[]> sessions = new HashMap<>(); // sid -> {user, expiry millis}
    final Map<String, String> smsCodes = new HashMap<>();   // phone -> last code "sent"
    final Map<String, List<String[]>> comments = new HashMap<>(); // postId -> {commentId, userId, text, time, reported}
    final Map<String, int[]> postCounts = new HashMap<>();  // postId -> {thumbs, visits}
    final List<String[]> feedback = new ArrayList<>();
    private long seq = 1000;

    static final class User {
        long id, readAt; String phone, password, nick = "", avatar = "", tradePwd = "", risk = "", expJoin = "0";
        BigDecimal dcb = ZERO, dcbProfit = ZERO;
        final List<String[]> cards = new ArrayList<>();             // {paymentId, bankCode, cardNo}
        final Map<String, BigDecimal[]> holdings = new LinkedHashMap<>(); // poCode -> {shares, cost}
        final List<Order> orders = new ArrayList<>();
        final List<String[]> plans = new ArrayList<>();             // {planId, poCode, paymentId, amount, cycle, nextDate}
        final List<String[]> wishes = new ArrayList<>();            // completed wishes: {wishId, name, amount, date}
        final Set<String> collections = new LinkedHashSet<>(), thumbs = new LinkedHashSet<>(), followed = new LinkedHashSet<>(); // followed: poCode-adjustDate
    }

    /** action 1 buy, 2 redeem, 3 DuoCaiBao top-up, 4 DuoCaiBao withdrawal; status 0 pending, 1 confirmed, 2 cancelled;
     *  cost: DuoCaiBao part of a buy, or the cost basis taken out by a redeem (both given back on cancel). */
    static final class Order {
        String id, poCode, paymentId; int action, status; BigDecimal amount, shares = ZERO, cost = ZERO; long time; boolean viaDcb;
    }

    FundState(String dataFile) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), "UTF-8")).getAsJsonObject();
        confirmMillis = data.get("confirmAfterSeconds").getAsLong() * 1000;
        sessionMillis = data.get("sessionMinutes").getAsLong() * 60000;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("userId").getAsLong(); u.phone = s(o, "phone"); u.password = s(o, "password");
            u.nick = s(o, "nickName"); u.tradePwd = s(o, "tradePassword"); u.risk = s(o, "riskLevel");
            u.dcb = new BigDecimal(s(o, "duocaibao")); u.dcbProfit = new BigDecimal(s(o, "duocaibaoProfit"));
            for (JsonElement c : o.getAsJsonArray("cards")) u.cards.add(new String[]{next(), s(c.getAsJsonObject(), "bankCode"), s(c.getAsJsonObject(), "cardNo")});
            for (JsonElement w : o.getAsJsonArray("wishes")) u.wishes.add(new String[]{next(), s(w.getAsJsonObject(), "name"), s(w.getAsJsonObject(), "amount"), s(w.getAsJsonObject(), "date")});
            for (JsonElement h : o.getAsJsonArray("holdings")) {
                JsonObject ho = h.getAsJsonObject();
                BigDecimal cost = new BigDecimal(s(ho, "cost"));
                JsonArray navs = po(s(ho, "poCode")).getAsJsonArray("navs");
                BigDecimal nav = new BigDecimal(navs.get(navs.size() - 1 - ho.get("navIndex").getAsInt()).getAsJsonArray().get(1).getAsString());
                u.holdings.put(s(ho, "poCode"), new BigDecimal[]{cost.divide(nav, 4, RoundingMode.HALF_UP), cost});
            }
            users.put(u.phone, u);
        }
    }

    static String s(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    synchronized String next() { return String.valueOf(++seq); }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    JsonObject po(String code) { return find("portfolios", "poCode", code); }
    JsonObject fund(String code) { return find("funds", "fundCode", code); }
    JsonObject bank(String code) { return find("banks", "bankCode", code); }

    BigDecimal latestNav(String poCode) {
        JsonArray navs = po(poCode).getAsJsonArray("navs");
        return new BigDecimal(navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsString());
    }

    String newSession(User u) {
        String sid = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(sid, new Object[]{u, System.currentTimeMillis() + sessionMillis});
        return sid;
    }

    /** Confirms the pending orders older than confirmAfterSeconds. */
    void settle(User u) {
        long now = System.currentTimeMillis();
        for (Order o : u.orders) {
            if (o.status != 0 || now - o.time < confirmMillis) continue;
            o.status = 1;
            if (o.action == 1) {
                BigDecimal[] h = u.holdings.computeIfAbsent(o.poCode, k -> new BigDecimal[]{ZERO, ZERO});
                h[0] = h[0].add(o.amount.divide(latestNav(o.poCode), 4, RoundingMode.HALF_UP));
                h[1] = h[1].add(o.amount);
            } else if (o.action == 2 && o.viaDcb || o.action == 3) u.dcb = u.dcb.add(o.amount);
        }
    }

    BigDecimal pending(User u, String poCode, int action) {
        BigDecimal sum = ZERO;
        for (Order o : u.orders) if (o.status == 0 && o.action == action && poCode.equals(o.poCode)) sum = sum.add(o.amount);
        return sum;
    }

    BigDecimal value(User u, String poCode) {
        BigDecimal[] h = u.holdings.get(poCode);
        return h == null ? ZERO : h[0].multiply(latestNav(poCode)).setScale(2, RoundingMode.HALF_UP);
    }

    String[] card(User u, String paymentId) {
        for (String[] c : u.cards) if (c[0].equals(paymentId)) return c;
        return null;
    }
}
