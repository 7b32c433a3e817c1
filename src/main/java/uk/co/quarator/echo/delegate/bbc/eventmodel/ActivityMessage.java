/*
 * Holds the fields of one activity message and turns them into an org.json object for sending.
 * toJsonObject writes each scalar field through its getter, nests the App and Appsflyer objects
 * through their own toJsonObject, and builds the events array from each Event's toJsonObject.
 * toJsonString only stringifies that result. Serialisation failures are reported through EchoDebug
 * rather than thrown, so callers get an object back, possibly only partly filled.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class ActivityMessage {

    private String id;
    private String device_id;
    private String collection_library;
    private String schema_version;
    private App app;
    private Appsflyer appsflyer;
    private Event[] events;
    /**
     * Neither token is written by toJsonObject; both are reachable only through their getters.
     */
    private String access_token;
    private String identity_token;
    private String trace;

    /**
     * References are stored as given, so the events array is shared with the caller, and later
     * changes to it show up in the JSON.
     */
    public ActivityMessage(String id, String device_id, String collection_library, String schema_version, App app, Appsflyer appsflyer, Event[] events, String access_token, String identity_token, String trace){
        this.id = id;
        this.device_id = device_id;
        this.collection_library = collection_library;
        this.schema_version = schema_version;
        this.app = app;
        this.appsflyer = appsflyer;
        this.events = events;
        this.access_token = access_token;
        this.identity_token = identity_token;
        this.trace = trace;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public String getDeviceId() {
        return StringUtils.nullIfEmpty(device_id);
    }

    public String getCollectionLibrary() {
        return StringUtils.nullIfEmpty(collection_library);
    }

    public String getSchemaVersion() {
        return StringUtils.nullIfEmpty(schema_version);
    }

    public JSONObject getApp(){
        // Builds a new JSONObject from app on each call; a null app gives null, so toJsonObject
        // leaves the "app" key out.
        return (app==null)?null:app.toJsonObject();
    }

    public JSONObject getAppsflyer(){
        return (appsflyer==null)?null:appsflyer.toJsonObject();
    }

    public Event[] getEvents() {
        return events;
    }

    public String getAccessToken(){
        return StringUtils.nullIfEmpty(access_token);
    }

    public String getIdentityToken(){
        return StringUtils.nullIfEmpty(identity_token);
    }

    public String getTrace() {
        return StringUtils.nullIfEmpty(trace);
    }

    private JSONArray eventsToJsonArray(){
        JSONArray jsonEvents = new JSONArray();
        // A null or empty events array yields an empty JSONArray, so "events" is always written,
        // at worst as [].
        if (getEvents()==null || getEvents().length==0) return jsonEvents;
        try {
            for (Event event: getEvents()) {
                jsonEvents.put(event.toJsonObject());
            }
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Events on ActivityMessage to JSON Array: ".concat(e.getMessage())), true);
        }
        return jsonEvents;
    }

    public JSONObject toJsonObject(){
        JSONObject jsonActivityMessage = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so any getter that returns
            // null leaves its field out of the JSON instead of writing null.
            jsonActivityMessage.put("id", getId());
            jsonActivityMessage.put("device_id", getDeviceId());
            jsonActivityMessage.put("collection_library", getCollectionLibrary());
            jsonActivityMessage.put("schema_version", getSchemaVersion());
            jsonActivityMessage.put("app", getApp());
            jsonActivityMessage.put("appsflyer", getAppsflyer());
            jsonActivityMessage.put("events", eventsToJsonArray());
            jsonActivityMessage.put("trace", getTrace());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write ActivityMessage to JSON: ".concat(e.getMessage())), true);
        }
        return jsonActivityMessage;
    }

    public String toJsonString() {
        return toJsonObject().toString();
    }
}
