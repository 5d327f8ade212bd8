// Stand-in for the app's game server (cannot be had): in-memory HTTP server on loopback.
package backend;

import com.briderel.sarain.utils.RequestSigner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every POST api/&lt;name&gt; of app.api.ApiService plus the payment gateway paths, from
 * state kept for the run. Orders are paid only through {@link #markPaid(String)}; OTPs reach
 * tests only through {@link #sentOtp(String)}.
 */
public class BackendServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US);
    static final int MIN_WITHDRAW = 500, MAX_WITHDRAW = 50000;
    static final String WITHDRAW_OPEN = "00:00", WITHDRAW_CLOSE = "23:59";
    static final String KEY_ID = "key_stand_in", KEY_SECRET = "secret_stand_in";

    static class User {
        String mobile, name, mpin, token, device;
        long wallet;
        final List<JsonObject> passbook = new ArrayList<>(), bids = new ArrayList<>(), bankHistory = new ArrayList<>(),
                withdraws = new ArrayList<>(), deposits = new ArrayList<>();
        JsonObject bank;
        final Map<String, String> orders = new HashMap<>(); // order id -> amount (points)
        final Map<String, Integer> notify = new LinkedHashMap<>(Map.of("notification", 1, "game", 1, "starline", 1, "jackpot", 1));
        int unread;
    }

    static class Game {
        final String id, name;
        final LocalDateTime open, close;
        Game(String id, String name, LocalDateTime open, LocalDateTime close) { this.id = id; this.name = name; this.open = open; this.close = close; }
    }

    static class Order {
        final String id;
        long paise;
        boolean paid;
        String payId, txnRef;
        Order(String id, long paise) { this.id = id; this.paise = paise; }
    }

    static class Ticket {
        final String id;
        final User owner;
        final List<JsonObject> messages = new ArrayList<>();
        Ticket(String id, User owner) { this.id = id; this.owner = owner; }
    }

    static class HttpError extends RuntimeException {
        final int code;
        final JsonObject body;
        HttpError(int code, JsonObject body) { this.code = code; this.body = body; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final String appKey = "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final Map<String, User> usersByMobile = new HashMap<>(), usersByToken = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<String> ideas = new ArrayList<>();
    private final java.util.Set<String> creditedOrders = new java.util.HashSet<>();
    private final Map<String, User> depositOrders = new HashMap<>(); // addDeposit: order id -> user
    private final List<Game> markets = new ArrayList<>(), starline = new ArrayList<>(), jackpot = new ArrayList<>();
    private int seq = 1000;

    private BackendServer(int port) throws IOException {
        LocalDateTime base = LocalDateTime.now().withSecond(0).withNano(0);
        markets.add(new Game("1", "MORNING STAR", base.plusMinutes(60), base.plusMinutes(120)));
        markets.add(new Game("2", "DAY BAZAR", base.minusMinutes(60), base.plusMinutes(60)));
        markets.add(new Game("3", "NIGHT KING", base.minusMinutes(180), base.minusMinutes(120)));
        int[] offsets = {-120, -60, 60, 120};
        for (int i = 0; i < offsets.length; i++) {
            LocalDateTime t = base.plusMinutes(offsets[i]);
            starline.add(new Game("s" + (i + 1), "STARLINE " + TIME.format(t), t, t));
            LocalDateTime c = base.plusMinutes(offsets[i] + (offsets[i] < 0 ? 30 : -30));
            jackpot.add(new Game("j" + (i + 1), "JACKPOT " + TIME.format(c), c.minusMinutes(60), c));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The only way an order becomes paid. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.computeIfAbsent(orderId, id -> new Order(id, 0));
        o.paid = true;
        o.payId = "pay_" + (++seq);
        o.txnRef = "TXN" + (100000000 + random.nextInt(900000000));
        creditDeposit(orderId);
    }

    /** The last OTP sent to a mobile, as the phone would receive it (for tests). */
    public synchronized String sentOtp(String mobile) { return otps.get(mobile); }

    /** Credits an order that addDeposit recorded to its user once the order is paid, once. */
    private void creditDeposit(String orderId) {
        User u = depositOrders.get(orderId);
        Order o = orders.get(orderId);
        if (u != null && o != null && o.paid && creditedOrders.add(orderId))
            deposit(u, Long.parseLong(u.orders.get(orderId).trim()), o.payId, o.txnRef, "Gateway");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json", out;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            synchronized (this) {
                if (path.startsWith("/api/") && method.equals("POST")) {
                    out = api(path.substring(5), ex.getRequestHeaders().getFirst("timestamp"),
                            ex.getRequestHeaders().getFirst("signature"), raw).toString();
                } else if (path.startsWith("/gateway/")) {
                    String q = ex.getRequestURI().getRawQuery();
                    if (path.startsWith("/gateway/checkout")) {
                        type = "text/html";
                        out = checkout(form(q != null ? q : raw).get("orderId"));
                    } else {
                        out = gateway(path.substring(9), method, ex.getRequestHeaders().getFirst("Authorization"), raw).toString();
                    }
                } else if (method.equals("GET")) {
                    type = "text/html";
                    out = "<html><body><h3>" + path.substring(1) + "</h3></body></html>";
                } else {
                    throw new HttpError(404, fail("Unknown endpoint"));
                }
            }
        } catch (HttpError e) {
            code = e.code;
            out = e.body.toString();
        } catch (RuntimeException e) {
            code = 400;
            out = fail(String.valueOf(e.getMessage())).toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else j.addProperty(k, v == null ? null : v.toString());
        }
        return j;
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o(kv);
        JsonObject r = o("status", "true");
        j.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    static JsonObject fail(String msg) { return o("status", "false", "msg", msg); }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject b, String k, long dflt) {
        try { return Long.parseLong(s(b, k).trim()); } catch (NumberFormatException e) {
            try { return (long) Double.parseDouble(s(b, k).trim()); } catch (NumberFormatException e2) { return dflt; }
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String now() { return STAMP.format(LocalDateTime.now()); }

    /** Rows newest first; start = offset, end = count (as PassbookActivity sends them). */
    static JsonObject page(String key, List<JsonObject> rows, JsonObject b, String empty) {
        List<JsonObject> all = new ArrayList<>(rows);
        java.util.Collections.reverse(all);
        int from = (int) Math.max(0, num(b, "start", 0)), count = (int) num(b, "end", all.size());
        List<JsonObject> sel = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Math.max(0, count)));
        return sel.isEmpty() ? fail(empty) : ok(key, arr(sel), "msg", "Success");
    }

    // ---- the game server ----

    private User user(JsonObject b) {
        User u = usersByToken.get(s(b, "unique_token"));
        if (u == null) throw new HttpError(401, fail("Unauthorized"));
        return u;
    }

    private String otp(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, code);
        return code;
    }

    private void book(User u, long amount, boolean credit, String note) {
        long before = u.wallet;
        u.wallet += credit ? amount : -amount;
        u.passbook.add(o("transaction_id", String.valueOf(++seq), "previous_amount", String.valueOf(before),
                "amount", String.valueOf(amount), "current_amount", String.valueOf(u.wallet),
                "transaction_type", credit ? "1" : "2", "transaction_note", note, "transfer_note", "",
                "amount_status", credit ? "1" : "2", "insert_date", now(), "tx_request_number", "TX" + seq));
    }

    private JsonObject api(String name, String ts, String sig, String raw) {
        String expected = ts == null ? null : RequestSigner.sign(ts, raw);
        if (expected == null || !expected.equals(sig)) throw new HttpError(400, fail("Invalid signature"));
        JsonObject b = JsonParser.parseString(raw).getAsJsonObject();
        String mobile = s(b, "mobile");
        User u;
        switch (name) {
            case "getAppKey":
                return ok("app_key", appKey);
            case "checkMobile":
                return usersByMobile.containsKey(mobile) ? ok("msg", "Mobile number registered") : fail("Mobile number not registered");
            case "sendRegisterOtp":
                if (mobile.isEmpty()) return fail("Mobile number required");
                if (usersByMobile.containsKey(mobile)) return fail("Mobile number already registered");
                otp(mobile);
                return ok("msg", "OTP sent");
            case "forgotMpin":
                if (!usersByMobile.containsKey(mobile)) return fail("Mobile number not registered");
                otp(mobile);
                return ok("msg", "OTP sent");
            case "resendOtp":
                if (mobile.isEmpty()) return fail("Mobile number required");
                otp(mobile);
                return ok("msg", "OTP sent");
            case "register": {
                if (usersByMobile.containsKey(mobile)) return fail("Mobile number already registered");
                if (!otps.containsKey(mobile) || !otps.get(mobile).equals(s(b, "otp"))) return fail("Invalid OTP");
                if (s(b, "security_pin").length() < 4) return fail("MPIN must have 4 digits");
                otps.remove(mobile);
                u = new User();
                u.mobile = mobile;
                u.name = s(b, "user_name");
                u.mpin = s(b, "security_pin");
                u.device = s(b, "device_id");
                u.token = UUID.randomUUID().toString().replace("-", "");
                usersByMobile.put(mobile, u);
                usersByToken.put(u.token, u);
                return ok("mobile", u.mobile, "unique_token", u.token, "user_name", u.name,
                        "token", "jwt." + UUID.randomUUID(), "msg", "Registration successful");
            }
            case "loginWithMpin":
                u = user(b);
                if (!u.mpin.equals(s(b, "security_pin"))) return fail("Invalid MPIN");
                u.device = s(b, "device_id");
                return ok("msg", "Login successful");
            case "resetMpin":
                u = usersByMobile.get(mobile);
                if (u == null) return fail("Mobile number not registered");
                if (!otps.containsKey(mobile) || !otps.get(mobile).equals(s(b, "otp"))) return fail("Invalid OTP");
                if (s(b, "security_pin").length() < 4) return fail("MPIN must have 4 digits");
                otps.remove(mobile);
                u.mpin = s(b, "security_pin");
                u.device = s(b, "device_id");
                return ok("msg", "MPIN changed successfully", "unique_token", u.token);
            case "changeMpin":
                u = user(b);
                if (!u.mpin.equals(s(b, "old_pin"))) return fail("Old MPIN is wrong");
                if (s(b, "new_pin").length() < 4) return fail("MPIN must have 4 digits");
                u.mpin = s(b, "new_pin");
                return ok("msg", "MPIN changed successfully");
            case "getUserInfo":
                return ok("mobile_no", "9000000001", "whatsapp_no1", "9000000002", "whatsapp_no2", "9000000003");
            case "getUnreadCount":
                u = user(b);
                return ok("wallet_amt", String.valueOf(u.wallet), "unread_count", String.valueOf(u.unread));
            case "getWalletBalance": {
                u = user(b);
                List<JsonObject> q = new ArrayList<>();
                String[][] faq = {{"1", "Deposit not credited", "Send the transaction id and we will check it."},
                        {"2", "Withdraw not received", "Withdrawals are paid within 24 hours."},
                        {"3", "Other problem", "Write to us and we will reply soon."}};
                for (String[] f : faq) q.add(o("ques_id", f[0], "ques_title", f[1], "ques_ans", f[2], "insert_date", "01 Jan 2024 10:00 AM"));
                return ok("wallet_amt", String.valueOf(u.wallet), "withdraw_open_time", WITHDRAW_OPEN, "withdraw_close_time", WITHDRAW_CLOSE,
                        "min_withdrawal", String.valueOf(MIN_WITHDRAW), "max_withdrawal", String.valueOf(MAX_WITHDRAW), "support_data", arr(q));
            }
            case "getAccountInfo": {
                u = user(b);
                for (int i = tickets.size() - 1; i >= 0; i--)
                    if (tickets.get(i).owner == u) return ok("ticket_data", arr(List.of(o("ticketid", tickets.get(i).id))));
                return fail("No ticket found");
            }
            case "createTicket": {
                u = user(b);
                if (s(b, "message").isEmpty()) return fail("Message required");
                Ticket t = new Ticket("T" + (++seq), u);
                tickets.add(t);
                t.messages.add(o("message", s(b, "message"), "sender", "user", "insert_date", now()));
                t.messages.add(o("message", "Thank you, our team will reply soon.", "sender", "admin", "insert_date", now()));
                u.unread++;
                return ok("msg", "Ticket created", "ticket_id", t.id);
            }
            case "getTicketMessages":
            case "sendTicketMessage": {
                u = user(b);
                Ticket t = tickets.stream().filter(x -> x.id.equals(s(b, "ticket_id"))).findFirst().orElse(null);
                if (t == null || t.owner != u) return fail("Ticket not found");
                if (name.equals("getTicketMessages")) {
                    u.unread = 0;
                    return ok("messages", arr(t.messages), "msg", "Success");
                }
                if (s(b, "message").isEmpty()) return fail("Message required");
                t.messages.add(o("message", s(b, "message"), "sender", "user", "insert_date", now()));
                return ok("msg", "Message sent");
            }
            case "getLanguageVideos": {
                String lang = s(b, "langname");
                if (Arrays.stream(LANGS).noneMatch(l -> l[0].equalsIgnoreCase(lang))) return fail("No videos found");
                List<JsonObject> v = new ArrayList<>();
                for (String title : new String[]{"How to play", "How to add points", "How to withdraw"})
                    v.add(o("title", title + " (" + lang + ")", "video_link", url() + "video/" + lang.toLowerCase(Locale.US) + "/" + v.size()));
                return ok("videos", arr(v), "msg", "Success");
            }
            case "getHowToPlay": {
                List<JsonObject> c = new ArrayList<>();
                for (String[] l : LANGS) c.add(o("language_eng", l[0], "lenguage_org", l[1], "id", l[2]));
                return ok("content", arr(c), "msg", "Success");
            }
            case "getNotices":
                return ok("notices", arr(List.of(o("notice_title", "Welcome", "notice_msg", "Results are declared on time every day."),
                        o("notice_title", "Withdrawals", "notice_msg", "Withdraw requests are paid within 24 hours."))), "msg", "Success");
            case "getContactDetails":
                return ok("mobile_1", "9000000001", "whatsapp_no", "9000000002", "email_1", "support@example.com");
            case "submitIdea":
                user(b);
                if (s(b, "idea").isEmpty()) return fail("Please write your idea");
                ideas.add(s(b, "idea"));
                return ok("msg", "Thank you for your idea");
            case "getDashboard": {
                u = user(b);
                List<JsonObject> rows = new ArrayList<>();
                LocalDate today = LocalDate.now();
                for (Game g : markets) {
                    boolean running = LocalDateTime.now().isBefore(g.close);
                    String[] r = mainResult(g, today);
                    rows.add(o("game_id", g.id, "game_name", g.name, "game_name_hindi", g.name, "open_time", TIME.format(g.open),
                            "open_time_sort", g.open.toLocalTime().toString(), "close_time", TIME.format(g.close), "game_name_letter", g.name.substring(0, 1),
                            "msg", running ? "Betting is Running for Today" : "Betting is Closed for Today", "msg_status", running ? "1" : "2",
                            "open_result", r[0].isEmpty() ? "***-*" : r[0], "close_result", r[1].isEmpty() ? "*-***" : r[1],
                            "open_duration", "", "close_duration", "", "close_time_srt", g.close.toLocalTime().toString(), "web_chart_url", url() + "chart/" + g.id));
                }
                return ok("wallet_amt", String.valueOf(u.wallet), "user_name", u.name, "mobile", u.mobile, "betting_status", "1",
                        "account_block_status", "1", "withdraw_status", "1", "maintainence_msg_status", "0", "app_maintainence_msg", "",
                        "transfer_point_status", "0", "min_bid_amount", "10", "max_bid_amount", "10000", "notification_status", u.notify.get("notification"), "game_notification", u.notify.get("game"),
                        "starline_notification", u.notify.get("starline"), "jackpot_notification", u.notify.get("jackpot"), "result", arr(rows));
            }
            case "updateNotification": {
                u = user(b);
                String t = s(b, "notification_type");
                if (!u.notify.containsKey(t)) return fail("Unknown notification type");
                u.notify.put(t, s(b, "status").equals("1") ? 1 : 0);
                return ok("msg", "Notification setting updated");
            }
            case "getGameStatus": {
                Game g = find(markets, s(b, "game_id"));
                if (g == null) return fail("Game not found");
                return ok("game_status", LocalDateTime.now().isBefore(g.open) ? "1" : "2");
            }
            case "getBidLimits":
                return ok("min_bid_amount", "10", "max_bid_amount", "10000", "new_date", DAY.format(LocalDate.now()));
            case "submitBids": {
                u = user(b);
                JsonElement e = b.get("bids");
                JsonArray bids = e == null || e.isJsonNull() ? new JsonArray()
                        : e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
                long total = 0;
                for (JsonElement x : bids) total += num(x.getAsJsonObject(), "point", 0);
                if (bids.size() == 0 || total <= 0) return fail("Please add at least one bid");
                if (total > u.wallet) return fail("Insufficient wallet balance");
                String market = s(b, "market").isEmpty() ? "main" : s(b, "market");
                for (JsonElement x : bids) {
                    JsonObject bid = x.getAsJsonObject();
                    String session = s(bid, "session").isEmpty() ? s(b, "session") : s(bid, "session");
                    u.bids.add(o("market", market, "game_id", s(b, "game_id"), "game_name", s(b, "game_name"), "game_type", s(b, "game_type"),
                            "session", session, "digit", s(bid, "digit"), "points", String.valueOf(num(bid, "point", 0)),
                            "pana", s(bid, "pana"), "insert_date", now()));
                }
                book(u, total, false, "Bid placed (" + s(b, "game_name") + ")");
                return ok("msg", "Bid successfully submitted", "wallet_amt", String.valueOf(u.wallet));
            }
            case "getBidHistory":
            case "getJackpotBidHistory": {
                u = user(b);
                String market = name.equals("getJackpotBidHistory") ? "jackpot" : s(b, "market").isEmpty() ? "main" : s(b, "market");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : u.bids) if (s(x, "market").equals(market)) rows.add(x);
                return page("bid_data", rows, b, "No bid history found");
            }
            case "getGameResults":
            case "getStarlineResults":
            case "getJackpotResults": {
                LocalDate day;
                try { day = LocalDate.parse(s(b, "app_date"), DAY); } catch (RuntimeException ex) { return fail("Invalid date"); }
                List<JsonObject> rows = new ArrayList<>();
                if (name.equals("getGameResults")) {
                    for (Game g : markets) {
                        String[] r = mainResult(g, day);
                        if (!r[0].isEmpty()) rows.add(o("game_name", g.name, "open_result", r[0], "close_result", r[1].isEmpty() ? "*-***" : r[1]));
                    }
                } else {
                    boolean star = name.equals("getStarlineResults");
                    for (Game g : star ? starline : jackpot) {
                        String r = drawResult(g, day, star);
                        if (!r.isEmpty()) rows.add(o("game_name", g.name, "open_result", r));
                    }
                }
                return rows.isEmpty() ? fail("No result found") : ok("result", arr(rows), "msg", "Success");
            }
            case "getStarlineGames":
            case "getJackpotGames": {
                boolean star = name.equals("getStarlineGames");
                List<JsonObject> rows = new ArrayList<>();
                for (Game g : star ? starline : jackpot) {
                    String r = drawResult(g, LocalDate.now(), star);
                    if (r.isEmpty()) r = star ? "***-*" : "**";
                    rows.add(o("game_id", g.id, "game_name", g.name, "open_time", TIME.format(g.open), "close_time", TIME.format(g.close), "open_result", r));
                }
                return ok("result", arr(rows), "msg", "Success");
            }
            case "getJackpotRates":
                return ok("game_rates", arr(List.of(o("single_digit_val_1", "10", "single_digit_val_2", "950"))));
            case "getJackpotData":
                u = user(b);
                return ok("wallet_amt", String.valueOf(u.wallet));
            case "getJackpotGameDetails": {
                Game g = find(jackpot, s(b, "game_id"));
                if (g == null) return o("status", "2", "msg", "Game not found");
                return o("status", LocalDateTime.now().isBefore(g.close) ? "1" : "2", "game_id", g.id, "game_name", g.name,
                        "open_time", TIME.format(g.open), "close_time", TIME.format(g.close));
            }
            case "getGameRates":
                return ok("game_rates", arr(List.of(o("single_digit_val_1", "10", "single_digit_val_2", "95", "jodi_digit_val_1", "10", "jodi_digit_val_2", "950",
                        "red_bracket_val_1", "10", "red_bracket_val_2", "950", "single_pana_val_1", "10", "single_pana_val_2", "1500",
                        "double_pana_val_1", "10", "double_pana_val_2", "3000", "tripple_pana_val_1", "10", "tripple_pana_val_2", "7000",
                        "half_sangam_val_1", "10", "half_sangam_val_2", "10000", "full_sangam_val_1", "10", "full_sangam_val_2", "100000"))));
            case "getStarlineRates":
                return ok("game_rates", arr(List.of(o("single_digit_val_1", "10", "single_digit_val_2", "95", "single_pana_val_1", "10", "single_pana_val_2", "1500",
                        "double_pana_val_1", "10", "double_pana_val_2", "3000", "tripple_pana_val_1", "10", "tripple_pana_val_2", "7000"))));
            case "getAppSettings":
                return ok("upi_id", "merchant@upi", "min_deposit", "100", "max_deposit", "50000");
            case "getPaymentSettings":
                return ok("key_id", KEY_ID, "key_secret", KEY_SECRET, "gateway_url", url(), "gateway_api_key", "gw_stand_in");
            case "getDepositSettings":
                return ok("upi_status", "1", "gateway_status", "1", "imb_status", "1");
            case "getUserDetails":
                u = user(b);
                return ok("video_link", url() + "video/add-points", "wallet_amt", String.valueOf(u.wallet));
            case "getVerificationStatus":
            case "fetchBankDetails":
                u = user(b);
                if (u.bank == null) return fail("Bank details not added");
                return name.equals("fetchBankDetails") ? ok("result", arr(List.of(u.bank)))
                        : ok("result", arr(List.of(o("verifivation_status", s(u.bank, "verifivation_status"), "active_banking", "1"))));
            case "saveBankAccount": {
                u = user(b);
                String[] keys = {"ac_holder_name", "ac_number", "ifsc_code", "bank_name", "branch_address"};
                for (String k : keys) if (s(b, k).isEmpty()) return fail("Please fill all bank details");
                u.bank = o("ac_holder_name", s(b, keys[0]), "ac_number", s(b, keys[1]), "ifsc_code", s(b, keys[2]), "bank_name", s(b, keys[3]),
                        "branch_address", s(b, keys[4]), "verifivation_status", "1");
                for (JsonObject h : u.bankHistory) h.addProperty("active_banking", 0);
                JsonObject h = u.bank.deepCopy();
                h.addProperty("insert_date", now());
                h.addProperty("verifivation_status", 1);
                h.addProperty("active_banking", 1);
                u.bankHistory.add(h);
                return ok("msg", "Bank details saved");
            }
            case "bankChangesHistory":
                return page("result", user(b).bankHistory, new JsonObject(), "No bank history found");
            case "requestWithdraw": {
                u = user(b);
                long amount = num(b, "request_amount", -1);
                String hm = LocalDateTime.now().toLocalTime().toString().substring(0, 5);
                if (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW) return fail("Withdraw amount must be between " + MIN_WITHDRAW + " and " + MAX_WITHDRAW);
                if (hm.compareTo(WITHDRAW_OPEN) < 0 || hm.compareTo(WITHDRAW_CLOSE) > 0) return fail("Withdraw is open from " + WITHDRAW_OPEN + " to " + WITHDRAW_CLOSE);
                if (u.bank == null) return fail("Please add bank details first");
                if (amount > u.wallet) return fail("Insufficient wallet balance");
                book(u, amount, false, "Withdraw request");
                JsonObject w = u.bank.deepCopy();
                w.remove("verifivation_status");
                w.addProperty("request_amount", String.valueOf(amount));
                w.addProperty("request_number", "WD" + (++seq));
                w.addProperty("insert_date", now());
                w.addProperty("request_status", "0");
                w.addProperty("payment_method", s(b, "payment_method"));
                u.withdraws.add(w);
                return ok("msg", "Withdraw request submitted");
            }
            case "fundWithdrawHistory":
                return page("withdrawdata", user(b).withdraws, new JsonObject(), "No withdraw history found");
            case "fundDepositHistory":
                return page("result", user(b).deposits, new JsonObject(), "No deposit history found");
            case "passbookHistory":
                return page("transaction_history", user(b).passbook, b, "No transaction found");
            case "submitDeposit": {
                u = user(b);
                long amount = num(b, "amount", 0);
                if (amount <= 0) return fail("Invalid amount");
                deposit(u, amount, s(b, "txn_id"), s(b, "txn_ref"), "UPI");
                return ok("msg", "Points added successfully", "wallet_amt", String.valueOf(u.wallet));
            }
            case "addDeposit":
            case "addPointOrder":
                u = user(b);
                if (num(b, "amount", 0) <= 0 || s(b, "orderid").isEmpty()) return fail("Invalid order");
                u.orders.put(s(b, "orderid"), s(b, "amount"));
                if (name.equals("addDeposit")) {
                    depositOrders.put(s(b, "orderid"), u);
                    creditDeposit(s(b, "orderid"));
                }
                return ok("msg", "Order saved");
            case "submitUpiPayment": {
                u = user(b);
                String orderId = s(b, "order_id");
                Order ord = orders.get(orderId);
                JsonElement cap = b.get("captured");
                boolean captured = cap != null && cap.isJsonPrimitive() && cap.getAsBoolean();
                if (!captured || !"captured".equals(s(b, "status")) || ord == null || !ord.paid) return fail("Payment not captured");
                if (!creditedOrders.add(orderId)) return fail("Payment already added");
                long amount = ord.paise > 0 ? ord.paise / 100 : num(b, "amount", 0);
                deposit(u, amount, s(b, "txn_id"), s(b, "txn_ref"), "Gateway");
                return ok("msg", "Points added successfully", "wallet_amt", String.valueOf(u.wallet));
            }
            default:
                throw new HttpError(404, fail("Unknown endpoint"));
        }
    }

    static final String[][] LANGS = {{"English", "English", "1"}, {"Hindi", "हिंदी", "2"}, {"Marathi", "मराठी", "3"}};

    private void deposit(User u, long amount, String txnId, String txnRef, String type) {
        book(u, amount, true, "Points added (" + type + ")");
        u.deposits.add(o("amount", String.valueOf(amount), "tx_request_number", "TX" + seq, "txn_id", txnId, "txn_ref", txnRef,
                "insert_date", now(), "payment_method", "UPI", "fund_status", "1", "deposit_type", type));
    }

    static Game find(List<Game> games, String id) {
        return games.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null);
    }

    /** A result is out for past days, and today once the game's time has passed. */
    static boolean declared(LocalDateTime at, LocalDate day) {
        LocalDate today = LocalDate.now();
        return day.isBefore(today) || (day.equals(today) && !LocalDateTime.now().isBefore(at));
    }

    static long seed(LocalDate day, String id) { return day.toEpochDay() * 131 + id.hashCode(); }

    /** A starline draw's pana or a jackpot game's jodi for the day, "" while not declared. */
    static String drawResult(Game g, LocalDate day, boolean star) {
        return !declared(g.close, day) ? "" : star ? pana(seed(day, g.id)) : jodi(seed(day, g.id));
    }

    /** {open "123-6", close "7-458"}, "" where not declared yet. */
    static String[] mainResult(Game g, LocalDate day) {
        String open = declared(g.open, day) ? pana(seed(day, g.id)) : "";
        String close = declared(g.close, day) ? pana(seed(day, g.id) + 7) : "";
        if (!close.isEmpty()) close = close.substring(4) + "-" + close.substring(0, 3);
        return new String[]{open, close};
    }

    /** Pana (three digits, ascending with 0 counted as 10) and its digit, e.g. "128-1". */
    static String pana(long seed) {
        Random r = new Random(seed);
        Integer[] d = {r.nextInt(10), r.nextInt(10), r.nextInt(10)};
        Arrays.sort(d, (x, y) -> Integer.compare(x == 0 ? 10 : x, y == 0 ? 10 : y));
        return "" + d[0] + d[1] + d[2] + "-" + (d[0] + d[1] + d[2]) % 10;
    }

    static String jodi(long seed) { return String.format("%02d", new Random(seed).nextInt(100)); }

    // ---- payment gateway (billing) ----

    private JsonObject gateway(String path, String method, String auth, String raw) {
        if (path.equals("orders") && method.equals("POST")) {
            if (!authorized(auth)) throw new HttpError(401, o("error", "Unauthorized"));
            JsonObject b = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            Order ord = new Order("order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14), num(b, "amount", 0));
            orders.put(ord.id, ord);
            return o("id", ord.id, "entity", "order", "amount", ord.paise, "currency", s(b, "currency").isEmpty() ? "INR" : s(b, "currency"), "status", "created");
        }
        if (path.equals("create") && method.equals("POST")) {
            Map<String, String> f = form(raw);
            if (!"gw_stand_in".equals(f.get("api_key"))) return o("status", false, "message", "Invalid API key");
            String id = f.getOrDefault("order_id", "");
            long amount;
            try { amount = Long.parseLong(f.getOrDefault("amount", "").trim()); } catch (NumberFormatException e) { amount = 0; }
            if (id.isEmpty() || amount <= 0) return o("status", false, "message", "Invalid order");
            orders.putIfAbsent(id, new Order(id, amount * 100));
            return o("status", true, "message", "Order created",
                    "result", o("payment_url", url() + "gateway/checkout?orderId=" + id, "order_id", id));
        }
        if (path.startsWith("orders/") && path.endsWith("/payments") && method.equals("GET")) {
            if (!authorized(auth)) throw new HttpError(401, o("error", "Unauthorized"));
            Order ord = orders.get(path.substring(7, path.length() - 9));
            JsonArray items = new JsonArray();
            if (ord != null && ord.paid)
                items.add(o("id", ord.payId, "amount", ord.paise, "status", "captured", "method", "upi", "captured", true, "txn_ref", ord.txnRef));
            return o("items", items);
        }
        throw new HttpError(404, o("error", "Not found"));
    }

    /** Basic auth with the key that getPaymentSettings serves. */
    static boolean authorized(String auth) {
        return ("Basic " + java.util.Base64.getEncoder().encodeToString((KEY_ID + ":" + KEY_SECRET).getBytes(StandardCharsets.UTF_8))).equals(auth);
    }

    private String checkout(String orderId) {
        Order ord = orderId == null ? null : orders.get(orderId);
        String state = ord == null ? "Unknown order" : ord.paid ? "Payment received" : "Waiting for payment";
        return "<html><body><h3>Checkout</h3><p>Order: " + orderId + "</p>"
                + (ord == null ? "" : "<p>Amount: " + ord.paise / 100 + "</p>") + "<p id=\"state\">" + state + "</p>"
                + (ord != null && ord.paid ? "<a href=\"" + url() + "success.html\">Continue</a>" : "") + "</body></html>";
    }
}
