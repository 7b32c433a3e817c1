/*
 * Base fragment for dynamic item detail pages. It requests the page with params tuned by the
 * route's page key, drops D4-template entries when the item has no trailers, builds an
 * ItemDetailPageHelper, attaches one entry adapter, and leaves hero image handling to subclasses.
 * It also runs deep-link autoplay. scheduleDeepLinkAutoPlay either acts at once when the helper
 * exists, or sets a flag that onPostPopulate consumes. Autoplay chooses what to play (for show and
 * season pages, the continue-watching episode or the first episode), then plays it, asks for a
 * PIN, or opens sign-up or sign-in, depending on trailer type, entitlement and authorization.
 */
package axis.androidtv.sdk.app.template.page.itemdetail;

import android.view.View;

import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.base.BaseApptvActivity;
import axis.androidtv.sdk.app.template.page.base.BaseDynamicPageFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({
        "PMD.DataflowAnomalyAnalysis",
        "PMD.CyclomaticComplexity"
})
public abstract class PageDetailBaseFragment extends BaseDynamicPageFragment {

    // Null until the first onPopulate. scheduleDeepLinkAutoPlay uses it to tell whether the page
    // has loaded.
    protected ItemDetailPageHelper itemDetailPageHelper;
    protected ItemDetail item;
    // Set when autoplay is requested before the page has loaded, and cleared as soon as the
    // deferred autoplay runs.
    private boolean deeplinkAutoplayActionScheduled;
    // Built only once, on the first populate with a non-null page. Later populates reuse the
    // adapter built with that first page.
    private BasePageEntryAdapter pageEntryAdapter;

    protected abstract void populateHeroImage();

    protected abstract boolean isHeroComponentAvailable();

    protected abstract void setupHeroImage();

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    @Override
    protected void onPrePopulate() {
        super.onPrePopulate();
        getPageProgressBar().setVisibility(View.VISIBLE);
        isAddBottomFragment = true;
    }

    @Override
    protected void onPopulate(Page page) {
        List<PageEntry> validEntries = new ArrayList<>();
        if (page != null && page.getEntries() != null) {
            for (PageEntry entry : page.getEntries()) {
                // Assumes page.getItem() is non-null whenever a D4 entry is present.
                if (PageEntryTemplate.fromString(entry.getTemplate()) == PageEntryTemplate.D4
                        && page.getItem().getTrailers() == null) {
                    continue;
                }
                validEntries.add(entry);
            }
        }

        // If filtering would leave nothing, the original entries are kept. For example, a page
        // whose only entry is D4 with no trailers keeps that entry.
        if (page != null && !validEntries.isEmpty()) {
            page.setEntries(validEntries);
        }

        super.onPopulate(page);
        // The helper's constructor reads the page's entries, so the page must be non-null here.
        itemDetailPageHelper = new ItemDetailPageHelper(page);
        getPageProgressBar().setVisibility(View.GONE);

        if (page != null) {
            item = page.getItem();
        }
        if (page != null && pageEntryAdapter == null) {
            pageEntryAdapter = new BasePageEntryAdapter(
                    page,
                    this,
                    new PageEntryFactory(this, contentActions)
            );
        }

        // The hero image is populated before the adapter is attached to the list.
        populateHeroImage();
        getRecyclerView().setAdapter(pageEntryAdapter);
    }

    @Override
    protected PageParams getPageParams() {
        // pageRoute must be set before the page is requested. Its page key decides the expand and
        // season params.
        if (pageRoute == null) {
            throw new IllegalStateException("PageRoute can not be null");
        }
        return ItemDetailPageHelper.getItemDetailPageParams(super.getPageParams(),
                pageRoute.getPageSummary().getKey());
    }

    @Override
    protected void onPostPopulate(boolean isFirstTime) {
        super.onPostPopulate(isFirstTime);

        // With no item loaded, any pending autoplay flag stays set.
        if (item == null) {
            return;
        }

        if (isFromDeepLink()) {
            if (item == null) {
                return;
            }

            // The flag is cleared before playing, so a later repopulate does not start playback
            // again.
            if (deeplinkAutoplayActionScheduled) {
                deeplinkAutoplayActionScheduled = false;
                handleDeepLinkAutoPlay();
            }
        }
    }

    // When the page has not loaded yet, the request is deferred. It then runs only if
    // onPostPopulate finds the fragment was opened from a deep link.
    public void scheduleDeepLinkAutoPlay() {
        if (itemDetailPageHelper == null) {
            deeplinkAutoplayActionScheduled = true;
        } else {
            handleDeepLinkAutoPlay();
        }
    }

    private void handleDeepLinkAutoPlay() {
        // Show and season pages are not played directly. The next-playback lookup picks the
        // episode instead. The progress bar shown on subscribe is hidden again in
        // tryToAutoPlayItem.
        if (isItemNonPlayable()) {
            disposables.add(isNextPlaybackAvailable()
                    .doOnSubscribe(disposable -> UiUtils.setViewVisibility(getPageProgressBar(), View.VISIBLE))
                    .subscribe(pair -> {
                        // A true flag plays the continue-watching episode, after the season check.
                        // A false flag or a lookup error plays the first episode, so
                        // item.getEpisodes() must hold at least one item.
                        if (pair.getFirst()) {
                            tryToAutoPlayItem(verifySeasonOfCwEpisode(pair.getSecond()));
                        } else {
                            tryToAutoPlayItem(item.getEpisodes().getItems().get(0));
                        }
                    }, e -> {
                        BaseActivity.logDeepLinkError(
                                "Error fallback - Playing first episode as watch history not found.", e);
                        tryToAutoPlayItem(item.getEpisodes().getItems().get(0));
                    }));
        } else {
            tryToAutoPlayItem(item);
        }
    }

    // On a season page, an episode from another season is replaced by the first episode in this
    // page's list. For example, a season 2 page with a continue-watching episode in season 1 plays
    // season 2's first listed episode. Show pages keep the continue-watching episode.
    private ItemSummary verifySeasonOfCwEpisode(ItemDetail itemDetail) {
        ItemSummary itemSummary = itemDetail;
        if (itemDetailPageHelper.isSeasonDetailPage()) {
            if (!itemSummary.getSeasonId().equals(itemDetailPageHelper.getSeason().getId())) {
                itemSummary = item.getEpisodes().getItems().get(0);
            }
        }
        return itemSummary;
    }

    // The parameter shadows the item field, so every check below applies to the chosen episode or
    // item.
    private void tryToAutoPlayItem(ItemSummary item) {
        // Remove progress bar before starting any deeplink activity.
        UiUtils.setViewVisibility(getPageProgressBar(), View.GONE);
        if (item.getType() == ItemSummary.TypeEnum.TRAILER) {
            handleTrailerPlayback(item);
        } else {
            // Free or entitled content plays, or first asks for a PIN when the classification
            // requires one. Content that is not entitled sends authorized users to sign-up and
            // everyone else to sign-in.
            if (CommonUtils.isFreeOrHasEntitlement(
                    contentActions.getAccountActions().getAccountModel(),
                    item.getOffers())) {
                if (isPinRequiredToPlay(item.getClassification())) {
                    openEnterPinFragmentForDeepLink(item.getId());
                } else {
                    startPlayingContent(item.getId());
                }
            } else {
                if (contentActions.getAccountActions().isAuthorized()) {
                    openSignUpPage(item.getId());
                } else {
                    openSignInPage(item);
                }
            }
        }
    }

    // Trailers skip the entitlement check. The PIN check applies only to authorized users.
    private void handleTrailerPlayback(ItemSummary item) {
        if (!contentActions.getAccountActions().isAuthorized()) {
            startPlayingContent(item.getId());
        } else if (isPinRequiredToPlay(item.getClassification())) {
            openEnterPinFragmentForDeepLink(item.getId());
        } else {
            startPlayingContent(item.getId());
        }
    }

    private boolean isPinRequiredToPlay(ClassificationSummary classificationSummary) {
        return CommonUtils.isPinClassificationSummary(contentActions.getConfigActions(),
                contentActions.getProfileActions(), classificationSummary);
    }

    private boolean isFromDeepLink() {
        // Only ItemDetailFragment instances whose arguments carry "deeplink" set to true count. A
        // missing argument defaults to false.
        return this instanceof ItemDetailFragment
                && getArguments() != null
                && getArguments().getBoolean("deeplink", false);
    }

    private boolean isItemNonPlayable() {
        // Needs a non-null helper, so it can only be reached after onPopulate.
        return itemDetailPageHelper.isShowDetailPage()
                || itemDetailPageHelper.isSeasonDetailPage();
    }

    // The result is (false, null) when there is no next item. Otherwise the flag is true if that
    // item has a resume point or a first-watched date; for example, an unwatched next episode with
    // neither gives (false, item).
    private Single<Pair<Boolean, ItemDetail>> isNextPlaybackAvailable() {
        return getNextPlaybackItem()
                .map(nextPlaybackItem -> {
                    ItemDetail cwItem = nextPlaybackItem.getNext();
                    if (cwItem == null) {
                        return new Pair<>(false, null);
                    }

                    boolean booleanResult = hasResumePoint(cwItem.getId())
                            || nextPlaybackItem.getFirstWatchedDate() != null;

                    return new Pair<>(booleanResult, cwItem);
                });
    }

    private Single<NextPlaybackItem> getNextPlaybackItem() {
        return contentActions.getProfileActions().getNextPlaybackItem(getNextEpisodeItemParams());
    }

    private ItemParams getNextEpisodeItemParams() {
        // Next playback is looked up by the show's id with ancestor expansion, even on season
        // pages.
        ItemParams itemParams = new ItemParams(itemDetailPageHelper.getShow().getId());
        itemParams.setExpandType(ItemParams.ExpandType.ANCESTORS);
        return itemParams;
    }

    private boolean hasResumePoint(String itemId) {
        return contentActions.getAccountActions().getResumePointService().hasResumePoint(itemId);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Navigation
    ///////////////////////////////////////////////////////////////////////////

    private void startPlayingContent(String contentId) {
        // Does nothing unless the host activity is MainActivity.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).startPlayingDeepLinkContent(contentId);
        }
    }

    private void openSignInPage(ItemSummary item) {
        OpenPageUtils.openTwoWaySignInScreen(requireContext(), new SignInMode.TwoWay(), item.getId());
    }

    private void openEnterPinFragmentForDeepLink(String contentId) {
        OpenPageUtils.openEnterPinForDeepLink(requireActivity(), contentId);
    }

    private void openSignUpPage(String contentId) {
        // Does nothing unless the host activity is a BaseApptvActivity.
        if (requireActivity() instanceof BaseApptvActivity) {
            ((BaseApptvActivity) requireActivity()).openSignUpActivity(contentId);
        }
    }
}
