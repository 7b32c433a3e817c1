/*
 * Parses the selector's JSON text into the server model: a disclaimer plus a list of Media, each
 * carrying its list of Connection objects. Required fields are read with get-style calls that
 * throw JSONException when absent. Optional fields are read with opt-style calls that fall back to
 * a default.
 */
package uk.co.quarator.mediaselector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.quarator.mediaselector.servermodels.Connection;
import uk.co.quarator.mediaselector.servermodels.Media;
import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

public class MediaSelectorServerResponseFactory {
    public static MediaSelectorServerResponse fromJson(String json) throws JSONException {
        MediaSelectorServerResponse response = new MediaSelectorServerResponse();
        JSONObject responseJson = new JSONObject(json);

        // optString returns an empty string when the disclaimer is absent.
        response.setDisclaimer(responseJson.optString("disclaimer"));
        // A response without a media array throws here, so the whole parse fails.
        JSONArray mediaJsonArray = responseJson.getJSONArray("media");
        List<Media> mediaList = new ArrayList<Media>();
        // The list is attached before it is filled; later additions show up because the response
        // holds the same list reference.
        response.setMedia(mediaList);

        for (int i = 0; i < mediaJsonArray.length(); i++) {
            Media media = new Media();

            JSONObject mediaJson = mediaJsonArray.getJSONObject(i);
            JSONArray connectionJsonArray = mediaJson.getJSONArray("connection");

            List<Connection> connectionList = new ArrayList<Connection>();
            for (int j = 0; j < connectionJsonArray.length(); j++) {
                JSONObject connectionJson = connectionJsonArray.getJSONObject(j);
                Connection connection = new Connection();
                // An explicit null fallback keeps absent strings null rather than empty, so later
                // code can tell a field that is missing from one that is blank.
                connection.setAuthExpires(connectionJson.optString("authExpires", null));
                // Defaults to 0 when the offset is absent or not numeric.
                connection.setAuthExpiresOffset(connectionJson.optInt("authExpiresOffset"));
                // Protocol, priority and supplier are required: one connection missing any of them
                // fails the whole response.
                connection.setProtocol(connectionJson.getString("protocol"));
                connection.setPriority(connectionJson.getString("priority"));
                connection.setHref(connectionJson.optString("href", null));
                connection.setSupplier(connectionJson.getString("supplier"));
                connection.setTransferFormat(connectionJson.optString("transferFormat", null));
                // The dpw field defaults to the string "0" when absent.
                connection.setDpw(connectionJson.optString("dpw", "0"));
                connectionList.add(connection);
            }
            media.setConnection(connectionList);

            // Without a fallback these return an empty string when absent, so bitrate, width and
            // height are never null.
            media.setBitrate(mediaJson.optString("bitrate"));
            media.setWidth(mediaJson.optString("width"));
            media.setHeight(mediaJson.optString("height"));
            media.setMediaFileSize(mediaJson.optString("media_file_size", null));
            media.setEncoding(mediaJson.optString("encoding"));
            media.setExpires(mediaJson.optString("expires", null));
            media.setService(mediaJson.optString("service"));
            // Type and kind are required, and MediaSelectorResponse relies on kind being non-null
            // when it files items.
            media.setType(mediaJson.getString("type"));
            media.setKind(mediaJson.getString("kind"));

            mediaList.add(media);
        }

        return response;
    }
}
