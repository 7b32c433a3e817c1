/*
 * Backs an item detail page for movies, programs, shows, seasons and episodes by reading the
 * page's ItemDetail and the config, account, profile, item and list actions reached through
 * ContentActions. For every page except movie and program pages, display fields come from the
 * parent show when getShow can reach one, otherwise from the page item itself. Getters walk the
 * show, season and episode links by item type to supply seasons, episodes, trailers, extras (vams)
 * and credits grouped by role, and analytics events go out through AnalyticsActions. The
 * constructor sets the actions and helper before init sorts seasons and registers page entry
 * properties. Profile updates reach observers of populateProfileAction only after bind has
 * subscribed.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.ItemDetailHelper;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Credit;
import axis.android.sdk.service.model.GroupedClassification;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseItemDetailViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ItemDetailViewModel extends BaseItemDetailViewModel {
    private static final String TAG = ItemDetailViewModel.class.getSimpleName();
    /**
     * Cap applied in getGenresWithTitleCase; an item with 8 genres yields only its first 6,
     * title-cased.
     */
    private static final int MAX_GENRES = 6;
    /**
     * Forwards profile model update actions once bind has subscribed it; before bind it emits
     * nothing.
     */
    private final PublishRelay<ProfileModel.Action> populateProfileAction = PublishRelay.create();
    private final ContentActions contentActions;
    private final AnalyticsActions analyticsActions;
    private final ItemDetailHelper itemDetailHelper;
    /**
     * Key looked up in a rating's image map to pick the badge image.
     */
    private static final String IMAGE_BADGE = "badge";

    public ItemDetailViewModel(Page page, PageEntry pageEntry, ContentActions contentActions) {
        super(page, pageEntry);
        this.contentActions = contentActions;
        this.analyticsActions = contentActions.getAnalyticsActions();
        // The page item is cast to ItemDetail, so a page whose item is only an ItemSummary fails
        // here with a ClassCastException; the helper is later used to resolve the analytics item
        // summary.
        this.itemDetailHelper = new ItemDetailHelper((ItemDetail) getItem());
        // init must run last because it reaches list actions through contentActions, which is only
        // assigned above.
        init();
    }

    public PublishRelay<ProfileModel.Action> getPopulateProfileAction() {
        return populateProfileAction;
    }

    public AccountActions getAccountActions() {
        return contentActions.getAccountActions();
    }

    public EntitlementsService getEntitlementsService() {
        return getAccountActions().getEntitlementsService();
    }

    public ConfigActions getConfigActions() {
        return contentActions.getConfigActions();
    }

    protected ProfileActions getProfileActions() {
        return contentActions.getProfileActions();
    }

    private PageActions getPageActions() {
        return contentActions.getPageActions();
    }

    private ListActions getListActions() {
        return contentActions.getListActions();
    }

    private RegionInteractor getRegionInteractor() {
        return contentActions.getRegionInteractor();
    }

    public ProfileModel getProfileModel() {
        return getProfileActions().getProfileModel();
    }

    public ItemActions getItemActions() {
        return contentActions.getItemActions();
    }

    public AccountModel getAccountModel() {
        // Returns null instead of failing when no account actions are available.
        if (null == getAccountActions()) {
            return null;
        }
        return getAccountActions().getAccountModel();
    }

    public ResumePointService getResumePointService() {
        if (null == getAccountActions()) {
            return null;
        }
        return getAccountActions().getResumePointService();
    }

    @Override
    public void init() {
        // Seasons are sorted before the entry properties are registered, using the season order
        // read from those same properties.
        sortSeasons();
        getListActions().addPageEntryProperties(getTemplate(), getPageEntryProperties());
    }

    public void bind(CompositeDisposable disposable) {
        // The empty error consumer keeps an error on the update stream from being rethrown as an
        // unhandled RxJava error; the subscription still ends on error, and its lifetime is owned
        // by the caller's CompositeDisposable.
        disposable.add(getProfileModel().getUpdateAction().subscribe(populateProfileAction, throwable -> {
        }));
    }

    public String getTitle() {
        // On show, season and episode pages the text comes from the parent show; when there is no
        // parent show the page item itself is used.
        return getDisplayItem().getTitle();
    }

    private ItemDetail getDisplayItem() {
        // Movie and program pages never defer to a show; an episode page resolves to the show
        // reached through its season, or to the episode itself when that chain is broken.
        ItemDetail show = isMovieDetail() ? null : getShow();
        return show != null ? show : getItemDetail();
    }

    public String getDescription() {
        return getDisplayItem().getDescription();
    }

    public Integer getDuration() {
        // Integer division turns the stored seconds into whole minutes, e.g. 5430 becomes 90;
        // non-movie pages report 0.
        return isMovieDetail() ? getItemDetail().getDuration() / 60 : 0;
    }

    public ClassificationSummary getClassificationSummery() {
        return getDisplayItem().getClassification();
    }

    public Classification getClassification(String ratingId) {
        return getConfigModel().getClassification(ratingId);
    }

    public String getRatingImage(String ratingId) {
        // Only the South Africa region shows rating badge images; every other region gets null.
        if (!getRegionInteractor().isSouthAfricaRegion()) {
            return null;
        }

        Map<String, String> ratingImage = getRatingImageSet(ratingId);

        return (ratingImage != null) ? ratingImage.get(IMAGE_BADGE) : null;
    }

    public Map<String, String> getRatingImageSet(String ratingId) {
        // Linear search for the first rating group whose code matches; when none matches the empty
        // map is returned, so getRatingImage yields null, and a null ratingId throws on equals.
        List<GroupedClassification> classifications = getConfigActions().getConfigModel().getAppConfig().getRatings();
        Map<String, String> ratingImage = new HashMap<>();

        for (GroupedClassification groupedClassification : classifications) {
            if (ratingId.equals(groupedClassification.getCode())) {
                ratingImage = groupedClassification.getImages();
                break;
            }
        }

        return ratingImage;
    }

    public String getAdvisoryText() {
        return getItemDetail().getAdvisoryText();
    }

    public BigDecimal getAverageUserRating() {
        return getDisplayItem().getAverageUserRating();
    }

    public int getRatingCount() {
        BigDecimal ratingCount = getAverageUserRating();
        // Truncates the average toward zero, e.g. 7.8 becomes 7; a value such as 0.0 fails the
        // scale-sensitive equals check but still truncates to 0.
        return ratingCount == null || ratingCount.equals(BigDecimal.ZERO) ? 0 : ratingCount.intValue();
    }

    public float getRatingStarCount() {
        BigDecimal ratingCount = getAverageUserRating();
        // Halves the average to get a star count, e.g. 7.8 becomes 3.9 stars; null or zero gives
        // 0.
        return ratingCount == null || ratingCount.equals(BigDecimal.ZERO) ? 0f : ratingCount.floatValue() / 2;
    }

    public boolean isTemplateAvailable(PageEntryTemplate template) {
        // Matches the entry's template name against the enum's string form.
        return StringUtils.isEqual(getTemplate(), template.toString());
    }

    public void setupSeasonsCount(TextView textView) {
        String seasonsCountString;
        Integer seasonsAvailable;
        // Shown first, then hidden again when the count is null or below 1.
        textView.setVisibility(View.VISIBLE);
        if (getShow() != null) {
            seasonsAvailable = getShow().getAvailableSeasonCount();
        } else {
            seasonsAvailable = getItemDetail().getAvailableSeasonCount();
        }

        if (seasonsAvailable != null) {
            // Picks the plural suffix above 1 and the singular at exactly 1, e.g. 3 is formatted
            // with txt_seasons_count_suffix; zero or negative clears the text.
            if (seasonsAvailable > 1) {
                seasonsCountString = UiUtils.formatWithInt(textView.getContext(), seasonsAvailable,
                        R.string.txt_seasons_count_suffix);
            } else if (seasonsAvailable == 1) {
                seasonsCountString = UiUtils.formatWithInt(textView.getContext(), seasonsAvailable,
                        R.string.txt_season_count_suffix);
            } else {
                seasonsCountString = "";
                textView.setVisibility(View.GONE);
            }
            textView.setText(seasonsCountString);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public ItemDetail getShow() {
        // Switching on a null type throws; movies and programs fall to default and have no show.
        switch (getItemDetail().getType()) {
            case SHOW:
                return getItemDetail();
            case SEASON:
                return getItemDetail().getShow();
            case EPISODE:
                // An episode reaches its show only through its season, so a missing season is
                // logged and yields null.
                if (getItemDetail().getSeason() != null) {
                    return getItemDetail().getSeason().getShow();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Show Details from Season");
                    return null;
                }
            default:
                return null;
        }
    }

    public ItemDetail getSeason() {
        // Only season and episode pages have a season; show, movie and program pages get null.
        switch (getItemDetail().getType()) {
            case SEASON:
                return getItemDetail();
            case EPISODE:
                return getItemDetail().getSeason();
            default:
                return null;
        }
    }

    public ItemList getSeasons() {
        // Season and episode pages take the list from the parent show, so they list sibling
        // seasons rather than only their own.
        switch (getItemDetail().getType()) {
            case SHOW:
                return getItemDetail().getSeasons();
            case SEASON:
                if (getItemDetail().getShow() != null) {
                    return getItemDetail().getShow().getSeasons();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Season list");
                    return null;
                }
            case EPISODE:
                if (getItemDetail().getSeason() != null
                        && getItemDetail().getSeason().getShow() != null) {
                    return getItemDetail().getSeason().getShow().getSeasons();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Season list from Show");
                    return null;
                }
            default:
                return null;
        }
    }

    public Integer getEpisodeNumber() {
        // -1 marks a non-episode page.
        return (ItemSummary.TypeEnum.EPISODE == getItemDetail().getType()) ? getItemDetail().getEpisodeNumber() : Integer.valueOf(-1);
    }

    public Integer getSeasonNumber() {
        ItemDetail item = getSeason();
        return (null != item) ? item.getSeasonNumber() : Integer.valueOf(-1);
    }

    public int getFocusSeasonPosition() {
        // Needs both a current season and a season list; on a show or movie page getSeason returns
        // null and this throws.
        String focusSeasonId = getSeason().getId();
        List<ItemSummary> seasons = getSeasons().getItems();
        int focusPosition = 0;
        // Returns the index of the current season, e.g. seasons s1, s2, s3 with focus s2 gives 1;
        // no match leaves 0.
        for (int i = 0; i < seasons.size(); i++) {
            if (focusSeasonId.equals(seasons.get(i).getId())) {
                focusPosition = i;
                break;
            }
        }
        return focusPosition;
    }

    public ItemList getEpisodes() {
        // Show and season items carry their episodes directly; an episode page uses its season's
        // list.
        switch (getItemDetail().getType()) {
            case SHOW:
            case SEASON:
                return getItemDetail().getEpisodes();
            case EPISODE:
                if (getItemDetail().getSeason() != null) {
                    return getItemDetail().getSeason().getEpisodes();
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Episode list from Season");
                    return null;
                }
            default:
                return null;
        }
    }

    public List<ItemSummary> getEpisodeList() {
        return getEpisodes() == null ? null : getEpisodes().getItems();
    }

    public String getFirstEpisodeId() {
        return (getFirstEpisode() != null) ? getFirstEpisode().getId() : null;
    }

    public ItemSummary getFirstEpisode() {
        // First element in the list's existing order, or null for a missing or empty list.
        return (getEpisodeList() != null && !getEpisodeList().isEmpty()) ? getEpisodeList().get(0) : null;
    }

    public ImageType getItemImageType() {
        ImageType itemImageType;

        if (getImageTypeList() == null) {
            return null;
        }

        // Movie pages key the config lookup by the item's own type, all other pages by the parent
        // show's type; each missing step returns null.
        ItemDetail item = isMovieDetail() ? getItemDetail() : getShow();
        if (item == null) {
            return null;
        }

        ItemSummary.TypeEnum itemTypeEnum = item.getType();
        if (itemTypeEnum == null) {
            return null;
        }

        String imageTypeString = getImageTypeList().get(itemTypeEnum.toString());
        if (imageTypeString == null) {
            return null;
        }

        itemImageType = ImageType.fromString(imageTypeString);

        return itemImageType;
    }

    public String getSeasonImageType() {
        String seasonImageType = null;
        if (getImageTypeList() != null) {
            seasonImageType = getImageTypeList().get(ItemSummary.TypeEnum.SEASON.toString());
        }
        // Falls back to "poster" when the config has no entry for seasons.
        return seasonImageType == null ? "poster" : seasonImageType;  // TODO: use constant
    }

    public List<Offer> getOffers() {
        return getItemDetail().getOffers();
    }

    public Map<Credit.RoleEnum, List<Credit>> getSortedCredits(boolean ascOrder) {
        List<Credit> sortedCredit = getCredits();
        Map<Credit.RoleEnum, List<Credit>> finalCreditList = new EnumMap<>(Credit.RoleEnum.class);
        if (sortedCredit != null && !sortedCredit.isEmpty()) {
            // Sorts the list returned by getCredits in place; ascOrder false gives role
            // declaration order and true reverses it, and a credit with a null role throws in
            // compareTo.
            Collections.sort(sortedCredit, (o1, o2) -> {
                if (!ascOrder) {
                    return o1.getRole().compareTo(o2.getRole());
                } else {
                    return o2.getRole().compareTo(o1.getRole());
                }
            });

            // The sort is stable, so credits keep their original relative order within each role.
            Credit.RoleEnum startingFrom = sortedCredit.get(0).getRole();
            int lastIndex = 0;

            // Walks runs of equal roles: roles A, A, B close A as sublist 0 to 2 when B appears at
            // index 2, and the last-element check then stores B as sublist 2 to 3.
            for (Credit credit : sortedCredit) {
                Credit.RoleEnum from = credit.getRole();
                if (startingFrom != from) {
                    int index = sortedCredit.indexOf(credit);
                    // Each group is a subList view over the sorted list, not a separate list.
                    finalCreditList.put(startingFrom, sortedCredit.subList(lastIndex, index));
                    startingFrom = from;
                    lastIndex = index;
                }
                // the last role group is closed when the final credit is reached
                if (sortedCredit.indexOf(credit) == sortedCredit.size() - 1) {
                    finalCreditList.put(startingFrom, sortedCredit.subList(lastIndex, sortedCredit.size()));
                }
            }
        }
        // EnumMap iterates in role declaration order whatever ascOrder was, and stays empty when
        // there are no credits.
        return finalCreditList;
    }

    public PropertyValue getSeasonOrder() {
        // Ascending is used both when the entry has no properties and when the season order key is
        // absent.
        return getPageEntryProperties() != null ? getPageEntryProperties().getCustomPropertyValue(PropertyKey.SEASON_ORDER, PropertyValue.ASCENDING) : PropertyValue.ASCENDING;
    }

    public Integer getReleaseYear() {
        return getItemDetail().getReleaseYear();
    }

    public String getCopyright() {
        return getItemDetail().getCopyright();
    }

    public Integer getSeasonCount() {
        // Same show-first resolution as setupSeasonsCount, without formatting.
        return getShow() != null ? getShow().getAvailableSeasonCount() : getItemDetail().getAvailableSeasonCount();
    }

    public List<String> getGenresWithTitleCase() {
        // Assumes a non-null genre list and trims it to MAX_GENRES before title-casing.
        return StringUtils.toTitleCase(getItemDetail().getGenres().size() > MAX_GENRES ? getItemDetail().getGenres().subList(0, MAX_GENRES) : getItemDetail().getGenres());
    }

    public Map<String, String> getImages() {
        return getDisplayItem().getImages();
    }

    public boolean isBrandedImageAvailable() {
        // True when the display item's image map has a key for the "brand" image type.
        return isImageAvailable(AppImageType.fromString("brand"));
    }

    public boolean isImageAvailable(ImageType imageType) {
        return getImages().containsKey(imageType.toString());
    }

    public List<Credit> getCredits() {
        return getItemDetail().getCredits();
    }

    public ConfigModel getConfigModel() {
        return getConfigActions().getConfigModel();
    }

    public String getLanguage() {
        // TODO link to profile model
        return "";
    }

    public String getDetailId() {
        // Show, season and episode pages report the show's id when a show is reachable; otherwise
        // the page item's id.
        return getShow() != null ? getShow().getId() : getItem().getId();
    }

    protected ItemSummary getWatchItem(ItemSummary playItem) {
        // On show, season and episode pages the supplied play item is watched; on movie and
        // program pages it is always the page item.
        return treatAsShow() ? playItem : getItem();
    }

    private void sortSeasons() {
        // Only reached as null if the property lookup itself returns null.
        if (getSeasonOrder() == null) {
            return;
        }

        if (getSeasonOrder() == PropertyValue.DESCENDING && getSeasons() != null) {
            // Sorts by season number from high to low; items without a season list are skipped,
            // and every season must carry a number.
            Collections.sort(getSeasons().getItems(),(ItemSummary item1, ItemSummary item2)-> item2.getSeasonNumber().compareTo(item1.getSeasonNumber()));
        }
    }

    private Map<String, String> getImageTypeList() {
        // Each config level is checked so that any missing level gives null and callers fall back.
        if (getConfigActions() == null || getConfigActions().getConfigModel() == null
                || getConfigActions().getConfigModel().getGeneral() == null) {
            return null;
        }
        return getConfigActions().getConfigModel().getGeneral().getItemImageTypes();
    }

    private Offer getHighestOffer() {
        // Takes the first offer as the highest; an empty list gives null.
        return !getOffers().isEmpty() ? getOffers().get(0) : null;
    }

    public boolean isComingSoon() {
        boolean isComingSoon = false;
        // Shows are coming soon only when the available season count is exactly 0 (a null count is
        // not), seasons defer to their show, movies and programs read a custom field, and episodes
        // are never coming soon.
        switch (getItemDetail().getType()) {

            case SHOW:
                isComingSoon = Integer.valueOf(0).equals(getItemDetail().getAvailableSeasonCount());
                break;
            case SEASON:
                isComingSoon = getItemDetail().getShow() != null
                        && Integer.valueOf(0).equals(getItemDetail().getShow().getAvailableSeasonCount());
                break;
            case MOVIE:
            case PROGRAM:
                isComingSoon = CustomFieldsUtils.getCustomFieldBooleanValue(getItemDetail().getCustomFields(), PropertyKey.CUSTOMFIELDS_COMING_SOON_MOVIE.toString());
        }

        return isComingSoon;
    }

    public void notifySeasonDetailChanged(ItemDetail season) {
        // The page entry is notified only when the item model reports that the cached season
        // changed.
        if (updateSeasonDetailCache(season)) {
            getItemActions().notifyItemDetailUpdated(season);
        }
    }

    private ItemDetail getCachedSeasonDetail() {
        return getItemActions().getItemModel().getCachedSeasonDetail();
    }

    private boolean updateSeasonDetailCache(ItemDetail season) {
        return getItemActions().getItemModel().updateSeasonDetailCache(season);
    }

    public List<ItemSummary> getTrailers() {
        // When the item model holds a cached season detail it replaces the page item as the
        // trailer source.
        return getTrailers(getCachedSeasonDetail());
    }

    private List<ItemSummary> getTrailers(ItemDetail playedSeason) {
        List<ItemSummary> trailers = new ArrayList<>();
        ItemDetail item = playedSeason != null ? playedSeason : getItemDetail();

        if (item != null) {
            switch (item.getType()) {
                case SEASON:
                    trailers = getTrailersInternalFromSeason(item);
                    break;
                case EPISODE:
                    trailers = getTrailersInternalFromSeason(item.getSeason());
                    break;
                default:
                    trailers = item.getTrailers();
                    break;
            }
        }
        return trailers;
    }

    private List<ItemSummary> getTrailersInternalFromSeason(ItemDetail season) {
        List<ItemSummary> summaries = new ArrayList<>();
        if (season != null) {
            // A season's own trailers win; a null or empty list falls back to the show's trailers,
            // and a missing show gives an empty list.
            summaries = season.getTrailers() != null && !season.getTrailers().isEmpty() ? season.getTrailers() : getShowTrailers(season);
        }
        return summaries;
    }

    private List<ItemSummary> getShowTrailers(ItemDetail season) {
        ItemDetail show = season.getShow();
        return show != null && show.getTrailers() != null ? show.getTrailers() : Collections.emptyList();
    }

    public ItemSummary getPrimaryTrailer() {
        List<ItemSummary> trailers = getTrailers();
        ItemSummary comingSoonTrailer = getComingSoonTrailer(trailers);
        // A coming-soon pick takes precedence; otherwise the season's first trailer or a random
        // one is used.
        return comingSoonTrailer == null ? getPrimaryTrailerInternal(trailers) : comingSoonTrailer;
    }

    private ItemSummary getPrimaryTrailerInternal(List<ItemSummary> itemSummaries) {
        ItemSummary primaryTrailer = null;
        // Uses the same cached-season-first source as getTrailers, but season and episode sources
        // give a fixed first trailer while other types draw at random from the passed list.
        ItemDetail item = getCachedSeasonDetail() != null ? getCachedSeasonDetail() : getItemDetail();

        if (item != null) {
            switch (item.getType()) {
                case SEASON:
                    primaryTrailer = getPrimaryTrailerInternalFromSeason(item);
                    break;
                case EPISODE:
                    primaryTrailer = getPrimaryTrailerInternalFromSeason(item.getSeason());
                    break;
                default:
                    primaryTrailer = getRandomTrailer(itemSummaries);
                    break;
            }
        }
        return primaryTrailer;
    }

    private ItemSummary getPrimaryTrailerInternalFromSeason(ItemDetail season) {
        if (season != null) {
            if (season.getTrailers() != null && !season.getTrailers().isEmpty()) {
                return season.getTrailers().get(0);
            } else {
                ItemDetail show = season.getShow();
                // Seasons without trailers draw at random from the show's trailers; a missing show
                // gives null.
                return show != null ? getRandomTrailer(show.getTrailers()) : null;
            }
        }
        return null;
    }

    private ItemSummary getComingSoonTrailer(List<ItemSummary> itemSummaries) {
        ItemSummary trailer = null;
        if (isComingSoon()) {
            ItemSummary.TypeEnum itemType = getItemDetail().getType();
            // Episodes and programs never get a coming-soon trailer, even when isComingSoon is
            // true.
            if (ItemSummary.TypeEnum.MOVIE == itemType || ItemSummary.TypeEnum.SEASON == itemType || ItemSummary.TypeEnum.SHOW == itemType) {
                trailer = getRandomTrailer(itemSummaries);
            }
        }
        return trailer;
    }

    private ItemSummary getRandomTrailer(List<ItemSummary> trailers) {
        // Picks a uniform index, e.g. size 3 gives 0 to 2; a fresh Random means repeated calls can
        // return different trailers.
        return trailers != null && !trailers.isEmpty() ? trailers.get(new Random().nextInt(trailers.size())) : null;
    }

    public boolean isTrailersAvailable() {
        // The default branch of getTrailers can return the item's own null list, which this check
        // covers.
        return (getTrailers() != null && !getTrailers().isEmpty());
    }

    public ItemList getTrailerList() {
        ItemList itemList = new ItemList();
        itemList.setItems(getTrailers());
        // Size mirrors the item count, or 0 when there is no trailer list.
        itemList.setSize(itemList.getItems() != null ? itemList.getItems().size() : 0);
        return itemList;
    }

    public void updatePageEntryWithTrailers() {
        // Replaces the entry's list so the row renders the trailers.
        getPageEntry().setList(getTrailerList());
    }

    public ItemList getVamList() {
        ItemList itemList = new ItemList();
        itemList.setItems(getVams());
        itemList.setSize(itemList.getItems() != null ? itemList.getItems().size() : 0);
        return itemList;
    }

    public List<ItemSummary> getVams() {
        return getVams(getItemDetail());
    }

    public static List<ItemSummary> getVams(ItemDetail itemDetail) {
        // Concatenates the item's own extras, then the show's, then the season's, without removing
        // duplicates; a null item gives an empty list.
        List<ItemSummary> itemSummaries = new ArrayList<>();
        if (itemDetail != null) {
            if (itemDetail.getVams() != null) {
                itemSummaries.addAll(itemDetail.getVams());
            }
            itemSummaries.addAll(getShowVams(itemDetail));
            itemSummaries.addAll(getSeasonVams(itemDetail));
        }
        return itemSummaries;
    }

    private static List<ItemSummary> getShowVams(ItemDetail item) {
        ItemDetail show = item.getShow();
        return show == null || show.getVams() == null ? Collections.emptyList() : show.getVams();
    }

    private static List<ItemSummary> getSeasonVams(ItemDetail item) {
        ItemDetail season = item.getSeason();
        return season == null || season.getVams() == null ? Collections.emptyList() : season.getVams();
    }

    public void updatePageEntryWithVams() {
        getPageEntry().setList(getVamList());
    }

    @Override
    public boolean isRowEntryValid() {
        // Always true, whatever content the entry holds.
        return true;
    }

    public void triggerAnalyticsEvent(ItemEvent.Type eventType) {
        // Only detail-viewed and watched events pass through; any other type is dropped.
        if (eventType == ItemEvent.Type.ITEM_DETAIL_VIEWED || eventType == ItemEvent.Type.ITEM_WATCHED) {
            triggerAnalyticsEvent(eventType, null);
        }
    }

    public void triggerItemOfferedEvent() {
        // The action is the lower-cased name of the SUBSCRIBE watch state, and the first offer
        // goes along as the highest.
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_OFFERED, createAnalyticsUiModel()
                .itemSummary(getItem())
                .action(DhHeroViewModel.WatchState.SUBSCRIBE.toString().toLowerCase())
                .offer(getHighestOffer()));
    }

    public void triggerAnalyticsEvent(ItemEvent.Type eventType, Object eventDetail) {
        // The item summary is resolved by the helper against the page key, and the detail may be
        // null.
        analyticsActions.createItemEvent(eventType, createAnalyticsUiModel().itemSummary(itemDetailHelper.getItemSummary(getPageKey())).detail(eventDetail));
    }

    void onError(Throwable e) {
        AxisLogger.instance().e(e.getMessage(), e);
        // The error event carries the current page route.
        analyticsActions.createErrorEvent(new AnalyticsUiModel().throwable(e).pageRoute(getPageRoute()));
    }

    public void openPage(String displayPageUrl) {
        getPageActions().changePage(displayPageUrl, false);
    }

    public boolean isSeasonDetailPage() {
        return getPageKey().equals(ItemDetailType.SEASON_DETAIL.toString());
    }

    public boolean isEpisodeDetailPage() {
        return getPageKey().equals(ItemDetailType.EPISODE_DETAIL.toString());
    }

    public boolean isMovieDetail() {
        // Movie and program pages both count, and the null-tolerant comparison accepts a missing
        // page key.
        return StringUtils.isEqual(getPageKey(), ItemDetailType.MOVIE_DETAIL.toString()) || StringUtils.isEqual(getPageKey(), ItemDetailType.PROGRAM_DETAIL.toString());
    }

    private boolean isShowDetailPage() {
        return getPageKey().equals(ItemDetailType.SHOW_DETAIL.toString());
    }

    public String getPageKey() {
        return getPage().getKey();
    }

    protected PageRoute getPageRoute() {
        return getPageActions().getPageModel().getPageRoute();
    }

    protected PageRoute getPageRoute(ItemSummary watchItem) {
        return getPageActions().getPageRoute(watchItem.getWatchPath(), false, null);
    }

    public boolean treatAsShow() {
        // Pages with a show hierarchy; movie and program pages return false.
        return isSeasonDetailPage() || isEpisodeDetailPage() || isShowDetailPage();
    }
}
