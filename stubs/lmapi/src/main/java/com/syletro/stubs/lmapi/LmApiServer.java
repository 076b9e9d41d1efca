// Stand-in for the LM API (<base>/api/v1/...), whose hosts can't be reached here, plus a PaymentsOS
// token endpoint (/paymentsos/tokens) and the CalleBex key server's keys (/callebex/keys). In-memory state seeded from
// seed.json; 127.0.0.1 only.
// Run: LmApiServer [port=8090] [accessTokenSeconds=3600]; in process: LmApiServer.start(0).baseUrl().
package com.syletro.stubs.lmapi;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.syletro.stubs.lmapi.Json.*;

public final class LmApiServer {

    static final class ApiError extends RuntimeException {
        final int code;
        final Map<String, Object> body;

        ApiError(int code, String key, String message, List<Object> details) {
            super(message);
            this.code = code;
            this.body = m("key", key, "message", message, "details", details == null ? List.of() : details);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern path, char auth, Handler h) {
    }

    private static final class Tok {
        final long userId;
        final String refresh;
        final Instant expires;

        Tok(long userId, String refresh, Instant expires) {
            this.userId = userId;
            this.refresh = refresh;
            this.expires = expires;
        }
    }

    private static final class Res {
        long id, userId, vehicleId, ruleId;
        Long endLocationId;
        String org, status, type;
        Instant start, end, startUsed, endUsed, created, modified;
        Map<String, Object> invoice;
        final Map<String, Object> brokers = new LinkedHashMap<>();
    }

    private static final class Qual {
        long id, objId;
        String type, slug;
        final Map<String, String> status = new HashMap<>();
        final Map<String, Object> data = new HashMap<>();
        final Map<String, Instant> started = new HashMap<>(), completed = new HashMap<>();
    }

    final class Req {
        String method;
        Matcher path;
        Map<String, List<String>> q = new LinkedHashMap<>();
        Headers in, out;
        byte[] body;
        Map<String, Object> user, org;
        String contentType = "application/json";
        int status = 200;
        private Map<String, Object> json;

        String p(int i) {
            return path.group(i);
        }

        long id(int i) {
            try {
                return Long.parseLong(p(i));
            } catch (NumberFormatException e) {
                throw notFound("id " + p(i));
            }
        }

        List<String> qs(String k) {
            List<String> l = new ArrayList<>(q.getOrDefault(k, List.of()));
            l.addAll(q.getOrDefault(k + "[]", List.of()));
            l.removeIf(String::isBlank);
            return l;
        }

        String q(String k) {
            List<String> l = qs(k);
            return l.isEmpty() ? null : l.get(0);
        }

        Double qd(String k) {
            String s = q(k);
            return s == null ? null : Double.valueOf(s);
        }

        Map<String, Object> json() throws IOException {
            if (json == null) {
                Object o;
                try {
                    o = Json.parse(new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new ApiError(400, "VALIDATION", "Body is not valid JSON", null);
                }
                json = o instanceof Map ? map(o) : new LinkedHashMap<>();
            }
            return json;
        }

        long uid() {
            return num(user.get("id"));
        }

        boolean customer() {
            return !Boolean.FALSE.equals(user.get("is_customer"));
        }
    }

    // ----- state -----
    private final long tokenSeconds;
    private final SecureRandom rnd = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100_000);
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, Object>> orgs = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>(), accounts = new LinkedHashMap<>(),
            paymentMethods = new LinkedHashMap<>(), locations = new LinkedHashMap<>(), groups = new LinkedHashMap<>(),
            vehicles = new LinkedHashMap<>(), pricing = new LinkedHashMap<>(), bizHours = new LinkedHashMap<>(),
            rules = new LinkedHashMap<>(), documents = new LinkedHashMap<>();
    private final Map<Long, Res> reservations = new LinkedHashMap<>();
    private final Map<Long, Qual> quals = new LinkedHashMap<>();
    private final Map<String, Tok> access = new HashMap<>();
    private final Map<String, Long> refresh = new HashMap<>(), otpTokens = new HashMap<>(), transferTokens = new HashMap<>();
    private final Map<Long, String> otpCodes = new HashMap<>();
    private final Map<Long, String[]> phoneCodes = new HashMap<>();
    private final Map<String, Object[]> emailTokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Map<String, Object>> cardTokens = new HashMap<>();
    private final Map<Long, byte[]> documentBytes = new HashMap<>();
    private final Set<String> waitlist = new HashSet<>(), usedPromos = new HashSet<>();
    private final List<Map<String, Object>> accessDevices = new ArrayList<>();
    /** The CalleBex key server's keys by ota id; the ids run on over the servers of one process, as the vendor's are unique. */
    private final Map<Long, Map<String, Object>> otkKeys = new LinkedHashMap<>();
    private static final AtomicLong otaIds = new AtomicLong();
    private static final Pattern KEY_ENABLE = Pattern.compile("/callebex/keys/(\\d+)/enable");
    private List<Object> promoCodes;
    private Map<String, Object> roles, flows;
    private HttpServer http;
    private ExecutorService pool;

    public LmApiServer(long accessTokenSeconds) throws IOException {
        this.tokenSeconds = accessTokenSeconds;
        try (InputStream in = LmApiServer.class.getResourceAsStream("/seed.json")) {
            seed(map(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))));
        }
        routes();
    }

    public static void main(String[] args) throws IOException {
        LmApiServer s = new LmApiServer(args.length > 1 ? Long.parseLong(args[1]) : 3600);
        s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("LM API stand-in on " + s.baseUrl());
    }

    public static LmApiServer start(int port) throws IOException {
        return start(port, 3600);
    }

    public static LmApiServer start(int port, long accessTokenSeconds) throws IOException {
        LmApiServer s = new LmApiServer(accessTokenSeconds);
        s.listen(port);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code or token sent to an email address or phone number (OTP, phone, email, reset). */
    public synchronized String lastCode(String to) {
        return outbox.get(to);
    }

    /** A vehicle's lock state as its last action left it ("locked", "last_action"), or null before any. */
    public synchronized Object vehicleState(long id) {
        return vehicles.get(id).get("state");
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    // ----- seed -----
    private void seed(Map<String, Object> s) {
        for (Object o : list(s.get("organizations"))) orgs.put(str(map(o).get("id_slug")), map(o));
        index(s, "users", users);
        index(s, "accounts", accounts);
        index(s, "payment_methods", paymentMethods);
        index(s, "locations", locations);
        index(s, "vehicle_groups", groups);
        index(s, "vehicles", vehicles);
        index(s, "pricing_rule_sets", pricing);
        index(s, "business_hours", bizHours);
        index(s, "reservation_rules", rules);
        roles = map(s.get("roles"));
        flows = map(s.get("flows"));
        promoCodes = list(s.get("promo_codes"));
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        for (Object o : list(s.get("reservations"))) {
            Map<String, Object> m = map(o);
            Map<String, Object> v = vehicles.get(num(m.get("vehicle_id")));
            Res r = new Res();
            r.id = num(m.get("id"));
            r.userId = num(m.get("user_id"));
            r.vehicleId = num(v.get("id"));
            r.org = orgOfLocation(v);
            r.type = "DRIVER";
            r.ruleId = ruleFor(r.org, r.type);
            r.status = str(m.get("status"));
            r.start = hour.plus(num(m.get("start_in_hours")), ChronoUnit.HOURS);
            r.end = r.start.plus(num(m.get("hours")), ChronoUnit.HOURS);
            r.created = r.modified = r.start.minus(2, ChronoUnit.DAYS);
            r.endLocationId = num(v.get("location_id"));
            if (r.status.equals("COMPLETED")) {
                r.startUsed = r.start;
                r.endUsed = r.end;
            }
            r.invoice = invoice(groups.get(num(v.get("group_id"))), r.start, r.end, orgs.get(r.org), "QUOTE");
            if (r.status.equals("COMPLETED")) r.invoice.putAll(m("status", "PAID", "paid_card", r.invoice.get("invoiced"), "id", r.id));
            else r.invoice.putAll(m("status", "PENDING", "pre_auth", r.invoice.get("invoiced"), "id", r.id));
            reservations.put(r.id, r);
        }
    }

    private static void index(Map<String, Object> s, String key, Map<Long, Map<String, Object>> into) {
        for (Object o : list(s.get(key))) into.put(num(map(o).get("id")), map(o));
    }

    // ----- HTTP -----
    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        int code;
        String type = "application/json";
        try {
            String raw = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.in = ex.getRequestHeaders();
            r.out = ex.getResponseHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            String qs = ex.getRequestURI().getRawQuery();
            if (qs != null) for (String kv : qs.split("&")) {
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                r.q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            synchronized (this) {
                out = dispatch(r, raw);
            }
            code = out == null ? 204 : r.status;
            type = r.contentType;
        } catch (ApiError e) {
            code = e.code;
            out = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = new ApiError(500, "SERVERERROR", String.valueOf(e), null).body;
        }
        byte[] bytes = out == null ? null : out instanceof byte[] b ? b : Json.write(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
        if (bytes != null) try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Object dispatch(Req r, String raw) throws Exception {
        if (raw.equals("/paymentsos/tokens") && r.method.equals("POST")) return payOsToken(r);
        if (raw.equals("/callebex/keys") && r.method.equals("GET")) return new ArrayList<>(otkKeys.values());
        Matcher enable = KEY_ENABLE.matcher(raw);
        if (enable.matches() && r.method.equals("POST")) return found(otkKeys, Long.valueOf(enable.group(1)), "key");
        if (!raw.startsWith("/api/v1/")) throw notFound("path " + raw);
        String path = raw.substring(8).replaceFirst("^(rem|vam)/", "");
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathMatched = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!rt.method.equals(r.method)) continue;
            r.path = m;
            authorize(r, rt.auth);
            return rt.h.handle(r);
        }
        throw pathMatched ? new ApiError(405, "METHODNOTALLOWED", r.method + " not allowed", null) : notFound("path " + path);
    }

    /** auth: 'A' anonymous, 'S' Bearer access token, 'R' Bearer refresh token. */
    private void authorize(Req r, char auth) {
        String h = r.in.getFirst("Authorization");
        String bearer = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
        String slug = r.in.getFirst("org_slug");
        if (auth == 'A') {
            r.org = slug != null && orgs.containsKey(slug) ? orgs.get(slug) : orgs.values().iterator().next();
            return;
        }
        if (auth == 'R') {
            Long uid = refresh.get(bearer);
            if (uid == null) throw new ApiError(401, "REFRESHTOKENINVALID", "Unknown refresh token", null);
            r.user = users.get(uid);
            return;
        }
        Tok t = bearer == null ? null : access.get(bearer);
        if (t == null) throw new ApiError(401, "ACCESSTOKENINVALID", "Missing or unknown access token", null);
        if (Instant.now().isAfter(t.expires)) throw new ApiError(401, "ACCESSTOKENEXPIRED", "Access token expired", null);
        r.user = users.get(t.userId);
        List<String> member = memberships(r.user).stream().map(x -> str(x.get("org"))).toList();
        if (slug != null && !slug.isEmpty() && !member.contains(slug))
            throw new ApiError(403, "FORBIDDEN", "Not a member of " + slug, null);
        r.org = orgs.get(slug != null && !slug.isEmpty() ? slug : member.get(0));
    }

    private void routes() {
        // anonymous
        add("POST", "auth/login", 'A', this::login);
        add("POST", "auth/login_otp", 'A', this::loginOtp);
        add("POST", "auth/resend_mfa_code", 'A', this::resendMfa);
        add("POST", "user/signup", 'A', this::signUp);
        add("POST", "user/subscribe", 'A', this::subscribe);
        add("POST", "auth/password_reset", 'A', this::passwordReset);
        add("POST", "auth/email_confirm/{}", 'A', r -> {
            confirmEmail(r.p(1));
            return null;
        });
        add("POST", "auth/email_confirm_token/{}", 'A', this::confirmPendingEmail);
        add("GET", "organization/public", 'A', this::publicOrgs);
        add("GET", "organization/configuration/public/{}", 'A', r -> org(r.p(1)).get("public_configuration"));
        add("GET", "organization/anonymous/{}/services", 'A', this::services);
        add("GET", "reservation/anonymous/reservation_rules", 'A', this::rules);
        add("GET", "reservation/anonymous/availability/locations", 'A', this::availableLocations);
        add("GET", "reservation/anonymous/availability/vehicle_groups", 'A', this::vehicleGroups);
        add("GET", "reservation/anonymous/{}/availability/locations", 'A',
                r -> orgLocations(org(r.p(1))).stream().map(this::locationJson).toList());
        add("GET", "rules/anonymous/business_hours_rules_set/{}", 'A', r -> found(bizHours, r.id(1), "business hours"));
        // refresh token
        add("POST", "auth/refresh", 'R', r -> m("access_token", issue(r.uid(), r.in.getFirst("Authorization").substring(7).trim())));
        add("POST", "auth/logout", 'R', this::logout);
        // session
        add("GET", "user/me", 'S', r -> userJson(r.user, r.org));
        add("GET", "user", 'S', this::userList);
        add("GET", "user/{}", 'S', r -> userJson(visibleUser(r, r.id(1)), r.org));
        add("PUT", "user/{}", 'S', this::updateUser);
        add("GET", "user/{}/privileges", 'S', r -> privileges(visibleUser(r, r.id(1)), r.org));
        add("GET", "organization/configuration", 'S', r -> r.org.get("configuration"));
        add("GET", "auth/login/transfer/token", 'S', r -> m("token", newToken(r.uid(), transferTokens)));
        add("POST", "auth/phone_confirm", 'S', this::sendPhoneCode);
        add("POST", "auth/phone_confirm/{}", 'S', this::confirmPhone);
        add("POST", "auth/email_confirm", 'S', this::sendEmailCode);
        add("GET", "qualification/flow", 'S', this::flow);
        add("POST", "qualification/{}/requirement/{}", 'S', this::updateRequirement);
        add("POST", "document/upload", 'S', this::upload);
        add("POST", "document/{}", 'S', r -> found(documents, r.id(1), "document"));
        add("GET", "reservation/reservation_rules", 'S', this::rules);
        add("GET", "rules/business_hours_rules_set/{}", 'S', r -> found(bizHours, r.id(1), "business hours"));
        add("GET", "reservation/available", 'S', this::available);
        add("GET", "reservation/availability/locations", 'S', this::availableLocations);
        add("GET", "reservation/availability/vehicle_groups", 'S', this::vehicleGroups);
        add("GET", "reservation/availability/now", 'S', this::availableNow);
        add("GET", "reservation/quote", 'S', this::quote);
        add("GET", "reservation/nigh", 'S', r -> nigh(r.uid()) == null ? null : resJson(nigh(r.uid())));
        add("GET", "reservation", 'S', this::reservationList);
        add("POST", "reservation", 'S', this::createReservation);
        add("GET", "reservation/{}", 'S', r -> resJson(ownRes(r)));
        add("PUT", "reservation/{}", 'S', this::updateReservation);
        add("POST", "reservation/{}/start", 'S', r -> move(r, "start"));
        add("POST", "reservation/{}/end", 'S', r -> move(r, "end"));
        add("POST", "reservation/{}/cancel", 'S', r -> move(r, "cancel"));
        add("GET", "reservation/{}/auth", 'S', this::reservationAuth);
        add("POST", "reservation/{}/broker", 'S', this::reservationBroker);
        add("POST", "access_device/broker", 'S', this::accessDevice);
        add("POST", "vehicle/{}/action", 'S', this::vehicleAction);
        add("POST", "vehicle/{}/insurance", 'S', this::insurance);
        add("GET", "account/{}", 'S', r -> accountJson(ownAccount(r, r.id(1))));
        add("POST", "account/{}/process", 'S', this::processDue);
        add("POST", "account/{}/associate_promo_code", 'S', this::promoCode);
        add("GET", "account/{}/broker_keys", 'S', this::brokerKeys);
        add("GET", "payment_method", 'S', r -> cards(ownAccount(r, num(r.q("account_id")))));
        add("POST", "payment_method", 'S', this::createCard);
        add("PUT", "payment_method/{}", 'S', this::updateCard);
        add("DELETE", "payment_method/{}", 'S', this::deleteCard);
    }

    private void add(String method, String path, char auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), auth, h));
    }

    // ----- errors and lookups -----
    static ApiError bad(String key, String message) {
        return new ApiError(400, key, message, null);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "NOTFOUND", "Not found: " + what, null);
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, "FORBIDDEN", message, null);
    }

    /** VALIDATION error listing each missing or blank field. */
    static void need(Map<String, Object> body, String... fields) {
        List<Object> details = new ArrayList<>();
        for (String f : fields)
            if (body.get(f) == null || str(body.get(f)).isBlank())
                details.add(m("field", f, "key", "REQUIRED", "message", f + " is required"));
        if (!details.isEmpty()) throw new ApiError(400, "VALIDATION", "Missing fields", details);
    }

    static ApiError emailError(String key, String message) {
        return new ApiError(400, "VALIDATION", message, List.of(m("field", "email", "key", key, "message", message)));
    }

    static ApiError invalid(String field, String message) {
        return new ApiError(400, "VALIDATION", message, List.of(m("field", field, "key", "INVALID", "message", message)));
    }

    static Map<String, Object> found(Map<Long, Map<String, Object>> in, Long id, String what) {
        Map<String, Object> o = id == null ? null : in.get(id);
        if (o == null) throw notFound(what + " " + id);
        return o;
    }

    private Map<String, Object> org(String slug) {
        Map<String, Object> o = orgs.get(slug);
        if (o == null) throw notFound("organization " + slug);
        return o;
    }

    private String newCode() {
        return String.format("%06d", rnd.nextInt(1_000_000));
    }

    private String newToken(long userId, Map<String, Long> into) {
        String t = new java.math.BigInteger(130, rnd).toString(32);
        into.put(t, userId);
        return t;
    }

    private void send(String to, String code) {
        outbox.put(to, code);
        System.out.println("[lmapi] code for " + to + ": " + code);
    }

    // ----- auth -----
    private String issue(long userId, String refreshToken) {
        String t = new java.math.BigInteger(130, rnd).toString(32);
        access.put(t, new Tok(userId, refreshToken, Instant.now().plusSeconds(tokenSeconds)));
        return t;
    }

    private Map<String, Object> authData(Map<String, Object> u) {
        long id = num(u.get("id"));
        String rt = newToken(id, refresh);
        return m("user", m("id", id, "email", u.get("email"), "first_name", u.get("first_name"), "middle_name", u.get("middle_name"),
                        "last_name", u.get("last_name"), "is_customer", u.get("is_customer"), "mobile_phone", u.get("mobile_phone")),
                "auth", m("access_token", issue(id, rt), "refresh_token", rt), "to_orgs", toOrgs(u));
    }

    private Map<String, Object> checkPassword(Map<String, Object> b) {
        need(b, "email", "password");
        Map<String, Object> u = userByEmail(str(b.get("email")));
        if (u == null || !str(b.get("password")).equals(u.get("password")))
            throw new ApiError(401, "INVALIDCREDENTIALS", "Wrong email or password", null);
        if ("BLOCKED".equals(u.get("status")) || "SUSPENDED".equals(u.get("status"))) throw forbidden("User is " + u.get("status"));
        return u;
    }

    private Object login(Req r) throws IOException {
        Map<String, Object> u = checkPassword(r.json());
        if (Boolean.TRUE.equals(u.get("mfa"))) return otpChallenge(num(u.get("id")));
        return authData(u);
    }

    private Map<String, Object> otpChallenge(long userId) {
        otpTokens.values().removeIf(v -> v == userId);
        String code = newCode();
        otpCodes.put(userId, code);
        send(str(users.get(userId).get("email")), code);
        return m("message", "OTPREQUIRED", "token", newToken(userId, otpTokens));
    }

    private Object loginOtp(Req r) throws IOException {
        need(r.json(), "token", "otp");
        Long uid = otpTokens.get(str(r.json().get("token")));
        if (uid == null) throw new ApiError(401, "OTPTOKENINVALID", "Unknown or used login token", null);
        if (!str(r.json().get("otp")).trim().equals(otpCodes.get(uid))) throw invalid("otp", "Wrong code");
        otpTokens.remove(str(r.json().get("token")));
        otpCodes.remove(uid);
        return authData(users.get(uid));
    }

    private Object resendMfa(Req r) throws IOException {
        need(r.json(), "token");
        Long uid = otpTokens.get(str(r.json().get("token")));
        if (uid == null) throw new ApiError(401, "OTPTOKENINVALID", "Unknown or used login token", null);
        return otpChallenge(uid);
    }

    private Object logout(Req r) {
        String rt = r.in.getFirst("Authorization").substring(7).trim();
        refresh.remove(rt);
        access.values().removeIf(t -> rt.equals(t.refresh));
        return null;
    }

    private Map<String, Object> userByEmail(String email) {
        return users.values().stream().filter(u -> str(u.get("email")).equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Object signUp(Req r) throws IOException {
        Map<String, Object> b = r.json();
        need(b, "email", "password");
        String email = str(b.get("email")).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "Not an email address");
        if (str(b.get("password")).length() < 8) throw invalid("password", "At least 8 characters");
        if (userByEmail(email) != null) throw bad("ALREADYSIGNEDUP", "This email already has an account");
        String slug = b.get("bastion_slug") != null && orgs.containsKey(str(b.get("bastion_slug"))) ? str(b.get("bastion_slug")) : str(r.org.get("id_slug"));
        long id = ids.incrementAndGet(), acct = ids.incrementAndGet();
        accounts.put(acct, m("id", acct, "credits", 0L, "past_due", 0L, "referral_code", "REF" + acct));
        Map<String, Object> u = m("id", id, "email", email, "password", b.get("password"), "status", "PENDING", "is_customer", true,
                "is_registered", false, "account_id", acct, "orgs", new ArrayList<>(List.of(m("org", slug, "role", "driver"))));
        users.put(id, u);
        waitlist.remove(email.toLowerCase());
        return authData(u);
    }

    private Object subscribe(Req r) throws IOException {
        need(r.json(), "email");
        String email = str(r.json().get("email")).trim().toLowerCase();
        if (userByEmail(email) != null) throw emailError("ALREADYSIGNEDUP", "This email already has an account");
        if (!waitlist.add(email)) throw emailError("ALREADYSUBSCRIBED", "This email is already on the waitlist");
        return null;
    }

    private Object passwordReset(Req r) throws IOException {
        need(r.json(), "email");
        Map<String, Object> u = userByEmail(str(r.json().get("email")));
        if (u == null) throw notFound("user " + r.json().get("email"));
        send(str(u.get("email")), new java.math.BigInteger(80, rnd).toString(32));
        return null;
    }

    private Object sendEmailCode(Req r) {
        Map<String, Object> u = visibleUser(r, num(r.q("user_id")));
        String email = r.q("new_id") != null ? r.q("new_id") : str(u.get("email"));
        Map<String, Object> other = userByEmail(email);
        if (other != null && other != u) throw bad("ALREADYSIGNEDUP", "Email belongs to another account");
        String token = new java.math.BigInteger(80, rnd).toString(32);
        emailTokens.put(token, new Object[]{u.get("id"), email});
        send(email, token);
        return null;
    }

    private Map<String, Object> confirmEmail(String token) {
        Object[] t = emailTokens.remove(token);
        if (t == null) throw bad("INVALIDTOKEN", "Unknown or used email token");
        Map<String, Object> u = users.get(num(t[0]));
        u.put("email", t[1]);
        u.put("email_confirmed_at", fmt(Instant.now()));
        return u;
    }

    private Object confirmPendingEmail(Req r) throws IOException {
        Map<String, Object> u = checkPassword(r.json());
        Object[] t = emailTokens.get(r.p(1));
        if (t != null && num(t[0]) != num(u.get("id"))) throw forbidden("Token is for another user");
        return authData(confirmEmail(r.p(1)));
    }

    private Object sendPhoneCode(Req r) {
        Map<String, Object> u = visibleUser(r, num(r.q("user_id")));
        String phone = r.q("mobile_phone");
        if (phone == null || !phone.replaceAll("[\\s()-]", "").matches("\\+?\\d{7,15}")) throw invalid("mobile_phone", "Not a phone number");
        String code = newCode();
        phoneCodes.put(num(u.get("id")), new String[]{phone, code});
        u.put("mobile_phone", phone);
        u.remove("mobile_phone_confirmed_at");
        send(phone, code);
        return null;
    }

    private Object confirmPhone(Req r) {
        String[] pc = phoneCodes.get(r.uid());
        if (pc == null || !pc[1].equals(r.p(1).trim())) throw bad("INVALIDCODE", "Wrong or expired code");
        phoneCodes.remove(r.uid());
        r.user.put("mobile_phone", pc[0]);
        r.user.put("mobile_phone_confirmed_at", fmt(Instant.now()));
        return null;
    }

    // ----- users and organizations -----
    private List<Map<String, Object>> memberships(Map<String, Object> u) {
        return list(u.get("orgs")).stream().map(Json::map).toList();
    }

    private static Map<String, Object> orgBrief(Map<String, Object> o) {
        return m("id", o.get("id"), "id_slug", o.get("id_slug"), "name", o.get("name"), "description", o.get("description"),
                "organization_type", o.get("organization_type"), "status", o.get("status"));
    }

    private List<Object> toOrgs(Map<String, Object> u) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> mo : memberships(u))
            l.add(m("organization", orgBrief(orgs.get(str(mo.get("org")))), "role", mo.get("role"), "is_session", l.isEmpty(), "status", "ACTIVE"));
        return l;
    }

    private Map<String, Object> userJson(Map<String, Object> u, Map<String, Object> org) {
        registered(u);
        Map<String, Object> j = new LinkedHashMap<>(u);
        j.remove("password");
        j.remove("mfa");
        j.remove("orgs");
        j.put("organization", orgBrief(org));
        j.put("to_orgs", toOrgs(u));
        j.putIfAbsent("brokers", Map.of());
        j.putIfAbsent("user_groups", List.of());
        return j;
    }

    /** Own user, or any user for non-customers. */
    private Map<String, Object> visibleUser(Req r, Long id) {
        Map<String, Object> u = found(users, id == null ? r.uid() : id, "user");
        if (u != r.user && r.customer()) throw forbidden("Not your user");
        return u;
    }

    private Object userList(Req r) {
        if (r.customer()) throw forbidden("Customers can't list users");
        String kw = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase();
        return page(r, users.values().stream().filter(u -> (u.get("email") + " " + u.get("first_name") + " " + u.get("last_name")).toLowerCase().contains(kw))
                .map(u -> (Object) userJson(u, r.org)).toList());
    }

    private Object updateUser(Req r) throws IOException {
        Map<String, Object> u = visibleUser(r, r.id(1));
        LocalDate expires = r.json().get("driver_license") instanceof Map<?, ?> dl ? day(dl.get("license_expiration")) : null;
        if (expires != null && expires.isBefore(LocalDate.now())) throw invalid("license_expiration", "The driver's license has expired");
        for (String k : List.of("first_name", "middle_name", "last_name", "date_of_birth", "address", "driver_license"))
            if (r.json().containsKey(k)) u.put(k, r.json().get(k));
        Object phone = r.json().get("mobile_phone");
        if (phone != null && !phone.equals(u.get("mobile_phone"))) {
            u.put("mobile_phone", phone);
            u.remove("mobile_phone_confirmed_at");
        }
        return userJson(u, r.org);
    }

    /** The date of a year-month-day text (the app doesn't pad month and day), null when it isn't one. */
    static LocalDate day(Object o) {
        try {
            return LocalDate.parse(str(o), DateTimeFormatter.ofPattern("uuuu-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object privileges(Map<String, Object> u, Map<String, Object> org) {
        String role = memberships(u).stream().filter(x -> org.get("id_slug").equals(x.get("org"))).map(x -> str(x.get("role"))).findFirst().orElse(null);
        Map<String, Object> def = role == null ? null : map(roles.get(role));
        if (def == null) return m("role_key", "none", "role_name", "None", "privileges", Map.of());
        return m("role_key", role, "role_name", def.get("role_name"), "privileges", def.get("privileges"));
    }

    private boolean can(Req r, String resource, String action) {
        List<Object> l = list(map(map(privileges(r.user, r.org)).get("privileges")).get(resource));
        return l.contains(action) || l.contains("*");
    }

    private void require(Req r, String resource, String action) {
        if (!can(r, resource, action)) throw forbidden("Missing privilege " + resource + ":" + action);
    }

    private Object publicOrgs(Req r) {
        Map<String, Object> u = r.q("email") == null ? null : userByEmail(r.q("email"));
        Set<String> mine = u == null ? Set.of() : memberships(u).stream().map(x -> str(x.get("org"))).collect(Collectors.toSet());
        String kw = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : orgs.values()) {
            if (r.q("email") != null && !mine.contains(str(o.get("id_slug")))) continue;
            if (!(o.get("name") + " " + o.get("id_slug") + " " + o.get("description")).toLowerCase().contains(kw)) continue;
            Map<String, Object> j = orgBrief(o);
            j.put("is_included", mine.contains(str(o.get("id_slug"))));
            l.add(j);
        }
        return page(r, l);
    }

    private Object services(Req r) {
        org(r.p(1));
        return orgs.values().stream().filter(o -> r.p(1).equals(o.getOrDefault("bastion", o.get("id_slug"))))
                .map(o -> m("city", o.get("city"), "state", o.get("state"), "is_default", o.get("is_default"), "name", o.get("name"),
                        "time_zone", o.get("time_zone"), "logo_url", o.get("logo_url"), "display_name", o.get("display_name"),
                        "description", o.get("description"), "id_slug", o.get("id_slug"))).toList();
    }

    private List<Object> page(Req r, List<Object> all) {
        int limit = Math.max(1, r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit")));
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        int p = Math.max(1, r.q("page") == null ? 1 : Integer.parseInt(r.q("page")));
        r.out.set("Pagination-Page", String.valueOf(p));
        r.out.set("Pagination-Pages", String.valueOf(pages));
        r.out.set("Pagination-Has-Next", p < pages ? "True" : "False");
        r.out.set("Pagination-Has-Prev", p > 1 ? "True" : "False");
        r.out.set("Pagination-Count", String.valueOf(all.size()));
        return all.subList(Math.min(all.size(), (p - 1) * limit), Math.min(all.size(), p * limit));
    }

    // ----- rules, locations, vehicles -----
    private long ruleFor(String org, String type) {
        return rules.values().stream().filter(x -> org.equals(x.get("org")) && type.equals(x.get("reservation_type")))
                .map(x -> num(x.get("id"))).findFirst().orElseThrow(() -> bad("NORULES", "No reservation rules for " + type));
    }

    private static Map<String, Object> ruleJson(Map<String, Object> rule) {
        Map<String, Object> j = new LinkedHashMap<>(rule);
        j.remove("org");
        j.remove("reservation_type");
        return j;
    }

    private Object rules(Req r) {
        String type = r.q("reservation_type");
        return rules.values().stream().filter(x -> r.org.get("id_slug").equals(x.get("org")) && (type == null || type.equals(x.get("reservation_type"))))
                .filter(x -> r.q("archived") == null || Boolean.parseBoolean(r.q("archived")) == Boolean.TRUE.equals(x.get("archived")))
                .filter(x -> r.q("is_enabled") == null || Boolean.parseBoolean(r.q("is_enabled")) != Boolean.FALSE.equals(x.get("is_enabled")))
                .map(LmApiServer::ruleJson).toList();
    }

    /** A rule duration (UnitsValue) in seconds, or null. */
    private static Long seconds(Object uv) {
        if (uv == null) return null;
        double mag = Double.parseDouble(str(map(uv).get("magnitude")));
        String u = str(map(uv).get("units"));
        long unit = switch (u.replaceAll("s$", "")) {
            case "second" -> 1;
            case "min", "minute" -> 60;
            case "hr", "hour" -> 3600;
            case "day" -> 86400;
            case "week" -> 7 * 86400;
            default -> throw new IllegalStateException("unit " + u);
        };
        return (long) (mag * unit);
    }

    private String orgOfLocation(Map<String, Object> v) {
        return str(locations.get(num(v.get("location_id"))).get("org"));
    }

    private List<Map<String, Object>> orgLocations(Map<String, Object> org) {
        return locations.values().stream().filter(l -> org.get("id_slug").equals(l.get("org"))).toList();
    }

    private List<Map<String, Object>> orgVehicles(Map<String, Object> org) {
        return vehicles.values().stream().filter(v -> org.get("id_slug").equals(orgOfLocation(v))).toList();
    }

    private Map<String, Object> locationJson(Map<String, Object> l) {
        Map<String, Object> j = new LinkedHashMap<>(l);
        j.remove("org");
        j.put("has_vehicles", vehicles.values().stream().anyMatch(v -> l.get("id").equals(v.get("location_id"))));
        return j;
    }

    private Map<String, Object> groupJson(Map<String, Object> g) {
        return m("id", g.get("id"), "name", g.get("name"), "label", g.get("label"), "display_info", g.get("display_info"), "default_file", g.get("default_file"));
    }

    private Map<String, Object> vehicleJson(Map<String, Object> v) {
        Map<String, Object> j = new LinkedHashMap<>(v);
        j.put("vehicle_group", groupJson(groups.get(num(v.get("group_id")))));
        return j;
    }

    static double km(Map<String, Object> a, double lat, double lng) {
        double la = Math.toRadians(((Number) a.get("lat")).doubleValue()), lb = Math.toRadians(lat);
        double dLat = lb - la, dLng = Math.toRadians(lng - ((Number) a.get("lng")).doubleValue());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    /** Radius in km from "radius" (leading number) and "units" (km default, mi, m). */
    private static double radiusKm(Req r) {
        if (r.q("radius") == null) return Double.MAX_VALUE;
        Matcher m = Pattern.compile("[0-9.]+").matcher(r.q("radius"));
        double v = m.find() ? Double.parseDouble(m.group()) : 0;
        String u = (r.q("units") == null ? r.q("radius").replaceAll("[0-9. ]", "") : r.q("units")).toLowerCase();
        return u.startsWith("mi") ? v * 1.609344 : u.equals("m") || u.startsWith("meter") ? v / 1000 : v;
    }

    private static boolean active(Res x) {
        return x.status.equals("RESERVED") || x.status.equals("INPROGRESS") || x.status.equals("PENDING");
    }

    /** Free when no active reservation (other than except) overlaps [start, end). */
    private boolean free(long vehicleId, Instant start, Instant end, Long except) {
        return reservations.values().stream().noneMatch(x -> x.vehicleId == vehicleId && active(x) && !Objects.equals(x.id, except)
                && x.start.isBefore(end) && start.isBefore(effectiveEnd(x)));
    }

    private static Instant effectiveEnd(Res x) {
        return x.status.equals("INPROGRESS") && Instant.now().isAfter(x.end) ? Instant.now() : x.end;
    }

    private Instant nextStart(long vehicleId, Instant after, Long except) {
        return reservations.values().stream().filter(x -> x.vehicleId == vehicleId && active(x) && !Objects.equals(x.id, except) && !x.start.isBefore(after))
                .map(x -> x.start).min(Comparator.naturalOrder()).orElse(null);
    }

    /** [start, end] from the query, defaulting to now + the rule's default duration. */
    private Instant[] window(Req r, String type) {
        Instant s = date(r.q("start_reserved")), e = date(r.q("end_reserved"));
        if (s == null) s = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        if (e == null) {
            Long d = seconds(rules.get(ruleFor(str(r.org.get("id_slug")), type)).get("duration_default"));
            e = s.plusSeconds(d == null ? 3600 : d);
        }
        if (!e.isAfter(s)) throw invalid("end_reserved", "End must be after start");
        return new Instant[]{s, e};
    }

    private String typeOf(Req r) {
        return r.user == null || r.customer() ? "DRIVER" : "OFFLINE";
    }

    /** Vehicles of the org inside the radius of lat/lng (all when no position), nearest first. */
    private List<Map<String, Object>> nearby(Req r) {
        Double lat = r.qd("lat"), lng = r.qd("lng");
        double rad = radiusKm(r);
        return orgVehicles(r.org).stream()
                .filter(v -> lat == null || lng == null || km(map(v.get("coordinates")), lat, lng) <= rad)
                .sorted(Comparator.comparingDouble(v -> lat == null || lng == null ? 0 : km(map(v.get("coordinates")), lat, lng))).toList();
    }

    private Object available(Req r) {
        Instant[] w = window(r, typeOf(r));
        Long startLoc = num(r.q("start_location_id")), endLoc = num(r.q("end_location_id"));
        List<Object> results = new ArrayList<>();
        Set<Long> locs = new LinkedHashSet<>();
        for (Map<String, Object> v : nearby(r)) {
            long vid = num(v.get("id")), loc = num(v.get("location_id"));
            if (startLoc != null && startLoc != loc || !free(vid, w[0], w[1], null)) continue;
            locs.add(loc);
            Map<String, Object> g = groups.get(num(v.get("group_id")));
            results.add(m("locations", m("start_reserved_location_id", loc, "end_location_ids", List.of(endLoc == null ? loc : endLoc)),
                    "reserved_times", m("start_reserved", fmt(w[0]), "end_reserved", fmt(w[1]),
                            "start_reserved_limit", fmt(prevEnd(vid, w[0])), "end_reserved_limit", fmt(nextStart(vid, w[1], null))),
                    "match", m("within_area", true, "times", "exact"),
                    "within_bhrs", m("available_bhrs", inBhrs(g, w[0]) && inBhrs(g, w[1]), "bhrs_id", g.get("business_hours_id")),
                    "quote", invoice(g, w[0], w[1], r.org, "QUOTE"), "vehicle", vehicleJson(v)));
        }
        return m("user", r.user == null ? null : userJson(r.user, r.org), "results", results,
                "locations", locs.stream().map(id -> locationJson(locations.get(id))).toList());
    }

    /** Whether t, read in UTC, falls in one of the group's business-hours rules (day of week + fraction of the day). */
    private boolean inBhrs(Map<String, Object> group, Instant t) {
        ZonedDateTime z = t.atZone(ZoneOffset.UTC);
        double w = z.getDayOfWeek().getValue() + z.toLocalTime().toSecondOfDay() / 86400.0;
        return list(bizHours.get(num(group.get("business_hours_id"))).get("bh_rules")).stream()
                .anyMatch(o -> ((Number) map(o).get("start")).doubleValue() <= w && w <= ((Number) map(o).get("end")).doubleValue());
    }

    private Instant prevEnd(long vehicleId, Instant before) {
        return reservations.values().stream().filter(x -> x.vehicleId == vehicleId && active(x) && !x.end.isAfter(before))
                .map(x -> x.end).max(Comparator.naturalOrder()).orElse(null);
    }

    private Object availableLocations(Req r) {
        Instant[] w = window(r, typeOf(r));
        Map<Long, Long> count = new LinkedHashMap<>();
        for (Map<String, Object> v : nearby(r)) {
            long loc = num(v.get("location_id"));
            count.merge(loc, free(num(v.get("id")), w[0], w[1], null) ? 1L : 0L, Long::sum);
        }
        return page(r, count.entrySet().stream().map(e -> (Object) m("has_available", e.getValue(), "location", locationJson(locations.get(e.getKey())))).toList());
    }

    private Object vehicleGroups(Req r) {
        Instant[] w = window(r, typeOf(r));
        List<Long> locIds = r.qs("location_id").stream().map(Json::num).toList();
        Map<String, Object[]> found = new LinkedHashMap<>(); // group:location -> [vehicle, limit]
        Set<Long> locs = new HashSet<>();
        for (Map<String, Object> v : locIds.isEmpty() ? nearby(r) : orgVehicles(r.org)) {
            long vid = num(v.get("id")), loc = num(v.get("location_id"));
            if (!locIds.isEmpty() && !locIds.contains(loc) || !free(vid, w[0], w[1], null)) continue;
            locs.add(loc);
            Instant next = nextStart(vid, w[1], null); // else the rule's longest reservation
            found.putIfAbsent(v.get("group_id") + ":" + loc, new Object[]{v, next != null ? next
                    : w[0].plusSeconds(seconds(rules.get(ruleFor(str(r.org.get("id_slug")), typeOf(r))).get("duration_max")))});
        }
        List<Object> l = new ArrayList<>();
        for (Object[] f : found.values()) {
            Map<String, Object> v = map(f[0]), g = groups.get(num(v.get("group_id")));
            Map<String, Object> prs = pricing.get(num(g.get("pricing_rule_set_id")));
            Map<String, Object> first = map(list(prs.get("rules")).get(0)), units = map(map(first.get("invoice_item_type")).get("units"));
            Object bh = m("id", g.get("business_hours_id"));
            l.add(m("id", g.get("id"), "location", locationJson(locations.get(num(v.get("location_id")))), "end_reserved_limit", fmt((Instant) f[1]),
                    "display_name", g.get("display_name"), "name", g.get("name"), "label", g.get("label"),
                    "pricing_summary", m("unit_price", first.get("unit_price"), "units", m("total", units.get("total"),
                            "one", map(first.get("units")).get("slug"), "per_unit", units.get("per_unit"))),
                    "pricing_rule_set", prs, "display_info", g.get("display_info"), "files", List.of(), "default_file", g.get("default_file"),
                    "business_hours_rules", m("start", bh, "end", bh)));
        }
        return m("vehicle_groups", page(r, l), "locs_available", (long) locs.size());
    }

    private Object availableNow(Req r) {
        if (r.customer()) throw forbidden("Only technicians can search vehicles available now");
        List<String> kws = r.qs("keyword").stream().map(String::toLowerCase).toList();
        Double lat = r.qd("lat"), lng = r.qd("lng");
        Instant now = Instant.now();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> v : nearby(r)) {
            String text = (v.get("name") + " " + v.get("license_plate") + " " + v.get("vin") + " " + v.get("vehicle_type")).toLowerCase();
            // "field:value" matches that field (vehicle_id: the id), a bare keyword any of them
            if (!kws.stream().allMatch(k -> (k.contains(":") ? String.valueOf(v.get(k.startsWith("vehicle_id:") ? "id" : k.substring(0, k.indexOf(':')))).toLowerCase()
                    : text).contains(k.substring(k.indexOf(':') + 1)))) continue;
            long vid = num(v.get("id"));
            boolean inProgress = reservations.values().stream().anyMatch(x -> x.vehicleId == vid && x.status.equals("INPROGRESS"));
            if (!inProgress && !free(vid, now, now.plusSeconds(60), null)) continue;
            double d = lat == null || lng == null ? 0 : km(map(v.get("coordinates")), lat, lng);
            boolean mi = "mi".equalsIgnoreCase(r.q("units"));
            l.add(m("vehicle", vehicleJson(v), "distance", m("magnitude", String.format(Locale.US, "%.2f", mi ? d / 1.609344 : d), "units", mi ? "mi" : "km"),
                    "location", locationJson(locations.get(num(v.get("location_id")))), "in_progress", inProgress));
        }
        return page(r, l);
    }

    // ----- pricing -----
    /** Invoice for [start, end): minutes priced by the first pricing rule whose weekly window holds them. */
    private Map<String, Object> invoice(Map<String, Object> group, Instant start, Instant end, Map<String, Object> org, String status) {
        List<Object> prules = list(pricing.get(num(group.get("pricing_rule_set_id"))).get("rules"));
        long[] minutes = new long[prules.size()];
        ZoneId zone = ZoneId.of(str(org.getOrDefault("time_zone", "UTC")));
        for (Instant t = start; t.isBefore(end); t = t.plus(1, ChronoUnit.MINUTES)) {
            ZonedDateTime z = t.atZone(zone);
            double w = z.getDayOfWeek().getValue() + (z.getHour() * 60 + z.getMinute()) / 1440.0;
            for (int i = 0; i < prules.size(); i++) {
                Map<String, Object> pr = map(prules.get(i));
                double a = ((Number) pr.get("start")).doubleValue(), b = ((Number) pr.get("end")).doubleValue();
                if (w >= a && w < b || w + 7 >= a && w + 7 < b) {
                    minutes[i]++;
                    break;
                }
            }
        }
        double taxRate = num(org.getOrDefault("tax_percent", 0L)) / 100.0;
        List<Object> items = new ArrayList<>();
        long pre = 0, tax = 0;
        for (int i = 0; i < prules.size(); i++) {
            if (minutes[i] == 0) continue;
            Map<String, Object> pr = map(prules.get(i));
            String unit = str(map(pr.get("units")).get("slug"));
            double qty = Math.round(minutes[i] / (unit.startsWith("day") ? 1440.0 : unit.startsWith("min") ? 1.0 : 60.0) * 100) / 100.0;
            long price = num(pr.get("unit_price")), line = Math.round(qty * price), lineTax = Math.round(line * taxRate);
            pre += line;
            tax += lineTax;
            items.add(m("id", (long) i + 1, "description", pr.get("description"), "quantity", qty,
                    "q_humanized", (qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty)) + " " + unit + (qty == 1 ? "" : "s"),
                    "unit_price", price, "line_pre_tax", line, "line_tax", lineTax, "line_total", line + lineTax, "invoice_item_type", pr.get("invoice_item_type")));
        }
        return m("status", status, "description", group.get("display_name") + " " + fmt(start) + " - " + fmt(end), "due_time", fmt(end),
                "invoice_items", items, "invoiced", pre + tax, "pre_auth", 0L, "past_due", 0L, "paid_credit", 0L, "paid_card", 0L, "tax", tax);
    }

    private Object quote(Req r) {
        Map<String, Object> g;
        if (r.q("vehicle_group_id") != null) g = found(groups, num(r.q("vehicle_group_id")), "vehicle group");
        else {
            if (r.q("vehicle_id") == null) throw new ApiError(400, "VALIDATION", "Missing fields",
                    List.of(m("field", "vehicle_id", "key", "REQUIRED", "message", "vehicle_id or vehicle_group_id is required")));
            g = groups.get(num(found(vehicles, num(r.q("vehicle_id")), "vehicle").get("group_id")));
        }
        Instant[] w = window(r, typeOf(r));
        Map<String, Object> inv = invoice(g, w[0], w[1], r.org, "QUOTE");
        if (r.q("reservation_id") != null) inv.put("id", ownRes(r, num(r.q("reservation_id"))).id);
        return inv;
    }

    // ----- reservations -----
    private Res ownRes(Req r) {
        return ownRes(r, r.id(1));
    }

    private Res ownRes(Req r, long id) {
        Res x = reservations.get(id);
        if (x == null || x.userId != r.uid() && r.customer()) throw notFound("reservation " + id);
        return x;
    }

    private Map<String, Object> resJson(Res x) {
        Map<String, Object> v = vehicles.get(x.vehicleId), org = orgs.get(x.org);
        return m("id", x.id, "start_used", fmt(x.startUsed), "end_used", fmt(x.endUsed), "modified_time", fmt(x.modified),
                "start_reserved", fmt(x.start), "end_reserved", fmt(x.end), "start_reserved_limit", fmt(prevEnd(x.vehicleId, x.start)),
                "end_reserved_limit", fmt(nextStart(x.vehicleId, x.end, x.id)), "status", x.status, "created_time", fmt(x.created),
                "organization", orgBrief(org), "user", userJson(users.get(x.userId), org), "vehicle", vehicleJson(v), "invoice", x.invoice,
                "start_reserved_location", locationJson(locations.get(num(v.get("location_id")))),
                "end_reserved_location", locationJson(locations.get(x.endLocationId)), "rules", ruleJson(rules.get(x.ruleId)),
                "reservation_type", x.type, "brokers", x.brokers);
    }

    private Res nigh(long userId) {
        Instant now = Instant.now();
        return reservations.values().stream().filter(x -> x.userId == userId && x.status.equals("INPROGRESS")).findFirst()
                .orElseGet(() -> reservations.values().stream().filter(x -> x.userId == userId && x.status.equals("RESERVED") && x.end.isAfter(now))
                        .min(Comparator.comparing(x -> x.start)).orElse(null));
    }

    private Object reservationList(Req r) {
        long uid = r.q("user_id") != null && !r.customer() ? num(r.q("user_id")) : r.uid();
        List<String> statuses = r.qs("statuses");
        Res skip = "exclude".equals(r.q("nigh")) ? nigh(uid) : null;
        Comparator<Res> order = Comparator.comparing(x -> x.start);
        if ("true".equals(r.q("sort_desc"))) order = order.reversed();
        return page(r, reservations.values().stream().filter(x -> x.userId == uid && x.org.equals(r.org.get("id_slug")) && x != skip)
                .filter(x -> statuses.isEmpty() || statuses.contains(x.status)).sorted(order).map(x -> (Object) resJson(x)).toList());
    }

    /** Checks times against the reservation rule; start is only checked when it may change. */
    private void checkTimes(Res x, Instant s, Instant e, boolean checkStart) {
        Map<String, Object> rule = rules.get(x.ruleId);
        if (!e.isAfter(s)) throw invalid("end_reserved", "End must be after start");
        long secs = Duration.between(s, e).getSeconds();
        Long min = seconds(rule.get("duration_min")), max = seconds(rule.get("duration_max")), grace = seconds(rule.get("timedelta_create_grace_period")),
                ahead = seconds(rule.get("timedelta_reserve_ahead_max"));
        if (min != null && secs < min) throw invalid("end_reserved", "Shorter than the minimum duration");
        if (max != null && secs > max) throw invalid("end_reserved", "Longer than the maximum duration");
        if (checkStart && s.isBefore(Instant.now().minusSeconds(grace == null ? 900 : grace))) throw invalid("start_reserved", "Start is in the past");
        if (checkStart && ahead != null && s.isAfter(Instant.now().plusSeconds(ahead))) throw invalid("start_reserved", "Too far ahead");
        if (!free(x.vehicleId, s, e, x.id == 0 ? null : x.id)) throw new ApiError(409, "VEHICLEUNAVAILABLE", "The vehicle is taken at that time", null);
    }

    private Object createReservation(Req r) throws IOException {
        require(r, "reservation", "create");
        Map<String, Object> b = r.json();
        Res x = new Res();
        x.userId = b.get("user_id") != null && !r.customer() ? num(found(users, num(b.get("user_id")), "user").get("id")) : r.uid();
        x.org = str(r.org.get("id_slug"));
        x.type = Boolean.FALSE.equals(users.get(x.userId).get("is_customer")) ? "OFFLINE" : "DRIVER";
        x.ruleId = ruleFor(x.org, x.type);
        // without times (a technician's "available now"): from now, for the rule's default duration
        x.start = b.get("start_reserved") == null ? Instant.now().truncatedTo(ChronoUnit.MINUTES) : date(b.get("start_reserved"));
        Long d = seconds(rules.get(x.ruleId).get("duration_default"));
        x.end = b.get("end_reserved") == null ? x.start.plusSeconds(d == null ? 3600 : d) : date(b.get("end_reserved"));
        // with several rules of the type (Demo East's vans by the day and by the hour), the first whose durations hold the times
        long secs = Duration.between(x.start, x.end).getSeconds();
        rules.values().stream().filter(q -> x.org.equals(q.get("org")) && x.type.equals(q.get("reservation_type"))
                && secs >= Objects.requireNonNullElse(seconds(q.get("duration_min")), 0L) && secs <= Objects.requireNonNullElse(seconds(q.get("duration_max")), Long.MAX_VALUE))
                .findFirst().ifPresent(q -> x.ruleId = num(q.get("id")));
        if (b.get("vehicle_group_id") != null) {
            Map<String, Object> g = found(groups, num(b.get("vehicle_group_id")), "vehicle group");
            x.vehicleId = orgVehicles(r.org).stream().filter(v -> g.get("id").equals(v.get("group_id")) && free(num(v.get("id")), x.start, x.end, null))
                    .map(v -> num(v.get("id"))).findFirst().orElseThrow(() -> new ApiError(409, "VEHICLEUNAVAILABLE", "No vehicle of this group is free then", null));
        } else {
            need(b, "vehicle_id");
            Map<String, Object> v = found(vehicles, num(b.get("vehicle_id")), "vehicle");
            if (!x.org.equals(orgOfLocation(v))) throw notFound("vehicle " + b.get("vehicle_id"));
            x.vehicleId = num(v.get("id"));
        }
        checkTimes(x, x.start, x.end, true);
        Map<String, Object> v = vehicles.get(x.vehicleId);
        x.endLocationId = b.get("end_reserved_location_id") != null ? num(found(locations, num(b.get("end_reserved_location_id")), "location").get("id")) : num(v.get("location_id"));
        x.invoice = invoice(groups.get(num(v.get("group_id"))), x.start, x.end, r.org, "PENDING");
        if (x.type.equals("DRIVER") && defaultCard(num(users.get(x.userId).get("account_id"))) == null)
            throw new ApiError(400, "PREAUTHFAIL", "A default payment method is needed for the hold",
                    List.of(m("field", "payment_method", "key", "REQUIRED", "message", "No default payment method to place the hold on")));
        x.invoice.put("pre_auth", x.invoice.get("invoiced"));
        x.id = ids.incrementAndGet();
        x.invoice.put("id", x.id);
        x.status = "RESERVED";
        x.created = x.modified = Instant.now();
        reservations.put(x.id, x);
        return resJson(x);
    }

    private Object updateReservation(Req r) throws IOException {
        Res x = ownRes(r);
        Map<String, Object> b = r.json();
        need(b, "action");
        if (!active(x)) throw bad("INVALIDSTATUS", "Reservation is " + x.status);
        switch (str(b.get("action"))) {
            case "ALTERTIMES" -> {
                require(r, "reservation", "update_times");
                Instant s = b.get("start_reserved") == null || x.status.equals("INPROGRESS") ? x.start : date(b.get("start_reserved"));
                Instant e = b.get("end_reserved") == null ? x.end : date(b.get("end_reserved"));
                checkTimes(x, s, e, !s.equals(x.start));
                x.start = s;
                x.end = e;
                Map<String, Object> inv = invoice(groups.get(num(vehicles.get(x.vehicleId).get("group_id"))), s, e, r.org, x.invoice.get("status").toString());
                inv.put("id", x.id);
                inv.put("pre_auth", inv.get("invoiced"));
                x.invoice = inv;
            }
            case "CHANGERETURNLOCATION" -> x.endLocationId = num(found(locations, num(b.get("end_reserved_location_id")), "location").get("id"));
            case "CHANGEVEHICLE" -> {
                if (!x.status.equals("RESERVED")) throw bad("INVALIDSTATUS", "Vehicle can only change before the start");
                Map<String, Object> v = found(vehicles, num(b.get("vehicle_id")), "vehicle");
                long old = x.vehicleId;
                x.vehicleId = num(v.get("id"));
                try {
                    checkTimes(x, x.start, x.end, false);
                } catch (ApiError e) {
                    x.vehicleId = old;
                    throw e;
                }
            }
            case "CHANGEUSER" -> {
                require(r, "reservation", "update_user");
                x.userId = num(found(users, num(b.get("user_id")), "user").get("id"));
            }
            default -> throw invalid("action", "Unknown action " + b.get("action"));
        }
        x.modified = Instant.now();
        return resJson(x);
    }

    private Object move(Req r, String what) {
        Res x = ownRes(r);
        require(r, "reservation", what);
        Instant now = Instant.now();
        switch (what) {
            case "start" -> {
                if (!x.status.equals("RESERVED")) throw bad("INVALIDSTATUS", "Only a reserved reservation can start; it is " + x.status);
                Long early = seconds(rules.get(x.ruleId).get("timedelta_early_start"));
                if (early != null && now.isBefore(x.start.minusSeconds(early))) throw bad("TOOEARLY", "Too early to start");
                if (now.isAfter(x.end)) throw bad("EXPIRED", "The reserved time is over");
                x.status = "INPROGRESS";
                x.startUsed = now;
            }
            case "end" -> {
                if (!x.status.equals("INPROGRESS")) throw bad("INVALIDSTATUS", "Only an in-progress reservation can end; it is " + x.status);
                x.status = "COMPLETED";
                x.endUsed = now;
                Instant until = now.isAfter(x.end) ? now : x.end;
                Map<String, Object> inv = invoice(groups.get(num(vehicles.get(x.vehicleId).get("group_id"))), x.start, until, orgs.get(x.org), "UNPAID");
                inv.put("id", x.id);
                x.invoice = inv;
                charge(x);
            }
            default -> {
                if (!x.status.equals("RESERVED") && !x.status.equals("PENDING")) throw bad("INVALIDSTATUS", "Reservation is " + x.status);
                x.status = x.userId == r.uid() ? "USERCANCELLED" : "ADMINCANCELLED";
                x.invoice.put("status", "CANCELLED");
                x.invoice.put("pre_auth", 0L);
            }
        }
        x.modified = now;
        return resJson(x);
    }

    /** Pays an invoice from credits, then the default card; what's left goes to the account's past due. */
    private void charge(Res x) {
        Map<String, Object> acct = accounts.get(num(users.get(x.userId).get("account_id"))), inv = x.invoice;
        long due = num(inv.get("invoiced")), credit = Math.min(due, num(acct.get("credits")));
        acct.put("credits", num(acct.get("credits")) - credit);
        inv.put("paid_credit", credit);
        due -= credit;
        if (due > 0 && defaultCard(num(acct.get("id"))) != null) {
            inv.put("paid_card", due);
            due = 0;
        }
        inv.put("past_due", due);
        inv.put("status", due == 0 ? "PAID" : credit > 0 ? "PARTIAL" : "UNPAID");
        acct.put("past_due", num(acct.get("past_due")) + due);
    }

    private Object reservationAuth(Req r) {
        Res x = ownRes(r);
        String broker = r.q("broker");
        if (broker == null || !List.of("INV", "OTK", "GTB").contains(broker)) throw invalid("broker", "broker must be INV, OTK or GTB");
        if (!active(x)) throw bad("INVALIDSTATUS", "Reservation is " + x.status);
        // for OTK the backend has the key server make the reservation's key, ext id "<id>-<modified, epoch seconds>"
        String extId = x.id + "-" + x.modified.getEpochSecond();
        if (broker.equals("OTK") && otkKeys.values().stream().noneMatch(k -> extId.equals(k.get("ext_id")))) {
            long otaId = otaIds.incrementAndGet();
            otkKeys.put(otaId, m("ota_id", otaId, "ext_id", extId, "vehicle_id", x.vehicleId));
        }
        byte[] key = new byte[16], tok = new byte[32];
        rnd.nextBytes(key);
        rnd.nextBytes(tok);
        return m("valid_from", fmt(x.start.minusSeconds(900)), "valid_until", fmt(x.end.plusSeconds(1800)), "uuid", UUID.randomUUID().toString(),
                "token", Base64.getEncoder().encodeToString(tok), "meta_data", m("session_key", HexFormat.of().formatHex(key), "broker", broker,
                        "vehicle_ext_id", vehicles.get(x.vehicleId).get("vin")));
    }

    private Object reservationBroker(Req r) throws IOException {
        Res x = ownRes(r);
        need(r.json(), "broker");
        String broker = str(r.json().get("broker"));
        if (!broker.equals("UBRRB")) throw invalid("broker", "Unknown reservation broker " + broker);
        Object link = map(vehicles.get(x.vehicleId).getOrDefault("brokers", Map.of())).get("UBR");
        if (link == null || map(link).get("ext_id") == null) throw bad("UBRNOTLINKED", "The vehicle is not registered with Uber");
        x.brokers.put("UBR", m("name", "UBR", "status", "ACTIVE", "ext_id", "ubr-" + x.id));
        return null;
    }

    private Object accessDevice(Req r) throws IOException {
        Map<String, Object> b = r.json();
        need(b, "broker", "meta_data");
        need(map(b.get("meta_data")), "device_id", "ad_type");
        Instant now = Instant.now();
        Map<String, Object> d = m("valid_from", fmt(now), "valid_until", fmt(now.plus(365, ChronoUnit.DAYS)), "uuid", UUID.randomUUID().toString(),
                "token", new java.math.BigInteger(160, rnd).toString(16));
        accessDevices.add(m("user_id", r.uid(), "request", b, "result", d));
        return d;
    }

    private Object vehicleAction(Req r) throws IOException {
        Map<String, Object> v = found(vehicles, r.id(1), "vehicle");
        need(r.json(), "action");
        String a = str(r.json().get("action"));
        if (!List.of("LOCK", "UNLOCK", "LOCKDOWN").contains(a)) throw invalid("action", "Unknown action " + a);
        boolean driving = reservations.values().stream().anyMatch(x -> x.vehicleId == r.id(1) && x.userId == r.uid() && x.status.equals("INPROGRESS"));
        if (!driving && r.customer()) throw forbidden("No reservation in progress on this vehicle");
        v.put("state", m("locked", !a.equals("UNLOCK"), "last_action", a, "last_action_time", fmt(Instant.now())));
        return null;
    }

    private Object insurance(Req r) {
        Map<String, Object> v = found(vehicles, r.id(1), "vehicle");
        String text = "Insurance certificate - " + v.get("name") + " " + v.get("license_plate") + " VIN " + v.get("vin");
        String stream = "BT /F1 12 Tf 40 780 Td (" + text + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        r.contentType = "application/pdf";
        return pdf.getBytes(StandardCharsets.ISO_8859_1);
    }

    // ----- qualification -----
    private Qual qual(String type, long objId, String slug) {
        if (!flows.containsKey(slug) || !type.equals(map(flows.get(slug)).get("object_type"))) throw notFound("flow " + type + "/" + slug);
        for (Qual q : quals.values()) if (q.type.equals(type) && q.objId == objId && q.slug.equals(slug)) return q;
        Qual q = new Qual();
        q.id = ids.incrementAndGet();
        q.type = type;
        q.objId = objId;
        q.slug = slug;
        quals.put(q.id, q);
        return q;
    }

    /** Stored status, else one derived from the user's data (registered users pass everything). */
    private String reqStatus(Qual q, Map<String, Object> req) {
        String slug = str(req.get("slug"));
        if (q.status.containsKey(slug)) return q.status.get(slug);
        Map<String, Object> u = q.type.equals("User") ? users.get(q.objId) : users.get(reservations.get(q.objId).userId);
        boolean done = switch (slug) {
            case "mobile_phone" -> u.get("mobile_phone") != null;
            case "confirmed_phone" -> u.get("mobile_phone_confirmed_at") != null;
            case "confirmed_email" -> u.get("email_confirmed_at") != null;
            case "credit_card" -> defaultCard(num(u.get("account_id"))) != null;
            case "driver_license", "driver_license_back", "signature" -> documents.values().stream()
                    .anyMatch(d -> slug.equals(d.get("name")) && u.get("id").equals(d.get("owner_id")));
            default -> false;
        };
        if (done) return "PASSED";
        if (req.get("default") != null) return str(req.get("default"));
        return q.type.equals("User") && Boolean.TRUE.equals(u.get("is_registered")) ? "PASSED" : "NOTSTARTED";
    }

    private Map<String, Object> flowJson(Qual q) {
        Map<String, Object> f = map(flows.get(q.slug));
        List<Object> steps = new ArrayList<>();
        boolean all = true, pending = false;
        for (Object so : list(f.get("steps"))) {
            Map<String, Object> s = map(so);
            List<Object> reqs = new ArrayList<>();
            // Review waits while an earlier requirement is still in progress.
            boolean ok = !(pending && "review".equals(s.get("slug")));
            int i = 0;
            for (Object ro : list(s.get("reqs"))) {
                Map<String, Object> rq = map(ro);
                String st = reqStatus(q, rq), slug = str(rq.get("slug"));
                ok &= List.of("INPROGRESS", "PASSED", "BYPASSED").contains(st);
                pending |= st.equals("INPROGRESS");
                reqs.add(m("id", q.id * 100 + steps.size() * 10 + i++, "qual_id", q.id, "slug", slug, "label", rq.get("label"), "message", rq.getOrDefault("message", rq.get("label")),
                        "status", st, "url", rq.get("url"), "data", q.data.get(slug), "started_time", fmt(q.started.get(slug)), "completed_time", fmt(q.completed.get(slug))));
            }
            all &= ok;
            steps.add(m("can_continue", ok, "name", s.get("name"), "options", m("allow_back", true, "scan_editable", true), "reqs", reqs,
                    "slug", s.get("slug"), "web_support", Boolean.TRUE.equals(s.get("web_support"))));
        }
        return m("id", q.id, "completed", all, "name", f.get("name"), "object_id", q.objId, "object_type", q.type, "slug", q.slug, "steps", steps);
    }

    /** Marks a user registered (and active) once the registration flow is complete. */
    private boolean registered(Map<String, Object> u) {
        if (!Boolean.TRUE.equals(u.get("is_registered")) && flows.containsKey("registration")
                && Boolean.TRUE.equals(flowJson(qual("User", num(u.get("id")), "registration")).get("completed"))) {
            u.put("is_registered", true);
            if ("PENDING".equals(u.get("status"))) u.put("status", "ACTIVE");
        }
        return Boolean.TRUE.equals(u.get("is_registered"));
    }

    private Object flow(Req r) {
        String type = r.q("obj_type") == null ? "User" : r.q("obj_type"), slug = r.q("slug") == null ? "registration" : r.q("slug");
        long obj = r.q("obj_id") == null ? r.uid() : num(r.q("obj_id"));
        if (type.equals("User")) visibleUser(r, obj);
        else ownRes(r, obj);
        Qual q = qual(type, obj, slug);
        if (type.equals("User")) registered(users.get(obj));
        return flowJson(q);
    }

    private Object updateRequirement(Req r) throws IOException {
        Qual q = quals.get(r.id(1));
        if (q == null) throw notFound("qualification " + r.p(1));
        if (q.type.equals("User")) visibleUser(r, q.objId);
        else ownRes(r, q.objId);
        String slug = r.p(2);
        boolean known = list(map(flows.get(q.slug)).get("steps")).stream().flatMap(s -> list(map(s).get("reqs")).stream()).anyMatch(x -> slug.equals(map(x).get("slug")));
        if (!known) throw notFound("requirement " + slug);
        Map<String, Object> b = r.json();
        Object data = b.get("data");
        Object completed = data instanceof Map ? map(data).get("completed") : null;
        String st = Boolean.TRUE.equals(b.get("bypass")) ? "BYPASSED" : Boolean.TRUE.equals(completed) ? "PASSED" : Boolean.FALSE.equals(completed) ? "FAILED" : "INPROGRESS";
        q.status.put(slug, st);
        if (data != null) q.data.put(slug, data);
        q.started.putIfAbsent(slug, Instant.now());
        if (!st.equals("INPROGRESS")) q.completed.put(slug, Instant.now());
        if (q.type.equals("User")) registered(users.get(q.objId));
        return null;
    }

    // ----- documents -----
    private Object upload(Req r) {
        String ct = r.in.getFirst("Content-Type");
        Matcher bm = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (bm == null || !bm.find()) throw invalid("data", "multipart/form-data body expected");
        String all = new String(r.body, StandardCharsets.ISO_8859_1), sep = "--" + bm.group(1);
        Map<String, String> fields = new HashMap<>();
        String filename = null;
        byte[] data = null;
        for (String part : all.split(Pattern.quote(sep))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (f.find()) {
                filename = f.group(1);
                data = val.getBytes(StandardCharsets.ISO_8859_1);
            } else fields.put(n.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        Map<String, Object> b = new HashMap<>(fields);
        b.put("data", data == null ? null : filename);
        need(b, "name", "data");
        long owner = fields.get("source_id") == null ? r.uid() : Long.parseLong(fields.get("source_id"));
        String type = fields.getOrDefault("source_type", "User");
        if (type.equals("User")) visibleUser(r, owner);
        long id = ids.incrementAndGet();
        documents.put(id, m("id", id, "url_path", "/api/v1/document/" + id + "/" + filename, "filename", filename, "name", fields.get("name"),
                "status", "UPLOADED", "owner_id", owner, "owner_type", type, "tags", new ArrayList<>(fields.containsKey("version") ? List.of("v" + fields.get("version")) : List.of()),
                "size", (long) data.length));
        documentBytes.put(id, data);
        if (type.equals("User")) registered(users.get(owner));
        return documents.get(id);
    }

    // ----- accounts and payments -----
    private Map<String, Object> ownAccount(Req r, Long id) {
        Map<String, Object> a = found(accounts, id, "account");
        if (r.customer() && !a.get("id").equals(r.user.get("account_id"))) throw forbidden("Not your account");
        return a;
    }

    private static Map<String, Object> accountJson(Map<String, Object> a) {
        return m("id", str(a.get("id")), "past_due", a.get("past_due"), "credits", a.get("credits"), "referral_code", a.get("referral_code"));
    }

    private Map<String, Object> defaultCard(long accountId) {
        return paymentMethods.values().stream().filter(p -> accountId == num(p.get("account_id")) && Boolean.TRUE.equals(p.get("default"))).findFirst().orElse(null);
    }

    private Object processDue(Req r) {
        require(r, "account", "process");
        Map<String, Object> a = ownAccount(r, r.id(1));
        if (num(a.get("past_due")) > 0) {
            if (defaultCard(num(a.get("id"))) == null) throw bad("PREAUTHFAIL", "No default payment method to charge");
            for (Res x : reservations.values())
                if (a.get("id").equals(users.get(x.userId).get("account_id")) && num(x.invoice.get("past_due")) > 0) {
                    x.invoice.put("paid_card", num(x.invoice.get("paid_card")) + num(x.invoice.get("past_due")));
                    x.invoice.put("past_due", 0L);
                    x.invoice.put("status", "PAID");
                }
            a.put("past_due", 0L);
        }
        return accountJson(a);
    }

    private Object promoCode(Req r) {
        Map<String, Object> a = ownAccount(r, num(r.p(1)));
        String code = r.q("code") == null ? "" : r.q("code").trim();
        Map<String, Object> p = promoCodes.stream().map(Json::map).filter(x -> code.equalsIgnoreCase(str(x.get("code")))).findFirst()
                .orElseThrow(() -> bad("PROMOCODENOTFOUND", "Unknown promo code"));
        if (!usedPromos.add(a.get("id") + ":" + p.get("code"))) throw bad("ALREADYAPPLIED", "Promo code already used on this account");
        a.put("credits", num(a.get("credits")) + num(p.get("amount")));
        Instant now = Instant.now();
        return m("id", str(p.get("id")), "display_name", p.get("display_name"), "amount", p.get("amount"), "start_time", fmt(now),
                "expiration_time", fmt(now.plus(num(p.get("days_valid")), ChronoUnit.DAYS)), "code", p.get("code"));
    }

    private Object brokerKeys(Req r) {
        ownAccount(r, r.id(1));
        String slug = r.q("broker_type") != null ? r.q("broker_type") : str(r.org.get("payment_broker"));
        Map<String, Object> keys = map(map(r.org.get("broker_keys")).get(slug));
        if (keys == null) throw notFound("broker keys " + slug);
        return m("broker_slug", slug, "broker_keys", keys.entrySet().stream().map(e -> m("key", e.getKey(), "value", str(e.getValue()))).toList());
    }

    private List<Object> cards(Map<String, Object> account) {
        return paymentMethods.values().stream().filter(p -> account.get("id").equals(p.get("account_id"))).map(p -> (Object) cardJson(p)).toList();
    }

    private static Map<String, Object> cardJson(Map<String, Object> p) {
        return m("id", p.get("id"), "default", p.get("default"), "type", p.get("type"), "card", p.get("card"));
    }

    private void makeDefault(Map<String, Object> p) {
        paymentMethods.values().forEach(o -> {
            if (o.get("account_id").equals(p.get("account_id"))) o.put("default", o == p);
        });
    }

    private Object createCard(Req r) throws IOException {
        require(r, "bank_card", "create");
        Map<String, Object> b = r.json();
        need(b, "token", "account_id");
        Map<String, Object> a = ownAccount(r, num(b.get("account_id")));
        Map<String, Object> card = cardTokens.remove(str(b.get("token")));
        if (card == null) throw invalid("token", "Unknown or used card token");
        long id = ids.incrementAndGet();
        Map<String, Object> p = m("id", id, "account_id", a.get("id"), "default", false, "type", "card", "card", card);
        paymentMethods.put(id, p);
        if (!Boolean.FALSE.equals(b.get("default")) || defaultCard(num(a.get("id"))) == null) makeDefault(p);
        registered(r.user);
        return cardJson(p);
    }

    private Map<String, Object> ownCard(Req r) {
        Map<String, Object> p = found(paymentMethods, r.id(1), "payment method");
        ownAccount(r, num(p.get("account_id")));
        return p;
    }

    private Object updateCard(Req r) throws IOException {
        require(r, "bank_card", "update");
        Map<String, Object> p = ownCard(r);
        if (Boolean.TRUE.equals(r.json().get("default"))) makeDefault(p);
        return cardJson(p);
    }

    private Object deleteCard(Req r) {
        Map<String, Object> p = ownCard(r);
        paymentMethods.remove(num(p.get("id")));
        if (Boolean.TRUE.equals(p.get("default")))
            paymentMethods.values().stream().filter(o -> o.get("account_id").equals(p.get("account_id"))).findFirst().ifPresent(this::makeDefault);
        return null;
    }

    /** PaymentsOS-style tokenization: checks the public key, Luhn, expiry and CVV. */
    private Object payOsToken(Req r) throws IOException {
        String key = r.in.getFirst("public-key");
        boolean knownKey = orgs.values().stream().flatMap(o -> map(o.getOrDefault("broker_keys", Map.of())).values().stream())
                .anyMatch(k -> key != null && key.equals(map(k).get("public-key")));
        if (!knownKey) throw new ApiError(401, "api_authentication_error", "Unknown public-key", null);
        Map<String, Object> b = r.json();
        need(b, "card_number", "expiration_date");
        String number = str(b.get("card_number")).replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw payOsError("Invalid card number");
        Matcher e = Pattern.compile("(\\d{1,2})[-/](\\d{2}|\\d{4})").matcher(str(b.get("expiration_date")));
        if (!e.matches()) throw payOsError("Invalid expiration date");
        int month = Integer.parseInt(e.group(1)), year = Integer.parseInt(e.group(2)) + (e.group(2).length() == 2 ? 2000 : 0);
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) throw payOsError("Card is expired");
        String cvv = str(b.get("credit_card_cvv"));
        if (cvv != null && !cvv.matches("\\d{3,4}")) throw payOsError("Invalid CVV");
        String brand = number.startsWith("4") ? "visa" : number.matches("5[1-5].*|2[2-7].*") ? "mastercard" : number.matches("3[47].*") ? "amex" : "unknown";
        String token = UUID.randomUUID().toString();
        Object zip = b.get("billing_address") instanceof Map ? map(b.get("billing_address")).get("zip_code") : null;
        cardTokens.put(token, m("brand", brand, "card_type", "credit", "country", "US", "exp_month", (long) month, "exp_year", String.valueOf(year),
                "last_four", number.substring(number.length() - 4), "name", b.get("holder_name"), "address_zip", zip, "status", "ACTIVE"));
        r.status = 201;
        return m("token", token, "state", "valid", "token_type", "credit_card", "type", "tokenized", "holder_name", b.get("holder_name"),
                "expiration_date", String.format("%02d/%d", month, year), "last_4_digits", number.substring(number.length() - 4),
                "bin_number", number.substring(0, 6), "vendor", brand.toUpperCase(), "encrypted_cvv", cvv == null ? null : UUID.randomUUID().toString());
    }

    private static ApiError payOsError(String message) {
        return new ApiError(400, "api_request_error", message, null);
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
