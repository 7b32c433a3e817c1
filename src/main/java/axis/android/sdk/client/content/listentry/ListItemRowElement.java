/*
 * Holds the display data for one row entry built around an ItemSummary: id, title, image map,
 * header flag, type, duration and watched status. Fields are filled through fluent methods that
 * each store a value and return this, so calls can be chained after the constructor. Setters exist
 * for some of the same fields, while title and images can only be set fluently.
 */
package axis.android.sdk.client.content.listentry;

import android.util.Pair;

import axis.android.sdk.service.model.ItemSummary;

import java.util.Map;

public class ListItemRowElement {

    private String id;
    private String title;
    private Map<String, String> images;
    private boolean isHeaderAvailable;
    /**
     * Set only by the constructor; no setter or fluent method replaces it.
     */
    private ItemSummary itemSummary;
    private ItemSummary.TypeEnum type;
    /**
     * Boxed and starting at 0. Passing null to duration or setDuration stores null, so readers of
     * getDuration may see null.
     */
    private Integer duration = 0;
    /**
     * An android.util.Pair of a Boolean and an Integer; null until set.
     */
    private Pair<Boolean, Integer> watchedStatus;

    public ListItemRowElement(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }

    public ListItemRowElement id(String id) {
        this.id = id;
        return this;
    }

    public ListItemRowElement title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Stores the given map reference as is, so the caller's map and this element share it.
     */
    public ListItemRowElement images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    public ListItemRowElement isHeaderAvailable(boolean headerAvailable) {
        this.isHeaderAvailable = headerAvailable;
        return this;
    }

    public ListItemRowElement type(ItemSummary.TypeEnum type) {
        this.type = type;
        return this;
    }

    public ListItemRowElement duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public ListItemRowElement watchedStatus(Pair<Boolean, Integer> watchedStatus) {
        this.watchedStatus = watchedStatus;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    public boolean isHeaderAvailable() {
        return isHeaderAvailable;
    }

    public void setHeaderAvailable(boolean headerItemAvailable) {
        isHeaderAvailable = headerItemAvailable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemSummary.TypeEnum getType() {
        return type;
    }

    public void setType(ItemSummary.TypeEnum type) {
        this.type = type;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Pair<Boolean, Integer> getWatchedStatus() {
        return watchedStatus;
    }

    public void setWatchedStatus(Pair<Boolean, Integer> watchedStatus) {
        this.watchedStatus = watchedStatus;
    }
}
