/*
 * Wraps a single id and writes it as the one-field JSON object that ActivityMessage places under
 * "appsflyer".
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class Appsflyer implements Serializable {

    private String id;

    public Appsflyer(String id) {
        this.id = id;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public JSONObject toJsonObject(){
        JSONObject jsonAppsflyer = new JSONObject();
        try {
            // If getId returns null, org.json drops the key and the object stays empty, {}.
            jsonAppsflyer.put("id", getId());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Appsflyer to JSON String: ".concat(e.getMessage())), true);
        }
        return jsonAppsflyer;
    }
}
