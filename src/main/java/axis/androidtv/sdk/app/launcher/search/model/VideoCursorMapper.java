/*
 * Turns each row of a search-suggestion cursor into a Video: the leanback CursorMapper calls
 * bindColumns to look up column positions for a cursor, then bind reads one row at those cached
 * positions.
 */
package axis.androidtv.sdk.app.launcher.search.model;

import android.database.Cursor;

import androidx.leanback.database.CursorMapper;

public class VideoCursorMapper extends CursorMapper {
    private int idIndex;
    private int nameIndex;
    private int descIndex;
    private int videoUrlIndex;
    private int cardImageUrlIndex;
    private int categoryIndex;

    @Override
    protected void bindColumns(Cursor cursor) {
        // Positions are cached in fields so bind skips a name lookup per row; getColumnIndex gives
        // -1 for a column the cursor lacks, so the cursor is expected to carry all six of these
        // columns.
        idIndex = cursor.getColumnIndex("_id");
        nameIndex = cursor.getColumnIndex("suggest_text_1");
        descIndex = cursor.getColumnIndex("suggest_text_2");
        videoUrlIndex = cursor.getColumnIndex("video_url");
        cardImageUrlIndex = cursor.getColumnIndex("suggest_result_card_image");
        categoryIndex = cursor.getColumnIndex("category");
    }

    @Override
    protected Object bind(Cursor cursor) {
        long id = cursor.getLong(idIndex);
        String category = cursor.getString(categoryIndex);
        String name = cursor.getString(nameIndex);
        String desc = cursor.getString(descIndex);
        String videoUrl = cursor.getString(videoUrlIndex);
        String cardImageUrl = cursor.getString(cardImageUrlIndex);

        return new Video.VideoBuilder()
                .id(id)
                .title(name)
                .category(category)
                .description(desc)
                .videoUrl(videoUrl)
                .cardImageUrl(cardImageUrl)
                .build();
    }
}
