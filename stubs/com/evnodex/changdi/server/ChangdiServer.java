// Stand-in for the app's server, written from the app's callers in src/main/java (not the real
// server's code): an in-memory replacement of every endpoint of http/APIService, answering
// form-encoded POSTs under /bapp/ with the JSON the app's beans read. Accounts, stations, charging
// sessions, orders, wallet, collections and comments are real logic over in-memory state; the
// stand-ins are the SMS gateway (the code is handed back in the reply), the pile hardware (Pile)
// and the WeChat/Alipay billing (payments stay unpaid until markPaid is called).
package com.evnodex.changdi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class ChangdiServer {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            ID_TIME = DateTimeFormatter.ofPattern("yyMMddHHmmss");
    private static final String PHONE = "1\\d{10}";
    private static final long CODE_TTL = 5 * 60_000, RESEND = 60_000;
    private static final int CODE_TRIES = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final HttpServer http;

    private final Map<Integer, Station> stations = new LinkedHashMap<>();
    private final Map<String, Pile> piles = new LinkedHashMap<>();
    private final List<Map<String, Object>> couponTemplates;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    /** Orders handed to WeChat/Alipay: order id → pay type, until billing reports them paid. */
    private final Map<String, String> pendingPays = new HashMap<>();
    private final List<Collect> collections = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, Object>> faults = new ArrayList<>();
    private int seq;

    static final class Seed { List<Station> stations; List<Map<String, Object>> coupons; }

    static final class Station {
        int id;
        double latitude, longitude;
        String name, location, isOpen, status, operators, companyBelong, alert, picturePath,
                openTimeStart, openTimeEnd, provinceId, cityId, reginId;
        List<Map<String, String>> bands;
        List<Pile> piles;
    }

    static final class User {
        String phone, pwd, payPwd;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        final List<String> devices = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
    }

    static final class Code {
        final String code;
        final long at;
        int tries;
        Code(String code, long at) { this.code = code; this.at = at; }
    }

    static final class Order {
        final String id, phone, token;
        final Station st;
        final Pile pile;
        final long start;
        String status = "CHARGING", payType;
        long end;
        double kwh;
        BigDecimal eFee, sFee;
        boolean commented;
        Order(String id, String phone, String token, Station st, Pile pile, long start) {
            this.id = id; this.phone = phone; this.token = token; this.st = st; this.pile = pile; this.start = start;
        }
    }

    static final class Recharge {
        final String id, phone, payType;
        final BigDecimal amount;
        String state = "PENDING";
        long paidAt;
        Recharge(String id, String phone, String payType, BigDecimal amount) { this.id = id; this.phone = phone; this.payType = payType; this.amount = amount; }
    }

    static final class Collect {
        final int id, stationId;
        final String phone;
        Collect(int id, String phone, int stationId) { this.id = id; this.phone = phone; this.stationId = stationId; }
    }

    static final class Comment {
        final int id, stationId;
        final String phone, content, star;
        final long at;
        Comment(int id, int stationId, String phone, String content, String star, long at) {
            this.id = id; this.stationId = stationId; this.phone = phone; this.content = content; this.star = star; this.at = at;
        }
    }

    /** Ends a request with a non-2xx HTTP code, for callers that look only at the HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private ChangdiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                ChangdiServer.class.getResourceAsStream("stations.json"), "stations.json"), StandardCharsets.UTF_8)) {
            Seed seed = gson.fromJson(in, Seed.class);
            for (Station s : seed.stations) {
                stations.put(s.id, s);
                for (Pile p : s.piles) {
                    p.stationId = s.id;
                    if (p.status == null) p.status = "VACANT";
                    piles.put(p.sn, p);
                }
            }
            couponTemplates = seed.coupons == null ? List.of() : seed.coupons;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/bapp/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ChangdiServer start(int port) {
        try {
            return new ChangdiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Same shape as RequestAPI.BASEURL, e.g. http://127.0.0.1:8080/bapp/ */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/bapp/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        ChangdiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /**
     * Billing stand-in: WeChat/Alipay report a payment. The id is a charging order handed to
     * pay4OrderAPP.ajax, or a recharge from rechargeForUserAPP.ajax (its id is the WeChat
     * prepayid and the Alipay out_trade_no).
     */
    public synchronized void markPaid(String id) {
        // Only the id is taken here. A notification that WeChat Pay or Alipay sends to a merchant
        // server carries the paid amount and a signature, but nothing here checks either. So the
        // whole recharge amount is credited, or the order is marked paid, from the id alone.
        Recharge rc = recharges.get(id);
        if (rc != null && "PENDING".equals(rc.state)) {
            rc.state = "SUCCESS";
            rc.paidAt = now();
            User u = users.get(rc.phone);
            u.balance = u.balance.add(rc.amount);
            return;
        }
        Order o = orders.get(id);
        String type = pendingPays.get(id);
        if (type == null || o == null || !"UNPAYED".equals(o.status))
            throw new IllegalArgumentException("no unpaid WeChat/Alipay order or recharge " + id);
        pendingPays.remove(id);
        o.status = "PAYED";
        o.payType = type;
    }

    /** SMS gateway stand-in: the code last sent to this phone, as its user would read it. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone).code;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        String path = ex.getRequestURI().getPath();
        String ep = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        Object res;
        try {
            synchronized (this) {
                res = call(ep, q);
            }
            if (res == null) {
                code = 404;
                res = r(1, "unknown endpoint " + ep);
            }
        } catch (Fail f) {
            code = f.code;
            res = r(1, f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            res = r(1, "server error: " + e);
        }
        byte[] body = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private Object call(String ep, Map<String, String> q) {
        long now = now();
        String phone = q.get("userPhone");
        User u = users.get(phone != null ? phone : q.get("userId"));
        switch (ep) {
            // ---- accounts ----
            case "getSecurityCodeAPP.ajax": {
                if (phone == null || !phone.matches(PHONE)) return r(1, "请输入正确的手机号");
                Code c = codes.get(phone);
                if (c != null && now - c.at < RESEND) return r(1, "验证码已发送，请60秒后再试");
                c = new Code(String.format("%06d", rnd.nextInt(1_000_000)), now);
                codes.put(phone, c);
                return r(0, "验证码已发送", "securityCode", c.code);
            }
            case "checkPhoneAPP.ajax":
                if (phone == null || !phone.matches(PHONE)) return r(1, "请输入正确的手机号");
                return u != null ? r(1, "该手机号已注册") : r(0, "该手机号可以注册");
            case "userRegisterAPP.ajax": {
                if (phone == null || !phone.matches(PHONE)) return r(1, "请输入正确的手机号");
                if (u != null) return r(1, "该手机号已注册");
                if (blank(q.get("userPwd"))) return r(1, "请输入密码");
                if (!takeCode(phone, q.get("securityCode"), now)) return r(1, "验证码错误或已过期");
                User nu = new User();
                nu.phone = phone;
                nu.pwd = hash(phone, q.get("userPwd"));
                device(nu, q.get("phoneId"));
                LocalDate today = LocalDate.now(ZONE);
                for (Map<String, Object> t : couponTemplates) {
                    Map<String, Object> c = new LinkedHashMap<>(t);
                    String end = today.plusDays(((Number) c.remove("validDays")).longValue()).toString();
                    c.put("startDate", today.toString());
                    c.put("endDate", end);
                    c.put("validDate", today + "至" + end);
                    nu.coupons.add(c);
                }
                users.put(phone, nu);
                return r(0, "注册成功", "num", phone);
            }
            case "userLoginAPP.ajax":
                if (u == null || !u.pwd.equals(hash(phone, q.get("userPwd")))) return r(1, "用户名或密码错误");
                device(u, q.get("identifyId"));
                return r(0, "登录成功", "num", u.phone);
            case "loginBySecurityCodeAPP.ajax":
                if (u == null) return r(1, "该手机号未注册，请先注册");
                if (!takeCode(phone, q.get("securityCode"), now)) return r(1, "验证码错误或已过期");
                device(u, q.get("identifyId"));
                return r(0, "登录成功", "num", u.phone);
            case "checkPhoneNoAPP.ajax": // forgotten login password
                if (u == null) return r(1, "该手机号未注册");
                if (blank(q.get("password"))) return r(1, "请输入新密码");
                if (!takeCode(phone, q.get("securityCode"), now)) return r(1, "验证码错误或已过期");
                u.pwd = hash(phone, q.get("password"));
                return r(0, "密码找回成功");
            case "setPasswordForUserAPP.ajax": // forgotten pay password: 1 ok, 2 none set, 3 bad code, 0 other
                if (u == null) return r(0, "用户不存在");
                if (u.payPwd == null) return r(2, "您未设置支付密码");
                if (blank(q.get("password"))) return r(0, "请输入支付密码");
                if (!takeCode(phone, q.get("securityCode"), now)) return r(3, "验证码错误");
                u.payPwd = hash(phone, q.get("password"));
                return r(1, "密码设置成功");
            case "updatePasswordAPP.ajax": // the app sends the NEW password as userPwd and the OLD one as newuserPwd
                if (u == null) return r(1, "用户不存在");
                if (!u.pwd.equals(hash(phone, q.get("newuserPwd")))) return r(1, "原密码错误");
                if (blank(q.get("userPwd"))) return r(1, "请输入新密码");
                u.pwd = hash(phone, q.get("userPwd"));
                return r(0, "密码设置成功");
            case "isHavePayPwdAPP.ajax":
                if (u == null) return r(0, "用户不存在");
                return u.payPwd != null ? r(1, "已设置支付密码") : r(2, "未设置支付密码");
            case "setRechargePasswordAPP.ajax":
                if (u == null) return r(0, "用户不存在");
                if (u.payPwd != null) return r(3, "您已设置过支付密码");
                if (blank(q.get("rePassword"))) return r(0, "请输入支付密码");
                u.payPwd = hash(phone, q.get("rePassword"));
                return r(1, "密码设置成功");
            case "updateRechargePasswordAPP.ajax":
                if (u == null) return r(0, "用户不存在");
                if (u.payPwd == null) return r(3, "用户还没设置支付密码");
                if (!u.payPwd.equals(hash(phone, q.get("oldPassword")))) return r(2, "原支付密码错误");
                if (blank(q.get("newPassword"))) return r(0, "请输入新支付密码");
                u.payPwd = hash(phone, q.get("newPassword"));
                return r(1, "密码设置成功");

            // ---- user, wallet ----
            case "getUserLevelNEWAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                BigDecimal spent = sum(ordersOf(u.phone, "PAYED"), true);
                String level = spent.compareTo(BigDecimal.valueOf(500)) >= 0 ? "金卡会员"
                        : spent.compareTo(BigDecimal.valueOf(100)) >= 0 ? "银卡会员" : "普通会员";
                return r(0, "ok", "levList", List.of(m("levName", level)), "mList", List.of(m("money", u.balance.toPlainString())));
            }
            case "getUserInfoByConsumeNEWAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                double kwh = 0;
                long minutes = 0;
                List<Order> done = new ArrayList<>();
                for (Order o : ordersOf(u.phone, null))
                    if (!"CHARGING".equals(o.status)) {
                        done.add(o);
                        kwh += o.kwh;
                        minutes += (o.end - o.start) / 60_000;
                    }
                long recharged = recharges.values().stream().filter(c -> c.phone.equals(u.phone) && "SUCCESS".equals(c.state)).count();
                return r(0, "ok", "uInfoList", List.of(m("totalConsumption", sum(done, true).toPlainString(),
                        "electricityAmount", dec2(kwh), "amountTime", String.valueOf(minutes), "rechargeCount", String.valueOf(recharged))));
            }
            case "getMyScoreAPP.ajax": // one point per yuan paid
                if (u == null) return r(1, "用户不存在");
                return r(0, "ok", "score", String.valueOf(sum(ordersOf(u.phone, "PAYED"), true).intValue()));
            case "getMyCouponsAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                String today = LocalDate.now(ZONE).toString();
                List<Map<String, Object>> valid = new ArrayList<>();
                for (Map<String, Object> c : u.coupons) if (today.compareTo((String) c.get("endDate")) <= 0) valid.add(c);
                return r(0, "ok", "data", valid);
            }
            case "rechargeForUserAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                String type = q.get("payType");
                if (!"ALIPAY".equals(type) && !"WXPAY".equals(type)) return r(1, "不支持的支付方式");
                BigDecimal amount = amount(q.get("changdeeMoney"));
                if (amount == null) return r(1, "请输入正确的充值金额");
                Recharge rc = new Recharge(uniqueId("RC" + ID_TIME.format(zoned(now)), recharges), u.phone, type, amount);
                recharges.put(rc.id, rc);
                return r(0, "ok", "data", payData(type, rc.id, amount, "畅的币充值", now));
            }
            case "getRechargeInfoListAPP.ajax": { // success is status 1 here
                if (u == null) return r(0, "用户不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Recharge rc : recharges.values())
                    if (rc.phone.equals(u.phone) && "SUCCESS".equals(rc.state))
                        rows.add(0, m("MONEY", rc.amount.toPlainString(), "TYPE", rc.payType, "TIME", time(rc.paidAt)));
                return r(1, "ok", "data", slice(rows, q.get("start"), q.get("limit")));
            }

            // ---- stations and piles ----
            case "getStationsListNEWAPP.ajax": {
                Double lon = num(q.get("longitude")), lat = num(q.get("latitude"));
                String online = q.get("isOnLine"), vacant = q.get("isVacant"), open = q.get("isOpen");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Station s : byDistance(lon, lat)) {
                    if (!blank(online) && !online.equals(s.status)) continue;
                    if ("VACANT".equals(vacant) && count(s, "VACANT") == 0) continue;
                    if (!blank(open) && !open.equals(s.isOpen)) continue;
                    rows.add(stationRow(s, lon, lat));
                }
                return r(0, "ok", "data", page(rows, q.get("row"), q.get("page")));
            }
            case "getStationListAPP.ajax": { // search by name or address
                Double lon = num(q.get("longitude")), lat = num(q.get("latitude"));
                String name = Objects.toString(q.get("stationName"), "").trim().toLowerCase(Locale.ROOT), region = q.get("reginId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Station s : byDistance(lon, lat))
                    if ((s.name.toLowerCase(Locale.ROOT).contains(name) || s.location.toLowerCase(Locale.ROOT).contains(name))
                            && (blank(region) || region.equals(s.reginId))) rows.add(stationRow(s, lon, lat));
                return r(0, "ok", "data", page(rows, q.get("row"), q.get("page")));
            }
            case "getStationsMapAPP.ajax": { // stations inside the bounding box of the visible region's corners
                double minLon = 180, maxLon = -180, minLat = 90, maxLat = -90;
                for (String c : new String[]{"leftUp", "leftDown", "rightUp", "rightDown"}) {
                    Double x = num(q.get(c + "Long")), y = num(q.get(c + "Lati"));
                    if (x == null || y == null) return r(1, "缺少可视区域参数");
                    minLon = Math.min(minLon, x); maxLon = Math.max(maxLon, x);
                    minLat = Math.min(minLat, y); maxLat = Math.max(maxLat, y);
                }
                Double lon = num(q.get("longitude")), lat = num(q.get("latitude"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Station s : byDistance(lon, lat))
                    if (s.longitude >= minLon && s.longitude <= maxLon && s.latitude >= minLat && s.latitude <= maxLat)
                        rows.add(stationRow(s, lon, lat));
                return r(0, "ok", "data", rows);
            }
            case "getStationInfoNEWAPP.ajax": {
                Station s = station(q.get("stationId"));
                if (s == null) return r(1, "充电站不存在");
                List<Map<String, Object>> cs = new ArrayList<>();
                for (Comment c : commentsOf(s.id, null)) cs.add(commentRow(c));
                Map<String, Object> info = stationRow(s, null, null);
                info.put("STAR", info.get("START"));
                info.put("COMMENT_COUNT", String.valueOf(cs.size()));
                String uid = q.get("userId");
                boolean collected = collections.stream().anyMatch(c -> c.stationId == s.id && c.phone.equals(uid));
                return r(0, "ok", "stationInfo", List.of(info), "timeList", s.bands.isEmpty() ? null : s.bands,
                        "commentList", slice(cs, "0", "20"), "pList", pileRows(s, now), "ifConllected", collected);
            }
            case "getPileStatusForStationAPP.ajax": {
                Station s = station(q.get("stationId"));
                return s == null ? r(1, "充电站不存在") : r(0, "ok", "dataList", pileRows(s, now));
            }
            case "getStationByLongitudeAndLatitudeNEWAPP.ajax": { // the station the user stands at (within 1 km)
                Double lon = num(q.get("longitude")), lat = num(q.get("latitude"));
                if (lon == null || lat == null) return r(1, "缺少经纬度");
                List<Station> near = byDistance(lon, lat);
                if (near.isEmpty() || km(lat, lon, near.get(0)) > 1)
                    return r(0, "附近没有充电站", "stationName", "", "alllist", m("datapileList", List.of()));
                Station s = near.get(0);
                return r(0, "ok", "stationName", s.name, "stationId", String.valueOf(s.id), "alllist", m("datapileList", pileRows(s, now)));
            }
            case "getChargingPileBySNAPP.ajax": {
                Pile p = piles.get(Objects.toString(q.get("pileSN"), "").trim());
                return p == null ? r(1, "没有找到对应充电桩") : r(0, "ok", "data", pileRow(p, now), "list", stations.get(p.stationId).bands);
            }

            // ---- charging ----
            case "startChargingAPP.ajax": {
                if (u == null) return r(2, "用户不存在，请先登录");
                if (!ordersOf(u.phone, "UNPAYED").isEmpty()) return r(1, "unpayed");
                if (active(u.phone) != null) return r(1, "charging");
                Pile p = piles.get(q.get("pileSN"));
                String sid = q.get("stationId");
                if (p == null || !blank(sid) && !sid.equals(String.valueOf(p.stationId))
                        || !"VACANT".equals(p.status) || !"SERVING".equals(stations.get(p.stationId).status)) return r(1, "unavailable");
                if (!p.start(now)) return r(1, "fail");
                Order o = new Order(uniqueId("CHHK_" + p.sn + ID_TIME.format(zoned(now)), orders), u.phone, hex(16), stations.get(p.stationId), p, now);
                orders.put(o.id, o);
                return r(0, "success", "orderId", o.id, "token", o.token);
            }
            case "monitorGoonAPP.ajax": {
                Order o = active(phone);
                return o == null ? r(0, "nocharging")
                        : r(0, "charging", "token", o.token, "orderId", o.id, "pileSN", o.pile.sn, "data", snapshot(o, now));
            }
            case "isHaveChargingPileAPP.ajax":
                if (u == null) return r(1, "用户不存在");
                return active(u.phone) == null ? r(0, "nocharging", "data", "0") : r(0, "charging", "data", "1");
            case "monitorChargingStatusAPP.ajax": {
                Order o = session(q.get("orderId"), phone);
                return o == null ? r(1, "未充电或充电已结束") : r(0, "ok", "data", snapshot(o, now));
            }
            case "stopChargingAPP.ajax": {
                // The app may send no order id and token at all (before monitorGoon has answered);
                // the token is checked when the order id names the running session, otherwise the
                // session is the phone's own.
                String id = q.get("orderId");
                Order o = session(id, phone);
                if (o == null) return r(1, "未充电或充电已结束");
                if (o.id.equals(id) && !o.token.equals(q.get("token"))) return r(1, "token错误");
                Map<String, Object> order = finish(o, now);
                return order == null ? r(0, "zero") : r(0, "success", "order", order);
            }
            case "stopStopAPP.ajax": { // force stop by order id and pile SN
                Order o = orders.get(Objects.toString(q.get("orderId"), ""));
                if (o == null || !o.pile.sn.equals(q.get("pileSN"))) return r(1, "订单不存在");
                if ("CHARGING".equals(o.status)) finish(o, now);
                return r(0, "已停止");
            }

            // ---- orders ----
            case "getAllOrderByStatusAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order o : ordersOf(u.phone, blank(q.get("orderStatus")) ? null : q.get("orderStatus"))) rows.add(orderRow(o, now));
                return r(0, "ok", "data", rows);
            }
            case "getOrderByIdAPP.ajax": {
                Order o = orders.get(Objects.toString(q.get("orderId"), ""));
                return o == null ? r(1, "订单不存在") : r(0, "ok", "data", List.of(orderRow(o, now)));
            }
            case "getOrders2CommentAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order o : ordersOf(u.phone, "PAYED")) if (!o.commented) rows.add(orderRow(o, now));
                return r(0, "ok", "data", slice(rows, q.get("start"), q.get("limit")));
            }
            case "payByChangdeeBiAPP.ajax": { // 1 paid, 0 error, 2 wrong password, 3 none set, 4 balance too low, 5 already paid
                Order o = orders.get(Objects.toString(q.get("orderId"), ""));
                if (o == null || "CHARGING".equals(o.status)) return r(0, "订单不存在");
                if ("PAYED".equals(o.status)) return r(5, "该订单已被支付");
                User payer = users.get(o.phone);
                if (payer.payPwd == null) return r(3, "未设置支付密码");
                if (!payer.payPwd.equals(hash(payer.phone, q.get("rePassword")))) return r(2, "支付密码错误");
                BigDecimal total = o.eFee.add(o.sFee);
                if (payer.balance.compareTo(total) < 0) return r(4, "余额不足");
                payer.balance = payer.balance.subtract(total);
                o.status = "PAYED";
                o.payType = "BALANCE";
                pendingPays.remove(o.id);
                return r(1, "支付成功");
            }
            case "pay4OrderAPP.ajax": {
                Order o = orders.get(Objects.toString(q.get("orderId"), ""));
                String type = q.get("payType");
                if (o == null) return r(1, "订单不存在");
                if (!"UNPAYED".equals(o.status)) return r(1, "该订单无需支付");
                if (!"ALIPAY".equals(type) && !"WXPAY".equals(type)) return r(1, "不支持的支付方式");
                pendingPays.put(o.id, type);
                return r(0, "ok", "data", payData(type, o.id, o.eFee.add(o.sFee), "充电订单" + o.id, now));
            }

            // ---- collections, comments, faults ----
            case "addCollectionRecordAPP.ajax": { // the app checks only the HTTP status
                Station s = station(q.get("stationId"));
                if (u == null || s == null) throw new Fail(400, "用户或充电站不存在");
                if (collections.stream().noneMatch(c -> c.stationId == s.id && c.phone.equals(u.phone)))
                    collections.add(new Collect(++seq, u.phone, s.id));
                return r(0, "收藏成功");
            }
            case "deleteCollectionAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                Station s = station(q.get("stationId"));
                collections.removeIf(c -> s != null && c.stationId == s.id && c.phone.equals(u.phone));
                return r(0, "取消收藏成功");
            }
            case "deleteCollectionRecordAPP.ajax": { // ids: collection record ids, comma separated ("3,8,")
                String ids = q.get("ids");
                if (ids == null) throw new Fail(400, "缺少ids");
                List<Integer> gone = new ArrayList<>();
                for (String id : ids.split(",")) {
                    if (id.isBlank()) continue;
                    if (!id.trim().matches("\\d{1,9}")) throw new Fail(400, "ids格式错误");
                    gone.add(Integer.valueOf(id.trim()));
                }
                collections.removeIf(c -> gone.contains(c.id));
                return r(0, "取消收藏成功");
            }
            case "getMyCollectionsAPP.ajax": {
                if (u == null) return r(1, "用户不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Collect c : collections)
                    if (c.phone.equals(u.phone)) {
                        Map<String, Object> row = stationRow(stations.get(c.stationId), null, null);
                        row.put("id", String.valueOf(c.id));
                        rows.add(0, row);
                    }
                return r(0, "ok", "data", slice(rows, q.get("start"), q.get("limit")));
            }
            case "addCommentNEWAPP.ajax":
            case "addCommentAPP.ajax": {
                Station s = station(q.get("stationId"));
                String star = q.get("starCount"), content = q.get("commentContent"), orderId = q.get("orderId");
                if (u == null || s == null) return r(1, "用户或充电站不存在");
                if (star == null || !star.matches("[1-5]")) return r(1, "请选择评分");
                if (content == null) return r(1, "请输入评价内容");
                // The comment closes one paid order of this user at this station: the one named,
                // or else the oldest not yet commented.
                Order done = null;
                if (orderId != null) {
                    done = orders.get(orderId);
                    if (done == null || !done.phone.equals(u.phone) || done.st != s || !"PAYED".equals(done.status) || done.commented)
                        return r(1, "该订单不能评价");
                } else {
                    for (Order o : ordersOf(u.phone, "PAYED")) if (o.st == s && !o.commented) done = o;
                }
                if (done != null) done.commented = true;
                comments.add(new Comment(++seq, s.id, u.phone, content, star, now));
                return r(0, "评价成功");
            }
            case "getCommentsByStationAPP.ajax": {
                Station s = station(q.get("stationId"));
                if (s == null) return r(1, "充电站不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Comment c : commentsOf(s.id, blank(q.get("level")) ? null : q.get("level"))) rows.add(commentRow(c));
                return r(0, "ok", "data", slice(rows, q.get("start"), q.get("limit")));
            }
            case "addFaultyAPP.ajax": { // the app checks only the HTTP status
                String informer = q.get("faultyInformer");
                if (blank(q.get("faultyContent"))) throw new Fail(400, "请填写故障描述");
                if (!users.containsKey(informer)) throw new Fail(400, "用户不存在");
                faults.add(m("id", ++seq, "faultyName", q.get("faultyName"), "faultyContent", q.get("faultyContent"),
                        "faultyInformer", informer, "faultStation", q.get("faultStation"), "faultPile", q.get("faultPile"),
                        "time", time(now), "state", "REPORTED"));
                return r(0, "提交成功");
            }
            case "getAllnewsForcarAPP.ajax":
                return u == null ? r(1, "用户不存在") : r(0, "ok", "data", "");
            case "test40APP.ajax":
                return r(0, "ok", "time", time(now));
            default:
                return null;
        }
    }

    // ---- accounts ----

    /** A code is good for CODE_TTL, for one use, and is dropped after CODE_TRIES wrong guesses. */
    private boolean takeCode(String phone, String code, long now) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || now - c.at > CODE_TTL) return false;
        if (!c.code.equals(code)) {
            if (++c.tries >= CODE_TRIES) codes.remove(phone);
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static void device(User u, String id) {
        if (!blank(id) && !u.devices.contains(id)) u.devices.add(id);
    }

    private static String hash(String phone, String pwd) {
        if (pwd == null) return null;
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest((phone + ":" + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Billing stand-in: what WeChat/Alipay would be handed; no real signing keys exist here. */
    private Object payData(String type, String id, BigDecimal amount, String subject, long now) {
        // The Alipay order string built here has no sign or sign_type field. The order string an
        // Alipay app payment expects carries both, signed with the merchant's RSA private key.
        if ("ALIPAY".equals(type))
            return "partner=\"stand-in\"&out_trade_no=\"" + id + "\"&subject=\"" + subject + "\"&total_fee=\"" + amount.toPlainString() + "\"";
        String nonce = hex(16), ts = String.valueOf(now / 1000);
        // Here prepayid is the order or recharge id itself, and sign is this class's SHA-256 hash
        // over id, nonce, timestamp and amount. In WeChat Pay, the prepay id comes back from its
        // unified-order call, and the app-side sign is an MD5 or HMAC-SHA256 digest of the sorted
        // fields keyed with the merchant's API key.
        return m("appid", "stand-in", "partnerid", "stand-in", "prepayid", id, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", hash(id, nonce + ts + amount.toPlainString()));
    }

    // ---- stations and piles ----

    private Station station(String id) {
        return id != null && id.trim().matches("\\d{1,9}") ? stations.get(Integer.valueOf(id.trim())) : null;
    }

    private List<Station> byDistance(Double lon, Double lat) {
        List<Station> list = new ArrayList<>(stations.values());
        if (lon != null && lat != null) list.sort(Comparator.comparingDouble(s -> km(lat, lon, s)));
        return list;
    }

    private static double km(double lat, double lon, Station s) {
        double dLat = Math.toRadians(s.latitude - lat), dLon = Math.toRadians(s.longitude - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static int count(Station s, String status) {
        return (int) s.piles.stream().filter(p -> p.status.equals(status)).count();
    }

    /** Mean rating of the station's comments, 5 when it has none. */
    private double star(int stationId) {
        return comments.stream().filter(c -> c.stationId == stationId).mapToInt(c -> Integer.parseInt(c.star)).average().orElse(5);
    }

    /** One station with the keys of every caller: UPPER_CASE (list, map tab) and camelCase (search, map, collections). */
    private Map<String, Object> stationRow(Station s, Double lon, Double lat) {
        String n = String.valueOf(s.piles.size()), vac = String.valueOf(count(s, "VACANT")), chg = String.valueOf(count(s, "CHARGING")),
                off = String.valueOf(count(s, "OFFLINE")), bad = String.valueOf(count(s, "FAULTY")),
                dc = String.valueOf(s.piles.stream().filter(Pile::isDC).count()), ac = String.valueOf(s.piles.size() - Long.parseLong(dc)),
                dist = lon == null || lat == null ? "" : dec2(km(lat, lon, s));
        double star = star(s.id);
        return m("STATION_ID", String.valueOf(s.id), "STATION_NAME", s.name, "LOCATION", s.location,
                "LATITUDE", String.valueOf(s.latitude), "LONGITUDE", String.valueOf(s.longitude),
                "OPEN_TIME_START", s.openTimeStart, "OPEN_TIME_END", s.openTimeEnd, "PILE_COUNT", n, "AC_COUNT", ac, "DC_COUNT", dc,
                "VACANT_COUNT", vac, "CHARGING_COUNT", chg, "OFFLINE_COUNT", off, "FAULTY_COUNT", bad, "ORDERING_COUNT", "0",
                "START", String.format(Locale.ROOT, "%.1f", star), "ISOPEN", s.isOpen, "ALERT", s.alert, "OPERATORS", s.operators,
                "COMPANY_BELONG", s.companyBelong, "PICTURE_PATH", s.picturePath,
                "stationId", s.id, "stationName", s.name, "location", s.location, "latitude", s.latitude, "longitude", s.longitude,
                "picturePath", s.picturePath, "pileCount", n, "vacantCount", vac, "chargingCount", chg, "offlineCount", off,
                "faultyCount", bad, "orderingCount", "0", "stationStatus", s.status, "isOpen", s.isOpen, "companyBelong", s.companyBelong,
                "openTimeStart", s.openTimeStart, "openTimeEnd", s.openTimeEnd, "provinceId", s.provinceId, "cityId", s.cityId,
                "reginId", s.reginId, "star", star, "distance", dist);
    }

    private static final Map<String, String> STATUS_CN = Map.of("VACANT", "空闲中", "CHARGING", "充电中", "OFFLINE", "离网状态",
            "FAULTY", "故障中", "UNPAYED", "未支付", "PAYED", "已支付");

    private Map<String, Object> pileRow(Pile p, long now) {
        return m("pileId", p.id, "pileSN", p.sn, "pileName", p.name, "pileType", p.type, "pileStatus", p.status,
                "pileStatusCN", STATUS_CN.get(p.status), "stationId", String.valueOf(p.stationId), "voltageMax", p.voltageMax,
                "electricCurrentMax", p.electricCurrentMax,
                "currentSoc", p.isDC() && "CHARGING".equals(p.status) ? String.valueOf(p.soc(now)) : null);
    }

    private List<Map<String, Object>> pileRows(Station s, long now) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Pile p : s.piles) rows.add(pileRow(p, now));
        return rows;
    }

    /** Newest first; level (a star count) filters when given. */
    private List<Comment> commentsOf(int stationId, String level) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.stationId == stationId && (level == null || level.equals(c.star))) list.add(0, c);
        return list;
    }

    private Map<String, Object> commentRow(Comment c) {
        return m("ID", c.id, "USER_ID", c.phone, "USER_NAME", mask(c.phone), "COMMIT_TIME", time(c.at), "COMMENT_TIME", time(c.at),
                "STATION_ID", String.valueOf(c.stationId), "STATION_NAME", stations.get(c.stationId).name,
                "COMMENT_CONTENT", c.content, "STAR_COUNT", c.star);
    }

    // ---- charging and orders ----

    private Order active(String phone) {
        for (Order o : orders.values()) if ("CHARGING".equals(o.status) && o.phone.equals(phone)) return o;
        return null;
    }

    /** The running session the request means: the one named by id when it is running, else the phone's own. */
    private Order session(String orderId, String phone) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o != null && "CHARGING".equals(o.status) && (phone == null || o.phone.equals(phone))) return o;
        return phone == null ? null : active(phone);
    }

    /** The user's orders, newest first, of one status (all when null). */
    private List<Order> ordersOf(String phone, String status) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.phone.equals(phone) && (status == null || status.equals(o.status))) list.add(0, o);
        return list;
    }

    private static BigDecimal sum(List<Order> list, boolean total) {
        BigDecimal s = BigDecimal.ZERO.setScale(2);
        for (Order o : list) if (o.eFee != null) s = s.add(total ? o.eFee.add(o.sFee) : o.eFee);
        return s;
    }

    /**
     * Electricity and service fee of the energy the pile metered from the session's start to t,
     * each slice of time priced by the station's tariff band it falls in.
     */
    private static BigDecimal[] fees(Order o, long t) {
        double e = 0, s = 0;
        for (long at = o.start; at < t; ) {
            ZonedDateTime z = zoned(at);
            int minute = z.getHour() * 60 + z.getMinute();
            long day = z.toLocalDate().atStartOfDay(ZONE).toInstant().toEpochMilli();
            Map<String, String> band = o.st.bands.get(0);
            long next = day + (minute + 1) * 60_000L;
            for (Map<String, String> b : o.st.bands) {
                String[] p = b.get("chargePeroid").split("[-:]");
                int from = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]), to = Integer.parseInt(p[2]) * 60 + Integer.parseInt(p[3]);
                if (minute >= from && minute < to) {
                    band = b;
                    next = day + to * 60_000L;
                    break;
                }
            }
            next = Math.min(t, next);
            double kwh = o.pile.meter(next) - o.pile.meter(at);
            e += kwh * Double.parseDouble(band.get("eCharge"));
            s += kwh * Double.parseDouble(band.get("sCharge"));
            at = next;
        }
        return new BigDecimal[]{BigDecimal.valueOf(e).setScale(2, RoundingMode.HALF_UP), BigDecimal.valueOf(s).setScale(2, RoundingMode.HALF_UP)};
    }

    private Map<String, Object> snapshot(Order o, long now) {
        BigDecimal[] f = fees(o, now);
        String kwh = dec2(o.pile.meter(now)), v = dec2(o.pile.volts()), a = dec2(o.pile.amps(now));
        Map<String, Object> d = m("id", o.id, "orderId", o.id, "pileSN", o.pile.sn, "gunCode", "1", "usedPower", kwh,
                "totalElectricity", kwh, "usedTime", String.valueOf((now - o.start) / 60_000), "consumption", f[0].add(f[1]).toPlainString(),
                "voltage", v, "electricCurrent", a, "gunOutputVoltage", v, "gunoutputCurrent", a, "chargeRate", dec2(o.pile.kw),
                "gunStatus", o.pile.status);
        if (o.pile.isDC()) d.put("gunCurrentSOC", String.valueOf(o.pile.soc(now)));
        return d;
    }

    /** Stops the pile and bills the session; a session that cost nothing leaves no order (null). */
    private Map<String, Object> finish(Order o, long end) {
        BigDecimal[] f = fees(o, end);
        o.kwh = o.pile.stop(end);
        o.end = end;
        if (f[0].add(f[1]).signum() == 0) {
            orders.remove(o.id);
            return null;
        }
        o.eFee = f[0];
        o.sFee = f[1];
        o.status = "UNPAYED";
        return orderRow(o, end);
    }

    private Map<String, Object> orderRow(Order o, long now) {
        boolean live = "CHARGING".equals(o.status);
        BigDecimal[] f = live ? fees(o, now) : new BigDecimal[]{o.eFee, o.sFee};
        double kwh = live ? o.pile.meter(now) : o.kwh;
        return m("orderId", o.id, "orderStatus", o.status, "orderStatusCN", STATUS_CN.get(o.status), "createTime", time(o.start),
                "startTime", time(o.start), "endTime", live ? "" : time(o.end),
                "chargingPeriod", String.valueOf(((live ? now : o.end) - o.start) / 60_000), "electricityAmount", dec2(kwh),
                "electricityConsuption", f[0].toPlainString(), "electricityPrice", kwh > 0 ? dec2(f[0].doubleValue() / kwh) : "0.00",
                "serviceCharge", f[1].toPlainString(), "totalConsumption", f[0].add(f[1]).toPlainString(),
                "stationName", o.st.name, "location", o.st.location, "pileName", o.pile.name, "pileType", o.pile.type,
                "pileTypeCN", o.pile.isDC() ? "直流" : "交流", "userStation", String.valueOf(o.st.id), "userPile", o.pile.sn,
                "userName", mask(o.phone), "userNickName", mask(o.phone), "userPhone", o.phone, "payType", o.payType);
    }

    // ---- helpers ----

    private static long now() { return System.currentTimeMillis(); }

    private static ZonedDateTime zoned(long t) { return Instant.ofEpochMilli(t).atZone(ZONE); }

    private static String time(long t) { return TIME.format(zoned(t)); }

    private static String dec2(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    private static String mask(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static Double num(String s) {
        try {
            return blank(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int integer(String s, int otherwise) {
        Double d = num(s);
        return d == null ? otherwise : d.intValue();
    }

    /** A positive amount of yuan with at most 2 decimals, up to 100000. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            return b.signum() > 0 && b.scale() <= 2 && b.compareTo(BigDecimal.valueOf(100_000)) <= 0 ? b.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String uniqueId(String base, Map<String, ?> taken) {
        String id = base;
        for (int i = 2; taken.containsKey(id); i++) id = base + "_" + i;
        return id;
    }

    /** 1-based page of `row` rows; all rows when row is absent. */
    private static <T> List<T> page(List<T> rows, String row, String page) {
        int n = integer(row, 0);
        return n <= 0 ? rows : slice(rows, String.valueOf((Math.max(1, integer(page, 1)) - 1) * n), String.valueOf(n));
    }

    /** `limit` rows from the 0-based offset `start`; all when limit is absent. */
    private static <T> List<T> slice(List<T> rows, String start, String limit) {
        int from = Math.min(rows.size(), Math.max(0, integer(start, 0))), n = integer(limit, 0);
        return new ArrayList<>(rows.subList(from, n <= 0 ? rows.size() : Math.min(rows.size(), from + n)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> r(int status, String msg, Object... kv) {
        Map<String, Object> map = m("status", status, "msg", msg);
        map.putAll(m(kv));
        return map;
    }
}
