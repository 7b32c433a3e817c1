package axis.android.sdk.client.ui.rcv;

import androidx.annotation.LayoutRes;

/**
 * Common super class for all model items that are intended to be displayed in {@link
 * androidx.recyclerview.widget.RecyclerView}.
 *
 * @param <T> the type of the contained data.
 */
public abstract class DisplayableItem<T> {

    /**
     * Returns the wrapped data handed to the matching ViewHolderBinder.
     */
    public abstract T model();

    /**
     * The layout id doubles as the view type key for the adapter's factory and binder maps.
     */
    @LayoutRes
    public abstract int type();
}
