// Stand-in for the app's backend and the outside services it calls (not the real services): the one
// HTTPS server that answers every host of stubs/server/hosts, choosing the service by the Host header,
// and keeps a log of every request (the analytics collectors' hits among them).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Http.Call;
import stubserver.Http.Fail;
import stubserver.Http.Reply;

final class Backend {
    private static final int LOG_LIMIT = 20000;
    /** A 1x1 transparent GIF, the answer to a tracking pixel. */
    private static final byte[] PIXEL = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Api api;
    private final Media media;
    private final HttpsServer server;
    /** Plain HTTP on the same address, for the hosts the app calls over http (the connectivity check). */
    private HttpServer plainServer;
    private final ExecutorService executor;
    private final Deque<JsonObject> log = new ArrayDeque<>();

    private Backend(File dir, File workDir, int port) throws Exception {
        catalogue = new Catalogue(new File(dir, "catalogue.json"));
        accounts = new Accounts(catalogue);
        api = new Api(catalogue, accounts);
        media = new Media(catalogue, accounts);
        File[] stores = Tls.makeStores(workDir, Tls.hostNames(new File(dir, "hosts")));
        InetAddress address;
        try {
            // Bind where the app will connect: the address the hosts file gives the API host.
            address = InetAddress.getByName(catalogue.hosts("api").get(0));
        } catch (Exception e) {
            address = InetAddress.getLoopbackAddress();
        }
        if (!address.isLoopbackAddress()) {
            address = InetAddress.getLoopbackAddress();
        }
        server = HttpsServer.create(new InetSocketAddress(address, port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext(stores[0])));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        try {
            plainServer = HttpServer.create(new InetSocketAddress(address, Integer.getInteger("stub.server.http.port", 80)), 64);
            plainServer.setExecutor(executor);
            plainServer.createContext("/", this::exchange);
        } catch (java.io.IOException e) {
            System.err.println("stub server: no plain HTTP listener (" + e + "); the app's connectivity check will fail");
        }
        Tls.trustForClients(stores[1]);
        // Started from a daemon thread, so that the server's dispatcher thread (which inherits it)
        // does not keep the JVM alive when the tests or the start command end.
        Thread starter = new Thread(() -> {
            server.start();
            if (plainServer != null) {
                plainServer.start();
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    static Backend start() {
        String dir = System.getProperty("stub.server.dir", "stubs/server");
        int port = Integer.getInteger("stub.server.port", 443);
        if (System.getProperty("jdk.net.hosts.file") == null) {
            System.err.println("stub server: -Djdk.net.hosts.file=" + dir + "/hosts is not set; the app's hosts will not reach it");
        }
        try {
            return new Backend(new File(dir), new File(System.getProperty("stub.server.work", "target/stub-server")), port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start on port " + port + ": " + e, e);
        }
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
        if (plainServer != null) {
            plainServer.stop(0);
        }
        executor.shutdownNow();
    }

    // ---- requests ----

    private void exchange(HttpExchange exchange) {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange);
            reply = dispatch(call);
        } catch (Fail fail) {
            reply = fail.reply();
        } catch (RuntimeException | java.io.IOException e) {
            e.printStackTrace();
            reply = new Fail(500, 0, "Stand-in server error: " + e).reply();
        }
        if (call != null) {
            record(call, reply.status);
        }
        try {
            reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            if (reply.type != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.type);
            }
            boolean noBody = reply.status == 204 || reply.status == 304 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (java.io.IOException e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(Call call) {
        String host = call.host;
        if (catalogue.hosts("api").contains(host)) {
            return api.handle(call);
        }
        if (catalogue.hosts("mediaSelector").contains(host)) {
            return call.path.startsWith(Media.DRM_PREFIX) ? media.drmAuthorization(call) : media.select(call);
        }
        if (media.cdnHosts().contains(host)) {
            return media.cdn(call);
        }
        if (catalogue.hosts("thumbnailService").contains(host)) {
            return media.thumbnailService(call);
        }
        if (catalogue.hosts("images").contains(host)) {
            return media.image(call);
        }
        if (catalogue.hosts("licensing").contains(host)) {
            return media.licence(call);
        }
        if (catalogue.hosts("activation").contains(host)) {
            return activation(call);
        }
        if (catalogue.hosts("echoConfig").contains(host)) {
            return echoConfig(call);
        }
        if (catalogue.hosts("atInternet").contains(host)) {
            return new Reply(200, "image/gif", PIXEL).header("Cache-Control", "no-cache");
        }
        if (catalogue.hosts("analytics").contains(host)) {
            return Reply.empty();
        }
        if (catalogue.hosts("connectivityCheck").contains(host) && call.path.equals("/generate_204")) {
            // the walled-garden check of the app's connectivity library: 204 means online
            return Reply.empty();
        }
        throw new Fail(404, 0, "Unknown host " + host);
    }

    private void record(Call call, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("time", Http.date(Accounts.now()));
        entry.addProperty("method", call.method);
        entry.addProperty("host", call.host);
        entry.addProperty("path", call.path);
        entry.addProperty("query", call.rawQuery == null ? "" : call.rawQuery);
        entry.addProperty("body", call.body);
        entry.addProperty("status", status);
        String userAgent = call.headers.get("user-agent");
        if (userAgent != null) {
            entry.addProperty("userAgent", userAgent);
        }
        synchronized (log) {
            log.addLast(entry);
            while (log.size() > LOG_LIMIT) {
                log.removeFirst();
            }
        }
    }

    // ---- echo remote config ----

    /** .../producers.json and .../masterbrands.json from the catalogue, with an ETag (304 when unchanged). */
    private Reply echoConfig(Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JsonObject echo = catalogue.root.getAsJsonObject("echo");
        JsonObject body;
        if (name.equals("producers.json")) {
            body = echo.getAsJsonObject("producers");
        } else if (name.equals("masterbrands.json")) {
            body = echo.getAsJsonObject("masterbrands");
        } else {
            throw new Fail(404, 0, "No such config file: " + name);
        }
        String text = Http.GSON.toJson(body);
        String etag;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            etag = "\"" + Base64.getUrlEncoder().withoutPadding().encodeToString(digest).substring(0, 16) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The If-None-Match header is compared by exact string equality with the one ETag built
        // above, so a list of tags, "*" or a weak W/ tag never gets a 304 here, whereas HTTP's
        // If-None-Match accepts a list of entity tags or "*" and matches them by weak comparison.
        if (etag.equals(call.headers.get("if-none-match"))) {
            return new Reply(304, null, new byte[0]).header("ETag", etag);
        }
        return Reply.text(200, "application/json; charset=utf-8", text).header("ETag", etag);
    }

    // ---- the activation page of the device-code sign-in (config custom field tether_url_*) ----

    /** GET: a form for the code and the account's email and password; POST: confirms the code. */
    private Reply activation(Call call) {
        if ("POST".equals(call.method)) {
            java.util.Map<String, String> form = call.form();
            String message;
            try {
                JsonObject account = accounts.checkCredentials(form.get("email"), form.get("password"));
                message = accounts.confirm(form.get("code"), account)
                        ? "Your device is now signed in." : "This code is not valid or has expired.";
            } catch (Fail fail) {
                message = fail.getMessage();
            }
            return Reply.text(200, "text/html; charset=utf-8", "<html><body><p>" + message + "</p></body></html>");
        }
        String code = call.q("activationcode") == null ? "" : call.q("activationcode").replaceAll("[^A-Za-z0-9]", "");
        return Reply.text(200, "text/html; charset=utf-8", "<html><body><h1>Sign in your TV</h1>"
                + "<form method=\"post\"><p>Code <input name=\"code\" value=\"" + code + "\"></p>"
                + "<p>Email <input name=\"email\"></p><p>Password <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">Continue</button></p></form></body></html>");
    }

    // ---- control, for tests (see StubServer) ----

    /** Commands are tab-separated words; answers are JSON. */
    String control(String command) {
        String[] words = command.split("\t");
        switch (words[0]) {
            case "port":
                return String.valueOf(port());
            case "requests":
                synchronized (log) {
                    JsonArray out = new JsonArray();
                    log.forEach(out::add);
                    return Http.GSON.toJson(out);
                }
            case "analyticsHosts": {
                JsonArray out = new JsonArray();
                for (String role : List.of("atInternet", "echoConfig", "analytics")) {
                    catalogue.hosts(role).forEach(out::add);
                }
                return Http.GSON.toJson(out);
            }
            case "learn":
                synchronized (accounts) {
                    JsonArray out = new JsonArray();
                    accounts.learnActions.forEach(out::add);
                    return Http.GSON.toJson(out);
                }
            case "passwordResets":
                synchronized (accounts) {
                    return Http.GSON.toJson(accounts.passwordResets);
                }
            case "codes":
                synchronized (accounts) {
                    JsonArray out = new JsonArray();
                    accounts.deviceCodes.values().forEach(code -> {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("code", code.code);
                        entry.addProperty("deviceId", code.deviceId);
                        entry.addProperty("deviceName", code.deviceName);
                        entry.addProperty("confirmed", code.accountId != null);
                        out.add(entry);
                    });
                    return Http.GSON.toJson(out);
                }
            case "confirm": {
                JsonObject account = words.length > 2 ? accounts.accountByEmail(words[2])
                        : accounts.accounts.values().iterator().next();
                return String.valueOf(account != null && accounts.confirm(words[1], account));
            }
            case "expire":
                accounts.expireTokens();
                return "true";
            case "region":
                synchronized (accounts) {
                    accounts.region = words[1];
                }
                return "true";
            case "paywall":
                synchronized (accounts) {
                    accounts.paywall = Boolean.parseBoolean(words[1]);
                }
                return "true";
            case "subscriber": {
                JsonObject account = accounts.accountByEmail(words[1]);
                if (account == null) {
                    throw new IllegalArgumentException("No account for " + words[1]);
                }
                accounts.subscribe(account);
                return "true";
            }
            case "reset":
                accounts.reset();
                synchronized (log) {
                    log.clear();
                }
                return "true";
            case "stop":
                stop();
                return "true";
            default:
                throw new IllegalArgumentException("Unknown stub server command: " + words[0]);
        }
    }
}
