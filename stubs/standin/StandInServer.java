// Stand-in for the two outside services the app calls (the apps server at apps.example and the
// wallpaper service at service.example): a small local HTTP server on 127.0.0.1:80, not the real
// services. Every reply is built from the files in its data folder (see stubs/data); the host
// names reach it through -Djdk.net.hosts.file=stubs/hosts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StandInServer {

    public static final String APPS_HOST = "apps.example";
    public static final String SERVICE_HOST = "service.example";
    private static final int PORT = 80;
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;

    private StandInServer() {
    }

    /** The data folder stubs/data, relative to the working directory (the repo root under Maven). */
    public static File defaultData() {
        return new File("stubs/data").getAbsoluteFile();
    }

    /** Starts serving dataDir; does nothing if already serving the same folder, restarts for another. */
    public static synchronized void start(File dir) {
        File wanted = canonical(dir);
        if (server != null && wanted.equals(dataDir)) {
            return;
        }
        stop();
        try {
            HttpServer created = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            created.createContext("/", new Handler(wanted));
            ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }
            });
            created.setExecutor(pool);
            created.start();
            server = created;
            executor = pool;
            dataDir = wanted;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in server on 127.0.0.1:" + PORT, e);
        }
    }

    /** Stops the server if it runs and frees the port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        dataDir = null;
    }

    private static File canonical(File dir) {
        try {
            return dir.getCanonicalFile();
        } catch (IOException e) {
            return dir.getAbsoluteFile();
        }
    }

    private static final class Handler implements HttpHandler {

        private final File data;

        Handler(File data) {
            this.data = data;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                byte[] body = readAll(ex.getRequestBody());
                String host = hostOf(ex.getRequestHeaders().getFirst("Host"));
                String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                String path = ex.getRequestURI().getPath();
                if (APPS_HOST.equals(host)) {
                    handleApps(ex, method, path);
                } else if (SERVICE_HOST.equals(host)) {
                    handleService(ex, method, path, body);
                } else {
                    sendText(ex, 404, "Not found");
                }
            } catch (RuntimeException e) {
                try {
                    sendText(ex, 500, "Server error: " + e);
                } catch (IOException ignored) {
                    // the reply was already under way
                }
            } finally {
                ex.close();
            }
        }

        private void handleApps(HttpExchange ex, String method, String path) throws IOException {
            if ("/getapp.aspx".equals(path)) {
                if (!"POST".equals(method) && !"GET".equals(method)) {
                    sendText(ex, 405, "Method not allowed");
                    return;
                }
                sendJson(ex, appsReply());
            } else if (path.startsWith("/icons/") && "GET".equals(method)) {
                String name = path.substring("/icons/".length());
                sendFile(ex, safeName(name) ? new File(new File(data, "icons"), name) : null);
            } else {
                sendText(ex, 404, "Not found");
            }
        }

        private void handleService(HttpExchange ex, String method, String path, byte[] body)
                throws IOException {
            if ("/wallpapers/auth.aspx".equals(path) || "/wallpapers/list.aspx".equals(path)) {
                if (!"POST".equals(method)) {
                    sendText(ex, 405, "Method not allowed");
                    return;
                }
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                String pname = form.get("pname");
                File folder = wallpaperFolder(pname);
                if (path.endsWith("auth.aspx")) {
                    if (folder != null) {
                        sendJson(ex, "[{\"auth\":\"1\",\"result\":"
                                + quote("http://" + SERVICE_HOST + "/wallpapers/list.aspx") + "}]");
                    } else {
                        sendJson(ex, "[{\"auth\":\"0\"}]");
                    }
                } else {
                    if (folder != null && "2".equals(form.get("catid"))) {
                        sendJson(ex, "[{\"error\":\"false\"},{\"images\":"
                                + quote(imagesJson(pname, folder)) + "}]");
                    } else {
                        sendJson(ex, "[{\"error\":\"true\"}]");
                    }
                }
            } else if (path.startsWith("/wallpapers/img/") && "GET".equals(method)) {
                String[] parts = path.substring("/wallpapers/img/".length()).split("/", -1);
                File file = null;
                if (parts.length == 2 && wallpaperFolder(parts[0]) != null && safeName(parts[1])) {
                    file = new File(wallpaperFolder(parts[0]), parts[1]);
                }
                sendFile(ex, file);
            } else {
                sendText(ex, 404, "Not found");
            }
        }

        /** [{"error":"false"},{"appurl1":...,"imgurl1":...},...] for the first five apps of apps.txt. */
        private String appsReply() throws IOException {
            List<String[]> apps = new ArrayList<String[]>();
            File list = new File(data, "apps.txt");
            if (list.isFile()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(list), StandardCharsets.UTF_8));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] fields = line.trim().split("\\s+");
                        if (fields.length >= 2) {
                            apps.add(fields);
                        }
                    }
                } finally {
                    reader.close();
                }
            }
            if (apps.size() < 5) {
                return "[{\"error\":\"true\"}]";
            }
            StringBuilder sb = new StringBuilder("[{\"error\":\"false\"}");
            for (int i = 1; i <= 5; i++) {
                String[] app = apps.get(i - 1);
                sb.append(",{\"appurl").append(i).append("\":").append(quote(STORE_PAGE + app[0]))
                        .append(",\"imgurl").append(i).append("\":")
                        .append(quote("http://" + APPS_HOST + "/icons/" + app[1])).append('}');
            }
            return sb.append(']').toString();
        }

        /** A JSON array of {"icon_url":...,"img_url":...}, one per image file, sorted by name. */
        private String imagesJson(String pname, File folder) {
            String[] names = folder.list();
            if (names == null) {
                names = new String[0];
            }
            Arrays.sort(names);
            StringBuilder sb = new StringBuilder("[");
            for (String name : names) {
                String lower = name.toLowerCase(Locale.ROOT);
                boolean image = lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
                if (!image || !new File(folder, name).isFile()) {
                    continue;
                }
                String url = "http://" + SERVICE_HOST + "/wallpapers/img/" + pname + "/" + name;
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append("{\"icon_url\":").append(quote(url))
                        .append(",\"img_url\":").append(quote(url)).append('}');
            }
            return sb.append(']').toString();
        }

        private File wallpaperFolder(String pname) {
            if (!safeName(pname)) {
                return null;
            }
            File folder = new File(new File(data, "wallpapers"), pname);
            return folder.isDirectory() ? folder : null;
        }
    }

    private static boolean safeName(String name) {
        return name != null && name.length() > 0 && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    private static String hostOf(String header) {
        if (header == null) {
            return "";
        }
        String host = header.trim().toLowerCase(Locale.ROOT);
        int colon = host.lastIndexOf(':');
        if (colon >= 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        return host;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                // a malformed pair is ignored
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, File file) throws IOException {
        if (file == null || !file.isFile()) {
            sendText(ex, 404, "Not found");
            return;
        }
        String lower = file.getName().toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) ? "image/jpeg"
                : "application/octet-stream";
        InputStream in = new FileInputStream(file);
        try {
            send(ex, 200, type, readAll(in));
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
