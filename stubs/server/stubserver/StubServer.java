// Stand-in for the app's backend and the outside services it calls (not the real services): the entry
// point for tests and the start command. One server per JVM, on HTTPS port 443 (system property
// stub.server.port), answering every host of stubs/server/hosts; the JVM must run with
// -Djdk.net.hosts.file=stubs/server/hosts so that those hosts resolve to this machine.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Start with {@link #start()}; it is idempotent for the whole JVM, also across the class loaders of
 * Robolectric sandboxes (the running server is found through a system-properties entry, and the
 * handle drives it through a plain {@code Function<String, String>}).
 */
public final class StubServer {
    private static final String KEY = "stubserver.control";
    private static final Object LOCK = KEY.intern();

    /** The seeded account (stubs/server/catalogue.json). */
    public static final String EMAIL = "viewer@streaming.example";
    public static final String PASSWORD = "Stand-in-2024";
    public static final String PIN = "1234";

    private final Function<String, String> control;

    private StubServer(Function<String, String> control) {
        this.control = control;
    }

    /** Starts the server if this JVM has none yet and returns a handle to the running one. */
    @SuppressWarnings("unchecked")
    public static StubServer start() {
        synchronized (LOCK) {
            Object running = System.getProperties().get(KEY);
            if (running == null) {
                Backend backend = Backend.start();
                Function<String, String> control = backend::control;
                System.getProperties().put(KEY, control);
                running = control;
            }
            return new StubServer((Function<String, String>) running);
        }
    }

    /** Stops the server of this JVM (a later start() starts a new one). */
    public void stop() {
        synchronized (LOCK) {
            if (System.getProperties().get(KEY) == control) {
                control.apply("stop");
                System.getProperties().remove(KEY);
            }
        }
    }

    public int port() {
        return Integer.parseInt(control.apply("port"));
    }

    /** Forgets accounts' changes, tokens, device codes, learn actions and the request log; turns the paywall off. */
    public void reset() {
        control.apply("reset");
    }

    /** Makes every token issued so far expired, so the app's next signed-in call has to refresh. */
    public void expireTokens() {
        control.apply("expire");
    }

    /** The region that v2/check-region and account-location answer (e.g. "US", "OOC"). */
    public void setRegion(String region) {
        control.apply("region\t" + region);
    }

    /** Whether the site map lists the paywall page (key LoggedOutHome), which signed out the app shows as its home. */
    public void setPaywall(boolean on) {
        control.apply("paywall\t" + on);
    }

    /**
     * Makes that account a subscriber until the next reset: the catalogue's "subscriber" fields (subscription code
     * Subscriber, an active subscription, an active billing record with a card brand) replace the account's.
     */
    public void setSubscriber(String email) {
        control.apply("subscriber\t" + email);
    }

    /** The device codes handed out and not yet used, newest last. */
    public List<String> deviceCodes() {
        List<String> codes = new ArrayList<>();
        for (JsonElement code : JsonParser.parseString(control.apply("codes")).getAsJsonArray()) {
            codes.add(code.getAsJsonObject().get("code").getAsString());
        }
        return codes;
    }

    /** Confirms a device code for the seeded account; the app's next poll gets its tokens. */
    public boolean confirmDeviceCode(String code) {
        return Boolean.parseBoolean(control.apply("confirm\t" + code));
    }

    public boolean confirmDeviceCode(String code, String email) {
        return Boolean.parseBoolean(control.apply("confirm\t" + code + "\t" + email));
    }

    /** Every request the server has answered, oldest first. */
    public List<Request> requests() {
        List<Request> out = new ArrayList<>();
        for (JsonElement entry : JsonParser.parseString(control.apply("requests")).getAsJsonArray()) {
            out.add(new Request(entry.getAsJsonObject()));
        }
        return out;
    }

    /** The requests to one host, e.g. the media selector's or the licence server's. */
    public List<Request> requests(String host) {
        List<Request> out = new ArrayList<>();
        for (Request request : requests()) {
            if (request.host.equalsIgnoreCase(host)) {
                out.add(request);
            }
        }
        return out;
    }

    /** The analytics collectors' hits: AT Internet hosts, echo remote config, the app's analytics URL. */
    public List<Request> analyticsHits() {
        List<String> hosts = new ArrayList<>();
        JsonParser.parseString(control.apply("analyticsHosts")).getAsJsonArray().forEach(h -> hosts.add(h.getAsString()));
        List<Request> out = new ArrayList<>();
        for (Request request : requests()) {
            if (hosts.contains(request.host)) {
                out.add(request);
            }
        }
        return out;
    }

    /** The "learn" analytics actions the app posted (play, stop-play, add/remove-watchlist). */
    public List<LearnAction> learnActions() {
        List<LearnAction> out = new ArrayList<>();
        for (JsonElement entry : JsonParser.parseString(control.apply("learn")).getAsJsonArray()) {
            out.add(new LearnAction(entry.getAsJsonObject()));
        }
        return out;
    }

    /** The email addresses of password-reset requests. */
    public List<String> passwordResetRequests() {
        List<String> out = new ArrayList<>();
        JsonParser.parseString(control.apply("passwordResets")).getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** One request the server answered. */
    public static final class Request {
        public final String time;
        public final String method;
        public final String host;
        public final String path;
        /** The raw query string ("" when none). */
        public final String query;
        public final String body;
        public final int status;

        Request(JsonObject json) {
            time = json.get("time").getAsString();
            method = json.get("method").getAsString();
            host = json.get("host").getAsString();
            path = json.get("path").getAsString();
            query = json.get("query").getAsString();
            body = json.get("body").getAsString();
            status = json.get("status").getAsInt();
        }

        /** The decoded query parameters (first value of each). */
        public Map<String, String> params() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String pair : query.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    out.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return out;
        }

        @Override
        public String toString() {
            return method + " https://" + host + path + (query.isEmpty() ? "" : "?" + query) + " -> " + status;
        }
    }

    /** One "learn" analytics action. */
    public static final class LearnAction {
        /** play, stop-play, add-to-watchlist or remove-from-watchlist. */
        public final String action;
        public final String accountId;
        public final String profileId;
        /** The posted body (Body1/Body2: customId, position, device, pagePath, ...). */
        public final JsonObject body;

        LearnAction(JsonObject json) {
            action = json.get("action").getAsString();
            accountId = json.get("accountId").getAsString();
            profileId = json.get("profileId") == null || json.get("profileId").isJsonNull() ? null : json.get("profileId").getAsString();
            body = json.getAsJsonObject("body");
        }

        public String customId() {
            return body.has("customId") && !body.get("customId").isJsonNull() ? body.get("customId").getAsString() : null;
        }

        @Override
        public String toString() {
            return action + " " + body;
        }
    }

    /** Runs the server until the process is stopped, e.g. for trying the app's hosts with curl. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("stub server on port " + server.port() + " (" + EMAIL + " / " + PASSWORD + ", PIN " + PIN + ")");
        Thread.currentThread().join();
    }
}
