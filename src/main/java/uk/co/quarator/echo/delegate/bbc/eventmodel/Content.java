/*
 * Describes a content item and serialises it for an Event's "content" entry, nesting the Version's
 * own JSON under "version". The string getters pass fields through StringUtils.nullIfEmpty, and
 * toJsonObject builds the object from those getters. Failures are logged through EchoDebug, not
 * thrown.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class Content implements Serializable {

    private String id;
    private String language;
    private String media_type;
    private String type;
    private String title;
    private String mode;
    private Version version;

    public Content(String id, String language, String media_type, String type, String title, String mode, Version version){
        this.id = id;
        this.language = language;
        this.media_type = media_type;
        this.type = type;
        this.title = title;
        this.mode = mode;
        this.version = version;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public String getLanguage() {
        return StringUtils.nullIfEmpty(language);
    }

    public String getMediaType() {
        return StringUtils.nullIfEmpty(media_type);
    }

    public String getType() {
        return StringUtils.nullIfEmpty(type);
    }

    public String getTitle() {
        return StringUtils.nullIfEmpty(title);
    }

    public String getMode() {
        return StringUtils.nullIfEmpty(mode);
    }

    public JSONObject getVersion() {
        // Builds a fresh JSONObject from version on each call; a null version gives null, so
        // toJsonObject omits the "version" key.
        return (version==null)?null:version.toJsonObject();
    }

    public JSONObject toJsonObject(){
        JSONObject jsonContent = new JSONObject();
        try {
            // Any key whose getter yields null is removed by org.json put; for example, a Content
            // with only id and title set serialises to just those two keys.
            jsonContent.put("id", getId());
            jsonContent.put("language", getLanguage());
            jsonContent.put("media_type", getMediaType());
            jsonContent.put("type", getType());
            jsonContent.put("title", getTitle());
            jsonContent.put("mode", getMode());
            jsonContent.put("version", getVersion());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Content to JSON String: ".concat(e.getMessage())), true);
        }
        return jsonContent;
    }
}
