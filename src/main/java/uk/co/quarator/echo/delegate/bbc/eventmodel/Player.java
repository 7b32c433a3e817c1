/*
 * Carries a playhead position string and writes it as the JSON object that Event emits under
 * "player" for AV events.
 */
package uk.co.quarator.echo.delegate.bbc.eventmodel;

import java.io.Serializable;

import org.json.JSONObject;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class Player implements Serializable {

    private String playhead_position;

    public Player(String playhead_position) {
        this.playhead_position = playhead_position;
    }

    public String getPlayHeadPosition() {
        return StringUtils.nullIfEmpty(playhead_position);
    }

    public JSONObject toJsonObject(){
        JSONObject jsonPlayer = new JSONObject();
        try {
            // A null position leaves an empty object, since org.json put drops null values.
            jsonPlayer.put("playhead_position", getPlayHeadPosition());
        }
        catch (Exception e){
            EchoDebug.reportError(new RuntimeException("Unable to write Player to JSON String: ".concat(e.getMessage())), true);
        }
        return jsonPlayer;
    }
}
