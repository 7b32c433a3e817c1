/*
 * Adapts a database Cursor to a RecyclerView. The item count is the cursor's row count, or zero
 * when no cursor is set, and each bind moves that single shared cursor to the row before passing
 * it to the subclass's onBind.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private Cursor cursor;

    public abstract void onBind(VH holder, Cursor cursor);

    @Override public void onBindViewHolder(VH holder, int position) {
        onBind(holder, getItem(position));
    }

    @Override public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0; }

    public void swapCursor(Cursor cursor) {
        // The previous cursor is not closed here, so the caller stays responsible for closing it;
        // notifyDataSetChanged then redraws every row.
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * Returns the same cursor object for every position, so onBind must read its values before
     * another row is bound. A closed cursor is returned without being moved, and null is returned
     * when none is set.
     */
    public Cursor getItem(int position) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(position);
        }
        return cursor;
    }

    public Cursor getCursor() { return cursor; }
}
