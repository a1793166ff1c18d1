// Stand-in for the service's backend (cannot be had here): the REST API under /api/v4/mobile/ that the app calls,
// answered from the replacement's data (Store) in the {success, error, response} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import backend.Store.Installation;
import backend.Store.Timeline;
import backend.Store.User;

final class MobileApi {

    static final String PREFIX = "/api/v4/mobile/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] QUALITIES = {"480", "720", "1080"};

    private final Store s;
    private final String base;

    MobileApi(Store store, String base) {
        this.s = store;
        this.base = base;
    }

    /** thrown to answer with an error envelope */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonElement extra;

        ApiError(int code, String message, JsonElement extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }
    }

    static ApiError error(int code, String message) {
        return new ApiError(code, message, JsonNull.INSTANCE);
    }

    static MockResponse envelope(int status, JsonElement response, ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("success", e == null);
        if (e == null) {
            o.add("error", JsonNull.INSTANCE);
        } else {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            err.add("extra", e.extra);
            o.add("error", err);
        }
        o.add("response", response == null ? JsonNull.INSTANCE : response);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(o));
    }

    // ---- one request

    private RecordedRequest req;
    private HttpUrl url;
    private JsonObject body;
    private User me;
    private Installation device;

    MockResponse handle(RecordedRequest r) {
        req = r;
        url = HttpUrl.get(base + r.getPath());
        String path = url.encodedPath().substring(PREFIX.length());
        String text = r.getBody().readUtf8();
        me = null;
        device = null;
        try {
            JsonElement parsed;
            try {
                parsed = text.trim().isEmpty() ? null : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw error(400, "Неверный JSON");
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String auth = r.getHeader("Authorization");
            boolean open = path.startsWith("auth/") || path.equals("login/") || path.startsWith("logout/") || path.startsWith("window4");
            if (auth != null && auth.startsWith("JWT ") && !open) {
                device = s.byToken(auth.substring(4).trim());
                if (device == null || device.userPk == null) throw error(401, "Недействительный токен");
                me = s.users.get(device.userPk);
            }
            return envelope(200, route(r.getMethod(), path), null);
        } catch (ApiError e) {
            return envelope(e.code, null, e);
        }
    }

    private String[] args;

    /** pattern segments "*" match one path segment, kept in args */
    private boolean is(String method, String path, String pattern) {
        if (!req.getMethod().equals(method)) return false;
        String[] p = pattern.split("/"), a = path.split("/");
        if (p.length != a.length) return false;
        List<String> got = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) got.add(a[i]);
            else if (!p[i].equals(a[i])) return false;
        }
        args = got.toArray(new String[0]);
        return true;
    }

    private JsonElement route(String m, String p) {
        if (is("POST", p, "auth/check-user-data")) return checkUserData();
        if (is("POST", p, "auth/send-code-tv")) return sendCode();
        if (is("POST", p, "auth/get-token")) return getToken();
        if (is("POST", p, "login")) return signIn();
        if (is("POST", p, "logout/*")) return logout(args[0]);
        if (is("DELETE", p, "devices/*")) return deleteDevice(args[0]);
        if (is("POST", p, "user/check-subscription")) return checkSubscription();
        if (is("GET", p, "user")) return userJson(user());
        if (is("GET", p, "user/subscription")) return subscription();
        if (is("GET", p, "user/subscription-expiration")) return obj("exp_date", user().paid ? user().paidUntil : null);
        if (is("GET", p, "user/was-viewing")) return wasViewing();
        if (is("POST", p, "user/rating")) return rate();
        if (is("GET", p, "user/collections")) return userCollections();
        if (is("POST", p, "user/collections/add")) return addCollection();
        if (is("DELETE", p, "user/collections/remove/*")) return removeCollection(args[0]);
        if (is("GET", p, "window4")) return window();
        if (is("GET", p, "apks/latest/androidtv")) return obj("version", s.apk.get("version").getAsString(),
                "file", "/media/apk/" + s.apk.get("file").getAsString());
        if (is("GET", p, "info/videos")) return advertising();
        if (is("GET", p, "general-page")) return generalPage();
        if (is("GET", p, "genres")) return genres();
        if (is("GET", p, "film-collections")) return collections();
        if (is("GET", p, "film-collections/*")) return collection(args[0]);
        if (is("GET", p, "films")) return films();
        if (is("GET", p, "films/filters")) return filters();
        if (is("GET", p, "films/by-id/*")) return filmWatching(args[0]);
        if (is("GET", p, "films/*")) return filmDetail(title(args[0]));
        if (is("PUT", p, "films/*/increase-popularity")) return increasePopularity(args[0]);
        if (is("GET", p, "trailers")) return trailers();
        if (is("POST", p, "timelines/add")) return addTimeline();
        if (is("GET", p, "favorites")) return favorites();
        if (is("POST", p, "favorites")) return addFavorite();
        if (is("DELETE", p, "favorites/*")) return removeFavorite(args[0]);
        if (is("GET", p, "feedbacks")) return feedbacks();
        throw error(404, "Не найдено");
    }

    // ---- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private User user() {
        if (me == null) throw error(401, "Требуется авторизация");
        return me;
    }

    private String bodyString(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private int query(String name, int def) {
        String v = url.queryParameter(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw error(400, "Неверный параметр " + name);
        }
    }

    private static int parseId(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw error(404, "Не найдено");
        }
    }

    private String img(String kind, int id) {
        return base + "/media/img/" + kind + "-" + id + ".png";
    }

    private String abs(String link) {
        return link != null && link.startsWith("/") ? base + link : link;
    }

    /** a DRF page of items: {count, next, previous, results}; a page past the last answers 404 */
    private JsonObject page(List<? extends JsonElement> items, String pageParam, String sizeParam) {
        int page = query(pageParam, 1), size = query(sizeParam, 10);
        if (size < 1) size = 10;
        int from = (page - 1) * size;
        if (page < 1 || (page > 1 && from >= items.size())) throw error(404, "Неверная страница");
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) results.add(items.get(i));
        String next = from + size < items.size() ? url.newBuilder().setQueryParameter(pageParam, String.valueOf(page + 1)).build().toString() : null;
        String previous = page > 1 ? url.newBuilder().setQueryParameter(pageParam, String.valueOf(page - 1)).build().toString() : null;
        return obj("count", items.size(), "next", next, "previous", previous, "results", results);
    }

    private JsonObject page(List<? extends JsonElement> items) {
        return page(items, "page", "page_size");
    }

    private JsonObject title(String slug) {
        JsonObject t = s.titlesBySlug.get(slug);
        if (t == null) throw error(404, "Фильм не найден");
        return t;
    }

    // ---- sign-in

    private JsonElement checkUserData() {
        String email = bodyString("email"), phone = bodyString("phone");
        if (email != null && !email.isEmpty()) {
            if (s.userByEmail(email) == null) throw error(400, "Пользователь с таким e-mail не найден");
        } else if (phone != null && !phone.isEmpty()) {
            if (s.userByPhone(phone) == null) throw error(400, "Пользователь с таким номером телефона не найден");
        } else {
            throw error(400, "Укажите e-mail или номер телефона");
        }
        return null;
    }

    private JsonElement sendCode() {
        String id = bodyString("installation_unique_id");
        if (id == null || id.isEmpty()) throw error(400, "Не указан installation_unique_id");
        Installation i = s.register(id, bodyString("device_uuid"), bodyString("device"), bodyString("platform"));
        s.logout(i);
        String pin = s.newPin(i);
        return obj("installation_unique_id", id, "pin", pin, "device", i.device, "platform", i.platform);
    }

    private JsonElement getToken() {
        Installation i = s.installations.get(String.valueOf(bodyString("installation_unique_id")));
        if (i == null) throw error(404, "Устройство не найдено");
        if (!i.bound) throw error(404, "Устройство ещё не привязано");
        return obj("token", i.token);
    }

    private JsonElement signIn() {
        String password = bodyString("password"), id = bodyString("installation_unique_id");
        String email = bodyString("email"), phone = bodyString("phone");
        User u = email != null && !email.isEmpty() ? s.userByEmail(email)
                : phone != null && !phone.isEmpty() ? s.userByPhone(phone) : null;
        if (u == null) throw error(400, "Пользователь не найден");
        if (password == null || !password.equals(u.d.get("password").getAsString())) throw error(400, "Неверный пароль");
        if (id == null || id.isEmpty()) throw error(400, "Не указан installation_unique_id");
        Installation i = s.register(id, null, bodyString("device"), bodyString("platform"));
        String token = s.bind(i, u.pk);
        return obj("token", token, "user", userJson(u));
    }

    private JsonElement logout(String id) {
        Installation i = s.installations.get(id);
        if (i != null) s.logout(i);
        return null;
    }

    private JsonElement deleteDevice(String id) {
        User u = user();
        Installation i = s.installations.get(id);
        if (i == null || !i.bound || i.userPk != u.pk) throw error(404, "Устройство не найдено");
        s.unbind(i);
        return null;
    }

    // ---- user and tariff

    private JsonObject userJson(User u) {
        return obj("pk", u.pk, "username", u.d.get("username").getAsString(), "email", u.d.get("email").getAsString(),
                "avatar", img("avatar", u.pk));
    }

    private JsonElement checkSubscription() {
        User u = user();
        String id = bodyString("installation_unique_id");
        Installation checked = id == null ? device : s.installations.get(id);
        if (checked == null || !checked.bound || checked.userPk != u.pk) throw error(401, "Устройство не привязано");
        if (u.paid) return null;
        JsonElement frozen = u.d.get("frozen");
        if (frozen != null && !frozen.isJsonNull() && frozen.getAsBoolean()) throw error(406, "Тариф заморожен");
        JsonElement extra = u.d.get("tariff_error");
        if (extra != null && extra.isJsonObject()) {
            JsonObject x = extra.deepCopy().getAsJsonObject();
            if (x.has("qr") && !x.get("qr").isJsonNull()) x.addProperty("qr", abs(x.get("qr").getAsString()));
            JsonObject action = x.getAsJsonObject("action");
            if (action != null && action.has("link") && !action.get("link").isJsonNull())
                action.addProperty("link", abs(action.get("link").getAsString()));
            throw new ApiError(403, x.get("error_text").getAsString(), x);
        }
        throw error(403, "Нет оплаченного тарифа");
    }

    private JsonElement subscription() {
        User u = user();
        return obj("tariff", u.paid ? s.paidTariff() : s.freeTariff(u));
    }

    private JsonElement window() {
        String host = HttpUrl.get(base).host() + ":" + HttpUrl.get(base).port();
        return obj("domain", host,
                "qrcode_login", base + "/media/qr/login.png",
                "qrcode_devices", base + "/media/qr/devices.png",
                "qrcode_tariff", base + "/media/qr/tariffs.png",
                "qrcode_terms", base + "/media/qr/terms.png");
    }

    private JsonElement advertising() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : s.advertising) {
            JsonArray links = new JsonArray();
            for (JsonElement v : a.getAsJsonArray("videos")) links.add(base + "/hls/ad-" + Store.id(v) + "/master.m3u8");
            items.add(obj("show_video", a.get("show_video"), "video_links", links));
        }
        return page(items);
    }

    // ---- titles

    private JsonObject timelineJson(Timeline t) {
        if (t == null) return null;
        JsonObject title = s.titles.get(t.film);
        JsonObject season = title == null ? null : s.season(title, t.season);
        JsonObject ep = title == null ? null : s.episode(title, t.season, t.series);
        Float percent = t.duration > 0 ? Math.min(100f, t.time * 100f / t.duration) : null;
        return obj("id", t.id, "percent", percent, "date", t.date, "season", t.season, "series", t.series,
                "time", t.time, "quality", t.quality, "user", me == null ? 0 : me.pk, "film", t.film,
                "duration", t.duration,
                "series_label", ep == null ? null : ep.get("label").getAsString(),
                "season_label", season == null ? null : season.get("label").getAsString());
    }

    private JsonObject ratingJson(int id) {
        int[] r = s.rating(id);
        return obj("amount", r[0], "rating", (float) r[1]);
    }

    private String genreNames(JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonElement g : t.getAsJsonArray("genres")) names.add(s.genres.get(g.getAsInt()).get("name").getAsString());
        return String.join(", ", names);
    }

    /** FilmsAllV21Serializer */
    private JsonObject card(JsonObject t) {
        int id = Store.id(t);
        JsonArray seasons = s.seasons(t);
        JsonObject lastSeason = seasons.get(seasons.size() - 1).getAsJsonObject();
        JsonObject first = seasons.get(0).getAsJsonObject();
        Timeline tl = s.lastTimeline(me, id);
        int[] likes = s.likes(id);
        boolean film = s.isFilm(t);
        JsonArray categories = new JsonArray();
        categories.add(film ? "film" : "serial");
        String seasonsList = seasons.size() == 1 ? "1" : "1-" + seasons.size();
        return obj("id", id,
                "film", obj("original_name", t.get("original_name").getAsString(), "year", t.get("year").getAsInt(), "genre", genreNames(t)),
                "img", img("title", id), "name", t.get("name").getAsString(),
                "kp", Store.str(t, "kp"), "imdb", Store.str(t, "imdb"),
                "likes", likes[0], "dislikes", likes[1],
                "favorite", me != null && me.favorites.contains(id),
                "slug", t.get("slug").getAsString(), "scheel", new JsonArray(),
                "season", seasons.size(), "series", lastSeason.getAsJsonArray("episodes").size(),
                "novelty_image", img("novelty", id), "poster_tv", img("poster-tv", id),
                "start", obj("season", tl != null ? tl.season : first.get("number").getAsInt(),
                        "series", tl != null ? tl.series : first.getAsJsonArray("episodes").get(0).getAsJsonObject().get("number").getAsInt()),
                "categories", categories,
                "baner_image", img("banner", id),
                "mobile_baner_slider", t.get("banner").getAsBoolean(),
                "mobile_baner_image", img("mobile-banner", id),
                "film_rating", ratingJson(id),
                "seasons_list", seasonsList, "seasons_count", String.valueOf(seasons.size()),
                "is_my", me != null && me.favorites.contains(id),
                "timeline_info", timelineJson(tl),
                "is_film", film,
                "last_visit", tl == null ? null : tl.date,
                "max_available_quality", maxQuality(t),
                "available_to", Store.str(t, "available_to"),
                "is_available", s.isAvailable(t));
    }

    private List<JsonObject> cards(List<JsonObject> titles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : titles) out.add(card(t));
        return out;
    }

    /** the highest quality the title may be watched in: its own "max_available_quality", else 1080 */
    private static String maxQuality(JsonObject t) {
        String q = Store.str(t, "max_available_quality");
        return q == null ? "1080" : q;
    }

    /** short_duration: the second of an episode where its closing credits begin (its last 10 s, as the clip has none) */
    private static int creditsStart(JsonObject ep) {
        return Math.max(1, ep.get("duration").getAsInt() - 10);
    }

    private JsonArray streams(String key, boolean available) {
        JsonArray a = new JsonArray();
        if (!available) return a;
        a.add(obj("src", base + "/hls/" + key + "/master.m3u8", "type", "hls", "size", "master"));
        for (String q : QUALITIES) a.add(obj("src", base + "/hls/" + key + "/variant/" + q + ".m3u8", "type", "hls", "size", q));
        return a;
    }

    /** list of VideoList (seasons with SeriesList episodes) */
    private JsonArray seasonsJson(JsonObject t) {
        int id = Store.id(t);
        boolean available = s.isAvailable(t);
        JsonArray list = new JsonArray();
        for (JsonElement se : s.seasons(t)) {
            JsonObject season = se.getAsJsonObject();
            int number = season.get("number").getAsInt();
            JsonArray series = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                int epId = Store.id(ep);
                int n = ep.get("number").getAsInt();
                series.add(obj("id", epId, "label", ep.get("label").getAsString(), "description", ep.get("description").getAsString(),
                        "stream", streams("ep-" + epId, available), "film", id, "season", number, "series", n,
                        "poster", img("episode", epId), "poster_mobile", img("episode-mobile", epId), "poster_tv", img("episode-tv", epId),
                        "timeline_info", timelineJson(s.timeline(me, id, number, n)),
                        "short_duration", creditsStart(ep)));
            }
            list.add(obj("id", Store.id(season), "label", season.get("label").getAsString(), "season_number", number,
                    "description", season.get("description").getAsString(), "series", series,
                    "season_poster", img("season", Store.id(season))));
        }
        return list;
    }

    private JsonArray named(JsonArray ids, Map<Integer, JsonObject> from, boolean photo) {
        JsonArray a = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject o = from.get(e.getAsInt());
            JsonObject x = obj("id", Store.id(o), "name", o.get("name").getAsString());
            if (photo) x.addProperty("photo", img("person", Store.id(o)));
            a.add(x);
        }
        return a;
    }

    private JsonElement filmDetail(JsonObject t) {
        int id = Store.id(t);
        Integer mine = me == null ? null : me.ratings.get(id);
        return obj("id", id, "name", t.get("name").getAsString(), "slug", t.get("slug").getAsString(),
                "img", img("title", id), "poster", img("poster", id), "text", t.get("description").getAsString(),
                "year", t.get("year").getAsInt(), "min_age", t.get("min_age").getAsInt(),
                "kp", Store.str(t, "kp"), "imdb", Store.str(t, "imdb"),
                "film_rating", ratingJson(id), "my_rating", obj("amount", mine == null ? 0 : mine),
                "genre", named(t.getAsJsonArray("genres"), s.genres, false),
                "country_original", named(t.getAsJsonArray("countries"), s.countries, false),
                "producers", named(t.getAsJsonArray("producers"), s.people, true),
                "actors", named(t.getAsJsonArray("actors"), s.people, true),
                "list", seasonsJson(t),
                "timeline", timelineJson(s.lastTimeline(me, id)),
                "is_film", s.isFilm(t), "is_available", s.isAvailable(t),
                "available_to", Store.str(t, "available_to"), "max_available_quality", maxQuality(t),
                "purchase_price", t.get("purchase_price").getAsInt(),
                "favorite", me != null && me.favorites.contains(id),
                "scheel", new JsonArray(), "new_series_scheel", null);
    }

    private JsonElement filmWatching(String idText) {
        JsonObject t = s.titles.get(parseId(idText));
        if (t == null) throw error(404, "Фильм не найден");
        int id = Store.id(t);
        return obj("id", id, "name", t.get("name").getAsString(),
                "rating", me == null ? null : me.ratings.get(id),
                "timeline", timelineJson(s.lastTimeline(me, id)),
                "list", seasonsJson(t));
    }

    private JsonElement increasePopularity(String slug) {
        JsonObject t = title(slug);
        s.popularity.merge(Store.id(t), 1, Integer::sum);
        return null;
    }

    // ---- lists of titles

    private Comparator<JsonObject> ordering(String ordering) {
        Comparator<JsonObject> popular = Comparator.comparing((JsonObject t) -> -s.popularity.get(Store.id(t)));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject t) -> -s.addedAt.get(Store.id(t)));
        Comparator<JsonObject> byName = Comparator.comparing((JsonObject t) -> t.get("name").getAsString().toLowerCase(Locale.ROOT));
        Comparator<JsonObject> byYear = Comparator.comparing((JsonObject t) -> t.get("year").getAsInt());
        Comparator<JsonObject> c;
        switch (ordering == null ? "" : ordering.trim()) {
            case "name": c = byName; break;
            case "-name": c = byName.reversed(); break;
            case "year": c = byYear; break;
            case "-year": c = byYear.reversed(); break;
            case "novelty": case "-novelty": c = newest; break;
            case "popularity": case "-popularity": c = popular; break;
            default: c = Comparator.comparing((JsonObject t) -> Store.id(t));
        }
        return c.thenComparing((JsonObject t) -> Store.id(t));
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) {
            if (p.trim().isEmpty()) continue;
            try {
                out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                throw error(400, "Неверный список: " + csv);
            }
        }
        return out;
    }

    private static boolean anyOf(JsonArray have, List<Integer> wanted) {
        if (wanted.isEmpty()) return true;
        for (JsonElement e : have) if (wanted.contains(e.getAsInt())) return true;
        return false;
    }

    /** years "1990-1999|2010-2019", also "1990 - 1995", "1990,1995" or a single "2010" */
    private static boolean inYears(int year, String years) {
        if (years == null || years.trim().isEmpty()) return true;
        for (String entry : years.split("\\|")) {
            String[] b = entry.trim().split("\\s*[-,]\\s*");
            try {
                int from = Integer.parseInt(b[0].trim());
                int to = b.length > 1 ? Integer.parseInt(b[1].trim()) : from;
                if (year >= Math.min(from, to) && year <= Math.max(from, to)) return true;
            } catch (NumberFormatException e) {
                throw error(400, "Неверный параметр years: " + years);
            }
        }
        return false;
    }

    private List<JsonObject> select(String category, String genres, String countries, String years, int noveltyDays, String name, String ordering) {
        List<Integer> g = ids(genres), c = ids(countries);
        long since = System.currentTimeMillis() - noveltyDays * 86_400_000L;
        String needle = name == null ? null : name.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.titles.values()) {
            if ("film".equals(category) && !s.isFilm(t)) continue;
            if ("serial".equals(category) && s.isFilm(t)) continue;
            if (!anyOf(t.getAsJsonArray("genres"), g) || !anyOf(t.getAsJsonArray("countries"), c)) continue;
            if (!inYears(t.get("year").getAsInt(), years)) continue;
            if (noveltyDays > 0 && s.addedAt.get(Store.id(t)) < since) continue;
            if (needle != null && !needle.isEmpty()
                    && !t.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    && !t.get("original_name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) continue;
            out.add(t);
        }
        out.sort(ordering(ordering));
        return out;
    }

    private JsonElement films() {
        String category = url.queryParameter("category");
        return page(cards(select(category == null || category.isEmpty() ? null : category,
                url.queryParameter("genres"), url.queryParameter("country_original"), url.queryParameter("years"),
                query("novelty", 0), url.queryParameter("name"), url.queryParameter("ordering"))));
    }

    private JsonElement filters() {
        JsonArray genres = new JsonArray(), countries = new JsonArray();
        for (JsonObject g : s.genres.values()) genres.add(obj("id", Store.id(g), "name", g.get("name").getAsString()));
        for (JsonObject c : s.countries.values()) countries.add(obj("id", Store.id(c), "name", c.get("name").getAsString()));
        int from = Integer.MAX_VALUE, to = Integer.MIN_VALUE;
        for (JsonObject t : s.titles.values()) {
            from = Math.min(from, t.get("year").getAsInt());
            to = Math.max(to, t.get("year").getAsInt());
        }
        return obj("genres", genres, "country_original", countries, "year_from", from, "year_to", to);
    }

    private JsonArray top(List<JsonObject> titles, int n) {
        JsonArray a = new JsonArray();
        for (JsonObject t : titles.subList(0, Math.min(n, titles.size()))) a.add(card(t));
        return a;
    }

    private JsonElement generalPage() {
        List<JsonObject> banner = new ArrayList<>();
        for (JsonObject t : select(null, null, null, null, 0, null, "popularity"))
            if (t.get("banner").getAsBoolean()) banner.add(t);
        List<JsonObject> watching = select(null, null, null, null, 0, null, "popularity");
        watching.sort(Comparator.comparing((JsonObject t) -> {
            int viewers = 0;
            for (User u : s.users.values()) if (s.lastTimeline(u, Store.id(t)) != null) viewers++;
            return -viewers;
        }));
        return obj("banner_slider", top(banner, 10),
                "premiere_week", top(select("serial", null, null, null, 7, null, "novelty"), 10),
                "premiere_week_films", top(select("film", null, null, null, 7, null, "novelty"), 10),
                "popular", top(select("serial", null, null, null, 0, null, "popularity"), 10),
                "watching_now", top(watching, 10));
    }

    private JsonElement genres() {
        int count = query("torrents_count", 10);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : s.genres.values()) {
            JsonArray torrents = new JsonArray();
            for (JsonObject t : select(null, String.valueOf(Store.id(g)), null, null, 0, null, "popularity")) {
                if (torrents.size() >= count) break;
                int id = Store.id(t);
                torrents.add(obj("id", id, "name", t.get("name").getAsString(), "img", img("title", id),
                        "kp", Store.str(t, "kp"), "imdb", Store.str(t, "imdb"), "slug", t.get("slug").getAsString(),
                        "scheel", new JsonArray(), "filmRating", ratingJson(id)));
            }
            items.add(obj("id", Store.id(g), "name", g.get("name").getAsString(), "slug", g.get("slug").getAsString(),
                    "views", g.get("views").getAsString(), "torrent", torrents, "visualName", null));
        }
        return page(items);
    }

    // ---- collections

    private JsonObject collectionJson(JsonObject c) {
        int id = Store.id(c);
        return obj("id", id, "front_page", img("collection-front", id), "poster", img("collection", id),
                "torrent_count", c.getAsJsonArray("titles").size(), "meta", null,
                "label", c.get("label").getAsString(), "slug", c.get("slug").getAsString(),
                "description", c.get("description").getAsString(), "likes", c.get("likes").getAsInt(),
                "updated_date", c.get("updated_date").getAsString(),
                "is_favorite", me != null && me.favoriteCollections.contains(id));
    }

    private JsonElement collections() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : s.collections.values()) items.add(collectionJson(c));
        return page(items);
    }

    private JsonElement collection(String slug) {
        for (JsonObject c : s.collections.values()) {
            if (!c.get("slug").getAsString().equals(slug)) continue;
            JsonObject o = collectionJson(c);
            List<JsonObject> titles = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("titles")) titles.add(s.titles.get(e.getAsInt()));
            int page = Math.max(1, query("torrent_page", 1)), size = Math.max(1, query("torrent_size", 10));
            JsonArray torrent = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(titles.size(), page * size); i++) torrent.add(card(titles.get(i)));
            o.add("torrent", torrent);
            return o;
        }
        throw error(404, "Подборка не найдена");
    }

    private JsonElement userCollections() {
        User u = user();
        List<JsonObject> items = new ArrayList<>();
        for (int id : u.favoriteCollections) items.add(collectionJson(s.collections.get(id)));
        return page(items);
    }

    private JsonElement addCollection() {
        User u = user();
        Integer id = null;
        for (String key : new String[]{"collection_id", "collection", "collectionId", "id"})
            if (body.has(key) && !body.get(key).isJsonNull()) id = body.get(key).getAsInt();
        if (id == null || !s.collections.containsKey(id)) throw error(404, "Подборка не найдена");
        u.favoriteCollections.add(id);
        return obj("collection_id", id);
    }

    private JsonElement removeCollection(String idText) {
        User u = user();
        int id = parseId(idText);
        if (!s.collections.containsKey(id)) throw error(404, "Подборка не найдена");
        u.favoriteCollections.remove(id);
        return null;
    }

    // ---- favourites, ratings, timelines

    private JsonElement favorites() {
        User u = user();
        List<JsonObject> titles = new ArrayList<>();
        for (int id : u.favorites) titles.add(s.titles.get(id));
        List<JsonObject> items = cards(titles);
        java.util.Collections.reverse(items);
        return page(items);
    }

    private JsonElement addFavorite() {
        User u = user();
        JsonElement films = body.get("films");
        if (films == null || films.isJsonNull() || !s.titles.containsKey(films.getAsInt())) throw error(404, "Фильм не найден");
        u.favorites.add(films.getAsInt());
        return obj("films", films.getAsInt());
    }

    private JsonElement removeFavorite(String idText) {
        User u = user();
        int id = parseId(idText);
        if (!u.favorites.remove(id)) throw error(404, "Фильма нет в избранном");
        return obj("films", id);
    }

    private JsonElement rate() {
        User u = user();
        JsonElement film = body.get("film"), rating = body.get("rating");
        if (film == null || film.isJsonNull() || !s.titles.containsKey(film.getAsInt())) throw error(404, "Фильм не найден");
        if (rating == null || rating.isJsonNull() || rating.getAsInt() < 1 || rating.getAsInt() > 10) throw error(400, "Оценка от 1 до 10");
        u.ratings.put(film.getAsInt(), rating.getAsInt());
        return obj("film", film.getAsInt(), "rating", rating.getAsInt());
    }

    private JsonElement addTimeline() {
        User u = user();
        JsonElement film = body.get("film");
        if (film == null || film.isJsonNull() || !s.titles.containsKey(film.getAsInt())) throw error(404, "Фильм не найден");
        int id = film.getAsInt();
        JsonObject t = s.titles.get(id);
        Timeline last = s.lastTimeline(u, id);
        JsonObject first = s.seasons(t).get(0).getAsJsonObject();
        int season = body.has("season") && !body.get("season").isJsonNull() ? body.get("season").getAsInt()
                : last != null ? last.season : first.get("number").getAsInt();
        int series = body.has("series") && !body.get("series").isJsonNull() ? body.get("series").getAsInt()
                : last != null ? last.series : first.getAsJsonArray("episodes").get(0).getAsJsonObject().get("number").getAsInt();
        if (s.episode(t, season, series) == null) throw error(404, "Серия не найдена");
        int time = body.has("time") && !body.get("time").isJsonNull() ? body.get("time").getAsInt() : 0;
        int duration = body.has("duration") && !body.get("duration").isJsonNull() ? body.get("duration").getAsInt() : -1;
        String quality = bodyString("quality");
        return timelineJson(s.addTimeline(u, id, season, series, Math.max(0, time), duration, quality, Store.now()));
    }

    private JsonElement wasViewing() {
        User u = user();
        List<Timeline> last = new ArrayList<>();
        for (JsonObject t : s.titles.values()) {
            Timeline tl = s.lastTimeline(u, Store.id(t));
            if (tl != null) last.add(tl);
        }
        last.sort(Comparator.comparing((Timeline t) -> -t.seq));
        List<JsonObject> items = new ArrayList<>();
        for (Timeline tl : last) items.add(card(s.titles.get(tl.film)));
        return page(items);
    }

    // ---- trailers and feedbacks

    private JsonElement trailers() {
        String film = url.queryParameter("torrent_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : s.trailers) {
            if (film != null && !film.isEmpty() && !String.valueOf(t.get("film").getAsInt()).equals(film.trim())) continue;
            int id = Store.id(t);
            items.add(obj("id", id, "trailer_url", base + "/trailers/" + id + "/", "trailer_stream", base + "/hls/tr-" + id + "/master.m3u8",
                    "title", t.get("title").getAsString(), "source_trailer", "hls", "torrent", t.get("film").getAsInt()));
        }
        return page(items);
    }

    private JsonElement feedbacks() {
        int film = query("film_id", -1);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : s.feedbacks) {
            if (film != -1 && f.get("film").getAsInt() != film) continue;
            int id = Store.id(f);
            items.add(obj("id", id, "title", f.get("title").getAsString(), "username", f.get("username").getAsString(),
                    "text", f.get("text").getAsString(), "image", img("reviewer", id), "like", f.get("like").getAsBoolean()));
        }
        return page(items);
    }
}
