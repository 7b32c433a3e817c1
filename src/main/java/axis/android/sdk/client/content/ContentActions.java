/*
 * Singleton holder that gathers the action objects content code needs behind getters. Page, config
 * and account actions are fixed in the constructor. The other collaborators are attached
 * afterwards through chained setter methods, so their getters return null until the matching
 * setter has been called. It also owns a relay of integer bookmark-loaded events, which it exposes
 * so that callers can both push values and subscribe.
 */
package axis.android.sdk.client.content;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.linear.LinearActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import javax.inject.Singleton;

@Singleton
public class ContentActions{

    /**
     * PublishRelay delivers each value only to the subscribers present at that moment, keeps no
     * earlier values, and cannot be terminated by an error or completion.
     */
    private final Relay<Integer> bookmarkLoadedActions = PublishRelay.create();
    private final PageActions pageActions;
    private final ConfigActions configActions;
    private final AccountActions accountActions;
    /**
     * These fields are not final because the fluent setters assign them after construction. Each
     * stays null until set and can be replaced by a later call.
     */
    private ListActions listActions;
    private ItemActions itemActions;
    private VideoActions videoActions;
    private AnalyticsActions analyticsActions;
    private ThinkAnalyticsActions thinkAnalyticsActions;
    private ProfileActions profileActions;
    private ResourceProvider resourceProvider;
    private LinearActions linearActions;
    private RegionInteractor regionInteractor;

    //******************************************************************************************************
    // PUBLIC INTERFACE
    //******************************************************************************************************

    public ContentActions(PageActions pageActions, ConfigActions configActions, AccountActions accountActions) {
        this.pageActions = pageActions;
        this.configActions = configActions;
        this.accountActions = accountActions;
    }

    /**
     * The three constructor-set fields are final, so these getters always return the objects that
     * were passed in at construction.
     */
    public PageActions getPageActions() {
        return pageActions;
    }

    public ConfigActions getConfigActions() {
        return this.configActions;
    }

    public AccountActions getAccountActions() {
        return accountActions;
    }

    public ListActions getListActions() {
        return listActions;
    }

    /**
     * Returns the same relay object on every call, so all subscribers share one event stream.
     */
    public Relay<Integer> getBookmarkLoadedActions() {
        return bookmarkLoadedActions;
    }

    /**
     * Fluent setter: it stores the value and returns this so that calls can be chained, as
     * ContentModule does when it builds the singleton.
     */
    public ContentActions listActions(final ListActions listActions) {
        this.listActions = listActions;
        return this;
    }

    public ItemActions getItemActions() {
        return itemActions;
    }

    public ContentActions itemActions(final ItemActions itemActions) {
        this.itemActions = itemActions;
        return this;
    }

    public VideoActions getVideoActions() {
        return videoActions;
    }

    public ContentActions videoActions(final VideoActions videoActions) {
        this.videoActions = videoActions;
        return this;
    }

    public AnalyticsActions getAnalyticsActions() {
        return analyticsActions;
    }

    public ContentActions analyticsActions(final AnalyticsActions analyticsActions) {
        this.analyticsActions = analyticsActions;
        return this;
    }

    public ThinkAnalyticsActions getThinkAnalyticsActions() {
        return thinkAnalyticsActions;
    }

    public ContentActions thinkAnalyticsActions(final ThinkAnalyticsActions thinkAnalyticsActions) {
        this.thinkAnalyticsActions = thinkAnalyticsActions;
        return this;
    }

    public ProfileActions getProfileActions() {
        return profileActions;
    }

    public ContentActions profileActions(final ProfileActions profileActions) {
        this.profileActions = profileActions;
        return this;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public ContentActions resourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        return this;
    }

    public LinearActions getLinearActions() {
        return linearActions;
    }

    public ContentActions linearActions(LinearActions linearActions) {
        this.linearActions = linearActions;
        return this;
    }

    public RegionInteractor getRegionInteractor() {
        return regionInteractor;
    }

    /**
     * Makes the same assignment as regionInteractor below, but returns nothing, for callers that
     * do not chain.
     */
    public void setRegionInteractor(RegionInteractor regionInteractor) {
        this.regionInteractor = regionInteractor;
    }

    /**
     * Chainable form of setRegionInteractor; whichever of the two runs last decides the stored
     * value.
     */
    public ContentActions regionInteractor(RegionInteractor regionInteractor) {
        this.regionInteractor = regionInteractor;
        return this;
    }
}
