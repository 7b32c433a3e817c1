/*
 * Maps a fixed set of detail template names to enum constants and back. A static table filled once
 * from values() gives lookup by exact, case-sensitive string.
 */
package axis.android.sdk.client.content.itementry;

import java.util.HashMap;
import java.util.Map;

public enum ItemDetailType {

    MOVIE_DETAIL("MovieDetailNew"),
    EPISODE_DETAIL("EpisodeDetailNew"),
    PROGRAM_DETAIL("ProgramDetailNew"),
    SCHEDULE_DETAIL("ScheduleDetailNew"),
    SEASON_DETAIL("SeasonDetailNew"),
    SHOW_DETAIL("ShowDetailNew");

    private String value;

    ItemDetailType(String value) {
        this.value = value;
    }

    private static final Map<String, ItemDetailType> lookup = new HashMap<>();

    static
    {
        for (ItemDetailType itemDetailType : ItemDetailType.values())
        {
            lookup.put(itemDetailType.getItemDetailTypeValue(), itemDetailType);
        }
    }

    /**
     * Returns null for any string not in the table, including null and names that differ only in
     * case; for example movieDetailNew gives null.
     */
    public static ItemDetailType fromString(String itemDetailTypeValue)
    {
        return lookup.get(itemDetailTypeValue);
    }

    public String getItemDetailTypeValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
