/*
 * Holds one row of app_items. Room fills it through the constructor, whose parameter names match
 * the fields, and reads it back through the getters, so the names on both sides must stay in step.
 */
package axis.androidtv.sdk.app.launcher.apps.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A launchable app as the launcher remembers it: its component name, its place in the apps row
 * and when it was last opened (null: never).
 */
@Entity(tableName = "app_items")
public class LaunchItemEntity {

    /**
     * Holds the flattened component name ItemLoader builds, so a REPLACE insert overwrites the row
     * of the same app.
     */
    @PrimaryKey
    @NonNull
    private final String component;

    @NonNull
    private final Long orderPriority;

    @Nullable
    private final Long lastOpen;

    public LaunchItemEntity(@NonNull String component, @NonNull Long orderPriority, @Nullable Long lastOpen) {
        this.component = component;
        this.orderPriority = orderPriority;
        this.lastOpen = lastOpen;
    }

    @NonNull
    public String getComponent() {
        return component;
    }

    @NonNull
    public Long getOrderPriority() {
        return orderPriority;
    }

    @Nullable
    public Long getLastOpen() {
        return lastOpen;
    }
}
