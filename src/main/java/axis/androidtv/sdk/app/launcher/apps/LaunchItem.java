/*
 * Holds one launcher entry as final fields and defines three separate comparisons. compareTo sets
 * the order in the row, equals and hashCode identify an entry by its component string alone, and
 * areContentsTheSame checks only label, priority and last-open time.
 */
package axis.androidtv.sdk.app.launcher.apps;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * An app the launcher can start: the intent that starts it, its label and images, and where it
 * goes in the apps row. Items are ordered by last use (most recent first, never-used last), then
 * by their order priority, then by label; two items are the same item when they start the same
 * component.
 */
public class LaunchItem implements Comparable<LaunchItem> {

    private final Intent intent;
    private final String label;
    private final Drawable icon;
    private final Drawable banner;
    private final long orderPriority;
    /**
     * Boxed so that it can be null.
     */
    private final Long lastOpen;

    public LaunchItem(@NonNull Intent intent, String label, Drawable icon, @Nullable Drawable banner,
                      long orderPriority, @Nullable Long lastOpen) {
        this.intent = intent;
        this.label = label;
        this.icon = icon;
        this.banner = banner;
        this.orderPriority = orderPriority;
        this.lastOpen = lastOpen;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /** The component started, in its flattened form (the key the launcher stores items under). */
    public String getComponent() {
        // Null when the intent names no explicit component; all such items are then equal to each
        // other, and hashCode is 0.
        return intent.getComponent() != null ? intent.getComponent().flattenToString() : null;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** The TV banner of the app, or null when it has none. */
    @Nullable
    public Drawable getBanner() {
        return banner;
    }

    public long getOrderPriority() {
        return orderPriority;
    }

    @Nullable
    public Long getLastOpen() {
        return lastOpen;
    }

    @Override
    public int compareTo(LaunchItem other) {
        // Objects.equals treats two null times as equal, so those items fall through to the
        // priority check.
        if (!Objects.equals(lastOpen, other.lastOpen)) {
            if (lastOpen == null) {
                return 1;
            }
            if (other.lastOpen == null) {
                return -1;
            }
            // The arguments are swapped to get descending order: for times 200 and 100,
            // Long.compare(100, 200) gives -1, so the item with 200 comes first.
            return Long.compare(other.lastOpen, lastOpen);
        }
        if (orderPriority != other.orderPriority) {
            // Ascending order, so priority 1 sorts before 5.
            return Long.compare(orderPriority, other.orderPriority);
        }
        // Null labels compare as empty, so they sort before any other label; case is ignored, so
        // Apps and apps tie.
        int byLabel = String.CASE_INSENSITIVE_ORDER.compare(label != null ? label : "",
                other.label != null ? other.label : "");
        if (byLabel != 0) {
            return byLabel;
        }
        // The last tie-breaker is the component string; String.valueOf turns a null component into
        // the text null rather than throwing.
        return String.valueOf(getComponent()).compareTo(String.valueOf(other.getComponent()));
    }

    /** Whether the item shows the same as the other one (same label, same place in the row). */
    public boolean areContentsTheSame(LaunchItem other) {
        // Intent, icon and banner are not compared.
        return Objects.equals(label, other.label)
                && orderPriority == other.orderPriority
                && Objects.equals(lastOpen, other.lastOpen);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LaunchItem)) {
            return false;
        }
        return Objects.equals(getComponent(), ((LaunchItem) o).getComponent());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getComponent());
    }
}
