/*
 * Holds a version id and a duration and writes them as the JSON object that Content nests under
 * "version".
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class Version implements Serializable {

    private String id;
    private String duration;

    public Version(String id, String duration){
        this.id = id;
        this.duration = duration;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public String getDuration() {
        // The duration is kept as a string and written as it is, so its unit and format are
        // whatever the caller supplied.
        return StringUtils.nullIfEmpty(duration);
    }

    public JSONObject toJsonObject(){
        JSONObject jsonVersion = new JSONObject();
        try {
            // A null from either getter removes that key from the object.
            jsonVersion.put("id", getId());
            jsonVersion.put("duration", getDuration());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Version to JSON String: ".concat(e.getMessage())), true);
        }
        return jsonVersion;
    }
}
