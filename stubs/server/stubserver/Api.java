// Stand-in for the app's backend (not the real service): the REST API the app's Retrofit interfaces
// (axis.android.sdk.service.api) call, answered from the catalogue and the account state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubserver.Accounts.ProfileState;
import stubserver.Accounts.Token;
import stubserver.Accounts.Watched;
import stubserver.Http.Call;
import stubserver.Http.Fail;
import stubserver.Http.Reply;

import static stubserver.Accounts.ACCOUNT;
import static stubserver.Accounts.PROFILE;
import static stubserver.Catalogue.str;

final class Api {
    private static final String CATALOG = "Catalog";
    private static final String SETTINGS = "Settings";

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String method;
        final String[] parts;
        final Function<Call, Reply> handler;

        Route(String method, String pattern, Function<Call, Reply> handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Call call, String[] path) {
            if (!method.equals(call.method) || path.length != parts.length) {
                return false;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            call.params.clear();
            call.params.putAll(params);
            return true;
        }
    }

    Api(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        // start-up and content
        route("GET", "config", c -> Reply.json(catalogue.config(c.qList("include"), accounts.paywall)));
        route("POST", "v2/check-region", this::checkRegion);
        route("GET", "account-location", this::accountLocation);
        route("GET", "page", c -> Reply.json(catalogue.page(c.q("path"), c.qInt("list_page_size", 24),
                c.qInt("max_list_prefetch", Integer.MAX_VALUE), c.q("item_detail_expand"), c.q("item_detail_select_season"))));
        route("GET", "lists/{id}", c -> Reply.json(catalogue.list(c.params.get("id"), c.qInt("page", 1),
                c.qInt("page_size", 24), c.q("item_type"), c.q("order_by"), c.q("order"))));
        route("GET", "items/{id}", c -> Reply.json(catalogue.detail(item(c), c.q("expand"), c.q("select_season"))));
        route("GET", "items/{id}/related", this::related);
        route("GET", "items/{id}/next", this::nextItem);
        route("GET", "items/{id}/videos", c -> videos(c, null));
        route("GET", "account/items/{id}/videos", c -> videos(c, accounts.require(c, ACCOUNT, CATALOG)));
        route("GET", "search", c -> Reply.json(catalogue.search(c.q("term"), c.qList("include"), c.qInt("max_results", 0))));
        route("GET", "schedules", this::schedules);
        // authorization
        route("POST", "v3/authorization", this::signIn);
        route("POST", "authorization", this::signIn);
        route("POST", "authorization/device/code", this::deviceCode);
        route("POST", "authorization/device", this::deviceToken);
        route("POST", "authorization/refresh", c -> Reply.json(accounts.refresh(str(c.json(), "token"))));
        route("POST", "authorization/profile", this::profileToken);
        route("DELETE", "authorization", this::signOut);
        route("POST", "request-password-reset", this::passwordReset);
        // account
        route("GET", "account-extended", c -> Reply.json(accounts.accountExtended(account(c, CATALOG, SETTINGS))));
        route("PATCH", "account", this::updateAccount);
        route("PUT", "account/pin", this::changePin);
        route("GET", "account/newsletter", this::newsletter);
        route("PUT", "account/newsletter", this::updateNewsletter);
        route("GET", "account/subscription/list", c -> Reply.json(account(c, SETTINGS).getAsJsonArray("vindiciaSubscriptions")));
        route("POST", "account/profiles", this::createProfile);
        route("PATCH", "account/profiles/{id}", this::updateProfileWithId);
        route("DELETE", "account/profiles/{id}", this::deleteProfile);
        // the signed-in profile
        route("GET", "account/profile", c -> Reply.json(accounts.profileDetail(profile(c))));
        route("PUT", "account/profile", this::updateProfile);
        route("PUT", "account/profile/bookmarks/{itemId}", this::bookmark);
        route("DELETE", "account/profile/bookmarks/{itemId}", this::removeBookmark);
        route("GET", "account/profile/bookmarks/list", this::bookmarks);
        route("PUT", "account/profile/ratings/{itemId}", this::rate);
        route("GET", "account/profile/ratings/list", this::ratings);
        route("PUT", "account/profile/watched/{itemId}", this::watched);
        route("GET", "account/profile/watched/list", this::watchedList);
        route("GET", "account/profile/continue-watching/list", this::continueWatching);
        route("DELETE", "account/profile/continue-watching/{itemId}", this::hideFromContinueWatching);
        route("GET", "account/profile/items/{itemId}/next", this::nextPlayback);
        route("GET", "account/profile/recommendations/item/{itemId}", this::itemRecommendations);
        route("GET", "account/profile/recommendations/list/{listId}", this::listRecommendations);
        route("POST", "analytics/learn/{action}", this::learn);
    }

    private void route(String method, String pattern, Function<Call, Reply> handler) {
        routes.add(new Route(method, pattern, handler));
    }

    Reply handle(Call call) {
        String path = call.path.replaceAll("^/+", "").replaceAll("/+$", "");
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (route.matches(call, parts)) {
                return route.handler.apply(call);
            }
        }
        throw new Fail(404, 0, "No such endpoint: " + call.method + " /" + path);
    }

    // ---- helpers ----

    private JsonObject item(Call call) {
        String id = call.params.containsKey("id") ? call.params.get("id") : call.params.get("itemId");
        return catalogue.requireItem(id, "true".equalsIgnoreCase(call.q("use_custom_id")));
    }

    private JsonObject account(Call call, String... scopes) {
        return accounts.account(accounts.require(call, ACCOUNT, scopes).accountId);
    }

    private JsonObject profile(Call call) {
        Token token = accounts.require(call, PROFILE, CATALOG, SETTINGS);
        return accounts.profile(accounts.account(token.accountId), token.profileId);
    }

    private ProfileState profileState(Call call) {
        return accounts.state(str(profile(call), "id"));
    }

    private static List<String> strings(JsonObject object, String name) {
        return Catalogue.strings(object, name);
    }

    private static Boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    // ---- start-up ----

    /** The account's region when the body carries a valid account token, else the service's region. */
    private Reply checkRegion(Call call) {
        String token = str(call.json(), "accountToken");
        String region;
        synchronized (accounts) {
            region = accounts.region;
            Token known = token == null ? null : accounts.tokens.get(token);
            if (known != null && !known.revoked && accounts.accounts.containsKey(known.accountId)) {
                region = str(accounts.accounts.get(known.accountId), "region");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("region", region);
        return Reply.json(out);
    }

    private Reply accountLocation(Call call) {
        JsonObject account = account(call, CATALOG);
        JsonObject out = new JsonObject();
        out.addProperty("originLocation", str(account, "region"));
        out.addProperty("isPortable", true);
        out.addProperty("currentLocation", accounts.region);
        return Reply.json(out);
    }

    // ---- content ----

    private Reply related(Call call) {
        JsonObject item = item(call);
        String id = "related-" + str(item, "id");
        return Reply.json(catalogue.itemList(id, "More Like This", catalogue.related(item), call.qInt("page", 1),
                call.qInt("page_size", 24), "/items/" + Catalogue.enc(str(item, "id")) + "/related"));
    }

    /** NextItem: the episode after this one and items related to it (size of them). */
    private Reply nextItem(Call call) {
        JsonObject item = item(call);
        JsonObject next = catalogue.nextEpisode(item);
        JsonObject out = new JsonObject();
        out.add("nextEpisode", next == null ? JsonNull.INSTANCE : catalogue.summary(next));
        List<JsonObject> related = catalogue.related(item);
        int size = call.qInt("size", related.size());
        out.add("recommendedItems", catalogue.itemList("related-" + str(item, "id"), "More Like This", related, 1,
                Math.max(size, 1), null));
        return Reply.json(out);
    }

    /**
     * The item's MediaFiles (url = the version id the media selector knows, token = a media token for
     * it), filtered by delivery and resolution. Free items and trailers play without an account; the
     * rest needs a subscribed account (403 code 8001), and no matching file is 403 code 8009.
     */
    private Reply videos(Call call, Token token) {
        JsonObject item = item(call);
        JsonObject account = token == null ? null : accounts.account(token.accountId);
        boolean free = "trailer".equals(catalogue.type(item));
        JsonArray offers = item.getAsJsonArray("offers");
        if (offers != null) {
            for (JsonElement offer : offers) {
                free |= "Free".equalsIgnoreCase(str(offer.getAsJsonObject(), "ownership"));
            }
        }
        if (!free && (account == null || !accounts.subscribed(account))) {
            throw new Fail(403, 8001, "A subscription is required to watch this title.");
        }
        List<String> delivery = call.qList("delivery");
        String resolution = call.q("resolution");
        JsonArray out = new JsonArray();
        JsonArray files = item.getAsJsonArray("videos");
        if (files != null) {
            for (JsonElement element : files) {
                JsonObject file = element.getAsJsonObject();
                boolean deliveryOk = delivery.isEmpty()
                        || delivery.stream().anyMatch(d -> d.equalsIgnoreCase(str(file, "deliveryType")));
                boolean resolutionOk = resolution == null || resolution.isEmpty()
                        || norm(resolution).equals(norm(str(file, "resolution")));
                if (deliveryOk && resolutionOk) {
                    JsonObject mediaFile = file.deepCopy();
                    mediaFile.addProperty("token", accounts.mediaToken(str(file, "url"),
                            account == null ? "anonymous" : str(account, "id")));
                    out.add(mediaFile);
                }
            }
        }
        if (out.size() == 0) {
            throw new Fail(403, 8009, "No video matches the requested delivery and resolution.");
        }
        return Reply.json(out);
    }

    private static String norm(String text) {
        return text == null ? "" : text.replace('_', '-').toUpperCase(Locale.ROOT);
    }

    /** channels, date (yyyy-MM-dd, UTC), hour (0-23, UTC), duration (hours), intersect, limit. */
    private Reply schedules(Call call) {
        List<String> channels = call.qList("channels");
        if (channels.isEmpty()) {
            throw new Fail(400, 0, "channels is required");
        }
        LocalDate date;
        try {
            date = call.q("date") == null ? LocalDate.now(ZoneOffset.UTC) : LocalDate.parse(call.q("date"));
        } catch (RuntimeException e) {
            throw new Fail(400, 0, "date must be yyyy-MM-dd");
        }
        int hour = call.qInt("hour", 0);
        if (hour < 0 || hour > 23) {
            throw new Fail(400, 0, "hour must be between 0 and 23");
        }
        Instant start = date.atStartOfDay(ZoneOffset.UTC).toInstant().plusSeconds(hour * 3600L);
        String limit = call.q("limit");
        return Reply.json(catalogue.schedules(channels, start, call.qInt("duration", 24),
                !"false".equalsIgnoreCase(call.q("intersect")), limit == null ? null : call.qInt("limit", 0)));
    }

    // ---- authorization ----

    /**
     * v3/authorization (and the older authorization): email and password; the Playback scope also
     * needs the account PIN. Answers the account tokens asked for and the primary profile's Catalog
     * token.
     */
    private Reply signIn(Call call) {
        JsonObject body = call.json();
        JsonObject account = accounts.checkCredentials(str(body, "email"), str(body, "password"));
        List<String> scopes = strings(body, "scopes");
        if (scopes.contains("Playback")) {
            accounts.checkPin(account, str(body, "pin"));
        }
        return Reply.json(accounts.signInTokens(account, scopes, accounts.primaryProfileId(account)));
    }

    private Reply deviceCode(Call call) {
        JsonObject body = call.json();
        if (str(body, "id") == null) {
            throw new Fail(400, 0, "The device id is required.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", accounts.newDeviceCode(str(body, "id"), str(body, "name")));
        return Reply.json(out);
    }

    private Reply deviceToken(Call call) {
        JsonObject body = call.json();
        return Reply.json(accounts.redeem(str(body, "code"), str(body, "id")));
    }

    /** Profile switch (and PIN check): the profile's Catalog/Settings tokens; a PIN profile needs the account PIN. */
    private Reply profileToken(Call call) {
        JsonObject account = account(call, CATALOG);
        JsonObject body = call.json();
        JsonObject profile = accounts.profile(account, str(body, "profileId"));
        String pin = str(body, "pin");
        if (Boolean.TRUE.equals(bool(profile, "pinEnabled")) || (pin != null && !pin.isEmpty())) {
            accounts.checkPin(account, pin);
        }
        List<String> scopes = strings(body, "scopes");
        JsonArray out = new JsonArray();
        for (String scope : scopes.isEmpty() ? List.of(CATALOG) : scopes) {
            out.add(accounts.issue(PROFILE, scope, str(account, "id"), str(profile, "id")));
        }
        return Reply.json(out);
    }

    /** The app sends no token here; one that comes is revoked with its account's other tokens. */
    private Reply signOut(Call call) {
        Token token = call.bearer() == null ? null : accounts.tokens.get(call.bearer());
        if (token != null) {
            accounts.revokeAccountTokens(token.accountId);
        }
        return Reply.empty();
    }

    private Reply passwordReset(Call call) {
        String email = str(call.json(), "email");
        if (email == null || !email.contains("@")) {
            throw new Fail(400, 0, "A valid email address is required.");
        }
        synchronized (accounts) {
            accounts.passwordResets.add(email);
        }
        return Reply.empty();
    }

    // ---- account ----

    private Reply updateAccount(Call call) {
        JsonObject account = account(call, SETTINGS);
        JsonObject body = call.json();
        synchronized (accounts) {
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (field.getValue().isJsonNull()) {
                    continue;
                }
                String name = field.getKey().equals("phone") ? "phoneNumber" : field.getKey();
                if (name.equals("email") && accounts.accountByEmail(field.getValue().getAsString()) != null
                        && accounts.accountByEmail(field.getValue().getAsString()) != account) {
                    throw new Fail(409, 0, "This email address is already in use.");
                }
                account.add(name, field.getValue().deepCopy());
            }
        }
        return Reply.empty();
    }

    private Reply changePin(Call call) {
        JsonObject account = account(call, SETTINGS);
        JsonObject body = call.json();
        String pin = str(body, "pin");
        if (pin == null || !pin.matches("\\d{4}")) {
            throw new Fail(400, 0, "The PIN must be 4 digits.");
        }
        synchronized (accounts) {
            account.addProperty("pin", pin);
            if (str(body, "minRatingPlaybackGuard") != null) {
                account.addProperty("minRatingPlaybackGuard", str(body, "minRatingPlaybackGuard"));
            }
        }
        return Reply.empty();
    }

    private Reply newsletter(Call call) {
        JsonObject out = new JsonObject();
        out.add("fields", account(call, CATALOG, SETTINGS).getAsJsonArray("newsletter").deepCopy());
        return Reply.json(out);
    }

    private Reply updateNewsletter(Call call) {
        JsonObject account = account(call, CATALOG, SETTINGS);
        JsonArray fields = call.json().getAsJsonArray("fields");
        if (fields != null) {
            synchronized (accounts) {
                for (JsonElement update : fields) {
                    for (JsonElement field : account.getAsJsonArray("newsletter")) {
                        if (str(field.getAsJsonObject(), "Id").equals(str(update.getAsJsonObject(), "Id"))) {
                            field.getAsJsonObject().addProperty("Value", str(update.getAsJsonObject(), "Value"));
                        }
                    }
                }
            }
        }
        return Reply.empty();
    }

    private Reply createProfile(Call call) {
        JsonObject account = account(call, CATALOG);
        JsonObject body = call.json();
        String name = str(body, "name");
        if (name == null || name.isBlank()) {
            throw new Fail(400, 0, "A profile name is required.");
        }
        JsonObject profile = new JsonObject();
        synchronized (accounts) {
            for (JsonElement existing : accounts.profiles(account)) {
                if (name.trim().equalsIgnoreCase(str(existing.getAsJsonObject(), "name"))) {
                    throw new Fail(409, 0, "A profile with this name already exists.");
                }
            }
            profile.addProperty("id", "p-" + str(account, "id") + "-" + accounts.nextOrder());
            profile.addProperty("name", name.trim());
            profile.addProperty("pinEnabled", Boolean.TRUE.equals(bool(body, "pinEnabled")));
            profile.addProperty("purchaseEnabled", Boolean.TRUE.equals(bool(body, "purchaseEnabled")));
            profile.addProperty("color", "#2A9D8F");
            profile.add("segments", body.has("segments") ? body.get("segments").deepCopy() : new JsonArray());
            profile.addProperty("isActive", true);
            profile.addProperty("marketingEnabled", false);
            profile.addProperty("languageCode", str(body, "languageCode") == null ? "en-US" : str(body, "languageCode"));
            accounts.profiles(account).add(profile);
        }
        return Reply.json(accounts.profileDetail(profile));
    }

    private Reply updateProfileWithId(Call call) {
        JsonObject account = account(call, CATALOG);
        JsonObject profile = accounts.profile(account, call.params.get("id"));
        JsonObject body = call.json();
        synchronized (accounts) {
            if (str(body, "name") != null && !str(body, "name").isBlank()) {
                profile.addProperty("name", str(body, "name").trim());
            }
            if (bool(body, "pinEnabled") != null) {
                profile.addProperty("pinEnabled", bool(body, "pinEnabled"));
            }
            if (body.has("segments") && body.get("segments").isJsonArray()) {
                profile.add("segments", body.get("segments").deepCopy());
            }
        }
        return Reply.empty();
    }

    private Reply deleteProfile(Call call) {
        JsonObject account = account(call, CATALOG);
        JsonObject profile = accounts.profile(account, call.params.get("id"));
        synchronized (accounts) {
            if (str(profile, "id").equals(accounts.primaryProfileId(account))) {
                throw new Fail(403, 0, "The primary profile cannot be deleted.");
            }
            accounts.profiles(account).remove(profile);
            accounts.profileStates.remove(str(profile, "id"));
            accounts.revokeProfileTokens(str(profile, "id"));
        }
        return Reply.empty();
    }

    // ---- the signed-in profile ----

    /**
     * ProfileUpdate: the profile's new PIN (which turns its PIN on; the stand-in keeps one PIN per account) and the
     * minimum rating for the playback guard ("" takes the guard off).
     */
    private Reply updateProfile(Call call) {
        Token token = accounts.require(call, PROFILE, CATALOG, SETTINGS);
        JsonObject account = accounts.account(token.accountId);
        JsonObject profile = accounts.profile(account, token.profileId);
        JsonObject body = call.json();
        String pin = str(body, "pin");
        if (pin != null) {
            if (!pin.matches("\\d{4}")) {
                throw new Fail(400, 0, "The PIN must be 4 digits.");
            }
            synchronized (accounts) {
                account.addProperty("pin", pin);
                profile.addProperty("pinEnabled", true);
            }
        }
        String code = str(body, "minRatingPlaybackGuardCode");
        if (code != null && code.isEmpty()) {
            synchronized (accounts) {
                profile.remove("minRatingPlaybackGuard");
            }
        } else if (code != null) {
            JsonObject classification = catalogue.root.getAsJsonObject("config").getAsJsonObject("classification");
            if (!classification.has(code)) {
                throw new Fail(400, 0, "Unknown classification: " + code);
            }
            JsonObject guard = new JsonObject();
            guard.addProperty("code", code);
            guard.addProperty("name", str(classification.getAsJsonObject(code), "name"));
            synchronized (accounts) {
                profile.add("minRatingPlaybackGuard", guard);
            }
        }
        return Reply.empty();
    }

    private Reply bookmark(Call call) {
        JsonObject item = item(call);
        ProfileState state = profileState(call);
        Instant when = Accounts.now();
        synchronized (accounts) {
            state.bookmarks.remove(str(item, "id"));
            state.bookmarks.put(str(item, "id"), when);
        }
        JsonObject out = new JsonObject();
        out.addProperty("itemId", str(item, "id"));
        out.addProperty("creationDate", Http.date(when));
        return Reply.json(out);
    }

    private Reply removeBookmark(Call call) {
        ProfileState state = profileState(call);
        synchronized (accounts) {
            state.bookmarks.remove(call.params.get("itemId"));
        }
        return Reply.empty();
    }

    /** A profile list: newest first, paged, with item_type filtering. */
    private Reply userList(Call call, String id, String title, List<String> itemIds, String base) {
        List<JsonObject> items = itemIds.stream().map(catalogue::item).filter(i -> i != null).collect(Collectors.toList());
        String itemType = call.q("item_type");
        if (itemType != null && !itemType.isEmpty()) {
            items.removeIf(i -> !itemType.equalsIgnoreCase(catalogue.type(i)));
        }
        if ("asc".equalsIgnoreCase(call.q("order"))) {
            java.util.Collections.reverse(items);
        }
        return Reply.json(catalogue.itemList(id, title, items, call.qInt("page", 1), call.qInt("page_size", 24), base));
    }

    private static <T> List<String> newestFirst(Map<String, T> map) {
        List<String> ids = new ArrayList<>(map.keySet());
        java.util.Collections.reverse(ids);
        return ids;
    }

    private Reply bookmarks(Call call) {
        ProfileState state = profileState(call);
        List<String> ids;
        synchronized (accounts) {
            ids = newestFirst(state.bookmarks);
        }
        return userList(call, "Bookmarks", "My List", ids, "/account/profile/bookmarks/list");
    }

    private Reply rate(Call call) {
        JsonObject item = item(call);
        ProfileState state = profileState(call);
        int rating = call.qInt("rating", -1);
        int max = Catalogue.num(catalogue.root.getAsJsonObject("config").getAsJsonObject("general"), "maxUserRating", 5);
        if (rating < 0 || rating > max * 2) {
            throw new Fail(400, 0, "rating must be between 0 and " + (max * 2));
        }
        synchronized (accounts) {
            state.ratings.remove(str(item, "id"));
            state.ratings.put(str(item, "id"), rating);
        }
        JsonObject out = new JsonObject();
        out.addProperty("itemId", str(item, "id"));
        out.addProperty("rating", rating);
        return Reply.json(out);
    }

    private Reply ratings(Call call) {
        ProfileState state = profileState(call);
        List<String> ids;
        synchronized (accounts) {
            ids = newestFirst(state.ratings);
        }
        return userList(call, "Rated", "Rated", ids, "/account/profile/ratings/list");
    }

    /**
     * A resume point (position in seconds; none for live). Fully watched from 95% of the duration on.
     * Watching an item again puts it back on continue watching.
     */
    private Reply watched(Call call) {
        JsonObject item = item(call);
        ProfileState state = profileState(call);
        int position = call.qInt("position", 0);
        if (position < 0) {
            throw new Fail(400, 0, "position must not be negative");
        }
        int duration = Catalogue.num(item, "duration", 0);
        Instant now = Accounts.now();
        Watched watched;
        synchronized (accounts) {
            watched = state.watched.remove(str(item, "id"));
            if (watched == null) {
                watched = new Watched();
                watched.first = now;
            }
            watched.position = duration > 0 ? Math.min(position, duration) : position;
            watched.last = now;
            watched.order = accounts.nextOrder();
            watched.fullyWatched = duration > 0 && position >= duration * 0.95;
            state.watched.put(str(item, "id"), watched);
            state.hiddenFromContinueWatching.remove(str(item, "id"));
        }
        return Reply.json(accounts.watchedJson(str(item, "id"), watched));
    }

    private List<String> watchedNewestFirst(ProfileState state) {
        synchronized (accounts) {
            return state.watched.entrySet().stream()
                    .sorted(Comparator.comparingLong((Map.Entry<String, Watched> e) -> e.getValue().order).reversed())
                    .map(Map.Entry::getKey).collect(Collectors.toList());
        }
    }

    private Reply watchedList(Call call) {
        ProfileState state = profileState(call);
        String completed = call.q("completed");
        List<String> ids = watchedNewestFirst(state);
        if (completed != null) {
            boolean fully = Boolean.parseBoolean(completed);
            ids.removeIf(id -> state.watched.get(id).fullyWatched != fully);
        }
        return userList(call, "Watched", "Watched", ids, "/account/profile/watched/list");
    }

    /**
     * Movies and episodes started and not finished, newest first, one episode per show (the latest),
     * less those taken off the list. include=show/season adds listData.ContinueWatching.itemInclusions.
     */
    private Reply continueWatching(Call call) {
        ProfileState state = profileState(call);
        List<String> ids = new ArrayList<>();
        List<String> shows = new ArrayList<>();
        for (String id : watchedNewestFirst(state)) {
            JsonObject item = catalogue.item(id);
            Watched watched = state.watched.get(id);
            String type = item == null ? "" : catalogue.type(item);
            if (!("movie".equals(type) || "episode".equals(type)) || watched.fullyWatched || watched.position <= 0
                    || state.hiddenFromContinueWatching.contains(id)) {
                continue;
            }
            if ("episode".equals(type)) {
                if (shows.contains(str(item, "showId"))) {
                    continue;
                }
                shows.add(str(item, "showId"));
            }
            ids.add(id);
        }
        Reply reply = userList(call, "ContinueWatching", "Continue Watching", ids, "/account/profile/continue-watching/list");
        List<String> include = call.qList("include");
        JsonObject list = Http.GSON.fromJson(new String(reply.body, java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        JsonObject inclusions = new JsonObject();
        for (JsonElement entry : list.getAsJsonArray("items")) {
            JsonObject episode = catalogue.item(str(entry.getAsJsonObject(), "id"));
            if (!"episode".equals(catalogue.type(episode))) {
                continue;
            }
            JsonObject expansion = new JsonObject();
            expansion.add("episode", catalogue.summary(episode));
            if (include.contains("show") && catalogue.item(str(episode, "showId")) != null) {
                expansion.add("show", catalogue.summary(catalogue.item(str(episode, "showId"))));
            }
            if (include.contains("season") && catalogue.item(str(episode, "seasonId")) != null) {
                expansion.add("season", catalogue.summary(catalogue.item(str(episode, "seasonId"))));
            }
            inclusions.add(str(episode, "id"), expansion);
        }
        JsonObject continueWatching = new JsonObject();
        continueWatching.add("itemInclusions", inclusions);
        JsonObject listData = new JsonObject();
        listData.add("ContinueWatching", continueWatching);
        list.add("listData", listData);
        return Reply.json(list);
    }

    private Reply hideFromContinueWatching(Call call) {
        ProfileState state = profileState(call);
        String itemId = call.params.get("itemId");
        JsonObject item = catalogue.item(itemId);
        synchronized (accounts) {
            state.hiddenFromContinueWatching.add(itemId);
            // Taking a show (or season) off hides its episodes that were on the list.
            if (item != null && !"episode".equals(catalogue.type(item)) && !"movie".equals(catalogue.type(item))) {
                for (String watchedId : state.watched.keySet()) {
                    JsonObject watched = catalogue.item(watchedId);
                    if (watched != null && (itemId.equals(str(watched, "showId")) || itemId.equals(str(watched, "seasonId")))) {
                        state.hiddenFromContinueWatching.add(watchedId);
                    }
                }
            }
        }
        return Reply.empty();
    }

    /**
     * NextPlaybackItem: what to play for this item given the watch history. A movie or an unfinished
     * episode is itself; a finished episode is the one after it; for a show or season, the latest
     * watched of its episodes (or the one after it when finished), else its first episode.
     */
    private Reply nextPlayback(Call call) {
        JsonObject item = item(call);
        ProfileState state = profileState(call);
        String type = catalogue.type(item);
        JsonObject next = item;
        if ("show".equals(type) || "season".equals(type)) {
            String link = "show".equals(type) ? "showId" : "seasonId";
            next = null;
            for (String id : watchedNewestFirst(state)) {
                JsonObject watched = catalogue.item(id);
                if (watched != null && "episode".equals(catalogue.type(watched)) && str(item, "id").equals(str(watched, link))) {
                    next = watched;
                    break;
                }
            }
            if (next == null) {
                next = catalogue.firstEpisode(item);
            }
        }
        if (next != null && "episode".equals(catalogue.type(next)) && state.watched.containsKey(str(next, "id"))
                && state.watched.get(str(next, "id")).fullyWatched && catalogue.nextEpisode(next) != null) {
            next = catalogue.nextEpisode(next);
        }
        if (next == null) {
            throw new Fail(404, 0, "Nothing to play for " + str(item, "id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("sourceItemId", str(item, "id"));
        Watched watched = state.watched.get(str(next, "id"));
        if (watched != null) {
            out.addProperty("firstWatchedDate", Http.date(watched.first));
            out.addProperty("lastWatchedDate", Http.date(watched.last));
        }
        out.add("next", catalogue.detail(next, call.q("expand"), null));
        return Reply.json(out);
    }

    /** Items related to this one that the profile has not finished, up to limit. */
    private Reply itemRecommendations(Call call) {
        JsonObject item = item(call);
        ProfileState state = profileState(call);
        List<JsonObject> items = catalogue.related(item);
        items.removeIf(i -> state.watched.containsKey(str(i, "id")) && state.watched.get(str(i, "id")).fullyWatched);
        int limit = call.qInt("limit", items.size());
        items = items.subList(0, Math.min(Math.max(limit, 0), items.size()));
        return Reply.json(catalogue.itemList("recommendations-" + str(item, "id"), "Recommended", items, 1,
                Math.max(items.size(), 1), null));
    }

    /** A list's items with those the profile has not watched first, up to limit. */
    private Reply listRecommendations(Call call) {
        String listId = call.params.get("listId");
        ProfileState state = profileState(call);
        if (!catalogue.hasList(listId)) {
            throw new Fail(404, 0, "List not found: " + listId);
        }
        List<JsonObject> items = new ArrayList<>(catalogue.listItems(listId, null, null, null));
        items.sort(Comparator.comparingInt(i -> state.watched.containsKey(str(i, "id")) ? 1 : 0));
        int limit = call.qInt("limit", items.size());
        items = items.subList(0, Math.min(Math.max(limit, 0), items.size()));
        return Reply.json(catalogue.itemList(listId, catalogue.listTitle(listId), items, 1, Math.max(items.size(), 1), null));
    }

    /** The "learn" analytics actions (play, stop-play, add/remove watchlist): kept for the run. */
    private Reply learn(Call call) {
        Token token = accounts.require(call, PROFILE, CATALOG);
        JsonObject action = new JsonObject();
        action.addProperty("action", call.params.get("action"));
        action.addProperty("accountId", token.accountId);
        action.addProperty("profileId", token.profileId);
        action.addProperty("time", Http.date(Accounts.now()));
        action.add("body", call.json());
        synchronized (accounts) {
            accounts.learnActions.add(action);
        }
        return Reply.empty();
    }
}
