package axis.android.sdk.client.ui.rcv;

/**
 * Interface for checking whether model items are the same or their contents.
 */
public interface ItemComparator {

    /**
     * Check if items represent the same model.
     *
     * @param oldItem the old checked item.
     * @param newItem the new checked item.
     * @return true if items are same or false otherwise.
     */
    boolean areItemsTheSame(final DisplayableItem oldItem, final DisplayableItem newItem);

    /**
     * Check if contents of item are the same.
     *
     * @param oldItem the old checked item.
     * @param newItem the new checked item.
     * @return true if contents are same or false otherwise.
     */
    boolean areContentsTheSame(final DisplayableItem oldItem, final DisplayableItem newItem);
}
