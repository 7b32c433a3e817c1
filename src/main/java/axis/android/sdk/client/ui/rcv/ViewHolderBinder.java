/*
 * Fills a view holder built for an item's type with that item's data.
 */
package axis.android.sdk.client.ui.rcv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void bind(@NonNull final RecyclerView.ViewHolder holder, @NonNull final DisplayableItem model);
}
