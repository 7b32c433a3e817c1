/*
 * Lists recent search queries from a Cursor in a RecyclerView and reports which one the user
 * picks. Each row shows the SearchManager.SUGGEST_COLUMN_TEXT_1 value of its cursor row, handed to
 * onBind by the RecyclerViewCursorAdapter base. A click moves the adapter's cursor to the row's
 * current position and passes that text to the listener given at construction. A row gaining focus
 * sends a "show_clear_all_button" broadcast.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;

public class SearchSuggestionsCursorAdapter extends RecyclerViewCursorAdapter<SearchSuggestionsCursorAdapter.SearchSuggestionsViewHolder> {

    private static final String TAG = "SearchSuggestionsCursorAdapter";

    /**
     * Receives the query text of a clicked row; required, as the constructor enforces.
     */
    private Action1<String> itemClickListener;

    public SearchSuggestionsCursorAdapter(Action1<String> itemClickListener) {
        // Rejecting null here means a missing listener fails at construction rather than later
        // inside a click handler.
        if (itemClickListener == null) {
            throw new IllegalStateException("Action1 not implemented");
        }
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SearchSuggestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_search_list_item, parent, false);
        final SearchSuggestionsViewHolder holder = new SearchSuggestionsViewHolder(view);

        holder.txtSearch.setOnClickListener((View v) -> {
            // Read at click time rather than captured at creation, because a holder is reused for
            // different rows; NO_POSITION means the row is not currently laid out, so the click
            // does nothing.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Cursor cursor = getCursor();
                if (cursor != null) {
                    // Moves the shared cursor itself, so anything reading it afterwards starts
                    // from this row.
                    cursor.moveToPosition(position);
                    int columnIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
                    itemClickListener.call(cursor.getString(columnIndex));
                } else {
                    AxisLogger.instance().e(TAG, "Cursor returned null");
                }
            }
        });

        // Only gaining focus sends the broadcast; losing focus sends nothing. The intent carries
        // just an action, so any receiver registered for it reacts.
        holder.txtSearch.setOnFocusChangeListener((view1, focused) -> {
            if (focused) {
                Intent selectionModeIntent = new Intent();
                selectionModeIntent.setAction("show_clear_all_button");
                parent.getContext().sendBroadcast(selectionModeIntent);
            }
        });

        return holder;
    }

    @Override
    public void onBind(SearchSuggestionsViewHolder holder, Cursor cursor) {
        holder.bindData(cursor);
    }

    public static class SearchSuggestionsViewHolder extends RecyclerView.ViewHolder {

        public final TextView txtSearch;

        public SearchSuggestionsViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSearch = itemView.findViewById(R.id.tv_recent_search_item);
        }

        public void bindData(Cursor cursor) {
            // With a null cursor the reused view keeps whatever text it showed before.
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
                txtSearch.setText(cursor.getString(columnIndex));
            }
        }
    }

}
