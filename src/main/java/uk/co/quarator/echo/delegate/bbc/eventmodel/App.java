/*
 * Pairs an app id with a session id and writes them as the JSON object that ActivityMessage places
 * under "app".
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class App implements Serializable {

    private String id;
    private String session_id;

    public App(String id, String session_id){
        this.id = id;
        this.session_id = session_id;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public String getSessionID() {
        return StringUtils.nullIfEmpty(session_id);
    }

    public JSONObject toJsonObject(){
        JSONObject jsonApp = new JSONObject();
        try {
            // A null from either getter makes org.json put drop that key, so the result can hold
            // zero, one or both fields.
            jsonApp.put("id", getId());
            jsonApp.put("session_id", getSessionID());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write App to JSON: ".concat(e.getMessage())), true);
        }
        return jsonApp;
    }
}
