/*
 * Room entity for one row of the played_items table, keyed by a string id and holding the time
 * that item was played. Room uses the empty constructor plus the setters, while the two-argument
 * constructor fills both columns directly.
 */
package axis.android.sdk.client.thinkAnalytics.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "played_items")
public class PlayedItemEntity {
    @PrimaryKey
    @NonNull
    private String id="";

    private Date playedDateTime;

    public PlayedItemEntity()
    {

    }

    public PlayedItemEntity(String id, Date playedDateTime) {
        this.id = id;
        this.playedDateTime = playedDateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getPlayedDateTime() {
        return playedDateTime;
    }

    public void setPlayedDateTime(Date playedDateTime) {
        this.playedDateTime = playedDateTime;
    }
}
