// Stand-in for the app's backend (not the real service): the content side, computed from
// stubs/server/catalogue.json: app config and sitemap, pages of entries holding lists, lists paged,
// items with their seasons/episodes, related items, search over titles and linear schedules.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.Http.Fail;

final class Catalogue {
    /** ItemSummary's fields: lists carry only these. */
    private static final Set<String> SUMMARY_FIELDS = new HashSet<>(Arrays.asList(
            "id", "type", "subtype", "title", "contextualTitle", "shortDescription", "advisoryText", "tagline",
            "classification", "path", "watchPath", "scopes", "releaseYear", "episodeCount", "availableEpisodeCount",
            "availableSeasonCount", "seasonNumber", "episodeNumber", "episodeName", "showId", "showTitle", "seasonId",
            "channelShortCode", "seasonTitle", "hasClosedCaptions", "averageUserRating", "badge", "genres", "sports",
            "duration", "customId", "eventStartDate", "eventEndDate", "firstBroadcastDate", "round", "sequenceNumber",
            "yearStart", "yearEnd", "gender", "country", "role", "offers", "images", "themes", "customFields",
            "relationships", "maximumOfferEnd", "trailersCount", "vamsCount"));
    /** The server's own data on items, never sent as it is. */
    private static final Set<String> INTERNAL_FIELDS = new HashSet<>(Arrays.asList("videos", "rotation", "trailerIds"));
    private static final int DEFAULT_PAGE_SIZE = 24;

    final JsonObject root;
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> lists = new LinkedHashMap<>();
    private final List<JsonObject> pages = new ArrayList<>();

    Catalogue(File file) throws IOException {
        root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement item : root.getAsJsonArray("items")) {
            items.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
        }
        for (JsonElement list : root.getAsJsonArray("lists")) {
            lists.put(str(list.getAsJsonObject(), "id"), list.getAsJsonObject());
        }
        for (JsonElement page : root.getAsJsonArray("pages")) {
            pages.add(page.getAsJsonObject());
        }
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int num(JsonObject object, String name, int fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    static List<String> strings(JsonObject object, String name) {
        List<String> out = new ArrayList<>();
        JsonElement value = object == null ? null : object.get(name);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    List<String> hosts(String role) {
        JsonElement value = root.getAsJsonObject("hosts").get(role);
        if (value == null) {
            return List.of();
        }
        if (value.isJsonArray()) {
            List<String> out = new ArrayList<>();
            value.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
            return out;
        }
        return List.of(value.getAsString());
    }

    String region() {
        return str(root, "region");
    }

    // ---- items ----

    JsonObject item(String id) {
        return items.get(id);
    }

    /** The item by id, or by customId when the app asks with use_custom_id. */
    JsonObject requireItem(String id, boolean customId) {
        JsonObject item = null;
        if (customId) {
            for (JsonObject candidate : items.values()) {
                if (id.equals(str(candidate, "customId"))) {
                    item = candidate;
                }
            }
        } else {
            item = items.get(id);
        }
        if (item == null) {
            throw new Fail(404, 0, "Item not found: " + id);
        }
        return item;
    }

    String type(JsonObject item) {
        return str(item, "type");
    }

    /** Items search finds: not programmes of a schedule, trailers or channels (those are played, not browsed). */
    private boolean browsable(JsonObject item) {
        String type = type(item);
        return !"program".equals(type) && !"trailer".equals(type) && !"channel".equals(type);
    }

    String path(JsonObject item) {
        String type = type(item);
        String id = str(item, "id");
        switch (type) {
            case "movie":
            case "show":
            case "season":
            case "episode":
            case "program":
            case "channel":
                return "/" + type + "/" + id;
            default:
                // A trailer has no page of its own: it leads to the page of the item it belongs to.
                for (JsonObject owner : items.values()) {
                    if (strings(owner, "trailerIds").contains(id)) {
                        return path(owner);
                    }
                }
                return "/" + type + "/" + id;
        }
    }

    private JsonObject images(JsonObject item) {
        JsonObject types = root.getAsJsonObject("channel".equals(type(item)) ? "channelImageTypes" : "imageTypes");
        JsonObject out = new JsonObject();
        String base = "https://" + hosts("images").get(0) + "/image";
        for (Map.Entry<String, JsonElement> type : types.entrySet()) {
            JsonArray size = type.getValue().getAsJsonArray();
            String id = str(item, "id");
            out.addProperty(type.getKey(), base + "?ImageId=" + id + "-" + type.getKey() + "&EntityId=" + id
                    + "&EntityType=" + type(item) + "&Width=" + size.get(0).getAsInt() + "&Height="
                    + size.get(1).getAsInt() + "&Quality=85&Format=png");
        }
        return out;
    }

    /** An entry's or a list's own images (an image entry's banner, a branded row's cover): one URL per type its imageTypes name. */
    private JsonObject entryImages(JsonObject definition) {
        JsonObject out = new JsonObject();
        String base = "https://" + hosts("images").get(0) + "/image";
        for (String type : strings(definition, "imageTypes")) {
            JsonArray size = root.getAsJsonObject("imageTypes").getAsJsonArray(type);
            String id = str(definition, "id");
            out.addProperty(type, base + "?ImageId=" + id + "-" + type + "&EntityId=" + id + "&EntityType=entry&Width="
                    + size.get(0).getAsInt() + "&Height=" + size.get(1).getAsInt() + "&Quality=85&Format=png");
        }
        return out;
    }

    /** The computed fields every form of an item carries. */
    private void addComputed(JsonObject out, JsonObject item) {
        out.addProperty("path", path(item));
        out.addProperty("watchPath", path(item));
        out.add("images", images(item));
        if (!out.has("scopes")) {
            JsonArray scopes = new JsonArray();
            scopes.add("Catalog");
            out.add("scopes", scopes);
        }
        String type = type(item);
        String id = str(item, "id");
        if ("show".equals(type)) {
            List<JsonObject> seasons = children(id);
            int episodes = 0;
            for (JsonObject season : seasons) {
                episodes += children(str(season, "id")).size();
            }
            out.addProperty("availableSeasonCount", seasons.size());
            out.addProperty("episodeCount", episodes);
            out.addProperty("availableEpisodeCount", episodes);
        } else if ("season".equals(type)) {
            int episodes = children(id).size();
            out.addProperty("episodeCount", episodes);
            out.addProperty("availableEpisodeCount", episodes);
        } else if ("episode".equals(type)) {
            JsonObject season = item(str(item, "seasonId"));
            if (season != null) {
                out.addProperty("seasonTitle", str(season, "contextualTitle"));
            }
        }
        int trailers = strings(item, "trailerIds").size();
        if (trailers > 0) {
            out.addProperty("trailersCount", trailers);
        }
    }

    JsonObject summary(JsonObject item) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            if (SUMMARY_FIELDS.contains(field.getKey())) {
                out.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        addComputed(out, item);
        return out;
    }

    /**
     * ItemDetail: every field, with the relations that expand asks for: children (a show's seasons, a
     * season's episodes), parent (a season's show, an episode's season), ancestors (an episode's season
     * and show) or all. select_season (first/latest) also gives a show the episodes of that season.
     */
    JsonObject detail(JsonObject item, String expand, String selectSeason) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            if (!INTERNAL_FIELDS.contains(field.getKey())) {
                out.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        addComputed(out, item);
        JsonArray trailers = new JsonArray();
        for (String trailerId : strings(item, "trailerIds")) {
            if (items.containsKey(trailerId)) {
                trailers.add(summary(items.get(trailerId)));
            }
        }
        if (trailers.size() > 0) {
            out.add("trailers", trailers);
        }
        String mode = expand == null ? "" : expand.toLowerCase(Locale.ROOT);
        boolean children = mode.equals("all") || mode.equals("children");
        boolean parent = mode.equals("all") || mode.equals("parent") || mode.equals("ancestors");
        boolean ancestors = mode.equals("all") || mode.equals("ancestors");
        String id = str(item, "id");
        switch (type(item)) {
            case "show":
                if (children) {
                    out.add("seasons", childList(id));
                    JsonObject season = selectSeason(id, selectSeason);
                    if (season != null) {
                        out.add("episodes", childList(str(season, "id")));
                    }
                }
                break;
            case "season":
                if (children) {
                    out.add("episodes", childList(id));
                }
                if (parent && item(str(item, "showId")) != null) {
                    out.add("show", detail(item(str(item, "showId")), "children", null));
                }
                break;
            case "episode":
                JsonObject season = item(str(item, "seasonId"));
                if (parent && season != null) {
                    JsonObject seasonDetail = detail(season, "children", null);
                    if (ancestors && item(str(season, "showId")) != null) {
                        seasonDetail.add("show", detail(item(str(season, "showId")), "children", null));
                    }
                    out.add("season", seasonDetail);
                }
                break;
            default:
                break;
        }
        return out;
    }

    private JsonObject selectSeason(String showId, String selectSeason) {
        List<JsonObject> seasons = children(showId);
        if (seasons.isEmpty() || selectSeason == null) {
            return null;
        }
        return "latest".equalsIgnoreCase(selectSeason) ? seasons.get(seasons.size() - 1) : seasons.get(0);
    }

    /** A show's seasons by number, a season's episodes by number. */
    List<JsonObject> children(String id) {
        JsonObject parent = items.get(id);
        if (parent == null) {
            return List.of();
        }
        String link = "show".equals(type(parent)) ? "showId" : "season".equals(type(parent)) ? "seasonId" : null;
        if (link == null) {
            return List.of();
        }
        String childType = "show".equals(type(parent)) ? "season" : "episode";
        String order = "season".equals(childType) ? "seasonNumber" : "episodeNumber";
        return items.values().stream()
                .filter(i -> childType.equals(type(i)) && id.equals(str(i, link)))
                .sorted(Comparator.comparingInt(i -> num(i, order, 0)))
                .collect(Collectors.toList());
    }

    private JsonObject childList(String id) {
        List<JsonObject> children = children(id);
        return itemList(id + "-children", null, children, 1, Math.max(children.size(), 1), null);
    }

    /** The episode after this one: next in its season, else the first of the next season. */
    JsonObject nextEpisode(JsonObject episode) {
        if (!"episode".equals(type(episode))) {
            return null;
        }
        List<JsonObject> episodes = children(str(episode, "seasonId"));
        int at = episodes.indexOf(episode);
        if (at >= 0 && at + 1 < episodes.size()) {
            return episodes.get(at + 1);
        }
        JsonObject season = item(str(episode, "seasonId"));
        if (season == null) {
            return null;
        }
        List<JsonObject> seasons = children(str(season, "showId"));
        int seasonAt = seasons.indexOf(season);
        for (int i = seasonAt + 1; i >= 1 && i < seasons.size(); i++) {
            List<JsonObject> next = children(str(seasons.get(i), "id"));
            if (!next.isEmpty()) {
                return next.get(0);
            }
        }
        return null;
    }

    /** The first episode of a show, season or episode's show. */
    JsonObject firstEpisode(JsonObject item) {
        String type = type(item);
        String showId = "show".equals(type) ? str(item, "id") : str(item, "showId");
        if ("season".equals(type)) {
            List<JsonObject> episodes = children(str(item, "id"));
            return episodes.isEmpty() ? null : episodes.get(0);
        }
        for (JsonObject season : children(showId)) {
            List<JsonObject> episodes = children(str(season, "id"));
            if (!episodes.isEmpty()) {
                return episodes.get(0);
            }
        }
        return null;
    }

    /** Browsable items of the same kind sharing genres with this one, most shared genres first. */
    List<JsonObject> related(JsonObject item) {
        String type = type(item);
        Set<String> genres = new HashSet<>(strings(item, "genres"));
        String showId = "show".equals(type) ? str(item, "id") : str(item, "showId");
        List<JsonObject> out = new ArrayList<>();
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject candidate : items.values()) {
            String candidateType = type(candidate);
            if (candidate == item || !("movie".equals(candidateType) || "show".equals(candidateType))
                    || (showId != null && showId.equals(str(candidate, "id")))) {
                continue;
            }
            int shared = 0;
            for (String genre : strings(candidate, "genres")) {
                shared += genres.contains(genre) ? 1 : 0;
            }
            if (shared > 0) {
                score.put(candidate, shared);
                out.add(candidate);
            }
        }
        out.sort((a, b) -> score.get(b) - score.get(a));
        return out;
    }

    // ---- lists ----

    /**
     * An ItemList holding page {@code page} (from 1) of {@code all}, size = total item count, with the
     * paging block the app pages with (page, size, total, next).
     */
    JsonObject itemList(String id, String title, List<JsonObject> all, int page, int pageSize, String nextBase) {
        int size = pageSize <= 0 ? DEFAULT_PAGE_SIZE : pageSize;
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        if (title != null) {
            out.addProperty("title", title);
        }
        JsonArray types = new JsonArray();
        all.stream().map(this::type).distinct().forEach(types::add);
        out.add("itemTypes", types);
        out.addProperty("size", all.size());
        JsonArray page1 = new JsonArray();
        for (JsonObject item : all.subList(from, to)) {
            page1.add(summary(item));
        }
        out.add("items", page1);
        out.add("paging", paging(page, size, all.size(), nextBase));
        out.add("images", new JsonObject());
        out.add("customFields", new JsonObject());
        return out;
    }

    static JsonObject paging(int page, int size, int total, String nextBase) {
        JsonObject paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("size", size);
        paging.addProperty("total", total);
        if (nextBase != null && (long) page * size < total) {
            paging.addProperty("next", nextBase + (nextBase.contains("?") ? "&" : "?") + "page=" + (page + 1)
                    + "&page_size=" + size);
        } else {
            paging.add("next", JsonNull.INSTANCE);
        }
        return paging;
    }

    boolean hasList(String id) {
        return lists.containsKey(id) || id.startsWith("related-");
    }

    String listTitle(String id) {
        return lists.containsKey(id) ? str(lists.get(id), "title") : "More Like This";
    }

    /**
     * The items of a list: its itemIds, or every browsable item whose type and genres match, or for
     * "related-{itemId}" the items related to that item; then item_type, order_by and order applied.
     */
    List<JsonObject> listItems(String id, String itemType, String orderBy, String order) {
        List<JsonObject> out = new ArrayList<>();
        if (id.startsWith("related-")) {
            out.addAll(related(requireItem(id.substring("related-".length()), false)));
        } else {
            JsonObject list = lists.get(id);
            if (list == null) {
                throw new Fail(404, 0, "List not found: " + id);
            }
            List<String> ids = strings(list, "itemIds");
            if (!ids.isEmpty()) {
                ids.stream().map(items::get).filter(i -> i != null).forEach(out::add);
            } else {
                List<String> types = strings(list, "itemTypes");
                List<String> genres = strings(list, "genres");
                for (JsonObject item : items.values()) {
                    if ((types.isEmpty() || types.contains(type(item)))
                            && (genres.isEmpty() || strings(item, "genres").stream().anyMatch(genres::contains))) {
                        out.add(item);
                    }
                }
            }
        }
        if (itemType != null && !itemType.isEmpty()) {
            out.removeIf(i -> !itemType.equalsIgnoreCase(type(i)));
        }
        if (orderBy != null) {
            Comparator<JsonObject> comparator = null;
            switch (orderBy.toLowerCase(Locale.ROOT)) {
                case "a-z":
                case "title":
                    comparator = Comparator.comparing(i -> str(i, "title"));
                    break;
                case "release-year":
                case "date-released":
                    comparator = Comparator.comparingInt(i -> num(i, "releaseYear", 0));
                    break;
                default:
                    break;
            }
            if (comparator != null) {
                out.sort("desc".equalsIgnoreCase(order) ? comparator.reversed() : comparator);
            }
        } else if ("desc".equalsIgnoreCase(order)) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    JsonObject list(String id, int page, int pageSize, String itemType, String orderBy, String order) {
        List<JsonObject> all = listItems(id, itemType, orderBy, order);
        JsonObject out = itemList(id, listTitle(id), all, page, pageSize, "/lists/" + enc(id));
        out.add("images", entryImages(lists.get(id)));
        return out;
    }

    static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    // ---- config and pages ----

    JsonArray sitemap(boolean paywall) {
        JsonArray sitemap = new JsonArray();
        for (JsonObject page : pages) {
            if (page.has("paywall") && page.get("paywall").getAsBoolean() && !paywall) {
                continue;
            }
            sitemap.add(pageSummary(page));
        }
        return sitemap;
    }

    private JsonObject pageSummary(JsonObject page) {
        JsonObject summary = new JsonObject();
        summary.addProperty("id", str(page, "id"));
        summary.addProperty("path", str(page, "path"));
        summary.addProperty("key", str(page, "key"));
        summary.addProperty("template", str(page, "template"));
        summary.addProperty("title", str(page, "title"));
        summary.addProperty("isStatic", page.has("isStatic") && page.get("isStatic").getAsBoolean());
        summary.addProperty("isSystemPage", false);
        return summary;
    }

    /** The app config; with include, only the sections it names (comma-separated); the paywall page only while on. */
    JsonObject config(List<String> include, boolean paywall) {
        JsonObject config = root.getAsJsonObject("config").deepCopy();
        config.add("sitemap", sitemap(paywall));
        if (include.isEmpty()) {
            return config;
        }
        JsonObject out = new JsonObject();
        for (String section : include) {
            if (config.has(section)) {
                out.add(section, config.get(section));
            }
        }
        return out;
    }

    /**
     * The page at a path: an exact sitemap path, or a path with one {placeholder} (e.g. /movie/{id})
     * whose value names the page's item. Entries get their lists (first page, list_page_size items;
     * lists after the first max_list_prefetch come empty with a next link),
     * their item (ItemEntry) or an empty user list that the app fills from the profile endpoints.
     */
    JsonObject page(String path, int listPageSize, int maxListPrefetch, String expand, String selectSeason) {
        if (path == null) {
            throw new Fail(400, 0, "path is required");
        }
        JsonObject definition = null;
        JsonObject item = null;
        for (JsonObject page : pages) {
            if (str(page, "path").equals(path)) {
                definition = page;
                break;
            }
        }
        if (definition == null) {
            for (JsonObject page : pages) {
                String pattern = str(page, "path");
                int brace = pattern.indexOf('{');
                if (brace < 0 || !path.startsWith(pattern.substring(0, brace))) {
                    continue;
                }
                String suffix = pattern.substring(pattern.indexOf('}') + 1);
                String rest = path.substring(brace);
                if (!rest.endsWith(suffix)) {
                    continue;
                }
                String value = rest.substring(0, rest.length() - suffix.length());
                JsonObject candidate = items.get(value);
                if (!value.isEmpty() && !value.contains("/") && candidate != null
                        && pattern.equals(pathPattern(candidate))) {
                    definition = page;
                    item = candidate;
                    break;
                }
            }
        }
        if (definition == null) {
            throw new Fail(404, 0, "Page not found: " + path);
        }
        JsonObject out = pageSummary(definition);
        out.addProperty("path", path);
        if (item != null) {
            out.addProperty("title", str(item, "title"));
            out.add("item", detail(item, expand, selectSeason));
        }
        JsonObject metadata = new JsonObject();
        JsonArray keywords = new JsonArray();
        strings(definition, "keywords").forEach(keywords::add);
        if (item != null) {
            strings(item, "genres").forEach(keywords::add);
            metadata.addProperty("description", str(item, "shortDescription"));
        } else if (definition.has("description")) {
            metadata.addProperty("description", str(definition, "description"));
        }
        metadata.add("keywords", keywords);
        out.add("metadata", metadata);
        // A list page (e.g. a row's "view all" target) carries the list it shows.
        if (str(definition, "listId") != null) {
            out.add("list", list(str(definition, "listId"), 1, listPageSize, null, null, null));
        }
        JsonArray entries = new JsonArray();
        int lists = 0;
        for (JsonElement element : definition.getAsJsonArray("entries")) {
            JsonObject entry = entry(element.getAsJsonObject(), item, listPageSize);
            // Lists after the first max_list_prefetch come without items: the app loads them by
            // their next link.
            if (entry.has("list") && "ListEntry".equals(str(entry, "type")) && ++lists > maxListPrefetch) {
                JsonObject list = entry.getAsJsonObject("list");
                list.add("items", new JsonArray());
                list.getAsJsonObject("paging").addProperty("page", 0);
                list.getAsJsonObject("paging").addProperty("next", "/lists/" + enc(str(list, "id")) + "?page=1&page_size=" + listPageSize);
            }
            entries.add(entry);
        }
        out.add("entries", entries);
        return out;
    }

    private String pathPattern(JsonObject item) {
        String path = path(item);
        return path.substring(0, path.lastIndexOf('/') + 1) + "{id}";
    }

    private JsonObject entry(JsonObject definition, JsonObject pageItem, int listPageSize) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", str(definition, "id"));
        entry.addProperty("type", str(definition, "type"));
        entry.addProperty("template", str(definition, "template"));
        entry.addProperty("title", str(definition, "title") == null ? "" : str(definition, "title"));
        if (definition.has("text")) {
            entry.addProperty("text", str(definition, "text"));
        }
        entry.add("customFields", definition.has("customFields") ? definition.get("customFields").deepCopy() : new JsonObject());
        entry.add("images", entryImages(definition));
        String listId = str(definition, "listId");
        if ("UserEntry".equals(str(definition, "type"))) {
            // The profile's own lists come from the account/profile endpoints (the page is fetched
            // without a token): an empty first page whose next link tells the app to load it.
            JsonObject list = itemList(listId, str(definition, "title"), List.of(), 1, listPageSize, null);
            list.getAsJsonObject("paging").addProperty("page", 0);
            list.getAsJsonObject("paging").addProperty("next", "/account/profile/" + userListPath(listId) + "/list?page=1");
            entry.add("list", list);
        } else if ("related".equals(listId) && pageItem != null) {
            String id = "related-" + str(pageItem, "id");
            entry.add("list", itemList(id, str(definition, "title"), related(pageItem), 1, listPageSize, "/lists/" + enc(id)));
        } else if (listId != null) {
            JsonObject list = list(listId, 1, listPageSize, null, null, null);
            list.addProperty("title", str(definition, "title"));
            entry.add("list", list);
        }
        String itemId = str(definition, "itemId");
        if (itemId != null && items.containsKey(itemId)) {
            entry.add("item", summary(items.get(itemId)));
        }
        return entry;
    }

    private static String userListPath(String listId) {
        switch (listId) {
            case "ContinueWatching":
                return "continue-watching";
            case "Rated":
                return "ratings";
            default:
                return listId.toLowerCase(Locale.ROOT);
        }
    }

    // ---- search ----

    /**
     * Items whose title (or show title) contains the term, or every word of it, case-insensitively;
     * include filters item types; max_results caps each group. movies = movies, tv = shows, seasons
     * and episodes, items = all.
     */
    JsonObject search(String term, List<String> include, int maxResults) {
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!needle.isEmpty()) {
            String[] words = needle.split("\\s+");
            for (JsonObject item : items.values()) {
                if (!browsable(item) || (!include.isEmpty() && !include.contains(type(item)))) {
                    continue;
                }
                String title = (str(item, "title") + " " + (str(item, "showTitle") == null ? "" : str(item, "showTitle")))
                        .toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= title.contains(word);
                }
                if (title.contains(needle) || all) {
                    found.add(item);
                }
            }
        }
        int max = maxResults <= 0 ? 50 : maxResults;
        List<JsonObject> movies = found.stream().filter(i -> "movie".equals(type(i))).limit(max).collect(Collectors.toList());
        List<JsonObject> tv = found.stream().filter(i -> Arrays.asList("show", "season", "episode").contains(type(i)))
                .limit(max).collect(Collectors.toList());
        List<JsonObject> all = found.stream().limit(max).collect(Collectors.toList());
        JsonObject out = new JsonObject();
        out.addProperty("term", term);
        out.addProperty("total", found.size());
        out.add("items", itemList("search-items", "Results", all, 1, Math.max(all.size(), 1), null));
        out.add("movies", itemList("search-movies", "Movies", movies, 1, Math.max(movies.size(), 1), null));
        out.add("tv", itemList("search-tv", "TV", tv, 1, Math.max(tv.size(), 1), null));
        out.add("people", new JsonArray());
        return out;
    }

    // ---- schedules ----

    /**
     * For each channel, the programmes of its rotation (which repeats back to back from 1970-01-01
     * 00:00 UTC) in [start, start + hours): with intersect, those overlapping the window, else those
     * inside it; limit caps each channel.
     */
    JsonArray schedules(List<String> channelIds, Instant start, int hours, boolean intersect, Integer limit) {
        Instant end = start.plusSeconds(hours * 3600L);
        JsonArray out = new JsonArray();
        for (String channelId : channelIds) {
            JsonObject channel = items.get(channelId);
            if (channel == null || !"channel".equals(type(channel))) {
                continue;
            }
            JsonObject list = new JsonObject();
            list.addProperty("channelId", channelId);
            list.addProperty("startDate", Http.date(start));
            list.addProperty("endDate", Http.date(end));
            JsonArray schedules = new JsonArray();
            JsonArray rotation = channel.getAsJsonArray("rotation");
            long cycle = 0;
            for (JsonElement slot : rotation) {
                cycle += slot.getAsJsonObject().get("minutes").getAsLong() * 60;
            }
            long from = start.getEpochSecond();
            long slotStart = Math.floorDiv(from, cycle) * cycle;
            int index = 0;
            while (slotStart < end.getEpochSecond() && (limit == null || schedules.size() < limit)) {
                JsonObject slot = rotation.get(index).getAsJsonObject();
                long slotEnd = slotStart + slot.get("minutes").getAsLong() * 60;
                boolean inWindow = intersect ? slotEnd > from : slotStart >= from && slotEnd <= end.getEpochSecond();
                JsonObject programme = items.get(str(slot, "itemId"));
                if (inWindow && programme != null) {
                    JsonObject schedule = new JsonObject();
                    schedule.addProperty("id", channelId + "-" + slotStart);
                    schedule.addProperty("channelId", channelId);
                    schedule.addProperty("startDate", Http.date(Instant.ofEpochSecond(slotStart)));
                    schedule.addProperty("endDate", Http.date(Instant.ofEpochSecond(slotEnd)));
                    schedule.addProperty("repeat", slotStart >= cycle);
                    schedule.addProperty("live", false);
                    schedule.addProperty("featured", false);
                    schedule.addProperty("blackout", false);
                    schedule.add("item", summary(programme));
                    schedules.add(schedule);
                }
                slotStart = slotEnd;
                index = (index + 1) % rotation.size();
            }
            list.add("schedules", schedules);
            out.add(list);
        }
        return out;
    }
}
