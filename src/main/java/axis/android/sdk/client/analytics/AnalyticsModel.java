/*
 * Builds the shared context attached to analytics payloads. That context is a session block and a
 * user block, optionally extended with a page, entry, item or error. It keeps a session id that is
 * replaced after 300000 ms without an enqueued payload, a deque of payload events and a deque of
 * search results. Entry and item-detail context are stored on PageModel stacks instead of here.
 * sendEventPayload stamps each event and records the time that drives session renewal.
 */
package axis.android.sdk.client.analytics;

import axis.android.sdk.analytics.model.PayloadContext;
import axis.android.sdk.analytics.model.PayloadContextsItemEntry;
import axis.android.sdk.analytics.model.PayloadContextsItemItem;
import axis.android.sdk.analytics.model.PayloadContextsItemPage;
import axis.android.sdk.analytics.model.PayloadContextsItemPageSearch;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.analytics.model.PayloadSession;
import axis.android.sdk.analytics.model.PayloadSessionApp;
import axis.android.sdk.analytics.model.PayloadUser;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.provider.enums.BboxUserStatus;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.Region;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Singleton;

/**
 * The model class holds and creates the partial PayloadContext for the event creation.
 */
@Singleton
public class AnalyticsModel {
    private final PayloadSessionApp payloadSessionApp;
    private final AccountContentHelper accountContentHelper;
    private final PageModel pageModel;
    private final SessionManager sessionManager;
    private final RegionInteractor regionInteractor;

    /**
     * Payload events in insertion order. sendEventPayload locks on the deque itself; the other
     * methods that touch it do not.
     */
    private final Deque<PayloadEvent> payloadDeque;
    private final Deque<PayloadContextsItemPageSearch> searchDeque;
    private String sessionId;
    /**
     * Starts at construction time, so the first session runs until there has been a 300000 ms gap.
     */
    private long timeLastPayloadSent;

    public static final int IMPRESSION_TIME = 500;
    /**
     * 300000 ms, which is five minutes without an enqueued payload.
     */
    private static final int SESSION_TIMEOUT = 300000;

    public AnalyticsModel(PayloadSessionApp payloadSessionApp,
                          AccountContentHelper accountContentHelper,
                          PageModel pageModel,
                          SessionManager sessionManager,
                          RegionInteractor regionInteractor) {
        this.payloadDeque = new ArrayDeque<>();
        this.searchDeque = new ArrayDeque<>();
        sessionId = ControlAssistance.generateUniqueId();
        timeLastPayloadSent = TimeUtils.currentTimeMillis();

        this.accountContentHelper = accountContentHelper;
        this.payloadSessionApp = payloadSessionApp;
        this.pageModel = pageModel;
        this.sessionManager = sessionManager;
        this.regionInteractor = regionInteractor;
    }

    public void sendEventPayload(PayloadEvent payloadEvent) {
        synchronized (payloadDeque) {
            // The timestamp is set as the event is enqueued and then reused as the last-sent time,
            // so the session gap is measured from the most recent enqueue.
            payloadDeque.add(payloadEvent.timestamp(TimeUtils.currentTimeMillis()));
            timeLastPayloadSent = payloadEvent.getTimestamp();
        }
    }

    /**
     * Each call builds a new session and user block. The session start time is therefore the build
     * time, and reading the session id may renew it.
     */
    public PayloadContext getPayloadContext() {
        return new PayloadContext()
                .session(createPayloadSession())
                .user(createPayloadUser());
    }

    public PayloadContext getPayloadContext(PayloadContextsItemPage page) {
        return getPayloadContext().page(page);
    }

    public PayloadContext getPayloadContext(PayloadContextsItemPage page,
                                            PayloadContextsItemEntry entry) {
        return getPayloadContext(page).entry(entry);
    }

    public PayloadContext getPayloadContext(PayloadContextsItemPage page,
                                            PayloadContextsItemEntry entry,
                                            PayloadContextsItemItem item) {
        return getPayloadContext(page, entry).item(item);
    }

    public PayloadContext getPayloadContext(PayloadContextsItemPage page,
                                            PayloadContextsItemItem item) {
        // Unlike the other overloads, the entry here comes from the top of PageModel's entry stack
        // instead of from the caller.
        return getPayloadContext(page, getEntryFromCache()).item(item);
    }

    public PayloadContext getErrorPayloadContext(axis.android.sdk.analytics.model.Error error) {
        return getPayloadContext().error(error);
    }

    public PayloadEvent getPayLoadFromQueue() {
        // Returns the newest payload without removing it. ArrayDeque.getLast throws
        // NoSuchElementException when the deque is empty.
        return payloadDeque.getLast();
    }

    public String getPartitionKey() {
        return sessionManager.getClientId();
    }

    public void addSearchResultsToCache(PayloadContextsItemPageSearch search) {
        searchDeque.add(search);
    }

    public PayloadContextsItemPageSearch getSearchResults() {
        // Returns the newest search result, or null when none has been cached since the last
        // clear.
        return !searchDeque.isEmpty() ? searchDeque.getLast() : null;
    }

    public void addItemDetailToStack(Object item) {
        pageModel.pushItemDetailStack(item);
    }

    public Object getItemDetailFromCache() {
        return pageModel.getItemDetail();
    }

    public void clearCache() {
        // Only empties the payload deque; the session id and last-sent time are unchanged.
        payloadDeque.clear();
    }

    public void clearSearchCache() {
        searchDeque.clear();
    }

    public void addToCache(PayloadContextsItemEntry context) {
        pageModel.pushEntryContextStack(context);
    }

    public boolean isEntryAvailable() {
        return pageModel.getEntryContext() != null;
    }

    private PayloadSession createPayloadSession() {
        return new PayloadSession()
                .startTime(TimeUtils.currentTimeMillis())
                .userAgent(ControlAssistance.getUserAgent())
                .id(getSessionId())
                .app(payloadSessionApp);
    }

    private PayloadUser createPayloadUser() {
        Region region;

        // Authorized users get the current geo region when the region check reports OOC. Everyone
        // else gets the cached region.
        if (regionInteractor.isRegionOOC() && accountContentHelper.isAuthorized()) {
            // To logged in user when service is in OOC get GEO region
            region = regionInteractor.getCurrentGeoRegion();
        } else {
            // Default get's cached region
            region = regionInteractor.cachedGetRegion();
        }

        // A missing region leaves the user's region null instead of failing.
        String countryCode = region != null ? region.getRegion() : null;

        return new PayloadUser()
                .clientId(sessionManager.getClientId())
                .userId(accountContentHelper.getUserId())
                .accountSegments(accountContentHelper.getSegmentationTags())
                .userGroup(getUserGroup())
                .locale(ControlAssistance.getDeviceLanguage() + "-" + ControlAssistance.getDeviceCountry())
                .profiles(accountContentHelper.getPayloadUserProfiles())
                .usedTrialPeriod(accountContentHelper.getUsedTrialPeriod())
                .planTitle(accountContentHelper.getPlanTitle())
                .planId(accountContentHelper.getPlanId())
                .planType(accountContentHelper.getPlanType())
                .isTrialPeriod(accountContentHelper.isTrialPeriod())
                .gigyaId(accountContentHelper.getGigyaId())
                .region(countryCode);
    }

    private String getUserGroup() {
        // Falls back to the UNAUTH status value when the subscription is null by
        // StringUtils.isNull.
        return !StringUtils.isNull(accountContentHelper.getSubscription())
                ? accountContentHelper.getSubscription()
                : BboxUserStatus.UNAUTH.getValue();
    }

    private PayloadContextsItemEntry getEntryFromCache() {
        return pageModel.getEntryContext();
    }

    private String getSessionId() {
        long currentTimestamp = TimeUtils.currentTimeMillis();
        // For example, with the last payload at 1,000,000 ms and a call at 1,300,000 ms, the gap
        // of 300000 meets the timeout and a new id is made. This method does not update
        // timeLastPayloadSent, so every call after such a gap makes a new id until the next
        // payload is enqueued.
        if (currentTimestamp - timeLastPayloadSent >= SESSION_TIMEOUT) {
            sessionId = ControlAssistance.generateUniqueId();
        }
        return sessionId;
    }
}
