/*
 * Holds the state behind one season on an item detail page. In init it reads the entry's display
 * properties and any cached episode list. In loadSeason it fetches the full season detail and
 * turns its episodes into EpisodeUiModel rows. Callers learn the outcome through the load relay:
 * true after a successful fetch or when the detail is already held, false on a fetch error. init
 * must run before loadSeason, and getTitle and getSeasonNumber need a loaded detail. Other methods
 * delegate to ContentActions for account, resume point, config, rating and analytics data.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.GroupedClassification;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Watched;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModelBuilder;
import axis.androidtv.sdk.app.utils.CommonUtils;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SeasonItemViewModel {

    /**
     * Line limit handed to every episode model built in createEpisodeUiModels.
     */
    private static final int MAX_LINE_DESCRIPTION = 3;
    private static final String IMAGE_BADGE = "badge";
    private static final String REGION_ZA = "ZA";

    /**
     * A PublishRelay sends values only to current subscribers, so a view must subscribe before
     * calling loadSeason or it misses the true or false result.
     */
    private final PublishRelay<Boolean> isSeasonLoadedRelay = PublishRelay.create();
    private final ContentActions contentActions;
    private final AnalyticsActions analyticsActions;
    private final ThinkAnalyticsActions thinkAnalyticsActions;
    private final PageModel pageModel;

    private String pageEntryPropertiesKey;
    private PageEntryProperties properties;
    private String itemId;
    /**
     * Null until onLoadSeasonSuccess runs; getDescription and isItemEntitled guard against that,
     * while getTitle and getSeasonNumber do not.
     */
    private ItemDetail seasonDetail;
    /**
     * Set only from outside through setLoaded; while true, loadSeason returns without fetching or
     * emitting anything.
     */
    private boolean isLoaded;
    private String pagePath;
    private int entryPosition;
    /**
     * First filled from the cached default list in init, then replaced by the fetched season's
     * episodes.
     */
    private List<ItemSummary> episodes = new ArrayList<>();
    private List<EpisodeUiModel> episodeUiModels = new ArrayList<>();
    private String defaultEpisodeListId;
    /**
     * Starts as true from the constructor and is changed only through its setter.
     */
    private boolean updateTaPageParams;

    private int episodeItemWidth;
    private boolean isSeasonDescAvailable = false;
    private boolean isImgThumbnailAvailable = false;
    private boolean isEpisodeDescAvailable = false;

    /**
     * Caches the analytics, ThinkAnalytics and page model handles from the given ContentActions
     * once, so later calls reuse them.
     */
    public SeasonItemViewModel(ContentActions contentActions) {
        this.contentActions = contentActions;
        this.analyticsActions = contentActions.getAnalyticsActions();
        this.thinkAnalyticsActions = contentActions.getThinkAnalyticsActions();
        this.pageModel = contentActions.getPageActions().getPageModel();
        setShouldUpdateTaPageParams(true);
    }

    /**
     * The order of assignments matters: the properties key must be set before getProperties,
     * itemId and defaultEpisodeListId before setupDefaultEpisodes, and properties before
     * setupCustomProperties reads the flags.
     */
    public void init(final String seasonId, final String defaultEpisodeListId, String pageEntryPropertiesKey, int itemWidth, String pagePath,
                     int entryPosition) {
        // An id that StringUtils.isNull rejects stops setup with an IllegalStateException before
        // any state is changed.
        if (StringUtils.isNull(seasonId)) {
            throw new IllegalStateException("onCreate: seasonDetail id is invalid");
        }
        this.itemId = seasonId;
        this.defaultEpisodeListId = defaultEpisodeListId;
        this.pageEntryPropertiesKey = pageEntryPropertiesKey;
        this.episodeItemWidth = itemWidth;
        this.properties = getProperties();
        this.episodes = setupDefaultEpisodes();
        this.pagePath = pagePath;
        this.entryPosition = entryPosition;
        setupCustomProperties();
    }

    /**
     * Takes one of three paths: do nothing when marked loaded, fetch when no detail is held yet,
     * or re-emit true for a detail already fetched.
     */
    public void loadSeason() {
        if (isLoaded) {
            return;
        }

        if (seasonDetail == null) {
            // The fetch asks for the fully expanded item. An error emits false, and the
            // doNothingOnError subscriber keeps the error from being rethrown. A success goes
            // through onLoadSeasonSuccess, which emits true.
            getItemActions().getItem(new ItemParams(itemId, ItemParams.ExpandType.ALL))
                    .doOnError(throwable -> isSeasonLoadedRelay.accept(false))
                    .doOnSuccess(this::onLoadSeasonSuccess)
                    .subscribeWith(CommonSubscribers.Singles.doNothingOnError());
        } else {
            // The detail is already in memory, so this only repeats the success signal and makes
            // no new request.
            isSeasonLoadedRelay.accept(true);
        }
    }

    /**
     * Sends the watched event only when the episode summary, the page and the page entry all
     * resolve. Otherwise nothing is sent.
     */
    public void triggerItemWatchedEvent(EpisodeUiModel episodeItemModel) {
        ItemSummary episode = episodeItemModel.getItemSummary();
        if (episode != null && getPage() != null && getPageEntry() != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_WATCHED,
                    new AnalyticsUiModel().page(getPage())
                            .pageEntry(getPageEntry())
                            .itemList(getItemList())
                            .itemSummary(episodeItemModel.getItemSummary())
                            .imageType(getEpisodeImageType(episodeItemModel.getItemSummary())));
        }
    }

    public String getDescription() {
        return seasonDetail != null ? seasonDetail.getDescription() : null;
    }

    public boolean isSeasonDescAvailable() {
        return isSeasonDescAvailable;
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public PublishRelay<Boolean> getIsSeasonLoadedRelay() {
        return isSeasonLoadedRelay;
    }

    public List<EpisodeUiModel> getEpisodeUiModels() {
        return episodeUiModels;
    }

    public boolean isAuthorized() {
        return getAccountActions().isAuthorized();
    }

    public boolean isItemEntitled() {
        // False before the season is loaded; afterwards the entitlement service decides from the
        // season detail.
        return seasonDetail != null && getAccountActions().getEntitlementsService().isItemEntitled(seasonDetail);
    }

    public ConfigActions getConfigActions() {
        return contentActions.getConfigActions();
    }

    public AccountActions getAccountActions() {
        return contentActions.getAccountActions();
    }

    public List<Entitlement> getEntitlements() {
        return getAccountModel().getEntitlements();
    }

    private AccountModel getAccountModel() {
        return getAccountActions().getAccountModel();
    }

    private AccountExtended getAccount() {
        return getAccountModel().getAccountExtended();
    }

    public ConfigModel getConfigModel() {
        return getConfigActions().getConfigModel();
    }

    private Page getPage() {
        return pageModel.getPage(pagePath);
    }

    private PageEntry getPageEntry() {
        // Indexes the page's entries by the entryPosition given in init, and returns null when the
        // page or its entry list is missing.
        return (getPage() != null && getPage().getEntries() != null) ? getPage().getEntries().get(entryPosition) : null;
    }

    private ItemList getItemList() {
        // Prefers a cached list keyed by the season id, and falls back to the default episode list
        // id when none is cached.
        return getListModel().getItemList(getListModel().getItemList(itemId) == null ? defaultEpisodeListId : itemId);
    }

    private ResumePointService getResumePointService() {
        return getAccountActions().getResumePointService();
    }

    public long getResumePoint(String itemId) {
        // The service reports seconds, and this converts them to milliseconds for playback, for
        // example 90 becomes 90000.
        return TimeUnit.SECONDS.toMillis(getResumePointService().getResumePoint(itemId));
    }

    public Watched getWatchedForItem(String itemId) {
        return getResumePointService().getWatchedForItem(itemId);
    }

    /**
     * Returns null when the model or its item id is null, instead of asking the resume point
     * service.
     */
    public Watched getWatchedForEpisode(EpisodeUiModel model) {
        if (model != null) {
            String itemId = model.getItemId();
            if (itemId != null) {
                return getWatchedForItem(itemId);
            }
        }
        return null;
    }

    public boolean isPinClassificationSummary(ClassificationSummary classificationSummary) {
        return CommonUtils.isPinClassificationSummary(getConfigActions(), getProfileActions(), classificationSummary);
    }

    public String getTitle() {
        // Dereferences seasonDetail directly, so it may only be called after a successful load.
        return seasonDetail.getTitle();
    }

    public int getSeasonNumber() {
        return seasonDetail.getSeasonNumber();
    }

    public boolean isEpisodeDescAvailable() {
        return isEpisodeDescAvailable;
    }

    public boolean isImgThumbnailAvailable() {
        return isImgThumbnailAvailable;
    }

    /**
     * When no properties were found, all three display flags keep their default false.
     */
    protected void setupCustomProperties() {
        if (properties != null) {
            isSeasonDescAvailable = properties.getBooleanPropertyValue(PropertyKey.SEASON_DESCRIPTION);
            isEpisodeDescAvailable = properties.getBooleanPropertyValue(PropertyKey.EPISODE_DESCRIPTION);
            isImgThumbnailAvailable = properties.getBooleanPropertyValue(PropertyKey.EPISODE_THUMBNAIL);
        }
    }

    private PageEntryProperties getProperties() {
        return getListModel().getEntryProperties(pageEntryPropertiesKey);
    }

    /**
     * Uses the cached list only when its id contains the season id as a substring. Otherwise it
     * returns an immutable empty list, so nothing can be added to it.
     */
    private List<ItemSummary> setupDefaultEpisodes() {
        List<ItemSummary> items = Collections.emptyList();
        ItemList itemList = getListModel().getItemList(defaultEpisodeListId);
        if (itemList != null && itemList.getId().contains(itemId)) {
            items = itemList.getItems();
        }
        return items;
    }

    /**
     * Builds one model per episode in list order, and applies the thumbnail and description flags
     * as they stand at the time of the call.
     */
    private List<EpisodeUiModel> createEpisodeUiModels() {
        List<EpisodeUiModel> episodeList = new ArrayList<>();
        for (ItemSummary episode : episodes) {
            episodeList.add(new EpisodeUiModelBuilder()
                    .setDescription(episode.getShortDescription())
                    .setItemSummary(episode)
                    .setItemId(episode.getId())
                    .setDuration(episode.getDuration())
                    .setItemWidth(episodeItemWidth)
                    .setTitle(episode.getEpisodeName())
                    .setEpisodeNumber(String.valueOf(episode.getEpisodeNumber()))
                    .setImageType(getEpisodeImageType(episode))
                    .setIsImgThumbnailAvailable(isImgThumbnailAvailable)
                    .setIsDescAvailable(isEpisodeDescAvailable)
                    .setMaxLinesDescription(MAX_LINE_DESCRIPTION)
                    .setImages(episode.getImages())
                    .setProfileUpdateSubject(getProfileUpdateAction())
                    .setWatchPath(episode.getWatchPath())
                    .setClassification(episode.getClassification())
                    .setAdvisoryText(episode.getAdvisoryText())
                    .setBadge(episode.getBadge())
                    .createEpisodeUiModel());
        }
        return episodeList;
    }

    /**
     * Chooses the tile image type when the episode has a "tile" image, and the wallpaper type
     * otherwise.
     */
    private ImageType getEpisodeImageType(ItemSummary episode) {
        ImageType imageType = ImageType.fromString("tile");
        return episode.getImages().containsKey("tile") ? imageType
                : ImageType.fromString("wallpaper");
    }

    /**
     * A season without an episodes list gets an empty list. The models are built before true is
     * emitted, so subscribers read complete rows.
     */
    private void onLoadSeasonSuccess(ItemDetail seasonDetail) {
        this.seasonDetail = seasonDetail;
        episodes = seasonDetail.getEpisodes() != null ? this.seasonDetail.getEpisodes().getItems() : Collections.emptyList();
        episodeUiModels = createEpisodeUiModels();
        isSeasonLoadedRelay.accept(true);
    }

    private ListModel getListModel() {
        return contentActions.getListActions().getListModel();
    }

    private ItemActions getItemActions() {
        return contentActions.getItemActions();
    }

    private ProfileActions getProfileActions() {
        return contentActions.getProfileActions();
    }

    private PublishRelay<ProfileModel.Action> getProfileUpdateAction() {
        return getProfileModel().getUpdateAction();
    }

    public ProfileModel getProfileModel() {
        return contentActions.getProfileActions().getProfileModel();
    }

    /**
     * Fires only when the episode's watch path resolves to a page route. It then logs video
     * initialized, stores the start time and resets the ThinkAnalytics stop event.
     */
    public void triggerPlaybackEvent(EpisodeUiModel episodeItemModel) {
        if (getPageRoute(episodeItemModel.getItemSummary()) != null) {
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_INITIALIZED,
                    new AnalyticsUiModel().pageRoute(getPageRoute(episodeItemModel.getItemSummary())).itemSummary(episodeItemModel.getItemSummary()));
            long videoInitializedTime = TimeUtils.currentTimeMillis();
            analyticsActions.setVideoInitializedTime(videoInitializedTime);
            // reset stop action event
            this.thinkAnalyticsActions.resetStopActionEvent();
        }
    }

    public ItemDetail getSeasonDetail() {
        return seasonDetail;
    }

    private PageRoute getPageRoute(ItemSummary itemSummary) {
        return contentActions.getPageActions().getPageRoute(itemSummary.getWatchPath(), false, null);
    }

    /**
     * Compares the cached region code with "ZA". Only that region shows rating badge images.
     */
    private boolean isSouthAfricaRegion() {
        return REGION_ZA.equals(contentActions.getRegionInteractor().cachedGetRegion().getRegion());
    }

    /**
     * Returns null outside the ZA region or when no image set is found, and otherwise returns the
     * set's "badge" entry.
     */
    public String getRatingImage(String ratingCode) {
        if (!isSouthAfricaRegion()) {
            return null;
        }
        Map<String, String> imageSet = getRatingImageSet(ratingCode);
        return imageSet != null ? imageSet.get(IMAGE_BADGE) : null;
    }

    /**
     * Takes the images of the first configured rating whose code equals ratingCode, or an empty
     * map when none match. ratingCode must be non-null because equals is called on it.
     */
    public Map<String, String> getRatingImageSet(String ratingCode) {
        List<GroupedClassification> ratings = contentActions.getConfigActions().getConfigModel().getAppConfig().getRatings();
        Map<String, String> imageSet  = new HashMap<>();
        // For example, with ratings coded "PG" and "13" and ratingCode "13", the loop skips "PG",
        // takes the second rating's images and stops.
        for (GroupedClassification rating: ratings) {
            if (ratingCode.equals(rating.getCode())) {
                imageSet = rating.getImages();
                break;
            }
        }
        return imageSet;
    }

    /**
     * Only stores and returns the flag; this class itself never reads it to decide anything.
     */
    public boolean shouldUpdateTaPageParams() {
        return updateTaPageParams;
    }

    public void setShouldUpdateTaPageParams(boolean updateTaPageParams) {
        this.updateTaPageParams = updateTaPageParams;
    }
}
