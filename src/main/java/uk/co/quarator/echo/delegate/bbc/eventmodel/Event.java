/*
 * Models one tracked event and writes it to JSON as an element of ActivityMessage's events array.
 * Content is set at construction or through setContent, and player only through setPlayer.
 * Together they decide, through isAvEvent, whether a "player" object is written. Nested objects
 * are serialised by their own toJsonObject each time the event is written.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class Event implements Serializable {

    private String id;
    private String time;
    private String event_type;
    private String destination;
    private String producer;
    private Content content;
    private Player player;

    public Event(String id, String time, String event_type, String destination, String producer, Content content){
        this.id = id;
        this.time = time;
        this.event_type = event_type;
        this.destination = destination;
        this.producer = producer;
        this.content = content;
    }

    public void setContent(Content content){
        this.content = content;
    }

    public void setPlayer(Player player){
        this.player = player;
    }

    public Boolean isAvEvent(){
        // True only when both content and player are non-null; a player without content does not
        // count as AV, so its position is not written.
        return (content==null || player==null)?false:true;
    }

    public String getId() {
        return StringUtils.nullIfEmpty(id);
    }

    public String getTime() {
        return StringUtils.nullIfEmpty(time);
    }

    public String getEventType() {
        return StringUtils.nullIfEmpty(event_type);
    }

    public String getDestination() {
        return StringUtils.nullIfEmpty(destination);
    }

    public String getProducer() {
        return StringUtils.nullIfEmpty(producer);
    }

    public JSONObject getContent() {
        return (content==null)?null:content.toJsonObject();
    }

    public JSONObject getPlayer() {
        // Has no null check, so player must be set before this is called; toJsonObject calls it
        // only after isAvEvent has confirmed that.
        return player.toJsonObject();
    }

    public JSONObject toJsonObject(){
        JSONObject jsonEvent = new JSONObject();
        try {
            jsonEvent.put("id", getId());
            jsonEvent.put("time", getTime());
            jsonEvent.put("event_type", getEventType());
            jsonEvent.put("destination", getDestination());
            jsonEvent.put("producer", getProducer());
            if (isAvEvent()) jsonEvent.put("player", getPlayer());
            // Content is written whether or not the event is AV; a null content removes the key.
            jsonEvent.put("content", getContent());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Event to JSON String: ".concat(e.getMessage())), true);
        }
        return jsonEvent;
    }
}
