// Stand-in for the service's backend (cannot be had here): a small working replacement of the streaming service's
// server on 127.0.0.1 (OkHttp MockWebServer with a Dispatcher): the mobile REST API (MobileApi), the stream-limit
// websocket at /ws/, HLS playlists of one placeholder clip, QR codes of the site's pages, poster images, the apk
// file, and the site's part of device binding (a pin form at / and /devices/, and POST /site/bind). Data: one JSON
// file (default stubs/backend/data.json). Nobody is paid unless Java code calls setPaid.
package backend;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import backend.Store.Installation;
import backend.Store.User;

public class BackendServer {

    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String[][] QUALITIES = {{"480", "854x480", "800000"}, {"720", "1280x720", "1600000"}, {"1080", "1920x1080", "3200000"}};

    private final Store store;
    private MockWebServer server;
    private MobileApi api;
    private String base;
    /** open player sockets that were let play, per user pk */
    private final Map<Integer, Set<WebSocket>> players = new HashMap<>();

    public BackendServer() {
        this(DEFAULT_DATA);
    }

    /** @param dataFile the JSON data file; the media files (clip.ts, img.png, the apk) lie beside it */
    public BackendServer(String dataFile) {
        try {
            store = new Store(Paths.get(dataFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** starts listening on 127.0.0.1; port 0 takes any free port */
    public void start(int port) throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return BackendServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        base = "http://127.0.0.1:" + port();
        api = new MobileApi(store, base);
    }

    /** "http://127.0.0.1:PORT", the site and the host of every link it gives */
    public String url() {
        return base;
    }

    /** "http://127.0.0.1:PORT/api/v4/mobile/" */
    public String apiUrl() {
        return base + MobileApi.PREFIX;
    }

    /** "ws://127.0.0.1:PORT/ws/" */
    public String socketUrl() {
        return base.replace("http://", "ws://") + "/ws/";
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The oldest request not yet taken, as "GET /api/v4/mobile/films/?page=1" (every answered request is kept until
     *  taken); null when none comes within the time. For tests that check what the app asked. */
    public String takeRequest(long timeoutMillis) throws InterruptedException {
        RecordedRequest request = server.takeRequest(timeoutMillis, TimeUnit.MILLISECONDS);
        return request == null ? null : request.getMethod() + " " + request.getPath();
    }

    /** The only way to make a user paid (for tests): check-subscription then answers OK and subscription a paid tariff. */
    public void setPaid(int userPk, boolean paid) {
        synchronized (store) {
            store.setPaid(userPk, paid);
        }
    }

    /** Turns the service's video advertising on or off (info/videos/ show_video), as its administrator would. */
    public void setShowVideo(boolean show) {
        synchronized (store) {
            for (com.google.gson.JsonObject a : store.advertising) a.addProperty("show_video", show);
        }
    }

    /** Sets the end of a title's rent (available_to, "yyyy-MM-dd'T'HH:mm:ss" UTC, or null for none), as a rent on the site would. */
    public void setAvailableTo(int filmId, String availableTo) {
        synchronized (store) {
            store.titles.get(filmId).addProperty("available_to", availableTo);
        }
    }

    /** For tests: freezes or unfreezes the user's tariff (check-subscription then answers 406 while frozen). */
    public void setFrozen(int userPk, boolean frozen) {
        synchronized (store) {
            store.setFrozen(userPk, frozen);
        }
    }

    /** The site's part of sign-in, as a user does it: binds the installation that got this pin to the user of
     *  login (e-mail or phone) and password. False when the pin is unknown or the login or password is wrong. */
    public boolean bindPin(String pin, String login, String password) {
        synchronized (store) {
            return bind(pin, login, password) == null;
        }
    }

    /** The site's device list, as a user does it: removes this installation from its account. check-subscription then
     *  answers 401 for it and get-token gives it none; its token keeps working until logout/{id}. */
    public void unbind(String installationUniqueId) {
        synchronized (store) {
            Installation i = store.installations.get(installationUniqueId);
            if (i != null) store.unbind(i);
        }
    }

    /** the pin last handed to this installation by auth/send-code-tv/ (null once bound or when unknown) */
    public String pinOf(String installationUniqueId) {
        synchronized (store) {
            Installation i = store.installations.get(installationUniqueId);
            return i == null ? null : i.pin;
        }
    }

    /** the installation's token, or null (none yet, or ended by logout) */
    public String tokenOf(String installationUniqueId) {
        synchronized (store) {
            Installation i = store.installations.get(installationUniqueId);
            return i == null ? null : i.token;
        }
    }

    /** closes the user's open player sockets as an administrator would (code 1011) */
    public void closeStreams(int userPk) {
        List<WebSocket> open;
        synchronized (store) {
            open = new ArrayList<>(players.getOrDefault(userPk, new HashSet<>()));
        }
        for (WebSocket ws : open) ws.close(1011, "closed by admin");
    }

    /** how many player sockets of the user play now (the service lets a socket go when its close reaches it) */
    public int openStreams(int userPk) {
        synchronized (store) {
            return players.getOrDefault(userPk, new HashSet<>()).size();
        }
    }

    /** args: [port (default 0 = any free port)] [data file (default stubs/backend/data.json)] */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 1 ? args[1] : DEFAULT_DATA);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + s.url());
        System.out.println("  API " + s.apiUrl() + "  websocket " + s.socketUrl() + "  site " + s.url() + "/devices/");
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---- dispatch

    private MockResponse dispatch(RecordedRequest r) {
        String path = HttpUrl.get(base + r.getPath()).encodedPath();
        String method = r.getMethod();
        if (path.startsWith(MobileApi.PREFIX)) {
            synchronized (store) {
                return api.handle(r);
            }
        }
        if (path.equals("/ws/") || path.equals("/ws")) return socket(r);
        try {
            if (path.startsWith("/hls/") && method.equals("GET")) return hls(path);
            if (path.equals("/media/clip.ts")) return file("clip.ts", "video/mp2t");
            if (path.startsWith("/media/qr/")) return qr(path.substring("/media/qr/".length()));
            if (path.startsWith("/media/img/")) return file("img.png", "image/png");
            if (path.startsWith("/media/apk/")) return file(store.apk.get("file").getAsString(), "application/vnd.android.package-archive");
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        if (method.equals("POST") && (path.equals("/site/bind") || path.equals("/devices/"))) return siteBind(r);
        if (method.equals("GET") && (path.equals("/") || path.equals("/devices/"))) return page(200, bindForm(""));
        if (method.equals("GET")) return page(200, "<h1>Сайт сервиса (замена)</h1><p>Страница " + escape(path)
                + "</p><p><a href=\"/devices/\">Привязать устройство</a></p>");
        return page(404, "<p>Не найдено</p>");
    }

    // ---- site: device binding

    /** null when bound, else the reason */
    private String bind(String pin, String login, String password) {
        String id = pin == null ? null : store.pins.get(pin.trim());
        if (id == null) return "Код не найден";
        User u = login == null ? null : store.userByLogin(login);
        if (u == null || password == null || !password.equals(u.d.get("password").getAsString())) return "Неверный логин или пароль";
        store.bind(store.installations.get(id), u.pk);
        return null;
    }

    private MockResponse siteBind(RecordedRequest r) {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String reason;
        synchronized (store) {
            reason = bind(form.get("pin"), form.get("login"), form.get("password"));
        }
        if (reason == null) return page(200, "<h1>Устройство привязано</h1>");
        return page(reason.startsWith("Код") ? 404 : 400, bindForm(reason));
    }

    private static String bindForm(String message) {
        return "<h1>Привязать устройство</h1>"
                + (message.isEmpty() ? "" : "<p>" + escape(message) + "</p>")
                + "<form method=\"post\" action=\"/site/bind\">"
                + "<p>Код с экрана телевизора: <input name=\"pin\"></p>"
                + "<p>E-mail или телефон: <input name=\"login\"></p>"
                + "<p>Пароль: <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">Привязать</button></p></form>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static MockResponse page(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html><html><head><meta charset=\"utf-8\"><title>Сервис (замена)</title></head><body>"
                        + body + "</body></html>");
    }

    // ---- media

    private MockResponse file(String name, String type) throws IOException {
        Path p = store.dir.resolve(name);
        if (!Files.isRegularFile(p)) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(p)));
    }

    /** the QR code of the site page that a /media/qr/ image stands for: login and devices the bind page, tariffs and
     *  terms the page that their screen's "Открыть на сайте" link opens (without a token) */
    private MockResponse qr(String name) throws IOException {
        String page;
        if (name.equals("login.png") || name.equals("devices.png")) page = url() + "/devices/";
        else if (name.equals("tariffs.png") || name.equals("terms.png")) page = url() + "/?to=" + name.replace(".png", "");
        else return new MockResponse().setResponseCode(404);
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(page, BarcodeFormat.QR_CODE, 256, 256);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        Buffer png = new Buffer();
        ImageIO.write(image, "png", png.outputStream());
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    /** /hls/KEY/master.m3u8, /hls/KEY/variant/Q.m3u8 and /hls/KEY/segments/Q.m3u8 (the master lists the latter) */
    private MockResponse hls(String path) {
        String[] p = path.substring("/hls/".length()).split("/");
        Integer duration;
        synchronized (store) {
            duration = store.hls.get(p[0]);
        }
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (duration == null) return new MockResponse().setResponseCode(404);
        if (p.length == 2 && p[1].equals("master.m3u8")) {
            for (String[] q : QUALITIES)
                m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q[2]).append(",RESOLUTION=").append(q[1]).append('\n')
                        .append(base).append("/hls/").append(p[0]).append("/segments/").append(q[0]).append(".m3u8\n");
        } else if (p.length == 3 && (p[1].equals("variant") || p[1].equals("segments"))
                && (p[2].equals("480.m3u8") || p[2].equals("720.m3u8") || p[2].equals("1080.m3u8"))) {
            m.append("#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < duration; i++) {
                if (i > 0) m.append("#EXT-X-DISCONTINUITY\n");
                m.append("#EXTINF:1.0,\n").append(base).append("/media/clip.ts\n");
            }
            m.append("#EXT-X-ENDLIST\n");
        } else {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(m.toString());
    }

    // ---- websocket: streams limit

    private MockResponse socket(RecordedRequest r) {
        HttpUrl u = HttpUrl.get(base + r.getPath());
        String token = u.queryParameter("token");
        boolean player = "1".equals(u.queryParameter("is_player"));
        return new MockResponse().withWebSocketUpgrade(new StreamSocket(token, player));
    }

    private final class StreamSocket extends WebSocketListener {
        private final String token;
        private final boolean player;
        private Integer pk;

        StreamSocket(String token, boolean player) {
            this.token = token;
            this.player = player;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            String message;
            synchronized (store) {
                Installation i = store.byToken(token);
                User u = i == null || i.userPk == null ? null : store.users.get(i.userPk);
                if (u == null) {
                    message = null;
                } else {
                    Set<WebSocket> open = players.computeIfAbsent(u.pk, k -> new HashSet<>());
                    int limit = u.d.has("streams_limit") ? u.d.get("streams_limit").getAsInt() : 1;
                    if (open.size() < limit) {
                        if (player) {
                            open.add(ws);
                            pk = u.pk;
                        }
                        message = "{\"handler\":\"OPEN\",\"reason\":null}";
                    } else {
                        message = "{\"handler\":\"CLOSE\",\"reason\":\"limit\"}";
                    }
                }
            }
            if (message == null) ws.close(1008, "unknown token");
            else ws.send(message);
        }

        private void gone(WebSocket ws) {
            synchronized (store) {
                if (pk != null) players.getOrDefault(pk, new HashSet<>()).remove(ws);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            gone(ws);
            ws.close(code, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            gone(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            gone(ws);
        }
    }
}
