// Stands in for the app's API server, which can't be had here: answers every ServicesApi call from state kept in memory.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.imageio.ImageIO;

public class ApiServer implements HttpHandler {

    private static final int PAGE_SIZE = 10;
    private static final Set<String> GETS = new HashSet<>(Arrays.asList(
            "categories", "ads-categories", "get-cities", "main", "about-and-terms"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> seededImages = new HashSet<>();
    private final List<String> banners = new ArrayList<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject settings = new JsonObject();
    private HttpServer http;

    private static class Req {
        final Map<String, String> q = new HashMap<>();
        final List<Multipart.Part> files = new ArrayList<>();
        JsonObject user;
        String token, lang;

        String q(String key) {
            return q.get(key);
        }
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public static ApiServer start(int port) {
        ApiServer server = new ApiServer();
        server.load();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops every change and starts again from the seed, so each test begins from the same data. */
    public synchronized void reset() {
        tables.clear();
        nextIds.clear();
        sessions.clear();
        codes.clear();
        files.clear();
        seededImages.clear();
        banners.clear();
        failing.clear();
        load();
    }

    /**
     * Makes every later call to a path answer with this HTTP status, or, with 0, drop the connection
     * unanswered, as a network failure does; until heal() or reset().
     */
    public synchronized void fail(String path, int status) {
        failing.put(path, status);
    }

    public synchronized void heal() {
        failing.clear();
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("qassim.api.port", "8090"));
        ApiServer server = start(port);
        System.out.println("API server stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            String path = ex.getRequestURI().getPath();
            Integer failure = failing.get(path.replaceAll("^/+|/+$", ""));
            if (failure != null && failure == 0) {
                ex.close();
                return;
            }
            if (failure != null) {
                status = failure;
                out = gson.toJson(error("Server error")).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/uploads/")) {
                out = image(path.substring(9));
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    type = imageType(out);
                }
            } else {
                String name = path.replaceAll("^/+|/+$", "");
                JsonObject res;
                if (GETS.contains(name) != "GET".equals(ex.getRequestMethod())) {
                    status = 405;
                    res = error("Method not allowed");
                } else {
                    try {
                        res = route(name, request(ex, body));
                        if (res == null) {
                            status = 404;
                            res = error("Not found");
                        }
                    } catch (Fail f) {
                        res = error(f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        res = error("Server error");
                    }
                }
                out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Req request(HttpExchange ex, byte[] body) {
        Req r = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            raw = (raw == null ? "" : raw + "&") + new String(body, StandardCharsets.ISO_8859_1);
        }
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    r.q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        for (Multipart.Part p : Multipart.parse(body, ex.getRequestHeaders().getFirst("Content-Type"))) {
            if (p.filename == null) {
                r.q.putIfAbsent(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                r.files.add(p);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring(7).trim();
            Integer id = sessions.get(r.token);
            r.user = id == null ? null : find("users", String.valueOf(id));
        }
        String lang = r.q("lang");
        if ("ar".equals(lang) || "en".equals(lang)) {
            if (r.user != null) {
                r.user.addProperty("lang", lang);
            }
        } else {
            lang = r.user != null && str(r.user, "lang") != null ? str(r.user, "lang") : "ar";
        }
        r.lang = lang;
        if (auth != null && r.token == null) {
            throw no(r, "Please sign in first", "فضلا سجل الدخول أولا");
        }
        return r;
    }

    private JsonObject route(String path, Req r) {
        switch (path) {
            case "sign-in": return signIn(r);
            case "register": return register(r);
            case "active-user": return activeUser(r);
            case "check-code": return checkCode(r);
            case "resend-code": return resendCode(r);
            case "forget-password": return forgetPassword(r);
            case "reset-password": return resetPassword(r);
            case "provider-info": return providerInfo(r);
            case "categories":
            case "ads-categories": return named(r, "categories");
            case "get-cities": return named(r, "cities");
            case "main": return main(r);
            case "services": return services(r);
            case "service-info": return serviceInfo(r);
            case "add-service":
            case "edit-service": return saveService(r, path.equals("edit-service"));
            case "delete-service": return deleteOwn(r, "services", "service_id", "The service was deleted", "تم حذف الخدمة");
            case "addresses": return addresses(r);
            case "add-address": return addAddress(r);
            case "about-and-terms": return aboutAndTerms(r);
            case "questions": return questions(r);
            case "contact-info": return contactInfo(r);
            case "offers": return offers(r);
            case "offer-info": return offerInfo(r);
            case "add-offer": return addOffer(r);
            case "products": return products(r);
            case "product-info": return productInfo(r);
            case "add-product":
            case "edit-product": return saveProduct(r, path.equals("edit-product"));
            case "delete-product": return deleteOwn(r, "products", "product_id", "The product was deleted", "تم حذف المنتج");
            case "search": return search(r);
            case "add-menu": return addMenu(r);
            case "favourite-menus": return favouriteMenus(r);
            case "favourites": return favourites(r);
            case "add-favourite": return addFavourite(r);
            case "remove-favourite": return removeFavourite(r);
            case "logout": return logout(r);
            case "notifications": return notifications(r);
            case "remove-notification": return removeNotification(r);
            case "edit-profile": return editProfile(r);
            case "profile": return account(r, "Your profile", "ملفك الشخصي", me(r), r.token);
            case "add-complain": return addComplain(r);
            case "complains": return complains(r);
            case "provider-contact-info": return providerContactInfo(r);
            case "edit-contact-info": return editContactInfo(r);
            case "reviews": return reviews(r);
            case "add-review": return addReview(r);
            case "like": return like(r);
            case "report-review": return reportReview(r);
            case "report-provider": return reportProvider(r);
            case "delete-account": return deleteAccount(r);
            case "change-password": return changePassword(r);
            default: return null;
        }
    }

    // ---- account ----

    private JsonObject signIn(Req r) {
        String phone = need(r, "phone", "Enter your phone number", "أدخل رقم الجوال");
        String password = need(r, "password", "Enter your password", "أدخل كلمة المرور");
        JsonObject u = userByPhone(phone);
        if (u == null || !password.equals(str(u, "password"))) {
            throw no(r, "Wrong phone number or password", "رقم الجوال أو كلمة المرور غير صحيحة");
        }
        if (r.q("device_id") != null) {
            u.addProperty("device_id", r.q("device_id"));
        }
        u.addProperty("lang", r.lang);
        String token = issue(u);
        if (!"active".equals(str(u, "status"))) {
            sendCode(u);
            return account(r, "Your account is not active yet, enter the code sent to your phone",
                    "حسابك غير مفعل، أدخل الكود المرسل إلى جوالك", u, token);
        }
        return account(r, "Welcome back", "مرحبا بعودتك", u, token);
    }

    private JsonObject register(Req r) {
        String name = need(r, "name", "Enter your name", "أدخل الاسم");
        String phone = need(r, "phone", "Enter your phone number", "أدخل رقم الجوال");
        String email = need(r, "email", "Enter your email", "أدخل البريد الإلكتروني");
        String password = checkPassword(r);
        if (userByPhone(phone) != null) {
            throw no(r, "This phone number is already registered", "رقم الجوال مسجل مسبقا");
        }
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("type", "user");
        u.addProperty("status", "pending");
        u.addProperty("mute_notifications", 0);
        u.addProperty("lang", r.lang);
        insert("users", u);
        sendCode(u);
        notify(u, "Welcome to Qassim", "مرحبا بك في القصيم");
        return account(r, "Account created, enter the code sent to your phone", "تم إنشاء الحساب، أدخل الكود المرسل إلى جوالك", u, issue(u));
    }

    private JsonObject activeUser(Req r) {
        JsonObject u = session(r);
        checkSentCode(r, u);
        u.addProperty("status", "active");
        return account(r, "Your account is active, please sign in", "تم تفعيل حسابك، فضلا سجل الدخول", u, r.token);
    }

    private JsonObject checkCode(Req r) {
        JsonObject u = session(r);
        checkSentCode(r, u);
        u.addProperty("code_ok", true);
        return account(r, "Code confirmed, choose a new password", "تم التحقق من الكود، اختر كلمة مرور جديدة", u, r.token);
    }

    private JsonObject resendCode(Req r) {
        JsonObject u = session(r);
        sendCode(u);
        return account(r, "The code was sent again", "تم إرسال الكود مرة أخرى", u, r.token);
    }

    private JsonObject forgetPassword(Req r) {
        JsonObject u = userByPhone(need(r, "phone", "Enter your phone number", "أدخل رقم الجوال"));
        if (u == null) {
            throw no(r, "No account uses this phone number", "لا يوجد حساب بهذا الرقم");
        }
        sendCode(u);
        return account(r, "A code was sent to your phone", "تم إرسال كود إلى جوالك", u, issue(u));
    }

    private JsonObject resetPassword(Req r) {
        JsonObject u = session(r);
        if (!u.has("code_ok")) {
            throw no(r, "Confirm the code sent to your phone first", "أكد الكود المرسل إلى جوالك أولا");
        }
        u.addProperty("password", checkPassword(r));
        u.remove("code_ok");
        return ok(t(r, "Your password was changed, please sign in", "تم تغيير كلمة المرور، فضلا سجل الدخول"), null);
    }

    private JsonObject changePassword(Req r) {
        me(r).addProperty("password", checkPassword(r));
        return ok(t(r, "Your password was changed", "تم تغيير كلمة المرور"), null);
    }

    private JsonObject logout(Req r) {
        JsonObject u = session(r);
        sessions.remove(r.token);
        if (r.q("device_id") != null && r.q("device_id").equals(str(u, "device_id"))) {
            u.remove("device_id");
        }
        return ok(t(r, "Signed out", "تم تسجيل الخروج"), null);
    }

    private JsonObject editProfile(Req r) {
        JsonObject u = me(r);
        String mute = r.q("mute_notifications");
        if (mute != null && num(mute) != 0 && num(mute) != 1) {
            throw no(r, "Invalid notification setting", "إعداد الإشعارات غير صحيح");
        }
        String name = r.q("name") == null ? null : need(r, "name", "Enter your name", "أدخل الاسم");
        String phone = r.q("phone") == null ? null : need(r, "phone", "Enter your phone number", "أدخل رقم الجوال");
        String email = r.q("email") == null ? null : need(r, "email", "Enter your email", "أدخل البريد الإلكتروني");
        JsonObject other = phone == null ? null : userByPhone(phone);
        if (other != null && other != u) {
            throw no(r, "This phone number is already registered", "رقم الجوال مسجل مسبقا");
        }
        int category = num(r.q("category_id"));
        if (category != 0) {
            category(r, true);
        }
        if (mute != null) {
            u.addProperty("mute_notifications", num(mute));
        }
        setIf(u, "name", name);
        setIf(u, "phone", phone);
        setIf(u, "email", email);
        if (category != 0) {
            u.addProperty("category_id", category);
        }
        if (!r.files.isEmpty()) {
            u.addProperty("avatar", upload(r.files.get(0)));
        }
        if (mute != null && name == null && phone == null && email == null) {
            return num(mute) == 1
                    ? account(r, "Notifications are off", "تم إيقاف الإشعارات", u, r.token)
                    : account(r, "Notifications are on", "تم تشغيل الإشعارات", u, r.token);
        }
        return account(r, "Your profile was updated", "تم تحديث ملفك الشخصي", u, r.token);
    }

    private JsonObject deleteAccount(Req r) {
        JsonObject u = me(r);
        String id = str(u, "id");
        table("users").remove(u);
        sessions.values().removeIf(v -> String.valueOf(v).equals(id));
        for (String t : new String[]{"menus", "favourites", "notifications", "reviews", "likes", "complains"}) {
            removeWhere(t, "user_id", id);
        }
        if ("provider".equals(str(u, "type"))) {
            for (JsonObject p : where("products", "provider_id", id)) {
                removeWhere("favourites", "item_type", "product", "item_id", str(p, "id"));
            }
            for (String t : new String[]{"products", "services", "offers", "addresses", "reviews"}) {
                removeWhere(t, "provider_id", id);
            }
            removeWhere("favourites", "item_type", "provider", "item_id", id);
        }
        return ok(t(r, "Your account was deleted", "تم حذف حسابك"), null);
    }

    // ---- stores ----

    private JsonObject providerInfo(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        JsonObject s = shop(u);
        String id = str(u, "id");
        boolean owner = isOwner(r, id);
        if (!owner) {
            s.addProperty("views", intOf(s, "views") + 1);
        }
        List<JsonObject> reviews = where("reviews", "provider_id", id, "reported", null);
        float sum = 0;
        for (JsonObject rv : reviews) {
            sum += rv.get("rate").getAsFloat();
        }
        JsonObject d = new JsonObject();
        d.add("id", u.get("id"));
        d.addProperty("name", storeName(u, r.lang));
        d.addProperty("owner", owner ? 1 : 0);
        d.addProperty("is_favourite", favourite(r, "provider", id));
        d.addProperty("qr_image", url(str(s, "qr_image")));
        d.addProperty("share_url", "https://store-links.example/market_info/" + id);
        d.addProperty("edit_url", "https://shopfront.example/edit_market");
        JsonArray images = new JsonArray();
        for (String img : strings(s, "images")) {
            images.add(url(img));
        }
        d.add("images", images);
        d.addProperty("work_from", orEmpty(str(s, "work_from")));
        d.addProperty("work_to", orEmpty(str(s, "work_to")));
        d.addProperty("rate", String.format(Locale.US, "%.1f", reviews.isEmpty() ? 0f : sum / reviews.size()));
        d.addProperty("views", String.valueOf(intOf(s, "views")));
        d.addProperty("review_count", String.valueOf(reviews.size()));
        return done(r, d);
    }

    private JsonObject providerContactInfo(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        return done(r, contactWays(u, isOwner(r, str(u, "id"))));
    }

    private JsonObject editContactInfo(Req r) {
        JsonObject u = provider(r);
        JsonObject s = shop(u);
        for (String key : new String[]{"whats_up", "facebook", "twitter", "website", "phone"}) {
            if (r.q(key) != null) {
                s.addProperty(key, r.q(key).trim());
            }
        }
        return ok(t(r, "Your contact ways were saved", "تم حفظ وسائل التواصل"), contactWays(u, true));
    }

    private JsonObject contactWays(JsonObject u, boolean owner) {
        JsonObject s = shop(u);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"phone", "website", "facebook", "twitter", "whats_up"}) {
            d.addProperty(key, orEmpty(str(s, key)));
        }
        d.addProperty("owner", owner ? 1 : 0);
        return d;
    }

    private JsonObject addresses(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : where("addresses", "provider_id", str(u, "id"))) {
            JsonObject city = find("cities", str(a, "city_id"));
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.addProperty("city", city == null ? "" : tr(city, "name", r.lang));
            o.addProperty("city_id", intOf(a, "city_id"));
            o.addProperty("location", orEmpty(tr(a, "location", r.lang)));
            o.addProperty("location_ar", orEmpty(str(a, "location_ar")));
            o.addProperty("location_en", orEmpty(str(a, "location_en")));
            o.addProperty("lat", str(a, "lat"));
            o.addProperty("lng", str(a, "lng"));
            items.add(o);
        }
        return owned(r, paged(items, "addresses", r), str(u, "id"));
    }

    private JsonObject addAddress(Req r) {
        JsonObject u = provider(r);
        JsonArray list;
        try {
            list = new JsonParser().parse(need(r, "addresses", "Add your addresses", "أضف عناوينك")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw no(r, "The addresses could not be read", "تعذرت قراءة العناوين");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            if (orEmpty(str(b, "lat")).isEmpty() || orEmpty(str(b, "lng")).isEmpty()) {
                throw no(r, "Pick every address on the map", "حدد كل عنوان على الخريطة");
            }
            int city = num(str(b, "city_id"));
            if (city != 0 && find("cities", String.valueOf(city)) == null) {
                throw no(r, "Unknown city", "المدينة غير معروفة");
            }
            JsonObject a = new JsonObject();
            a.add("provider_id", u.get("id"));
            a.addProperty("city_id", city);
            a.addProperty("location_ar", str(b, "location_ar"));
            a.addProperty("location_en", str(b, "location_en"));
            a.addProperty("lat", str(b, "lat"));
            a.addProperty("lng", str(b, "lng"));
            rows.add(a);
        }
        removeWhere("addresses", "provider_id", str(u, "id"));
        for (JsonObject a : rows) {
            insert("addresses", a);
        }
        return ok(t(r, "Your addresses were saved", "تم حفظ العناوين"), null);
    }

    private JsonObject reviews(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        String me = r.user == null ? "" : str(r.user, "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rv : newest(where("reviews", "provider_id", str(u, "id"), "reported", null))) {
            JsonObject writer = find("users", str(rv, "user_id"));
            String id = str(rv, "id");
            JsonObject o = new JsonObject();
            o.add("id", rv.get("id"));
            o.addProperty("avatar", writer == null ? null : url(str(writer, "avatar")));
            o.addProperty("name", writer == null ? "" : str(writer, "name"));
            o.addProperty("created_at", str(rv, "created_at"));
            o.addProperty("comment", str(rv, "comment"));
            o.add("rate", rv.get("rate"));
            o.addProperty("likes", where("likes", "review_id", id, "type", "like").size());
            o.addProperty("unlikes", where("likes", "review_id", id, "type", "unlike").size());
            o.addProperty("my_like", where("likes", "review_id", id, "type", "like", "user_id", me).size());
            o.addProperty("my_unlike", where("likes", "review_id", id, "type", "unlike", "user_id", me).size());
            items.add(o);
        }
        return owned(r, paged(items, "reviews", r), str(u, "id"));
    }

    private JsonObject addReview(Req r) {
        JsonObject me = me(r);
        JsonObject u = store(r, r.q("provider_id"));
        if (me == u) {
            throw no(r, "You can't review your own store", "لا يمكنك تقييم متجرك");
        }
        String comment = need(r, "comment", "Write your comment", "اكتب تعليقك");
        float rate;
        try {
            rate = Float.parseFloat(need(r, "rate", "Choose a rating", "اختر التقييم"));
        } catch (NumberFormatException e) {
            rate = -1;
        }
        if (!(rate >= 0 && rate <= 5)) {
            throw no(r, "The rating must be between 0 and 5", "التقييم يجب أن يكون بين ٠ و ٥");
        }
        JsonObject rv = new JsonObject();
        rv.add("provider_id", u.get("id"));
        rv.add("user_id", me.get("id"));
        rv.addProperty("comment", comment);
        rv.addProperty("rate", rate);
        rv.addProperty("created_at", today());
        insert("reviews", rv);
        notify(u, "New review on your store: " + comment, "تقييم جديد على متجرك: " + comment);
        return ok(t(r, "Thank you for your review", "شكرا لتقييمك"), null);
    }

    private JsonObject like(Req r) {
        JsonObject me = me(r);
        JsonObject rv = find("reviews", r.q("comment_id"));
        if (rv == null || rv.has("reported")) {
            throw no(r, "Review not found", "التقييم غير موجود");
        }
        String type = r.q("type");
        if (!"like".equals(type) && !"unlike".equals(type)) {
            throw no(r, "Unknown action", "إجراء غير معروف");
        }
        List<JsonObject> mine = where("likes", "review_id", str(rv, "id"), "user_id", str(me, "id"));
        boolean same = !mine.isEmpty() && type.equals(str(mine.get(0), "type"));
        removeWhere("likes", "review_id", str(rv, "id"), "user_id", str(me, "id"));
        if (!same) {
            JsonObject l = new JsonObject();
            l.add("review_id", rv.get("id"));
            l.add("user_id", me.get("id"));
            l.addProperty("type", type);
            insert("likes", l);
        }
        return ok(t(r, "Done", "تم"), null);
    }

    private JsonObject reportReview(Req r) {
        JsonObject me = me(r);
        JsonObject rv = find("reviews", r.q("comment_id"));
        if (rv == null) {
            throw no(r, "Review not found", "التقييم غير موجود");
        }
        if (!str(rv, "provider_id").equals(str(me, "id"))) {
            throw no(r, "Only the store owner can report its reviews", "يبلغ عن التقييمات صاحب المتجر فقط");
        }
        rv.addProperty("reported", true);
        return ok(t(r, "The review was reported", "تم الإبلاغ عن التقييم"), null);
    }

    private JsonObject reportProvider(Req r) {
        JsonObject me = me(r);
        JsonObject u = store(r, r.q("provider_id"));
        if (me == u) {
            throw no(r, "You can't report your own store", "لا يمكنك الإبلاغ عن متجرك");
        }
        JsonObject report = new JsonObject();
        report.add("provider_id", u.get("id"));
        report.add("user_id", me.get("id"));
        report.addProperty("reason", need(r, "reason", "Write the reason", "اكتب السبب"));
        report.addProperty("created_at", today());
        insert("reports", report);
        return ok(t(r, "Thank you, your report was sent", "شكرا، تم إرسال البلاغ"), null);
    }

    // ---- products, services, offers ----

    private JsonObject products(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : newest(where("products", "provider_id", str(u, "id")))) {
            items.add(productItem(p, r.lang));
        }
        return owned(r, paged(items, "products", r), str(u, "id"));
    }

    private JsonObject productInfo(Req r) {
        JsonObject p = find("products", r.q("product_id"));
        if (p == null) {
            throw no(r, "Product not found", "المنتج غير موجود");
        }
        String id = str(p, "id");
        JsonObject u = find("users", str(p, "provider_id"));
        boolean owner = isOwner(r, str(p, "provider_id"));
        if (!owner) {
            p.addProperty("views", intOf(p, "views") + 1);
        }
        JsonObject d = new JsonObject();
        d.add("id", p.get("id"));
        d.addProperty("provider_id", str(p, "provider_id"));
        d.addProperty("owner", owner ? 1 : 0);
        d.addProperty("is_favourite", favourite(r, "product", id));
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject img = new JsonObject();
            img.add("id", e.getAsJsonObject().get("id"));
            img.addProperty("image", url(str(e.getAsJsonObject(), "name")));
            images.add(img);
        }
        d.add("images", images);
        d.addProperty("share_url", "https://shop.example/product_info/" + id);
        d.addProperty("name", tr(p, "name", r.lang));
        d.addProperty("provider_name", u == null ? "" : storeName(u, r.lang));
        d.addProperty("category", categoryName(str(p, "category_id"), r.lang));
        d.addProperty("category_id", intOf(p, "category_id"));
        d.addProperty("views", String.valueOf(intOf(p, "views")));
        d.addProperty("price", str(p, "price"));
        d.addProperty("details", tr(p, "details", r.lang));
        d.addProperty("barcode", str(p, "barcode"));
        d.addProperty("favourites", where("favourites", "item_type", "product", "item_id", id).size());
        JsonArray similar = new JsonArray();
        for (JsonObject o : newest(where("products", "category_id", str(p, "category_id")))) {
            if (o != p && similar.size() < PAGE_SIZE) {
                similar.add(productItem(o, r.lang));
            }
        }
        d.add("similar_products", similar);
        return done(r, d);
    }

    private JsonObject saveProduct(Req r, boolean edit) {
        JsonObject me = provider(r);
        JsonObject p = edit ? own(r, "products", r.q("product_id")) : new JsonObject();
        String name = need(r, "name", "Enter the name", "أدخل الاسم");
        String price = need(r, "price", "Enter the price", "أدخل السعر");
        String details = need(r, "details", "Enter the details", "أدخل التفاصيل");
        int category = category(r, !edit);
        JsonArray images = edit ? p.getAsJsonArray("images").deepCopy() : new JsonArray();
        if (edit && r.q("deleted_images") != null && !r.q("deleted_images").trim().isEmpty()) {
            Set<String> gone = new HashSet<>();
            try {
                for (JsonElement e : new JsonParser().parse(r.q("deleted_images")).getAsJsonArray()) {
                    gone.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                throw no(r, "The deleted images could not be read", "تعذرت قراءة الصور المحذوفة");
            }
            for (Iterator<JsonElement> it = images.iterator(); it.hasNext(); ) {
                if (gone.contains(str(it.next().getAsJsonObject(), "id"))) {
                    it.remove();
                }
            }
        }
        if (images.size() + r.files.size() == 0) {
            throw no(r, "Choose at least one image", "اختر صورة واحدة على الأقل");
        }
        if (images.size() + r.files.size() > 5) {
            throw no(r, "A product can have at most 5 images", "الحد الأقصى ٥ صور للمنتج");
        }
        String barcode = r.q("barcode") == null ? null : r.q("barcode").trim();
        if (!edit && barcode != null && !barcode.isEmpty() && !where("products", "barcode", barcode).isEmpty()) {
            throw no(r, "Another product already has this barcode", "هذا الباركود مستخدم لمنتج آخر");
        }
        for (Multipart.Part f : r.files) {
            images.add(imageRow(upload(f)));
        }
        setText(p, "name", name);
        setText(p, "details", details);
        p.addProperty("price", price);
        p.add("images", images);
        if (category != 0) {
            p.addProperty("category_id", category);
        }
        if (edit) {
            return ok(t(r, "The product was updated", "تم تعديل المنتج"), null);
        }
        p.add("provider_id", me.get("id"));
        if (barcode != null && !barcode.isEmpty()) {
            p.addProperty("barcode", barcode);
        }
        p.addProperty("views", 0);
        p.addProperty("special", false);
        insert("products", p);
        return ok(t(r, "The product was added", "تمت إضافة المنتج"), null);
    }

    private JsonObject services(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : newest(where("services", "provider_id", str(u, "id")))) {
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.addProperty("name", tr(s, "name", r.lang));
            o.addProperty("image", url(str(s, "image")));
            o.addProperty("details", tr(s, "details", r.lang));
            items.add(o);
        }
        return owned(r, paged(items, "services", r), str(u, "id"));
    }

    private JsonObject serviceInfo(Req r) {
        JsonObject s = find("services", r.q("service_id"));
        if (s == null) {
            throw no(r, "Service not found", "الخدمة غير موجودة");
        }
        JsonObject u = find("users", str(s, "provider_id"));
        JsonObject d = new JsonObject();
        d.add("id", s.get("id"));
        d.addProperty("image", url(str(s, "image")));
        d.addProperty("name", tr(s, "name", r.lang));
        d.addProperty("provider_id", str(s, "provider_id"));
        d.addProperty("provider_name", u == null ? "" : storeName(u, r.lang));
        d.addProperty("category", categoryName(str(s, "category_id"), r.lang));
        d.addProperty("category_id", intOf(s, "category_id"));
        d.addProperty("price", str(s, "price"));
        d.addProperty("details", tr(s, "details", r.lang));
        return done(r, d);
    }

    private JsonObject saveService(Req r, boolean edit) {
        JsonObject me = provider(r);
        JsonObject s = edit ? own(r, "services", r.q("service_id")) : new JsonObject();
        String name = need(r, "name", "Enter the name", "أدخل الاسم");
        String price = need(r, "price", "Enter the price", "أدخل السعر");
        String details = need(r, "details", "Enter the details", "أدخل التفاصيل");
        int category = category(r, !edit);
        if (!edit && r.files.isEmpty()) {
            throw no(r, "Choose an image", "اختر صورة");
        }
        setText(s, "name", name);
        setText(s, "details", details);
        s.addProperty("price", price);
        if (category != 0) {
            s.addProperty("category_id", category);
        }
        if (!r.files.isEmpty()) {
            s.addProperty("image", upload(r.files.get(0)));
        }
        if (edit) {
            return ok(t(r, "The service was updated", "تم تعديل الخدمة"), null);
        }
        s.add("provider_id", me.get("id"));
        insert("services", s);
        return ok(t(r, "The service was added", "تمت إضافة الخدمة"), null);
    }

    private JsonObject deleteOwn(Req r, String table, String key, String en, String ar) {
        JsonObject o = own(r, table, r.q(key));
        table(table).remove(o);
        if (table.equals("products")) {
            removeWhere("favourites", "item_type", "product", "item_id", str(o, "id"));
        }
        return ok(t(r, en, ar), null);
    }

    private JsonObject offers(Req r) {
        JsonObject u = store(r, r.q("provider_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : newest(where("offers", "provider_id", str(u, "id")))) {
            JsonObject o = new JsonObject();
            o.add("id", f.get("id"));
            o.addProperty("image", url(str(f, "image")));
            o.addProperty("name", tr(f, "name", r.lang));
            o.addProperty("details", tr(f, "details", r.lang));
            o.addProperty("created_at", str(f, "created_at"));
            items.add(o);
        }
        return owned(r, paged(items, "offers", r), str(u, "id"));
    }

    private JsonObject offerInfo(Req r) {
        JsonObject f = find("offers", r.q("offer_id"));
        if (f == null) {
            throw no(r, "Offer not found", "العرض غير موجود");
        }
        JsonObject u = find("users", str(f, "provider_id"));
        JsonObject d = new JsonObject();
        d.add("id", f.get("id"));
        d.addProperty("name", tr(f, "name", r.lang));
        d.addProperty("image", url(str(f, "image")));
        d.addProperty("start_at", str(f, "start"));
        d.addProperty("end_at", str(f, "end"));
        d.addProperty("provider_id", str(f, "provider_id"));
        d.addProperty("provider_name", u == null ? "" : storeName(u, r.lang));
        d.addProperty("details", tr(f, "details", r.lang));
        d.addProperty("category", categoryName(str(f, "category_id"), r.lang));
        return done(r, d);
    }

    private JsonObject addOffer(Req r) {
        JsonObject me = provider(r);
        String name = need(r, "name", "Enter the name", "أدخل الاسم");
        String start = need(r, "start", "Choose the start date", "اختر تاريخ البداية");
        String end = need(r, "end", "Choose the end date", "اختر تاريخ النهاية");
        String details = need(r, "details", "Enter the details", "أدخل التفاصيل");
        int category = category(r, true);
        if (date(r, end).isBefore(date(r, start))) {
            throw no(r, "The end date must not come before the start date", "تاريخ النهاية يجب ألا يسبق تاريخ البداية");
        }
        if (r.files.isEmpty()) {
            throw no(r, "Choose an image", "اختر صورة");
        }
        JsonObject f = new JsonObject();
        f.add("provider_id", me.get("id"));
        f.addProperty("category_id", category);
        f.addProperty("name", name);
        f.addProperty("details", details);
        f.addProperty("image", upload(r.files.get(0)));
        f.addProperty("start", start);
        f.addProperty("end", end);
        f.addProperty("created_at", today());
        insert("offers", f);
        return ok(t(r, "The offer was added", "تمت إضافة العرض"), null);
    }

    private JsonObject search(Req r) {
        String keyword = orEmpty(r.q("keyword")).trim().toLowerCase();
        String filter = orEmpty(r.q("filter_type"));
        int category = num(r.q("category_id"));
        String provider = r.q("provider_id");
        List<JsonObject> items = new ArrayList<>();
        if (category == 0 && provider == null && (filter.isEmpty() || filter.equals("all"))) {
            for (JsonObject u : where("users", "type", "provider")) {
                JsonObject s = shop(u);
                if (matches(keyword, storeName(u, "ar"), storeName(u, "en"), str(s, "details_ar"), str(s, "details_en"), str(s, "details"))) {
                    items.add(storeItem(u, r.lang));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : table("products")) {
            if ((category == 0 || category == intOf(p, "category_id"))
                    && (provider == null || provider.equals(str(p, "provider_id")))
                    && (!filter.equals("special") || p.has("special") && p.get("special").getAsBoolean())
                    && (keyword.equals(str(p, "barcode"))
                    || matches(keyword, str(p, "name"), str(p, "name_ar"), str(p, "name_en"), str(p, "details"), str(p, "details_ar"), str(p, "details_en")))) {
                found.add(p);
            }
        }
        newest(found);
        if (filter.equals("old")) {
            found.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        } else if (filter.equals("most_viewed")) {
            found.sort((a, b) -> intOf(b, "views") - intOf(a, "views"));
        }
        for (JsonObject p : found) {
            items.add(productItem(p, r.lang));
        }
        return done(r, paged(items, "products", r));
    }

    // ---- home and side pages ----

    private JsonObject main(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("notification_numbers", r.user == null ? 0
                : where("notifications", "user_id", str(r.user, "id"), "read", false).size());
        JsonArray b = new JsonArray();
        for (String name : banners) {
            b.add(url(name));
        }
        d.add("banners", b);
        d.add("categories", named(r, "categories").get("data"));
        JsonArray special = new JsonArray();
        for (JsonObject p : newest(where("products", "special", true))) {
            if (special.size() < PAGE_SIZE) {
                special.add(productItem(p, r.lang));
            }
        }
        d.add("products", special);
        JsonArray offers = new JsonArray();
        for (JsonObject f : newest(new ArrayList<>(table("offers")))) {
            if (offers.size() < PAGE_SIZE) {
                JsonObject o = new JsonObject();
                o.add("id", f.get("id"));
                o.addProperty("url", url(str(f, "image")));
                offers.add(o);
            }
        }
        d.add("offers", offers);
        List<JsonObject> viewed = new ArrayList<>(table("products"));
        viewed.sort((x, y) -> intOf(y, "views") - intOf(x, "views"));
        JsonArray most = new JsonArray();
        for (JsonObject p : viewed) {
            if (most.size() < PAGE_SIZE && intOf(p, "views") > 0) {
                most.add(productItem(p, r.lang));
            }
        }
        d.add("most_viewed", most);
        return done(r, d);
    }

    private JsonObject named(Req r, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject c : table(table)) {
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.addProperty("value", tr(c, "name", r.lang));
            list.add(o);
        }
        return done(r, list);
    }

    private JsonObject aboutAndTerms(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("terms", tr(settings, "terms", r.lang));
        d.addProperty("about", tr(settings, "about", r.lang));
        return done(r, d);
    }

    private JsonObject questions(Req r) {
        String keyword = orEmpty(r.q("keyword")).trim().toLowerCase();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : table("questions")) {
            if (matches(keyword, str(q, "question_ar"), str(q, "question_en"), str(q, "answer_ar"), str(q, "answer_en"))) {
                JsonObject o = new JsonObject();
                o.add("id", q.get("id"));
                o.addProperty("question", tr(q, "question", r.lang));
                o.addProperty("answer", tr(q, "answer", r.lang));
                items.add(o);
            }
        }
        return done(r, paged(items, "questions", r));
    }

    private JsonObject contactInfo(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("phone", str(settings, "phone"));
        d.addProperty("email", str(settings, "email"));
        d.addProperty("address", tr(settings, "address", r.lang));
        if (r.q("message") == null) {
            return done(r, d);
        }
        JsonObject m = new JsonObject();
        m.addProperty("message", need(r, "message", "Write your message", "اكتب رسالتك"));
        m.addProperty("phone", need(r, "phone", "Enter your phone number", "أدخل رقم الجوال"));
        m.addProperty("created_at", today());
        insert("messages", m);
        return ok(t(r, "Your message was sent, thank you", "تم إرسال رسالتك، شكرا لك"), d);
    }

    private JsonObject addComplain(Req r) {
        JsonObject c = new JsonObject();
        c.add("user_id", me(r).get("id"));
        c.addProperty("question", need(r, "question", "Write your complaint or suggestion", "اكتب شكواك أو اقتراحك"));
        c.addProperty("answer", "");
        c.addProperty("created_at", today());
        insert("complains", c);
        return ok(t(r, "Thank you, your message was sent", "شكرا، تم إرسال رسالتك"), null);
    }

    private JsonObject complains(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : newest(new ArrayList<>(table("complains")))) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "question", "answer", "created_at"}) {
                o.add(key, c.get(key));
            }
            items.add(o);
        }
        return done(r, paged(items, "complains", r));
    }

    // ---- favourites and notifications ----

    private JsonObject addMenu(Req r) {
        JsonObject m = new JsonObject();
        m.add("user_id", me(r).get("id"));
        m.addProperty("name", need(r, "name", "Enter the list name", "أدخل اسم القائمة"));
        insert("menus", m);
        return ok(t(r, "The list was created", "تم إنشاء القائمة"), null);
    }

    private JsonObject favouriteMenus(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : where("menus", "user_id", str(me(r), "id"))) {
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.addProperty("value", str(m, "name"));
            list.add(o);
        }
        return done(r, list);
    }

    private JsonObject favourites(Req r) {
        JsonObject menu = menu(r);
        JsonArray items = new JsonArray();
        for (JsonObject f : newest(where("favourites", "menu_id", str(menu, "id")))) {
            boolean product = "product".equals(str(f, "item_type"));
            JsonObject item = find(product ? "products" : "users", str(f, "item_id"));
            if (item != null) {
                items.add(product ? productItem(item, r.lang) : storeItem(item, r.lang));
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_pages", 1);
        JsonObject d = new JsonObject();
        d.add("pagination", pagination);
        d.add("items", items);
        return done(r, d);
    }

    private JsonObject addFavourite(Req r) {
        JsonObject me = me(r);
        JsonObject menu = menu(r);
        String type = r.q("item_type");
        String id = r.q("item_id");
        JsonObject item = "product".equals(type) ? find("products", id)
                : "provider".equals(type) ? find("users", id) : null;
        if (item == null || "provider".equals(type) && !"provider".equals(str(item, "type"))) {
            throw no(r, "Item not found", "العنصر غير موجود");
        }
        if (!where("favourites", "user_id", str(me, "id"), "item_type", type, "item_id", id).isEmpty()) {
            throw no(r, "It is already in your favourites", "موجود في مفضلتك مسبقا");
        }
        JsonObject f = new JsonObject();
        f.add("user_id", me.get("id"));
        f.add("menu_id", menu.get("id"));
        f.add("item_id", item.get("id"));
        f.addProperty("item_type", type);
        insert("favourites", f);
        if ("provider".equals(type)) {
            notify(item, str(me, "name") + " added your store to their favourites", str(me, "name") + " أضاف متجرك إلى المفضلة");
        }
        return ok(t(r, "Added to your favourites", "تمت الإضافة إلى المفضلة"), null);
    }

    private JsonObject removeFavourite(Req r) {
        JsonObject me = me(r);
        if (removeWhere("favourites", "user_id", str(me, "id"), "item_type", r.q("item_type"), "item_id", r.q("item_id")) == 0) {
            throw no(r, "It is not in your favourites", "غير موجود في مفضلتك");
        }
        return ok(t(r, "Removed from your favourites", "تم الحذف من المفضلة"), null);
    }

    private JsonObject menu(Req r) {
        JsonObject menu = find("menus", r.q("menu_id"));
        if (menu == null || !str(menu, "user_id").equals(str(me(r), "id"))) {
            throw no(r, "Choose one of your lists", "اختر إحدى قوائمك");
        }
        return menu;
    }

    private JsonObject notifications(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : newest(where("notifications", "user_id", str(me(r), "id")))) {
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.addProperty("data", tr(n, "text", r.lang));
            o.addProperty("created_at", str(n, "created_at"));
            items.add(o);
            n.addProperty("read", true);
        }
        return done(r, paged(items, "notifications", r));
    }

    private JsonObject removeNotification(Req r) {
        JsonObject n = find("notifications", r.q("notification_id"));
        if (n == null || !str(n, "user_id").equals(str(me(r), "id"))) {
            throw no(r, "Notification not found", "الإشعار غير موجود");
        }
        table("notifications").remove(n);
        return ok(t(r, "The notification was removed", "تم حذف الإشعار"), null);
    }

    private void notify(JsonObject user, String en, String ar) {
        JsonObject n = new JsonObject();
        n.add("user_id", user.get("id"));
        n.addProperty("text_en", en);
        n.addProperty("text_ar", ar);
        n.addProperty("read", false);
        n.addProperty("created_at", today());
        insert("notifications", n);
    }

    // ---- shapes ----

    private JsonObject account(Req r, String en, String ar, JsonObject u, String token) {
        JsonObject d = new JsonObject();
        d.add("id", u.get("id"));
        for (String key : new String[]{"name", "phone", "email", "type"}) {
            d.addProperty(key, str(u, key));
        }
        d.addProperty("avatar", url(str(u, "avatar")));
        d.addProperty("mute_notifications", intOf(u, "mute_notifications"));
        d.addProperty("category_id", intOf(u, "category_id"));
        d.addProperty("category_name", categoryName(str(u, "category_id"), r.lang));
        d.addProperty("jwt_token", token);
        JsonObject o = ok(t(r, en, ar), d);
        o.addProperty("status", str(u, "status"));
        return o;
    }

    private JsonObject productItem(JsonObject p, String lang) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("type", "product");
        o.addProperty("name", tr(p, "name", lang));
        JsonArray images = p.getAsJsonArray("images");
        o.addProperty("image", images.size() == 0 ? null : url(str(images.get(0).getAsJsonObject(), "name")));
        o.addProperty("category", categoryName(str(p, "category_id"), lang));
        o.addProperty("price", str(p, "price"));
        o.addProperty("details", tr(p, "details", lang));
        return o;
    }

    private JsonObject storeItem(JsonObject u, String lang) {
        JsonObject s = shop(u);
        List<String> images = strings(s, "images");
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        o.addProperty("type", "provider");
        o.addProperty("name", storeName(u, lang));
        o.addProperty("image", images.isEmpty() ? url(str(u, "avatar")) : url(images.get(0)));
        o.addProperty("category", categoryName(str(u, "category_id"), lang));
        o.addProperty("details", orEmpty(tr(s, "details", lang)));
        return o;
    }

    private JsonObject paged(List<JsonObject> items, String key, Req r) {
        int page = Math.max(1, num(r.q("page")));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pagination.addProperty("current_page", page);
        pagination.addProperty("total", items.size());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("pagination", pagination);
        d.add(key, list);
        return d;
    }

    private JsonObject owned(Req r, JsonObject data, String providerId) {
        data.addProperty("owner", isOwner(r, providerId) ? 1 : 0);
        return done(r, data);
    }

    private JsonObject done(Req r, JsonElement data) {
        return ok(t(r, "Done", "تم"), data);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("value", "1");
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("value", "0");
        o.addProperty("msg", msg);
        return o;
    }

    // ---- checks ----

    private static String t(Req r, String en, String ar) {
        return "en".equals(r.lang) ? en : ar;
    }

    private static Fail no(Req r, String en, String ar) {
        return new Fail(t(r, en, ar));
    }

    private static String need(Req r, String key, String en, String ar) {
        String v = r.q(key);
        if (v == null || v.trim().isEmpty()) {
            throw no(r, en, ar);
        }
        return v.trim();
    }

    private static String checkPassword(Req r) {
        String password = need(r, "password", "Enter your password", "أدخل كلمة المرور");
        if (password.length() < 6) {
            throw no(r, "The password must have at least 6 characters", "كلمة المرور ٦ أحرف على الأقل");
        }
        return password;
    }

    private static void checkSentCode(Req r, JsonObject u) {
        String code = need(r, "code", "Enter the code", "أدخل الكود");
        if (!code.equals(str(u, "code"))) {
            throw no(r, "Wrong code", "الكود غير صحيح");
        }
        u.remove("code");
    }

    private static LocalDate date(Req r, String text) {
        try {
            String[] parts = text.split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw no(r, "Invalid date", "التاريخ غير صحيح");
        }
    }

    private JsonObject session(Req r) {
        if (r.user == null) {
            throw no(r, "Your session has expired, please start again", "انتهت الجلسة، فضلا ابدأ من جديد");
        }
        return r.user;
    }

    private JsonObject me(Req r) {
        if (r.user == null || !"active".equals(str(r.user, "status"))) {
            throw no(r, "Please sign in first", "فضلا سجل الدخول أولا");
        }
        return r.user;
    }

    private JsonObject provider(Req r) {
        if (!"provider".equals(str(me(r), "type"))) {
            throw no(r, "Only store owners can do this", "هذه الخدمة لأصحاب المتاجر فقط");
        }
        return r.user;
    }

    private JsonObject own(Req r, String table, String id) {
        JsonObject o = find(table, id);
        if (o == null || !str(o, "provider_id").equals(str(provider(r), "id"))) {
            throw no(r, "Not found in your store", "غير موجود في متجرك");
        }
        return o;
    }

    private JsonObject store(Req r, String id) {
        JsonObject u = find("users", id);
        if (u == null || !"provider".equals(str(u, "type"))) {
            throw no(r, "Store not found", "المتجر غير موجود");
        }
        return u;
    }

    private int category(Req r, boolean required) {
        int id = num(r.q("category_id"));
        if ((required || id != 0) && find("categories", String.valueOf(id)) == null) {
            throw no(r, "Choose a category", "اختر القسم");
        }
        return id;
    }

    private boolean isOwner(Req r, String providerId) {
        return r.user != null && str(r.user, "id").equals(providerId);
    }

    private String favourite(Req r, String type, String id) {
        return r.user != null && !where("favourites", "user_id", str(r.user, "id"), "item_type", type, "item_id", id).isEmpty() ? "1" : "0";
    }

    private JsonObject userByPhone(String phone) {
        List<JsonObject> found = where("users", "phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    private String issue(JsonObject u) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), u.get("id").getAsInt());
        return token.toString();
    }

    private void sendCode(JsonObject u) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        u.addProperty("code", code);
        codes.put(str(u, "phone"), code);
        System.out.println("SMS to " + str(u, "phone") + ": code " + code);
    }

    // ---- store ----

    private void load() {
        JsonObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        collectImages(seed);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings")) {
                settings = e.getValue().getAsJsonObject();
            } else if (e.getKey().equals("banners")) {
                for (JsonElement b : e.getValue().getAsJsonArray()) {
                    banners.add(b.getAsString());
                }
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), row.getAsJsonObject());
                }
            }
        }
        for (JsonObject p : table("products")) {
            JsonArray images = new JsonArray();
            for (String name : strings(p, "images")) {
                images.add(imageRow(name));
            }
            p.add("images", images);
        }
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                collectImages(child.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                collectImages(child);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w.-]+\\.(png|jpg)")) {
            seededImages.add(e.getAsString());
        }
    }

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject insert(String table, JsonObject row) {
        int next = nextIds.getOrDefault(table, 1);
        if (row.has("id")) {
            next = Math.max(next, row.get("id").getAsInt() + 1);
        } else {
            row.addProperty("id", next++);
        }
        nextIds.put(table, next);
        table(table).add(row);
        return row;
    }

    private JsonObject find(String table, String id) {
        for (JsonObject o : table(table)) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Rows whose fields equal the given values (field, value pairs; a null value means the field is unset). */
    private List<JsonObject> where(String table, Object... pairs) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (matchesAll(o, pairs)) {
                found.add(o);
            }
        }
        return found;
    }

    private int removeWhere(String table, Object... pairs) {
        int removed = 0;
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            if (matchesAll(it.next(), pairs)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static boolean matchesAll(JsonObject o, Object[] pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (!Objects.equals(str(o, (String) pairs[i]), pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return rows;
    }

    private JsonObject imageRow(String name) {
        JsonObject o = new JsonObject();
        int id = nextIds.getOrDefault("images", 1);
        nextIds.put("images", id + 1);
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    // ---- images ----

    private String upload(Multipart.Part part) {
        String ext = ".jpg";
        if (part.filename != null && part.filename.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            ext = part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase();
        }
        String name = "upload_" + (files.size() + 1) + ext;
        files.put(name, part.data);
        return name;
    }

    private byte[] image(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null && seededImages.contains(name)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            bytes = out.toByteArray();
            files.put(name, bytes);
        }
        return bytes;
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "image/png";
        } else if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        } else if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        } else if (b.length > 12 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private String url(String name) {
        return name == null ? null : "http://127.0.0.1:" + getPort() + "/uploads/" + name;
    }

    // ---- small helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        return num(str(o, key));
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** The lang variant of a field (name_ar / name_en), else the plain field, else the other language. */
    private static String tr(JsonObject o, String field, String lang) {
        String v = str(o, field + "_" + lang);
        if (v == null) {
            v = str(o, field);
        }
        return v != null ? v : str(o, field + "_" + ("en".equals(lang) ? "ar" : "en"));
    }

    private static void setText(JsonObject o, String field, String value) {
        o.remove(field + "_ar");
        o.remove(field + "_en");
        o.addProperty(field, value);
    }

    private static void setIf(JsonObject o, String field, String value) {
        if (value != null) {
            o.addProperty(field, value);
        }
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject shop(JsonObject u) {
        if (!u.has("store")) {
            u.add("store", new JsonObject());
        }
        return u.getAsJsonObject("store");
    }

    private String storeName(JsonObject u, String lang) {
        String name = tr(shop(u), "name", lang);
        return name != null ? name : str(u, "name");
    }

    private String categoryName(String id, String lang) {
        JsonObject c = find("categories", id);
        return c == null ? null : tr(c, "name", lang);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
