package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend (stands in for the app's real backend, which can't be had): HTTP plumbing.
 * Routes /wf-web/wf-route/&lt;name&gt;.do to the handlers the area classes register (every class
 * standin.*Api with a static register(Backend)), reads form and multipart bodies, checks the sign,
 * wraps results in the envelope the app parses and serves the files and placeholder images it
 * holds under /wf-web/wf-route/file/. State lives in memory, seeded from the data file
 * (system property standin.data, default stubs/server/data.json), where "{base}" stands for
 * baseUrl().
 */
public final class Backend {

    public static final String PREFIX = "/wf-web/wf-route/";

    /** Answers one .do request: the rspData to send (null: none), or a Failure. */
    public interface Handler {
        Object handle(Request req) throws Failure;
    }

    /** Answers a page (WebView GET, no sign, no envelope). */
    public interface Page {
        Content serve(Request req) throws Failure;
    }

    /** A raw reply: a page or a file. */
    public static final class Content {
        public final String contentType;
        public final byte[] bytes;

        public Content(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Content html(String html) {
            return new Content("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** A plain mobile page: the title as heading, then the body's HTML. */
        public static Content page(String title, String body) {
            return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1>" + body + "</body></html>");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final String baseUrl;
    private JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Content> files = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    /** imgId → captcha code. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    /** Starts an instance on the port (0: a free one) with its own state, fresh from the data file. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        reset();
        registerAreas();
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Back to the state of the data file: tests share one instance and start each from there. */
    public void reset() throws IOException {
        Path file = Paths.get(System.getProperty("standin.data", "stubs/server/data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replace("{base}", baseUrl)).getAsJsonObject();
        files.clear();
        sms.clear();
        captchas.clear();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code (or text) "sent" to the mobile, null if none. */
    public String lastSms(String mobile) {
        return sms.get(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole state: the data file's tree, changed in place by the handlers. */
    public JsonObject data() {
        return data;
    }

    public void handle(String name, Handler handler) {
        if (handlers.put(name, handler) != null) {
            throw new IllegalStateException("twice: " + name);
        }
    }

    public void page(String name, Page page) {
        if (pages.put(name, page) != null) {
            throw new IllegalStateException("twice: " + name);
        }
    }

    /** Keeps a file to serve; returns its absolute URL. */
    public String putFile(String name, String contentType, byte[] bytes) {
        files.put(name, new Content(contentType, bytes));
        return fileUrl(name);
    }

    public String fileUrl(String name) {
        return baseUrl + "file/" + name;
    }

    /** SMS is a device: the text is printed, the code kept as the mobile's last SMS. */
    public void sendSms(String mobile, String code, String text) {
        sms.put(mobile, code);
        System.out.println("[短信] " + mobile + "：" + text);
    }

    /** The account (data "accounts" entry) whose user.customerId is the id, or null. */
    public JsonObject accountById(String customerId) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.getAsJsonObject("user").get("customerId").getAsString().equals(customerId)) {
                return account;
            }
        }
        return null;
    }

    /** The account whose user.bindMobile is the mobile, or null. */
    public JsonObject accountByMobile(String mobile) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.getAsJsonObject("user").get("bindMobile").getAsString().equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private void registerAreas() throws IOException {
        List<String> names = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(
                Paths.get(Backend.class.getResource("").toURI()), "*Api.class")) {
            for (Path p : dir) {
                names.add(p.getFileName().toString().replace(".class", ""));
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        Collections.sort(names);
        for (String name : names) {
            try {
                Class.forName("standin." + name).getMethod("register", Backend.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            if (name.startsWith("file/")) {
                Content content = file(name.substring("file/".length()));
                if (content == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    send(ex, content);
                }
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Request req = parse(ex);
                Page page = pages.get(name);
                if (page != null) {
                    send(ex, page.serve(req));
                    return;
                }
                Handler handler = handlers.get(name);
                if (handler == null) {
                    throw new Failure("接口不存在");
                }
                Map<String, String> signed = new HashMap<>(req.fields);
                String sign = signed.remove("sign");
                if (isMultipart(ex)) {
                    // a null value goes out as the text "null" but stays out of the app's sign
                    signed.values().removeIf("null"::equals);
                }
                if (sign == null || !sign.equals(Sign.of(signed))) {
                    throw new Failure("签名错误");
                }
                Object result = handler.handle(req);
                envelope.addProperty("rspCode", "00");
                envelope.addProperty("rspMsg", "成功");
                JsonElement rspData = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
                if (!(rspData instanceof JsonNull)) {
                    envelope.add("rspData", rspData);
                }
            } catch (Failure f) {
                envelope = new JsonObject();
                envelope.addProperty("rspCode", f.code);
                envelope.addProperty("rspMsg", f.getMessage());
            }
            send(ex, new Content("application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** A held file, else a placeholder drawn from its name: icon/&lt;n&gt;.png (96x96), banner/&lt;n&gt;.png (750x300). */
    private Content file(String name) {
        Content content = files.get(name);
        if (content == null && name.endsWith(".png")) {
            if (name.startsWith("icon/")) {
                content = new Content("image/png", Png.solid(name, 96, 96));
            } else if (name.startsWith("banner/")) {
                content = new Content("image/png", Png.solid(name, 750, 300));
            }
        }
        return content;
    }

    private static void send(HttpExchange ex, Content content) throws IOException {
        ex.getResponseHeaders().set("Content-Type", content.contentType);
        ex.sendResponseHeaders(200, content.bytes.length == 0 ? -1 : content.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(content.bytes);
        }
    }

    private static boolean isMultipart(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.toLowerCase().startsWith("multipart/form-data");
    }

    private Request parse(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Request.Upload> uploads = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (isMultipart(ex)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            multipart(body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), fields, uploads);
        } else {
            form(new String(body, StandardCharsets.UTF_8), fields);
        }
        return new Request(this, fields, uploads);
    }

    private static void form(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Request.Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0) {
                break;
            }
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : new String(body, start, headers - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    Matcher m = PART_NAME.matcher(value.substring(value.indexOf(';') + 1));
                    name = m.find() ? m.group(1) : null;
                    m = PART_FILENAME.matcher(value);
                    filename = m.find() ? m.group(1) : null;
                } else if (header.equals("content-type")) {
                    contentType = value;
                }
            }
            byte[] content = Arrays.copyOfRange(body, headers + headEnd.length, next - 2);
            if (name != null) {
                if (filename != null) {
                    uploads.put(name, new Request.Upload(filename, contentType, content));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
