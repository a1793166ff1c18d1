// Stand-in for the service's backend (cannot be had here): the replacement server's data (read from one JSON
// file) and its state in memory: users, devices and tokens, favourites, ratings, timelines, popularity.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {

    static final class User {
        final JsonObject d;
        final int pk;
        boolean paid;
        String paidUntil;
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Set<Integer> favoriteCollections = new LinkedHashSet<>();
        final Map<Integer, Integer> ratings = new HashMap<>();
        /** key "film/season/series" */
        final Map<String, Timeline> timelines = new HashMap<>();

        User(JsonObject d) {
            this.d = d;
            this.pk = d.get("pk").getAsInt();
        }
    }

    static final class Timeline {
        int id, film, season, series, time, duration;
        String quality, date;
        long seq;
    }

    static final class Installation {
        String id, deviceUuid, device, platform, pin, token;
        Integer userPk;
        /** bound to userPk's account: removing the device ends the binding, logout ends the token */
        boolean bound;
    }

    final Path dir;
    final Map<Integer, JsonObject> titles = new LinkedHashMap<>();
    final Map<String, JsonObject> titlesBySlug = new HashMap<>();
    final Map<Integer, JsonObject> genres = new LinkedHashMap<>();
    final Map<Integer, JsonObject> countries = new LinkedHashMap<>();
    final Map<Integer, JsonObject> people = new HashMap<>();
    final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tariffs = new LinkedHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> trailers = new ArrayList<>();
    final List<JsonObject> advertising = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Integer> popularity = new HashMap<>();
    final Map<Integer, Long> addedAt = new HashMap<>();
    /** HLS key ("ep-ID", "tr-ID", "ad-ID") -> duration in seconds */
    final Map<String, Integer> hls = new HashMap<>();
    final JsonObject apk;

    final Map<String, Installation> installations = new HashMap<>();
    final Map<String, String> pins = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long seq;
    private int timelineIds;

    Store(Path dataFile) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        apk = data.getAsJsonObject("apk");
        for (JsonElement e : data.getAsJsonArray("tariffs")) tariffs.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("genres")) genres.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("countries")) countries.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("people")) people.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("collections")) collections.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("feedbacks")) feedbacks.add(e.getAsJsonObject());
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            titles.put(id(t), t);
            titlesBySlug.put(t.get("slug").getAsString(), t);
            popularity.put(id(t), t.get("popularity").getAsInt());
            addedAt.put(id(t), now - t.get("added_days_ago").getAsLong() * 86_400_000L);
            for (JsonElement s : t.getAsJsonArray("seasons"))
                for (JsonElement ep : s.getAsJsonObject().getAsJsonArray("episodes"))
                    hls.put("ep-" + id(ep), ep.getAsJsonObject().get("duration").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("trailers")) {
            trailers.add(e.getAsJsonObject());
            hls.put("tr-" + id(e), e.getAsJsonObject().get("duration").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("advertising")) {
            advertising.add(e.getAsJsonObject());
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos"))
                hls.put("ad-" + id(v), v.getAsJsonObject().get("duration").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject());
            for (JsonElement f : u.d.getAsJsonArray("favorites")) u.favorites.add(f.getAsInt());
            for (JsonElement f : u.d.getAsJsonArray("favorite_collections")) u.favoriteCollections.add(f.getAsInt());
            for (Map.Entry<String, JsonElement> r : u.d.getAsJsonObject("ratings").entrySet())
                u.ratings.put(Integer.parseInt(r.getKey()), r.getValue().getAsInt());
            List<JsonObject> tls = new ArrayList<>();
            for (JsonElement t : u.d.getAsJsonArray("timelines")) tls.add(t.getAsJsonObject());
            tls.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
            for (JsonObject t : tls)
                addTimeline(u, t.get("film").getAsInt(), t.get("season").getAsInt(), t.get("series").getAsInt(),
                        t.get("time").getAsInt(), -1, "master", t.get("date").getAsString());
            users.put(u.pk, u);
        }
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    // ---- titles

    boolean isFilm(JsonObject t) {
        return t.get("is_film").getAsBoolean();
    }

    /** A film is available while its rent end (available_to) lies in the future; no end date means no rent limit. */
    boolean isAvailable(JsonObject t) {
        String to = str(t, "available_to");
        return to == null || to.compareTo(now()) > 0;
    }

    JsonArray seasons(JsonObject t) {
        return t.getAsJsonArray("seasons");
    }

    /** the episode of a title by season and episode number, or null */
    JsonObject episode(JsonObject t, int season, int series) {
        for (JsonElement s : seasons(t)) {
            if (s.getAsJsonObject().get("number").getAsInt() != season) continue;
            for (JsonElement ep : s.getAsJsonObject().getAsJsonArray("episodes"))
                if (ep.getAsJsonObject().get("number").getAsInt() == series) return ep.getAsJsonObject();
        }
        return null;
    }

    JsonObject season(JsonObject t, int season) {
        for (JsonElement s : seasons(t))
            if (s.getAsJsonObject().get("number").getAsInt() == season) return s.getAsJsonObject();
        return null;
    }

    /** [amount of votes, sum of votes] from the data's votes plus the users' ratings */
    int[] rating(int titleId) {
        int amount = 0, sum = 0;
        for (JsonElement v : titles.get(titleId).getAsJsonArray("votes")) {
            amount++;
            sum += v.getAsInt();
        }
        for (User u : users.values()) {
            Integer r = u.ratings.get(titleId);
            if (r != null) {
                amount++;
                sum += r;
            }
        }
        return new int[]{amount, sum};
    }

    int[] likes(int titleId) {
        int likes = 0, dislikes = 0;
        for (JsonObject f : feedbacks) {
            if (f.get("film").getAsInt() != titleId) continue;
            if (f.get("like").getAsBoolean()) likes++;
            else dislikes++;
        }
        return new int[]{likes, dislikes};
    }

    // ---- users

    static String digits(String phone) {
        String d = phone.replaceAll("[^0-9]", "");
        if (d.length() == 11 && (d.startsWith("7") || d.startsWith("8"))) d = d.substring(1);
        return d;
    }

    User userByEmail(String email) {
        for (User u : users.values())
            if (u.d.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByPhone(String phone) {
        String d = digits(phone);
        for (User u : users.values())
            if (digits(u.d.get("phone").getAsString()).equals(d)) return u;
        return null;
    }

    /** e-mail when the login has an "@", phone otherwise */
    User userByLogin(String login) {
        return login.contains("@") ? userByEmail(login) : userByPhone(login);
    }

    /** the user's tariff from the data, but only a free one: the data cannot make anyone paid */
    JsonObject freeTariff(User u) {
        JsonElement id = u.d.get("tariff");
        if (id == null || id.isJsonNull()) return null;
        JsonObject t = tariffs.get(id.getAsInt());
        return t != null && t.get("free").getAsBoolean() ? t : null;
    }

    JsonObject paidTariff() {
        for (JsonObject t : tariffs.values())
            if (!t.get("free").getAsBoolean()) return t;
        return null;
    }

    void setPaid(int pk, boolean paid) {
        User u = users.get(pk);
        if (u == null) throw new IllegalArgumentException("no user " + pk);
        u.paid = paid;
        JsonObject t = paidTariff();
        int days = t == null ? 30 : t.get("days_count").getAsInt();
        u.paidUntil = paid ? format(new Date(System.currentTimeMillis() + days * 86_400_000L)) : null;
    }

    void setFrozen(int pk, boolean frozen) {
        User u = users.get(pk);
        if (u == null) throw new IllegalArgumentException("no user " + pk);
        u.d.addProperty("frozen", frozen);
    }

    // ---- devices

    Installation register(String id, String deviceUuid, String device, String platform) {
        Installation i = installations.computeIfAbsent(id, k -> new Installation());
        i.id = id;
        if (deviceUuid != null) i.deviceUuid = deviceUuid;
        if (device != null) i.device = device;
        if (platform != null) i.platform = platform;
        return i;
    }

    /** a new pin for an installation that is not bound yet (its earlier pin is dropped) */
    String newPin(Installation i) {
        if (i.pin != null) pins.remove(i.pin);
        String pin;
        do {
            pin = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        } while (pins.containsKey(pin));
        i.pin = pin;
        pins.put(pin, i.id);
        return pin;
    }

    String bind(Installation i, int userPk) {
        logout(i);
        if (i.pin != null) pins.remove(i.pin);
        i.pin = null;
        i.userPk = userPk;
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        i.token = sb.toString();
        tokens.put(i.token, i.id);
        i.bound = true;
        return i.token;
    }

    /** the device is removed from its account: check-subscription and get-token refuse it, its token works until logout */
    void unbind(Installation i) {
        i.bound = false;
    }

    void logout(Installation i) {
        if (i.token != null) tokens.remove(i.token);
        i.token = null;
        i.userPk = null;
        i.bound = false;
    }

    Installation byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : installations.get(id);
    }

    // ---- timelines

    Timeline addTimeline(User u, int film, int season, int series, int time, int duration, String quality, String date) {
        JsonObject t = titles.get(film);
        JsonObject ep = t == null ? null : episode(t, season, series);
        if (duration <= 0 && ep != null) duration = ep.get("duration").getAsInt();
        String key = film + "/" + season + "/" + series;
        Timeline tl = u.timelines.get(key);
        if (tl == null) {
            tl = new Timeline();
            tl.id = ++timelineIds;
            u.timelines.put(key, tl);
        }
        tl.film = film;
        tl.season = season;
        tl.series = series;
        tl.time = time;
        tl.duration = duration;
        tl.quality = quality;
        tl.date = date;
        tl.seq = ++seq;
        return tl;
    }

    /** the user's newest timeline of a title, or null */
    Timeline lastTimeline(User u, int film) {
        Timeline best = null;
        if (u == null) return null;
        for (Timeline t : u.timelines.values())
            if (t.film == film && (best == null || t.seq > best.seq)) best = t;
        return best;
    }

    Timeline timeline(User u, int film, int season, int series) {
        return u == null ? null : u.timelines.get(film + "/" + season + "/" + series);
    }
}
