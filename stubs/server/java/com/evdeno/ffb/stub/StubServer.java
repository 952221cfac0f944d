/*
 * Stand-in for the app's backend server, which can't be had here. It answers every LoginManager
 * call (POST /api/<method>, form or multipart fields, session in the headers userId and tokenId),
 * the login captcha image (GET /verify/img?sid=), and serves the images and pages its replies link
 * to. Its data comes from stubs/server/data/stub-seed.json; accounts, sessions, withdrawals and
 * uploads live in memory. SMS codes, which would go through a gateway, are printed on the console.
 */
package com.evdeno.ffb.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** In-process server: {@code StubServer.start(8686)} ... {@code stop()}; or run main [port]. */
public class StubServer implements HttpHandler {

    private static final long MINUTE = 60000L, DAY = 1440 * MINUTE;
    private static final long CODE_TTL = 5 * MINUTE, CAPTCHA_WINDOW = 10 * MINUTE;
    /** Seven-segment digits, bits a(top) b c d e f g(middle). */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** One visit of the login screen (one sid). */
    private static class Visit {
        String captcha;
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Long> expires = new HashMap<>();
        final Set<String> verified = new HashSet<>();
    }

    private static class Account {
        int id;
        String phone, level, upId, businessName = "", sex = "", headImg = "", address = "";
        String nickname, cardid, bankName, bankId;
        long createTime = System.currentTimeMillis();
        final List<long[]> withdrawals = new ArrayList<>(); // {time, cents}

        String code() {
            return String.valueOf(100000 + id);
        }
    }

    private record Order(String id, JSONObject product, long premium, long income, long time, long surrender) {
        boolean done() {
            return surrender == 0;
        }
    }

    private final HttpServer server;
    private final JSONObject seed;
    private final Random random = new SecureRandom();
    private final Map<String, Visit> visits = new HashMap<>();
    private final Map<String, Long> lastNote = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private String lastCaptcha;

    private StubServer(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json");
        byte[] data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/data/stub-seed.json"));
        seed = new JSONObject(new String(data, UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The answer of the captcha image served last, or null. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (SMS codes are printed here)");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                route(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> p = params(ex);
        if (path.startsWith("/api/")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            JSONObject reply = api(path.substring(5), p, ex);
            send(ex, 200, "application/json; charset=utf-8", reply.toString().replace("@host@", base).getBytes(UTF_8));
        } else if (path.equals("/verify/img")) {
            Visit v = visits.get(str(p, "sid"));
            String code = String.format("%04d", random.nextInt(10000));
            if (v != null) {
                v.captcha = code;
                lastCaptcha = code;
            }
            send(ex, 200, "image/png", png(captcha(code)));
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(placeholder(name)));
        } else if (path.startsWith("/qr/")) {
            send(ex, 200, "image/png", png(qr(name)));
        } else if (path.startsWith("/upload/") && uploads.containsKey(name)) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
        } else if (path.startsWith("/page/")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(6)
                    + "</h3><p>Page of the stand-in server.</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    // ---------------------------------------------------------------- the API

    private JSONObject api(String method, Map<String, Object> p, HttpExchange ex) throws Exception {
        long now = System.currentTimeMillis();
        String phone = str(p, "phone"), sid = str(p, "sid");
        switch (method) {
            case "getSid": {
                String s = hex(12);
                visits.put(s, new Visit());
                return ok(new JSONObject().put("sid", s));
            }
            case "getNote": {
                Visit v = visits.get(sid);
                if (v == null) {
                    return fail(0, "页面已过期，请重新进入");
                }
                if (!phone.matches("1\\d{10}")) {
                    return fail(0, "手机号格式错误");
                }
                Long last = lastNote.get(phone);
                if (last != null && now - last < CAPTCHA_WINDOW) {
                    String img = str(p, "imgCode"), want = v.captcha;
                    v.captcha = null; // one answer per image
                    if (want == null || !want.equalsIgnoreCase(img)) {
                        return fail(-1, img.isEmpty() ? "请输入图形验证码" : "图形验证码错误");
                    }
                }
                String code = String.format("%06d", random.nextInt(1000000));
                v.codes.put(phone, code);
                v.expires.put(phone, now + CODE_TTL);
                lastNote.put(phone, now);
                lastCodes.put(phone, code);
                System.out.println("[SMS] to " + phone + ": 您的验证码是 " + code + "，5分钟内有效 (sid " + sid + ")");
                return fail(1, "验证码已发送");
            }
            case "verifyNote": {
                Visit v = visits.get(sid);
                if (v == null || !str(p, "smsCode").equals(v.codes.get(phone)) || v.expires.get(phone) < now) {
                    return fail(0, "验证码错误或已过期");
                }
                v.codes.remove(phone);
                v.verified.add(phone);
                return fail(1, "ok");
            }
            case "login": {
                Visit v = visits.get(sid);
                if (v == null || !v.verified.remove(phone)) {
                    return fail(0, "请先获取并填写短信验证码");
                }
                Account a = accounts.get(phone);
                if (a == null) {
                    a = newAccount(phone, "4", "");
                }
                String token = hex(16);
                tokens.put(token, a);
                return ok(profile(a)).put("tokenId", token);
            }
            case "getVersion":
                return ok(seed.getJSONObject("version"));
        }
        String token = ex.getRequestHeaders().getFirst("tokenId");
        Account me = token == null ? null : tokens.get(token);
        if (me == null || !String.valueOf(me.id).equals(ex.getRequestHeaders().getFirst("userId"))) {
            return fail(-2, "登录已失效，请重新登录");
        }
        int page = num(p, "page", 1), size = num(p, "pageSize", 10);
        switch (method) {
            case "exitLog":
                tokens.remove(token);
                return fail(1, "已退出登录");
            case "userAcc":
                return ok(profile(me)).put("tokenId", token);
            case "register":
                return ok("@host@qr/invite_" + me.code() + ".png");
            case "getMainMsg":
                return ok(new JSONObject().put("productFeatures", seed.getJSONArray("productFeatures"))
                        .put("advBanners", banners("1")).put("insuranceCompanies", seed.getJSONArray("companies"))
                        .put("productTypes", seed.getJSONArray("productTypes")));
            case "getInforma":
                return ok(new JSONObject().put("advBanners", banners("2"))
                        .put("informationColumns", seed.getJSONArray("informationColumns")));
            case "getProducts":
            case "getInsurance":
            case "getSearch": {
                String name = str(p, "name");
                int type = num(p, "typeId", 0), company = num(p, "companyId", 0), feature = num(p, "id", 0);
                JSONArray list = new JSONArray();
                for (JSONObject pr : list(seed.getJSONArray("products"))) {
                    boolean match = method.equals("getInsurance") ? pr.getInt("featureId") == feature
                            : method.equals("getSearch") ? pr.getString("productName").contains(name)
                            : (type == 0 || pr.getInt("typeId") == type) && (company == 0 || pr.getInt("companyId") == company);
                    if (match) {
                        list.put(fullProduct(pr));
                    }
                }
                return ok(new JSONObject().put("totalAmount", list.length()).put("productList", list));
            }
            case "product": {
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject pr : list(seed.getJSONArray("products"))) {
                    JSONObject f = fullProduct(pr);
                    all.add(new JSONObject().put("productName", f.get("productName")).put("productImage", f.get("productImage"))
                            .put("saleUrl", f.get("saleUrl")).put("title", f.get("shareTitle")).put("subhead", f.get("shareSubhead"))
                            .put("shareUrl", f.get("saleUrl")).put("shareImagePath", f.get("productImage")).put("qrUrl", f.get("qrUrl")));
                }
                return ok(new JSONObject().put("totalAmount", all.size()).put("productList", page(all, page, size)));
            }
            case "getInformaList": {
                JSONArray list = new JSONArray();
                for (JSONObject a : list(seed.getJSONArray("informations"))) {
                    if (a.getInt("columnId") == num(p, "typeId", 0)) {
                        list.put(article(a));
                    }
                }
                return ok(new JSONObject().put("informations", list));
            }
            case "getCollectionList": {
                JSONArray ids = seed.getJSONObject("collections").optJSONArray(me.phone), list = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    for (JSONObject a : list(seed.getJSONArray("informations"))) {
                        if (a.getInt("id") == ids.getInt(i)) {
                            list.put(article(a));
                        }
                    }
                }
                return ok(list);
            }
            case "uploadImage": {
                Object file = p.get("file");
                if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
                    return fail(0, "未收到图片");
                }
                String name = me.id + "_" + str(p, "fileName").replaceAll("[^\\w.-]", "_");
                uploads.put(name, (byte[]) file);
                me.headImg = "@host@upload/" + name;
                return ok(me.headImg);
            }
            case "setNickName": {
                String nick = str(p, "nickname").trim();
                if (nick.isEmpty() || nick.length() > 20) {
                    return fail(0, "昵称长度不正确");
                }
                me.nickname = nick;
                return fail(1, "ok");
            }
            case "setRealName": {
                String name = str(p, "name").trim(), card = str(p, "idCardNo").trim().toUpperCase(Locale.ROOT);
                if (name.isEmpty() || !card.matches("\\d{17}[\\dX]")) {
                    return fail(0, "姓名或身份证号不正确");
                }
                me.businessName = name;
                me.cardid = card;
                me.sex = (card.charAt(16) - '0') % 2 == 1 ? "男" : "女";
                return ok(new JSONObject().put("sex", me.sex).put("cardid", card).put("businessName", name));
            }
            case "getBankList":
                return ok(seed.getJSONArray("banks"));
            case "bindBank": {
                JSONObject bank = null;
                for (JSONObject b : list(seed.getJSONArray("banks"))) {
                    if (b.getString("id").equals(str(p, "bankTableId"))) {
                        bank = b;
                    }
                }
                String card = str(p, "cardNo");
                if (me.cardid == null) {
                    return fail(0, "请先完成实名认证");
                } else if (bank == null || !card.matches("\\d{12,19}")) {
                    return fail(0, "银行或卡号不正确");
                } else if (str(p, "tradeType").equals("2") && me.bankId == null) {
                    return fail(0, "尚未绑定银行卡");
                }
                me.bankName = bank.getString("name");
                me.bankId = card;
                return ok(new JSONObject().put("bankName", me.bankName).put("bankId", card));
            }
            case "withDraw": {
                String amount = str(p, "amount");
                long cents = amount.matches("\\d+(\\.\\d{1,2})?") ? Math.round(Double.parseDouble(amount) * 100) : 0;
                long[] b = balance(me);
                if (cents <= 0) {
                    return fail(0, "提现金额不正确");
                } else if (cents > b[0] - b[1]) {
                    return fail(0, "超出可提现金额");
                }
                me.withdrawals.add(new long[]{now, cents});
                b = balance(me);
                return ok(new JSONObject().put("withdrawAmt", money(b[0] - b[1])).put("accountAmt", money(b[0])));
            }
            case "getAccount": {
                String account = str(p, "accountId");
                if (!account.isEmpty() && !account.equals(me.code())) {
                    return fail(0, "账户不存在");
                }
                List<long[]> events = new ArrayList<>(); // {time, tradeType, cents}
                for (Order o : orders(me.phone)) {
                    events.add(new long[]{o.time, 20001, o.income});
                    if (!o.done()) {
                        events.add(new long[]{o.surrender, 20003, o.income});
                    }
                }
                for (long[] w : me.withdrawals) {
                    events.add(new long[]{w[0], 20002, w[1]});
                }
                events.sort((x, y) -> Long.compare(x[0], y[0]));
                List<JSONObject> rows = new ArrayList<>();
                long balance = 0;
                for (long[] e : events) {
                    long after = balance + (e[1] == 20001 ? e[2] : -e[2]);
                    rows.add(0, new JSONObject().put("id", "" + (rows.size() + 1)).put("accountId", me.code())
                            .put("tradeType", "" + e[1]).put("tradeTime", "" + e[0]).put("beforeAccountAmt", money(balance))
                            .put("tradeAmt", money(e[2])).put("afterAccountAmt", money(after)).put("operator", "system")
                            .put("createTime", "" + e[0]));
                    balance = after;
                }
                return ok(new JSONObject().put("totalAmount", rows.size()).put("accountList", page(rows, page, size)));
            }
            case "getTodayIncomeList": {
                JSONArray details = new JSONArray();
                long total = 0;
                for (Order o : orders(me.phone)) {
                    if (o.done() && today(o.time)) {
                        details.put(income(o));
                        total += o.income;
                    }
                }
                return ok(new JSONObject().put("dayIncome", money(total)).put("details", details));
            }
            case "getGrandIncomeList": {
                JSONArray months = new JSONArray();
                for (int i = 0; i < 6; i++) {
                    YearMonth ym = YearMonth.now().minusMonths(i);
                    JSONArray items = new JSONArray();
                    long sum = 0;
                    for (Order o : orders(me.phone)) {
                        if (o.done() && month(o.time).equals(ym)) {
                            items.put(income(o));
                            sum += o.income;
                        }
                    }
                    months.put(new JSONObject().put("month", ym.toString()).put("monthIncome", money(sum)).put("items", items));
                }
                return ok(new JSONObject().put("totalIncome", money(balance(me)[2])).put("list", months));
            }
            case "getProfit": {
                YearMonth ym = YearMonth.now().minusMonths(num(p, "state", 0));
                List<Account> people = staff(me);
                people.add(0, me);
                List<JSONObject> rows = new ArrayList<>();
                long dayTotal = 0, monthTotal = 0, surrenderToday = 0;
                for (Account a : people) {
                    long day = 0, month = 0, surrender = 0;
                    for (Order o : orders(a.phone)) {
                        if (o.done()) {
                            day += today(o.time) ? o.income : 0;
                            month += month(o.time).equals(ym) ? o.income : 0;
                        } else {
                            surrender += month(o.surrender).equals(ym) ? o.premium : 0;
                            surrenderToday += today(o.surrender) ? o.premium : 0;
                        }
                    }
                    dayTotal += day;
                    monthTotal += month;
                    rows.add(new JSONObject().put("id", "" + a.id).put("businessName", a.businessName).put("phone", a.phone)
                            .put("level", a.level).put("dayCommission", money(day)).put("monthCommission", money(month))
                            .put("surrenderAmt", money(surrender)));
                }
                return ok(new JSONObject().put("totalAmount", rows.size()).put("todayTotalCommission", money(dayTotal))
                        .put("sameMonthTotalCommission", money(monthTotal)).put("surrenderTotalAmt", money(surrenderToday))
                        .put("emps", page(rows, page, size)));
            }
            case "getBuss": {
                String state = str(p, "state");
                List<JSONObject> rows = new ArrayList<>();
                for (Order o : orders(me.phone)) {
                    if (state.equals("1") || state.equals(o.done() ? "2" : "3")) {
                        rows.add(new JSONObject().put("orderId", o.id).put("productId", o.product.getString("outProductId"))
                                .put("productName", o.product.getString("productName"))
                                .put("productImage", "@host@img/product_" + o.product.getString("outProductId") + ".png")
                                .put("premium", money(o.premium)).put("tradeTime", "" + o.time).put("tradeType", o.done() ? "1" : "2"));
                    }
                }
                return ok(new JSONObject().put("totalAmount", rows.size()).put("orderList", page(rows, page, size)));
            }
            case "getEmploy": {
                List<JSONObject> rows = new ArrayList<>();
                for (Account a : staff(me)) {
                    rows.add(0, new JSONObject().put("id", "" + a.id).put("businessName", a.businessName).put("phone", a.phone)
                            .put("cardid", nn(a.cardid)).put("bankId", nn(a.bankId)).put("bankName", nn(a.bankName))
                            .put("accountAddress", a.address).put("level", a.level).put("operator", "" + me.id)
                            .put("createTime", "" + a.createTime).put("tokenId", "").put("agentId", "1").put("upId", a.upId));
                }
                return ok(new JSONObject().put("totalAmount", rows.size()).put("employeeList", page(rows, page, size)));
            }
            case "addEmploy": {
                String name = str(p, "name").trim();
                if (!me.level.equals("4")) {
                    return fail(0, "无权添加使用人");
                } else if (!phone.matches("1\\d{10}") || name.isEmpty()) {
                    return fail(0, "手机号或姓名不正确");
                } else if (accounts.containsKey(phone)) {
                    return fail(0, "该手机号已注册");
                }
                newAccount(phone, "5", "" + me.id).businessName = name;
                System.out.println("[SMS] to " + phone + ": " + name + "，您已被添加为使用人，请用本手机号登录");
                return fail(1, "ok");
            }
            case "setFeedback": {
                String text = str(p, "text").trim();
                if (text.isEmpty() || text.length() > 200) {
                    return fail(0, "反馈内容应为1-200字");
                }
                feedback.add(me.phone + ": " + text);
                return ok("感谢您的反馈，我们会尽快处理");
            }
            default:
                return fail(0, "unknown method " + method);
        }
    }

    // ---------------------------------------------------------------- accounts and orders

    private Account newAccount(String phone, String level, String upId) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.phone = phone;
        a.level = level;
        a.upId = upId;
        accounts.put(phone, a);
        return a;
    }

    private List<Account> staff(Account me) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.upId.equals("" + me.id)) {
                list.add(a);
            }
        }
        return list;
    }

    /** The seed orders of phone, newest first, with their times taken relative to now. */
    private List<Order> orders(String phone) throws Exception {
        List<Order> list = new ArrayList<>();
        for (JSONObject o : list(seed.getJSONArray("orders"))) {
            if (!o.getString("phone").equals(phone)) {
                continue;
            }
            JSONObject product = null;
            for (JSONObject pr : list(seed.getJSONArray("products"))) {
                if (pr.getString("outProductId").equals(o.getString("productId"))) {
                    product = pr;
                }
            }
            long premium = Math.round(o.getDouble("premium") * 100);
            int hour = o.getInt("hour");
            list.add(new Order(o.getString("orderId"), product, premium, Math.round(premium * product.getDouble("commissionRatio")),
                    at(o.getInt("dayOffset"), hour), o.has("surrenderDayOffset") ? at(o.getInt("surrenderDayOffset"), hour) : 0));
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    /** {accountAmt, frozen (inside the hesitation period), total income, today's income} in cents. */
    private long[] balance(Account a) throws Exception {
        long[] b = new long[4];
        long now = System.currentTimeMillis();
        for (Order o : orders(a.phone)) {
            if (o.done()) {
                b[0] += o.income;
                b[1] += now - o.time < o.product.getInt("hesitationPeriod") * DAY ? o.income : 0;
                b[2] += o.income;
                b[3] += today(o.time) ? o.income : 0;
            }
        }
        for (long[] w : a.withdrawals) {
            b[0] -= w[1];
        }
        b[1] = Math.min(b[1], Math.max(0, b[0]));
        return b;
    }

    private JSONObject profile(Account a) throws Exception {
        long[] b = balance(a);
        int done = 0, all = 0;
        for (Order o : orders(a.phone)) {
            all++;
            done += o.done() ? 1 : 0;
        }
        return new JSONObject().put("userId", "" + a.id).put("accountCode", a.code()).put("businessName", a.businessName)
                .put("phone", a.phone).put("level", a.level).put("accountAmt", money(b[0])).put("freezeAmt", money(b[1]))
                .put("withdrawAmt", money(b[0] - b[1])).put("totalIncome", money(b[2])).put("dayIncome", money(b[3]))
                .put("dayCommission", money(b[3])).put("allOrder", "" + all).put("completedOrder", "" + done)
                .put("surrenderOrder", "" + (all - done)).put("nickname", nn(a.nickname)).put("sex", a.sex)
                .put("headImg", a.headImg).put("accountAddress", a.address).put("bankName", nn(a.bankName))
                .put("cardid", nn(a.cardid)).put("bankId", nn(a.bankId));
    }

    private JSONObject income(Order o) throws Exception {
        return new JSONObject().put("commissionPercent", money(o.premium)).put("createTime", o.time)
                .put("productName", o.product.getString("productName")).put("orderId", o.id).put("employeeIncome", money(o.income));
    }

    private JSONObject fullProduct(JSONObject p) throws Exception {
        String id = p.getString("outProductId");
        JSONObject f = new JSONObject(p.toString());
        for (JSONObject c : list(seed.getJSONArray("companies"))) {
            if (c.getInt("id") == p.getInt("companyId")) {
                f.put("companyName", c.getString("name"));
            }
        }
        return f.put("productImage", "@host@img/product_" + id + ".png").put("saleUrl", "@host@page/sale/" + id)
                .put("operator", "admin").put("createTime", "" + at(-200, 9)).put("deleteFlag", "0").put("plmatSource", "1")
                .put("state", "1").put("shareTitle", p.getString("productName")).put("qrUrl", "@host@qr/product_" + id + ".png");
    }

    private JSONObject article(JSONObject a) throws Exception {
        JSONObject f = new JSONObject(a.toString());
        f.remove("dayOffset");
        return f.put("imgUrl", "@host@img/news_" + a.getInt("id") + ".png").put("linkUrl", "@host@page/news/" + a.getInt("id"))
                .put("createTime", at(a.getInt("dayOffset"), 9)).put("state", "1").put("deleteFlag", "0");
    }

    private JSONArray banners(String block) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject b : list(seed.getJSONArray("advBanners"))) {
            if (b.getString("block").equals(block)) {
                list.put(b);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /** dayOffset days from today at hour o'clock, but never later than a minute ago. */
    private static long at(int dayOffset, int hour) {
        long start = LocalDate.now().plusDays(dayOffset).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return Math.min(start + hour * 60 * MINUTE, Math.max(start, System.currentTimeMillis() - MINUTE));
    }

    private static YearMonth month(long time) {
        return YearMonth.from(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
    }

    private static boolean today(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    private static Object nn(String s) {
        return s == null ? JSONObject.NULL : s;
    }

    private static JSONObject ok(Object data) throws Exception {
        return fail(1, "ok").put("data", data);
    }

    private static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static List<JSONObject> list(JSONArray a) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    private static JSONArray page(List<JSONObject> all, int page, int size) {
        JSONArray a = new JSONArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            a.put(all.get(i));
        }
        return a;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof String ? (String) v : "";
    }

    private static int num(Map<String, Object> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** Query string, url-encoded form and multipart fields; a file field's value is its bytes. */
    private static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (name.find()) {
                    byte[] value = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                    p.put(name.group(1), part.substring(0, head).contains("filename=") ? value : new String(value, UTF_8));
                }
            }
        } else {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    private static void form(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // ---------------------------------------------------------------- images (drawn without fonts)

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void digit(Graphics2D g, int d, int x, int y, int w, int h, int t) {
        int s = SEGMENTS[d];
        int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
        for (int i = 0; i < 7; i++) {
            if ((s >> i & 1) != 0) {
                g.fillRect(rects[i][0], rects[i][1], rects[i][2], rects[i][3]);
            }
        }
    }

    private BufferedImage captcha(String code) {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 120, 48);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(48), random.nextInt(120), random.nextInt(48));
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            digit(g, code.charAt(i) - '0', 10 + i * 27, 6 + random.nextInt(8), 18, 30, 4);
        }
        g.dispose();
        return img;
    }

    /** A plain coloured image, its colour taken from the name, with the name's digits on it. */
    private static BufferedImage placeholder(String name) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (name.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.drawRect(8, 8, 303, 163);
        String digits = name.replaceAll("\\D", "");
        for (int i = 0; i < Math.min(digits.length(), 8); i++) {
            digit(g, digits.charAt(i) - '0', 24 + i * 36, 60, 24, 60, 6);
        }
        g.dispose();
        return img;
    }

    /** A QR-like pattern (finder squares plus modules taken from the name); not a readable code. */
    private static BufferedImage qr(String name) {
        int n = 25, scale = 8, size = (n + 4) * scale;
        Random r = new Random(name.hashCode());
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean finder = (x < 8 || x >= n - 8) && y < 8 || x < 8 && y >= n - 8;
                int fx = x >= n - 8 ? x - (n - 7) : x, fy = y >= n - 8 ? y - (n - 7) : y;
                int ring = Math.max(Math.abs(fx - 3), Math.abs(fy - 3));
                if (finder ? ring != 2 && ring <= 3 : r.nextBoolean()) {
                    g.fillRect((x + 2) * scale, (y + 2) * scale, scale, scale);
                }
            }
        }
        g.dispose();
        return img;
    }
}
