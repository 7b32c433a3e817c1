// Stand-in for the services the app's player talks to (not the real services): the media selector
// (answering the app's MediaSelectorClientFactory, and DrmHandlerImpl's DRM authorization), the CDNs
// it hands out (a small static DASH manifest, TTML captions, a thumbnails VTT and its sprite), the
// thumbnail service of the config's TOM_CDN_URL, the image service, and the player library's licence
// server, which always refuses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import stubserver.Http.Call;
import stubserver.Http.Fail;
import stubserver.Http.Reply;

import static stubserver.Catalogue.str;

final class Media {
    private static final String SELECT_PREFIX = "/mediaselector/6/select/version/3.0/";
    static final String DRM_PREFIX = "/mediaselector/6/drm/version/3.0/cvid/";
    private static final UUID WIDEVINE = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    private static final int SEGMENT_SECONDS = 6;

    private final Catalogue catalogue;
    private final Accounts accounts;

    Media(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
    }

    private JsonObject media() {
        return catalogue.root.getAsJsonObject("media");
    }

    /** The item whose MediaFiles carry this version id, or null. */
    JsonObject itemOfVpid(String vpid) {
        for (JsonObject item : catalogue.items.values()) {
            JsonArray videos = item.getAsJsonArray("videos");
            if (videos == null) {
                continue;
            }
            for (JsonElement video : videos) {
                if (vpid.equals(str(video.getAsJsonObject(), "url"))) {
                    return item;
                }
            }
        }
        return null;
    }

    private int durationSeconds(JsonObject item) {
        int duration = Catalogue.num(item, "duration", 0);
        return duration > 0 ? duration : 3600;
    }

    // ---- media selector ----

    /**
     * GET /mediaselector/6/select/version/3.0/mediaset/{set}/cvid/{urn-prefix}{vpid}/transferformat/dash/proto/https
     * [?saml_auth={token}]: the version's media. Video only in the media set it exists in (iptv-all for
     * every version, iptv-uhd for the UHD ones, iptv-all-drm for the DRM ones), with one connection per
     * CDN weighted by dpw; captions per language; thumbnails. 404 for an unknown version, 403 for a
     * token that is not this version's.
     */
    Reply select(Call call) {
        if (!call.path.startsWith(SELECT_PREFIX)) {
            throw new Fail(404, 0, "Unknown media selector path");
        }
        String[] parts = call.path.substring(SELECT_PREFIX.length()).split("/");
        String mediaSet = null;
        String cvid = null;
        String transferFormat = "dash";
        for (int i = 0; i + 1 < parts.length; i += 2) {
            switch (parts[i]) {
                case "mediaset":
                    mediaSet = parts[i + 1];
                    break;
                case "cvid":
                    cvid = parts[i + 1];
                    break;
                case "transferformat":
                    transferFormat = parts[i + 1];
                    break;
                default:
                    break;
            }
        }
        if (mediaSet == null || cvid == null) {
            throw new Fail(400, 0, "mediaset and cvid are required");
        }
        String vpid = cvid.substring(cvid.lastIndexOf(':') + 1);
        JsonObject item = itemOfVpid(vpid);
        if (item == null) {
            return selectionError(404, "selectionunavailable");
        }
        String token = call.q("saml_auth");
        if (token != null && !token.isEmpty() && !accounts.mediaTokenFor(token, vpid)) {
            return selectionError(403, "notauthorized");
        }
        boolean uhd = Catalogue.strings(media(), "uhd").contains(vpid);
        boolean drm = Catalogue.strings(media(), "drm").contains(vpid);
        boolean hasVideo = "iptv-all".equals(mediaSet) || ("iptv-uhd".equals(mediaSet) && uhd)
                || ("iptv-all-drm".equals(mediaSet) && drm);
        String expires = Http.date(Accounts.now().plusSeconds(24 * 3600));
        JsonArray mediaList = new JsonArray();
        List<JsonObject> suppliers = new ArrayList<>();
        media().getAsJsonArray("suppliers").forEach(s -> suppliers.add(s.getAsJsonObject()));
        if (hasVideo) {
            boolean big = "iptv-uhd".equals(mediaSet);
            JsonObject video = mediaEntry("video", "video/mp4", "en", "h264", expires);
            video.addProperty("width", big ? 3840 : 1280);
            video.addProperty("height", big ? 2160 : 720);
            video.addProperty("bitrate", big ? 15000 : 1500);
            JsonArray connections = new JsonArray();
            for (JsonObject supplier : suppliers) {
                connections.add(connection(supplier, "/dash/" + vpid + "/manifest.mpd", transferFormat,
                        supplier.get("dpw").getAsInt(), expires));
            }
            video.add("connection", connections);
            mediaList.add(video);
        }
        JsonObject first = suppliers.get(0);
        for (String language : Catalogue.strings(media(), "captions")) {
            JsonObject captions = mediaEntry("captions", "application/ttml+xml", language, "ttml", expires);
            JsonArray connections = new JsonArray();
            connections.add(connection(first, "/subtitles/" + vpid + "/" + language + ".ttml", "plain", 0, expires));
            captions.add("connection", connections);
            mediaList.add(captions);
        }
        JsonObject thumbnails = mediaEntry("thumbnails", "text/vtt", "en", "vtt", expires);
        JsonArray connections = new JsonArray();
        connections.add(connection(first, "/thumbnails/" + vpid + "/thumbs.vtt", "plain", 0, expires));
        thumbnails.add("connection", connections);
        mediaList.add(thumbnails);
        JsonObject out = new JsonObject();
        out.add("media", mediaList);
        out.addProperty("disclaimer", "");
        return Reply.json(out);
    }

    /**
     * GET /mediaselector/6/drm/version/3.0/cvid/{urn-prefix}{vpid}[?saml_auth={token}]: the DRM authorization
     * of a DRM version: a licence token issued for the version and its expiry, the licence's expiry, the
     * catalogue's Widevine licence server and the header to send the token in, and the version's Widevine
     * PSSH. 404 for an unknown or non-DRM version, 403 for a token that is not this version's.
     */
    Reply drmAuthorization(Call call) {
        String cvid = call.path.substring(DRM_PREFIX.length());
        String vpid = cvid.substring(cvid.lastIndexOf(':') + 1);
        if (itemOfVpid(vpid) == null || !Catalogue.strings(media(), "drm").contains(vpid)) {
            return selectionError(404, "selectionunavailable");
        }
        String token = call.q("saml_auth");
        if (token != null && !token.isEmpty() && !accounts.mediaTokenFor(token, vpid)) {
            return selectionError(403, "notauthorized");
        }
        JsonObject licence = media().getAsJsonObject("drmLicence");
        Instant now = Accounts.now();
        JsonObject out = new JsonObject();
        out.addProperty("token", accounts.mediaToken(vpid, "licence"));
        out.addProperty("token_expiry", Http.date(now.plusSeconds(Accounts.tokenSeconds())));
        out.addProperty("licence_expiry", Http.date(now.plusSeconds(Catalogue.num(licence, "licenceSeconds", 0))));
        out.addProperty("licence_server_http_header", str(licence, "header"));
        out.addProperty("licence_server", str(licence, "server"));
        out.addProperty("widevine_pssh", Base64.getEncoder().encodeToString(pssh(vpid)));
        return Reply.json(out);
    }

    /**
     * A version-0 Widevine 'pssh' box; its data (WidevinePsshData) holds key_id (field 2), a name-based
     * UUID of the version id, and content_id (field 4), the version id.
     */
    private static byte[] pssh(String vpid) {
        byte[] content = vpid.getBytes(StandardCharsets.UTF_8);
        UUID keyId = UUID.nameUUIDFromBytes(content);
        ByteBuffer data = ByteBuffer.allocate(2 + 16 + 2 + content.length)
                .put((byte) 0x12).put((byte) 16).putLong(keyId.getMostSignificantBits()).putLong(keyId.getLeastSignificantBits())
                .put((byte) 0x22).put((byte) content.length).put(content);
        ByteBuffer payload = ByteBuffer.allocate(4 + 16 + 4 + data.capacity())
                .putInt(0).putLong(WIDEVINE.getMostSignificantBits()).putLong(WIDEVINE.getLeastSignificantBits())
                .putInt(data.capacity()).put(data.array());
        return box("pssh", payload.array());
    }

    private static Reply selectionError(int status, String result) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        return Reply.json(status, out);
    }

    private static JsonObject mediaEntry(String kind, String type, String language, String encoding, String expires) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("type", type);
        entry.addProperty("language", language);
        entry.addProperty("encoding", encoding);
        entry.addProperty("expires", expires);
        return entry;
    }

    private static JsonObject connection(JsonObject supplier, String path, String transferFormat, int dpw, String expires) {
        JsonObject connection = new JsonObject();
        connection.addProperty("protocol", "https");
        connection.addProperty("supplier", str(supplier, "supplier"));
        connection.addProperty("authExpires", expires);
        connection.addProperty("href", "https://" + str(supplier, "host") + path);
        connection.addProperty("transferFormat", transferFormat);
        connection.addProperty("dpw", dpw);
        return connection;
    }

    // ---- CDN ----

    /** /dash/{vpid}/manifest.mpd, init.mp4, seg-{n}.m4s; /subtitles/{vpid}/{lang}.ttml; /thumbnails/{vpid}/thumbs.vtt, sprite.png. */
    Reply cdn(Call call) {
        return cdn(call.host, call.path);
    }

    private Reply cdn(String host, String path) {
        String[] parts = path.replaceAll("^/+", "").split("/");
        if (parts.length != 3) {
            throw new Fail(404, 0, "Not found");
        }
        String vpid = parts[1];
        JsonObject item = itemOfVpid(vpid);
        if (item == null) {
            throw new Fail(404, 0, "Unknown version " + vpid);
        }
        String file = parts[2];
        switch (parts[0]) {
            case "dash":
                if (file.equals("manifest.mpd")) {
                    return Reply.text(200, "application/dash+xml", manifest(durationSeconds(item)));
                }
                if (file.equals("init.mp4")) {
                    // The initialization segment here is a lone 'ftyp' box with no 'moov', so it
                    // declares no tracks. An ISO BMFF DASH initialization segment normally carries
                    // a 'moov' box, which a player needs before it can decode any media segment.
                    return new Reply(200, "video/mp4", box("ftyp", ascii("iso6", 0, "iso6", "dash")));
                }
                if (file.matches("seg-\\d+\\.m4s")) {
                    int number = Integer.parseInt(file.replaceAll("\\D", ""));
                    if (number < 1 || number > segments(durationSeconds(item))) {
                        throw new Fail(404, 0, "No such segment");
                    }
                    // Each media segment is only a 'styp' box, with no 'moof' or 'mdat', so it
                    // holds no samples. DASH media segments normally carry movie fragments with
                    // encoded video, so playback here yields no frames even though every request
                    // succeeds.
                    return new Reply(200, "video/iso.segment", box("styp", ascii("msdh", 0, "msdh", "msix")));
                }
                break;
            case "subtitles":
                if (file.endsWith(".ttml") && Catalogue.strings(media(), "captions").contains(file.replace(".ttml", ""))) {
                    return Reply.text(200, "application/ttml+xml; charset=utf-8",
                            ttml(file.replace(".ttml", ""), str(item, "title"), durationSeconds(item)));
                }
                break;
            case "thumbnails":
                if (file.equals("thumbs.vtt")) {
                    return Reply.text(200, "text/vtt; charset=utf-8", thumbnailsVtt(host, vpid, durationSeconds(item)));
                }
                if (file.equals("sprite.png")) {
                    return new Reply(200, "image/png", png(vpid, 160 * 5, 90 * 2));
                }
                break;
            default:
                break;
        }
        throw new Fail(404, 0, "Not found");
    }

    private static int segments(int duration) {
        return (duration + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
    }

    private static String manifest(int duration) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT" + duration + "S\">\n"
                + "  <Period id=\"1\" start=\"PT0S\">\n"
                + "    <AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\" segmentAlignment=\"true\" startWithSAP=\"1\">\n"
                + "      <SegmentTemplate timescale=\"1\" duration=\"" + SEGMENT_SECONDS + "\" startNumber=\"1\""
                + " initialization=\"init.mp4\" media=\"seg-$Number$.m4s\"/>\n"
                + "      <Representation id=\"video-720\" codecs=\"avc1.4d401f\" width=\"1280\" height=\"720\" frameRate=\"25\" bandwidth=\"1500000\"/>\n"
                + "    </AdaptationSet>\n"
                + "  </Period>\n"
                + "</MPD>\n";
    }

    /** One ISO BMFF box: size, type, payload. */
    private static byte[] box(String type, byte[] payload) {
        byte[] out = new byte[8 + payload.length];
        int size = out.length;
        out[0] = (byte) (size >>> 24);
        out[1] = (byte) (size >>> 16);
        out[2] = (byte) (size >>> 8);
        out[3] = (byte) size;
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, out, 4, 4);
        System.arraycopy(payload, 0, out, 8, payload.length);
        return out;
    }

    /** ftyp/styp payload: major brand, minor version, compatible brands. */
    private static byte[] ascii(String major, int minor, String... brands) {
        byte[] out = new byte[8 + 4 * brands.length];
        System.arraycopy(major.getBytes(StandardCharsets.US_ASCII), 0, out, 0, 4);
        out[7] = (byte) minor;
        for (int i = 0; i < brands.length; i++) {
            System.arraycopy(brands[i].getBytes(StandardCharsets.US_ASCII), 0, out, 8 + 4 * i, 4);
        }
        return out;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d:%02d.000", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** A caption every minute for the first ten minutes. */
    private static String ttml(String language, String title, int duration) {
        StringBuilder cues = new StringBuilder();
        for (int start = 0; start < Math.min(duration, 600); start += 60) {
            cues.append("      <p begin=\"").append(clock(start)).append("\" end=\"").append(clock(start + 4))
                    .append("\">").append(escape(title)).append(" [").append(language).append("] ")
                    .append(start / 60 + 1).append("</p>\n");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"" + language + "\">\n"
                + "  <body>\n    <div>\n" + cues + "    </div>\n  </body>\n</tt>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One thumbnail per 10% of the duration, cut from a 5x2 sprite of 160x90 tiles. */
    private static String thumbnailsVtt(String host, String vpid, int duration) {
        StringBuilder vtt = new StringBuilder("WEBVTT\n\n");
        int step = Math.max(duration / 10, 1);
        for (int i = 0; i < 10; i++) {
            vtt.append(clock(i * step)).append(" --> ").append(clock((i + 1) * step)).append('\n')
                    .append("https://").append(host).append("/thumbnails/").append(vpid).append("/sprite.png#xywh=")
                    .append((i % 5) * 160).append(',').append((i / 5) * 90).append(",160,90\n\n");
        }
        return vtt.toString();
    }

    // ---- thumbnail service (config custom field TOM_CDN_URL) ----

    /**
     * GET /v1/thumbnail?qs={base64 "?query"}&fn={base64 path}&ch={cdn host}: the file at that path of
     * that CDN (the app sends base64 with line breaks, unencoded).
     */
    Reply thumbnailService(Call call) {
        if (!call.path.equals("/v1/thumbnail") || call.q("fn") == null || call.q("ch") == null) {
            throw new Fail(404, 0, "Not found");
        }
        String path;
        try {
            path = new String(Base64.getMimeDecoder().decode(call.q("fn")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, 0, "fn is not base64");
        }
        String host = call.q("ch").trim().toLowerCase();
        if (!cdnHosts().contains(host)) {
            throw new Fail(400, 0, "Unknown CDN host " + host);
        }
        return cdn(host, path);
    }

    List<String> cdnHosts() {
        List<String> hosts = new ArrayList<>();
        media().getAsJsonArray("suppliers").forEach(s -> hosts.add(str(s.getAsJsonObject(), "host")));
        return hosts;
    }

    // ---- images ----

    /** /image?ImageId=..&Width=..&Height=..: a PNG of that size (at most 960 wide), coloured by the id. */
    Reply image(Call call) {
        int width = clamp(call.qInt("Width", call.qInt("width", 320)));
        int height = clamp(call.qInt("Height", call.qInt("height", 180)));
        if (width > 960) {
            height = height * 960 / width;
            width = 960;
        }
        String id = call.q("ImageId") == null ? call.path : call.q("ImageId");
        return new Reply(200, "image/png", png(id, width, Math.max(height, 1))).header("Cache-Control", "max-age=3600");
    }

    private static int clamp(int size) {
        return Math.max(1, Math.min(size, 4096));
    }

    private static byte[] png(String seed, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        int hash = seed.hashCode();
        graphics.setColor(new Color(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)));
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(new Color(255, 255, 255, 60));
        graphics.fillRect(0, height * 2 / 3, width, height / 3);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- player licence ----

    /**
     * POST {licence url}: the player library's licence check. Always refuses: HTTP 200 with a
     * well-formed denial (status "denied" and a message), whatever the key and domain.
     */
    Reply licence(Call call) {
        if (!"POST".equals(call.method)) {
            throw new Fail(405, 0, "POST only");
        }
        JsonObject request;
        try {
            request = call.json();
        } catch (Fail e) {
            request = new JsonObject();
        }
        String key = str(request, "licenseKey");
        String domain = str(request, "domain");
        String message = "License key " + (key == null ? "(none)" : key) + " is not valid for domain "
                + (domain == null ? "(none)" : domain) + ".";
        JsonObject denial = new JsonObject();
        denial.addProperty("status", "denied");
        denial.addProperty("message", message);
        denial.add("analyticsLicense", com.google.gson.JsonNull.INSTANCE);
        return Reply.text(200, "application/json; charset=utf-8",
                new com.google.gson.GsonBuilder().serializeNulls().create().toJson(denial));
    }
}
