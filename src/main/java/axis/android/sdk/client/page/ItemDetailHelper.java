/*
 * Wraps one ItemDetail and walks the show, season and episode hierarchy from whatever level that
 * item is at, returning the related show, season, season list or episode list. When a needed
 * parent link is missing, a lookup logs a warning and returns null; when the item type is not
 * handled, it throws IllegalStateException. Plain getters pass detail fields through.
 * getSortedCredits orders credits as directors, then actors, then other roles, and
 * getOrderedCredits cuts that list into a role-keyed map. getSeasonCount and getItemSummary are
 * built on getShow and getSeason, so they follow the same null and throwing rules.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.Credit;
import axis.android.sdk.service.model.ItemCustomMetadata;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ItemDetailHelper {
    /**
     * Cap on each role bucket in getSortedCredits: once a bucket holds 20 credits, later credits
     * of that bucket are dropped, so the result holds at most 60.
     */
    private static final int MAX_NUMBER_CAST = 20;

    private final ItemDetail itemDetail;

    /**
     * Stores the item as given with no null check, so a null item only fails on the first method
     * that reads it.
     */
    public ItemDetailHelper(ItemDetail itemDetail) {
        this.itemDetail = itemDetail;
    }

    /**
     * The page must carry an item; if it does not, requireNonNull throws NullPointerException with
     * the page id in the message.
     */
    public ItemDetailHelper(Page detailPage) {
        this.itemDetail = Objects.requireNonNull(
                detailPage.getItem(),
                MessageFormat.format("ItemDetail is not available for page id :{0}", detailPage.getId()));
    }

    /**
     * SHOW returns the item itself and SEASON returns its show link, which may be null. EPISODE
     * goes through its season to that season's show, logging and returning null when there is no
     * season. Any other type throws.
     */
    public ItemDetail getShow() {
        ItemDetail show;

        switch (itemDetail.getType()) {
            case SHOW:
                show = itemDetail;
                break;
            case SEASON:
                show = itemDetail.getShow();
                break;
            case EPISODE:
                if (itemDetail.getSeason() != null) {
                    show = itemDetail.getSeason().getShow();
                } else {
                    AxisLogger.instance().w("Could not retrieve Show Details from Season");
                    show = null;
                }
                break;
            default:
                throw new IllegalStateException(MessageFormat
                        .format("{0} is not supported to retrieve a show detail object", itemDetail.getType()));
        }

        return show;
    }

    /**
     * Has no SHOW case, so calling this on a show item throws IllegalStateException instead of
     * returning null.
     */
    public ItemDetail getSeason() {
        ItemDetail season;

        switch (itemDetail.getType()) {
            case SEASON:
                season = itemDetail;
                break;
            case EPISODE:
                season = itemDetail.getSeason();
                break;
            default:
                throw new IllegalStateException(MessageFormat
                        .format("{0} is not supported to retrieve a season detail object", itemDetail.getType()));
        }

        return season;
    }

    /**
     * Every handled type climbs to the show and reads its season list. SEASON needs a show link
     * and EPISODE needs both a season and its show; if a link is missing, it logs a warning and
     * returns null.
     */
    public ItemList getSeasons() {
        ItemList seasons;

        switch (itemDetail.getType()) {
            case SHOW:
                seasons = itemDetail.getSeasons();
                break;
            case SEASON:
                if (itemDetail.getShow() != null) {
                    seasons = itemDetail.getShow().getSeasons();
                } else {
                    AxisLogger.instance().w("Could not retrieve Season list");
                    seasons = null;
                }
                break;
            case EPISODE:
                if (itemDetail.getSeason() != null && itemDetail.getSeason().getShow() != null) {
                    seasons = itemDetail.getSeason().getShow().getSeasons();
                } else {
                    AxisLogger.instance().w("Could not retrieve Season list from Show");
                    seasons = null;
                }
                break;
            default:
                throw new IllegalStateException(MessageFormat
                        .format("{0} is not supported to retrieve a ItemList of seasons", itemDetail.getType()));
        }

        return seasons;
    }


    /**
     * SHOW and SEASON both read the item's own episode list. EPISODE reads the episode list of its
     * parent season, or returns null with a warning when there is no season.
     */
    public ItemList getEpisodes() {
        ItemList episodes;

        switch (itemDetail.getType()) {
            case SHOW:
                episodes = itemDetail.getEpisodes();
                break;
            case SEASON:
                episodes = itemDetail.getEpisodes();
                break;
            case EPISODE:
                if (itemDetail.getSeason() != null) {
                    episodes = itemDetail.getSeason().getEpisodes();
                } else {
                    AxisLogger.instance().w("Could not retrieve Episode list from Season");
                    episodes = null;
                }
                break;
            default:
                throw new IllegalStateException(MessageFormat
                        .format("{0} is not supported to retrieve a ItemList of episodes", itemDetail.getType()));
        }

        return episodes;
    }

    public String getItemId() {
        return itemDetail.getId();
    }

    /**
     * True only when the trailer list is both non-null and non-empty.
     */
    public boolean areTrailersAvailable() {
        return getTrailers() != null && !getTrailers().isEmpty();
    }

    public List<Offer> getOffers() {
        return itemDetail.getOffers();
    }

    public List<Credit> getCredits() {
        return itemDetail.getCredits();
    }

    public List<ItemSummary> getTrailers() {
        return itemDetail.getTrailers();
    }

    public Integer getReleaseYear() {
        return itemDetail.getReleaseYear();
    }

    public String getCopyright() {
        return itemDetail.getCopyright();
    }

    public Integer getEpisodeCount() {
        return itemDetail.getEpisodeCount();
    }

    /**
     * Prefers the show's available season count and uses the item's own count only when getShow
     * yields null, for example an episode with no season. Types that getShow rejects make this
     * throw.
     */
    public Integer getSeasonCount() {
        return getShow() != null
                ? getShow().getAvailableSeasonCount()
                : itemDetail.getAvailableSeasonCount();
    }

    public List<ItemCustomMetadata> getCustomMetadataList() {
        return itemDetail.getCustomMetadata();
    }

    /**
     * A null credit list gives an empty immutable list. Otherwise each credit goes into a bucket
     * by role, and the buckets are joined with directors first, then actors, then others.
     */
    public List<Credit> getSortedCredits() {
        final List<axis.android.sdk.service.model.Credit> credits = getCredits();

        if (credits == null) {
            return Collections.emptyList();
        }

        List<Credit> actors = new ArrayList<>();
        List<Credit> directors = new ArrayList<>();
        List<Credit> others = new ArrayList<>();

        List<Credit> sortedCredits = new ArrayList<>(credits.size());

        for (Credit credit : credits) {
            // Actor and director buckets keep arrival order. The others bucket mixes several
            // roles, so it is re-sorted by role enum order after each add to keep the same roles
            // next to each other.
            switch (credit.getRole()) {
                case ACTOR:
                    addCreditWithSort(actors, credit, false);
                    break;
                case DIRECTOR:
                    addCreditWithSort(directors, credit, false);
                    break;
                default:
                    addCreditWithSort(others, credit, true);
            }
        }

        sortedCredits.addAll(directors);
        sortedCredits.addAll(actors);
        sortedCredits.addAll(others);

        return sortedCredits;
    }

    /**
     * Once the bucket holds MAX_NUMBER_CAST entries, the credit is ignored. Collections.sort is
     * stable, so credits with the same role keep their arrival order.
     */
    private void addCreditWithSort(List<Credit> credits, Credit credit, boolean isSortNeeded) {
        if (credits.size() < MAX_NUMBER_CAST) {
            credits.add(credit);
            if (isSortNeeded) {
                Collections.sort(credits, (ct1, ct2) -> ct1.getRole().compareTo(ct2.getRole()));
            }
        }
    }

    /**
     * Values are subList views over the sorted list, and LinkedHashMap keeps keys in the order
     * they first appear. Example with roles [DIRECTOR, ACTOR, ACTOR]: at index 1 the role changes,
     * so DIRECTOR maps to [0,1) and startIndex becomes 1. At index 2 the role is unchanged and it
     * is the last element, so ACTOR maps to [1,3).
     */
    public Map<Credit.RoleEnum, List<Credit>> getOrderedCredits() {
        List<Credit> credits = getSortedCredits();
        Map<Credit.RoleEnum, List<Credit>> mapCredits = new LinkedHashMap<>();

        if (credits == null || credits.isEmpty()) {
            return mapCredits;
        }

        int startIndex = 0;
        Credit.RoleEnum lastRole = credits.get(0).getRole();
        for (Credit credit : credits) {
            final Credit.RoleEnum role = credit.getRole();
            // When the role changes, the run of the previous role is closed, ending just before
            // the current credit.
            if (lastRole != role) {
                final int roleStartIndex = credits.indexOf(credit);
                mapCredits.put(lastRole, credits.subList(startIndex, roleStartIndex));
                startIndex = roleStartIndex;
            } else if (credits.indexOf(credit) == credits.size() - 1) {
                mapCredits.put(lastRole, credits.subList(startIndex, credits.size()));
            }
            // Handles a final run of one element, which the else branch never reaches. With
            // [DIRECTOR, ACTOR], the change at index 1 sets startIndex to 1, which equals size -
            // 1, so ACTOR maps to [1,2).
            if (startIndex == credits.size() - 1) {
                mapCredits.put(role, credits.subList(startIndex, credits.size()));
            }
            lastRole = role;
        }
        return mapCredits;
    }

    /**
     * Turns the 1-based season number into a 0-based position, for example 3 becomes 2. A null or
     * non-positive number gives 0.
     */
    public int getSeasonDeepLinkItem() {
        Integer seasonNumber = this.itemDetail.getSeasonNumber();
        if (seasonNumber != null && seasonNumber > 0) {
            return seasonNumber - 1;
        } else {
            return 0;
        }
    }

    /**
     * A season with a show link reports the show's rating total, or 0 if that total is null, and
     * ignores its own value. Every other case reports the item's own total, or 0 if that is null.
     */
    public int getTotalUserRating() {
        if (itemDetail.getType() == ItemSummary.TypeEnum.SEASON && itemDetail.getShow() != null) {
            int totalRatings = 0;
            if (itemDetail.getShow().getTotalUserRatings() != null) {
                totalRatings = itemDetail.getShow().getTotalUserRatings();
            }
            return totalRatings;
        }
        return itemDetail.getTotalUserRatings() != null ? itemDetail.getTotalUserRatings() : 0;
    }

    public ItemDetail getItemDetail() {
        return itemDetail;
    }

    /**
     * Compares the key with the toString form of the detail types. The season key goes through
     * getSeason, which throws for a show item; the show key goes through getShow; any other key
     * returns the wrapped item.
     */
    public ItemSummary getItemSummary(String pageKey){
        if(pageKey.equals(ItemDetailType.SEASON_DETAIL.toString()))
            return getSeason();

        if(pageKey.equals(ItemDetailType.SHOW_DETAIL.toString()))
            return getShow();

        return getItemDetail();
    }

}
