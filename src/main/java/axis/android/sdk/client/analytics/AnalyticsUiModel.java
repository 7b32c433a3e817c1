/*
 * Collects the inputs for one analytics event in a mutable object: the caller chains setter calls,
 * each assigning one field and returning this, and the values are then read back through the
 * getters. Nothing is validated or derived here; each getter returns exactly what was last set, or
 * the default. There is no equals or hashCode, so two models compare only by identity.
 */
package axis.android.sdk.client.analytics;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.service.model.SearchResults;

/**
 * The values an analytics event is built from, set fluently by the screen that raises it. Each
 * event kind reads the values it needs; the others keep their defaults.
 */
public class AnalyticsUiModel {
    /**
     * Reference fields stay null until set, so a reader must handle null for any value the event
     * kind did not supply.
     */
    private Page page;
    private PageRoute pageRoute;
    private PageEntry pageEntry;
    private SearchResults searchResults;
    private ImageType imageType;
    private ItemList itemList;
    private ItemSummary itemSummary;
    private Person person;
    private Offer offer;
    private String action;
    private String value;
    private Object detail;
    /**
     * The only field with a non-null default: it starts as an empty string, so getDynamicSegments
     * returns a string unless null is passed to dynamicSegments explicitly.
     */
    private String dynamicSegments = "";
    private String path;
    /**
     * Held as long while Playback.PlaybackBuilder takes int, so copying these into a Playback
     * needs a narrowing cast that wraps values above Integer.MAX_VALUE.
     */
    private long duration;
    private long currentDuration;
    /**
     * Primitive ints default to 0, so an unset percent, countdown or error code reads the same as
     * an explicit 0.
     */
    private int percent;
    private int currentChainplayCountdown;
    private ItemSummary nextPlaybackItem;
    private Throwable throwable;
    private int errorCode;
    private String playerName;
    private String playerVersion;
    private String title;
    private String regionalVpid;
    private String serviceName;
    /**
     * A boxed Boolean, unlike the boolean in Playback, so null means not set and getLive() can
     * return null; unboxing it straight into a boolean would throw NullPointerException.
     */
    private Boolean live;

    /**
     * A chain such as new AnalyticsUiModel().page(p).pageEntry(e).percent(50) fills three fields;
     * calling the same method twice keeps the last value.
     */
    public AnalyticsUiModel page(Page page) {
        this.page = page;
        return this;
    }

    public AnalyticsUiModel pageRoute(PageRoute pageRoute) {
        this.pageRoute = pageRoute;
        return this;
    }

    public AnalyticsUiModel pageEntry(PageEntry pageEntry) {
        this.pageEntry = pageEntry;
        return this;
    }

    public AnalyticsUiModel searchResults(SearchResults searchResults) {
        this.searchResults = searchResults;
        return this;
    }

    public AnalyticsUiModel imageType(ImageType imageType) {
        this.imageType = imageType;
        return this;
    }

    public AnalyticsUiModel itemList(ItemList itemList) {
        this.itemList = itemList;
        return this;
    }

    public AnalyticsUiModel itemSummary(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
        return this;
    }

    public AnalyticsUiModel person(Person person) {
        this.person = person;
        return this;
    }

    public AnalyticsUiModel offer(Offer offer) {
        this.offer = offer;
        return this;
    }

    public AnalyticsUiModel action(String action) {
        this.action = action;
        return this;
    }

    public AnalyticsUiModel value(String value) {
        this.value = value;
        return this;
    }

    /**
     * Accepts any object; a reader must know the expected type and cast it.
     */
    public AnalyticsUiModel detail(Object detail) {
        this.detail = detail;
        return this;
    }

    public AnalyticsUiModel dynamicSegments(String dynamicSegments) {
        this.dynamicSegments = dynamicSegments;
        return this;
    }

    public AnalyticsUiModel path(String path) {
        this.path = path;
        return this;
    }

    public AnalyticsUiModel duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnalyticsUiModel currentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }

    public AnalyticsUiModel percent(int percent) {
        this.percent = percent;
        return this;
    }

    public AnalyticsUiModel currentChainplayCountdown(int currentChainplayCountdown) {
        this.currentChainplayCountdown = currentChainplayCountdown;
        return this;
    }

    /**
     * Stores an ItemSummary while Playback holds a NextPlaybackItem, so one cannot be passed where
     * the other is expected without converting it.
     */
    public AnalyticsUiModel nextPlaybackItem(ItemSummary nextPlaybackItem) {
        this.nextPlaybackItem = nextPlaybackItem;
        return this;
    }

    public AnalyticsUiModel throwable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public AnalyticsUiModel errorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AnalyticsUiModel playerName(String playerName) {
        this.playerName = playerName;
        return this;
    }

    public AnalyticsUiModel playerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
        return this;
    }

    public AnalyticsUiModel title(String title) {
        this.title = title;
        return this;
    }

    public AnalyticsUiModel regionalVpid(String regionalVpid) {
        this.regionalVpid = regionalVpid;
        return this;
    }

    public AnalyticsUiModel serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public AnalyticsUiModel live(Boolean live) {
        this.live = live;
        return this;
    }

    /**
     * The getters hand back the stored references, not copies.
     */
    public Page getPage() {
        return page;
    }

    public PageRoute getPageRoute() {
        return pageRoute;
    }

    public PageEntry getPageEntry() {
        return pageEntry;
    }

    public SearchResults getSearchResults() {
        return searchResults;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public ItemList getItemList() {
        return itemList;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    public Person getPerson() {
        return person;
    }

    public Offer getOffer() {
        return offer;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public Object getDetail() {
        return detail;
    }

    public String getDynamicSegments() {
        return dynamicSegments;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public int getPercent() {
        return percent;
    }

    public int getCurrentChainplayCountdown() {
        return currentChainplayCountdown;
    }

    public ItemSummary getNextPlaybackItem() {
        return nextPlaybackItem;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getRegionalVpid() {
        return regionalVpid;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * May return null; see the live field.
     */
    public Boolean getLive() {
        return live;
    }
}
