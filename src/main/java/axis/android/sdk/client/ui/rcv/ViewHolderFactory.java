/*
 * Builds the view holder for one item type under the given parent; subclasses keep the Context
 * passed at construction for building it.
 */
package axis.android.sdk.client.ui.rcv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderFactory {
    protected final Context context;

    protected ViewHolderFactory(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(final ViewGroup parent);
}
