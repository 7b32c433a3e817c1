/*
 * Converts the SDK's app, error, browse, item, user, custom, static-item, local-page and playback
 * analytics events into calls on an Echo client. The client is a lateinit field set in init, so
 * init must run before any track method. Page-related handlers first refresh shared labels
 * (language, page title, URL, region, user status), then emit view or user-action events.
 * counterName, extendedPageTitle and campaign live in the companion object, so their values
 * persist across instances and later events read them. Playback events drive a small state kept in
 * statePlayerStatus and stateLatestProgressedPosition, which decides whether resume, seek and
 * unknown-error events emit anything.
 */
package axis.android.sdk.client.analytics.provider

import android.app.Application
import android.content.Context

import axis.android.sdk.analytics.AnalyticsProvider
import axis.android.sdk.analytics.event.AppEvent
import axis.android.sdk.analytics.event.BrowseEvent
import axis.android.sdk.analytics.event.CustomEvent
import axis.android.sdk.analytics.event.ErrorEvent
import axis.android.sdk.analytics.event.ItemEvent
import axis.android.sdk.analytics.event.PlaybackEvent
import axis.android.sdk.analytics.event.UserEvent
import axis.android.sdk.analytics.event.browse.LocalPageEvent
import axis.android.sdk.analytics.event.item.StaticItemEvent
import axis.android.sdk.analytics.model.PayloadContext
import axis.android.sdk.analytics.model.PayloadContextsItemPage
import axis.android.sdk.analytics.model.PayloadUser
import axis.android.sdk.analytics.model.browse.LocalPagePayload
import axis.android.sdk.client.analytics.provider.enums.ActionName
import axis.android.sdk.client.analytics.provider.enums.ActionType
import axis.android.sdk.client.analytics.provider.enums.BboxUserStatus
import axis.android.sdk.client.analytics.provider.enums.PlayerStatus
import axis.android.sdk.client.analytics.provider.extension.avBufferEvent
import axis.android.sdk.client.analytics.provider.extension.avEndEvent
import axis.android.sdk.client.analytics.provider.extension.avFastForwardEvent
import axis.android.sdk.client.analytics.provider.extension.avPauseEvent
import axis.android.sdk.client.analytics.provider.extension.avPlayEvent
import axis.android.sdk.client.analytics.provider.extension.avRewindEvent
import axis.android.sdk.client.analytics.provider.extension.getCurrentPosition
import axis.android.sdk.client.analytics.provider.extension.getMediaContentId
import axis.android.sdk.client.analytics.provider.extension.getPlayerName
import axis.android.sdk.client.analytics.provider.extension.getPlayerVersion
import axis.android.sdk.client.analytics.provider.extension.userActionEvent
import axis.android.sdk.client.analytics.provider.extension.userActionEventWithLabels
import axis.android.sdk.common.log.AxisLogger

import java.util.Locale

import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.echo.util.EchoDebug

/**
 * The constructor values are handed to EchoFactory in init; appName is also the prefix of every
 * page_title label.
 */
class EchoAnalyticsProvider(private val isProduction: Boolean,
                            private val appName: String,
                            private val platformName: String,
                            private val playerVersion: String,
                            private val application: Application
) : AnalyticsProvider {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var echo: Echo
    /**
     * Last position reported by VIDEO_PROGRESSED, starting at 0; handleSeek and handleUnknownError
     * report this value rather than the event's own position.
     */
    private var stateLatestProgressedPosition: Int = 0
    /**
     * Id of the user object last given to the client; updateUser compares incoming ids against it
     * to decide whether to replace that user.
     */
    private var currentUserId: String = EMPTY_USER_ID
    /**
     * Updated by the playback handlers; only PAUSED lets a resume emit, and only BUFFERING lets an
     * unknown error emit.
     */
    private var statePlayerStatus = PlayerStatus.UNDEFINED
    /**
     * Entry id of the last impression sent by trackItemFocused; a repeat focus within the same
     * non-empty entry id is skipped.
     */
    var lastFocusedPageEntryId =  EMPTY_STRING

    /**
     * Creates the client with an EMPTY_USER_ID user, which also sets currentUserId through
     * createBbcUserAndUpdate, then sets the status label for a null user.
     */
    override fun init(context: Context) {
        echo = EchoFactory.createEchoClient(
                context,
                isProduction,
                appName,
                platformName,
                playerVersion,
                createBbcUserAndUpdate(EMPTY_USER_ID),
                application)
        EchoDebug.disable()
        updateUserStatusLabel(null)
    }

    override fun trackAppEvent(event: AppEvent?) {
        // A null event yields a null type and falls to the ignored branch.
        when (event?.type) {
            AppEvent.Type.APP_STARTED.name -> {
                // App start only refreshes the region label; no event is sent.
                updateEchoRegionLabel(event.payloadContext)
            }
            AppEvent.Type.APP_SUSPENDED.name -> {
                // Background and foreground calls both pass the shared companion EMPTY_MAP as
                // their labels.
                echo.appBackgrounded(EMPTY_MAP)
            }
            AppEvent.Type.APP_RESTORED.name -> {
                echo.appForegrounded(EMPTY_MAP)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun trackErrorEvent(event: ErrorEvent?) {
        // A structured error payload takes precedence, and the return skips the type dispatch, so
        // such an event never reaches handleUnknownError.
        event?.payloadContext?.error?.let {
            trackErrorPayload(it)
            return
        }

        when (event?.type) {
            ErrorEvent.Type.SERVER_ERROR.name,
            ErrorEvent.Type.CLIENT_ERROR.name -> {
                trackError(event)
            }
            // Unknown errors only affect playback reporting, and only while buffering.
            ErrorEvent.Type.UNKNOWN_ERROR.name -> {
                handleUnknownError()
            }
            else -> {
                // ignore
            }
        }
    }

    override fun trackCustomEvent(event: CustomEvent?) {
        // Only SET_CAMPAIGN_ID changes state; every custom event, including a null one, is still
        // logged.
        if (event?.type == CustomEvent.Type.SET_CAMPAIGN_ID.name) {
            updateCampaignId(event)
        }
        AxisLogger.instance().d(TAG, "CustomEvent =$event")
    }

    override fun trackBrowseEvent(event: BrowseEvent?) {

        // Static and dynamic page views both emit a view event, while a dynamic update only
        // refreshes labels and the counter name.
        when (event?.type) {
            BrowseEvent.Type.PAGE_VIEWED_STATIC.name,
            BrowseEvent.Type.PAGE_VIEWED_DYNAMIC.name -> {
                trackPageViewed(event)
            }
            BrowseEvent.Type.PAGE_VIEWED_DYNAMIC_UPDATE.name -> {
                updateViewedPage(event)
            }
            BrowseEvent.Type.SEARCHED.name -> {
                trackSearched(event)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun trackItemEvent(event: ItemEvent?) {
        when (event?.type) {
            ItemEvent.Type.ITEM_FOCUSED.name -> {
                trackItemFocused(event)
            }
            ItemEvent.Type.ITEM_BOOKMARKED.name -> {
                trackItemBookmarked(event)
            }
            ItemEvent.Type.ITEM_WATCHED.name -> {
                trackItemWatched(event)
            }
            ItemEvent.Type.ITEM_CLICKED.name -> {
                trackItemClicked(event)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun trackUserEvent(event: UserEvent?) {
        when (event?.type) {
            UserEvent.Type.USER_IDENTIFIED.name -> trackUserLoggedIn(event)
            UserEvent.Type.USER_EXISTING_SESSION.name -> userLoggedInExistingSession(event)
            UserEvent.Type.USER_SIGNED_OUT.name -> trackUserLoggedOut()
            UserEvent.Type.USER_UPDATED_MIN_RATING.name -> trackMinRatingUpdated(event)
            UserEvent.Type.NEWSLETTER_UPDATE.name -> trackNewsletterPreferenceUpdated(event)
            UserEvent.Type.DROPDOWN_SELECTION.name -> trackDropdownSelection(event)
            UserEvent.Type.USER_REGISTERED.name -> trackUserCreated()
            UserEvent.Type.IAP_SUCCESSFUL.name -> trackIapSuccessful()
            UserEvent.Type.IAP_FAILED.name -> trackIapFailed(event)
            UserEvent.Type.CTA_CLICKED.name -> trackCtaClicked(event)
            else -> {
                // ignore
            }
        }
    }

    /**
     * The position is read once up front for the logs and most handlers; handleSeek reads it again
     * from the event. Types not listed here are only logged.
     */
    override fun trackPlaybackEvent(event: PlaybackEvent) {

        val currentPosition = event.getCurrentPosition()
        when (event.type) {
            PlaybackEvent.Type.VIDEO_REQUESTED.name -> {
                initMedia(event)
            }
            PlaybackEvent.Type.VIDEO_PLAYING.name -> {
                handlePlaying(currentPosition)
            }
            PlaybackEvent.Type.VIDEO_PAUSED.name -> {
                handlePause(currentPosition)
            }
            PlaybackEvent.Type.VIDEO_RESUMED.name -> {
                handleResumed(currentPosition)
            }
            PlaybackEvent.Type.VIDEO_PROGRESSED.name -> {
                // Progress events emit nothing; they only record the position used later by seeks
                // and unknown errors.
                stateLatestProgressedPosition = currentPosition
            }
            PlaybackEvent.Type.VIDEO_SEEKED.name -> {
                handleSeek(event)
            }
            PlaybackEvent.Type.VIDEO_BUFFERED.name -> {
                handleBuffered(currentPosition)
            }
            PlaybackEvent.Type.VIDEO_COMPLETED.name -> {
                handleCompleted(currentPosition)
            }
        }

        AxisLogger.instance().d(TAG, "PlaybackEvent ${event.type} @$currentPosition")
        AxisLogger.instance().printInfoLog("ATI Analytics", "$TAG - PlaybackEvent ${event.type} at position $currentPosition")
    }

    /**
     * Labels carry the item title, the page title and the current campaign. The counter name is
     * set from the raw page title with no path transform, and the event type comes from
     * event.action.
     */
    override fun trackStaticItemEvent(event: StaticItemEvent) {
        val bboxContainer = HashMap<String, String>()
        val staticItemPayload = event.staticItemPayload

        bboxContainer["echo_event"] = staticItemPayload.itemTitle
        bboxContainer["page_title"] = staticItemPayload.pageTitle
        bboxContainer["container"] = campaign

        updateCounterName(staticItemPayload.pageTitle)
        updateExtendedPageTitle(staticItemPayload?.pageTitle)
        updateUrl(event.payloadContext)

        echo.userActionEventWithLabels(event.action, event.staticItemPayload.itemTitle, bboxContainer)
    }

    /**
     * The campaign is taken from the VALUE key of the detail map, but only when detail is a
     * HashMap and that entry is a String. A missing, non-string or blank value falls back to
     * DEFAULT_CAMPAIGN_ID; for example a value of "   " gives "Application". Because campaign is
     * held in the companion object, the new value goes out as the "container" label on later
     * events.
     */
    private fun updateCampaignId(event: CustomEvent?) {

        val detail = event?.payloadEvent?.detail

        var value: String? =
                if (event != null) {
                    val key = CustomEvent.Action.VALUE.toString()
                    when (detail) {
                        is HashMap<*, *> -> if (detail[key] is String) {
                            detail[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detail[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                } else {
                    null
                }

        campaign = if (value.isNullOrBlank()) {
            DEFAULT_CAMPAIGN_ID
        } else {
            value
        }
    }

    /**
     * The login event is sent only when the identified user's id differs from currentUserId.
     * Identifying the same user again sends nothing, though updateUser still refreshes the status
     * label.
     */
    private fun trackUserLoggedIn(event: UserEvent) {
        val payloadContext = event.payloadContext
        val userUpdated = updateUser(payloadContext?.user)
        if (userUpdated) {
            val bboxContainer = HashMap<String, String>()
            bboxContainer["container"] = campaign
            echo.userActionEventWithLabels(ActionType.AUTH.toString(), ActionName.BB_LOGGED_IN.toString(), bboxContainer)
        }
    }

    /**
     * Resets the user to EMPTY_USER_ID; the logout event is sent only if currentUserId held a
     * different id.
     */
    private fun trackUserLoggedOut() {
        val userUpdated = updateUser(null)
        if (userUpdated) echo.userActionEvent(ActionType.AUTH, ActionName.BB_LOGGED_OUT)
    }

    /**
     * detail.let runs even when detail is null; the when then takes the else branch and value is
     * null, which string interpolation renders as "null" in the message.
     */
    private fun trackMinRatingUpdated(event: UserEvent) {

        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = UserEvent.Action.VALUE.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        val ratingMessage = "Parental Controls: $value"

        echo.userActionEvent(ActionType.SUBMIT, ActionName.BB_PROFILE_EDIT, ratingMessage)
    }

    /**
     * Same detail lookup as trackMinRatingUpdated; the value, or "null" when it is absent, is
     * appended to a fixed message.
     */
    private fun trackNewsletterPreferenceUpdated(event: UserEvent) {
        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = UserEvent.Action.VALUE.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        val promotionsOffersMessage = "Newsletter Update: BritBox newsletters, special promotions and offers = $value"
        echo.userActionEvent(ActionType.SUBMIT, ActionName.BB_NEWSLETTER_UPDATE, promotionsOffersMessage)
    }

    /**
     * The raw value, possibly null, is passed as the action's third argument.
     */
    private fun trackDropdownSelection(event: UserEvent) {
        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = UserEvent.Action.VALUE.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        echo.userActionEvent(ActionType.CLICK, ActionName.SUBMIT, value)
    }

    /**
     * Registration sends two events in this order: the sign-up flow step, then the create-account
     * click.
     */
    private fun trackUserCreated() {
        echo.userActionEvent(ActionType.SUBMIT, ActionName.BB_SUB_FLOW, ANALYTICS_RESULT_USER_REGISTERED)
        echo.userActionEvent(ActionType.CLICK, ActionName.SUBMIT, ANALYTICS_RESULT_SUBMIT_CREATE_ACCOUNT)
    }

    private fun trackIapSuccessful() {
        echo.userActionEvent(ActionType.SUBMIT, ActionName.BB_SUB_FLOW, ANALYTICS_RESULT_IAP_SUCCESSFUL)
    }

    /**
     * The VALUE entry, possibly null, goes out as the third argument of the IAP error action.
     */
    private fun trackIapFailed(event: UserEvent) {
        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = UserEvent.Action.VALUE.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        echo.userActionEvent(ActionType.ERROR, ActionName.IAP_ERROR, value)
    }


    /**
     * Nothing is sent when the value is missing. Otherwise the value becomes the action name:
     * trimmed, lower-cased with Locale.ROOT, and each single space replaced by an underscore, so "
     * Sign Up " becomes "sign_up". Two adjacent spaces become two underscores.
     */
    private fun trackCtaClicked(event: UserEvent) {
        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = UserEvent.Action.VALUE.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        value?.let {
            val actionName = it.trim().toLowerCase(Locale.ROOT).replace(" ", "_")
            echo.userActionEvent(ActionType.CLICK.value, actionName, EMPTY_STRING)
        }
    }

    /**
     * Status and message are read separately from the detail map and joined with a colon. For
     * example "404" and "Not Found" give "404:Not Found"; a missing entry appears as "null".
     */
    private fun trackError(event: ErrorEvent) {

        val errorStatus: String? =
                event.payloadEvent?.detail.let {
                    val key = PAYLOAD_EVENT_DETAIL_STATUS
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        val errorMessage: String? =
                event.payloadEvent?.detail.let {
                    val key = PAYLOAD_EVENT_DETAIL_MESSAGE
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        echo.userActionEvent(ActionType.ERROR, ActionName.API, "$errorStatus:$errorMessage")
    }

    /**
     * Null fields become empty strings. The result label drops the status when it is "0": status
     * "0" with message "timeout" gives "timeout", while status "500" gives "500: timeout".
     * updateUrl(null) removes the bbc_url property, because an error has no page context.
     */
    private fun trackErrorPayload(errorPayLoad: axis.android.sdk.analytics.model.Error) {
        val errorStatus = errorPayLoad.status  ?: ""
        val errorMessage = errorPayLoad.message ?: ""
        val errorPath = errorPayLoad.path ?: ""
        val errorOpType = errorPayLoad.type ?: ""

        val bboxContainer = HashMap<String, String>()
        bboxContainer["echo_event"] = errorOpType
        bboxContainer["page_title"] = errorPath
        bboxContainer["result"] = if (errorStatus != "0") {"$errorStatus: $errorMessage"} else {errorMessage}
        bboxContainer["container"] = campaign

        updateCounterName(errorPath)
        updateExtendedPageTitle(errorPath)
        updateUrl(null)

        echo.userActionEventWithLabels(ActionType.ERROR.value, errorOpType, bboxContainer)
    }

    /**
     * counterName is assigned directly here, not through updateCounterName, so setCounterName is
     * not called. The view event is named from the transformed path, and a null path becomes "".
     */
    private fun trackPageViewed(event: BrowseEvent?) {
        updatePageViewedLabels(event?.payloadContext)

        counterName = event?.payloadContext?.page?.path ?: ""
        echo.viewEvent(CounterNameUtil.getCounterNameFromPath(counterName), EMPTY_MAP)
    }

    /**
     * Unlike trackPageViewed, this sends no view event; it applies the path transform only through
     * setCounterName, and only when the raw path changed.
     */
    private fun updateViewedPage(event: BrowseEvent?) {
        updatePageViewedLabels(event?.payloadContext)

        updateCounterName(event?.payloadContext?.page?.path ?: EMPTY_STRING, true)
    }

    /**
     * Runs only when the item's page path differs from the stored raw counterName. A null path
     * never equals the stored string, so the labels are refreshed on every call in that case.
     */
    private fun updateViewedPage(event: ItemEvent) {
        if (counterName != event.payloadContext?.page?.path) {
            updatePageViewedLabels(event.payloadContext)
            updateCounterName(event.payloadContext?.page?.path ?: EMPTY_STRING, true)
        }
    }

    /**
     * The local page title serves as the counter name, the page_title label and the view event
     * name, with no path transform. counterName is assigned directly, as in trackPageViewed.
     */
    override fun trackLocalPageEvent(event: LocalPageEvent) {
        updatePageViewedLabels(event.payloadContext)
        val bboxContainer = HashMap<String, String>()
        val localPagePayload: LocalPagePayload = event.localPagePayload

        updateExtendedPageTitle(localPagePayload.pageTitle)
        bboxContainer["page_title"] = localPagePayload.pageTitle
        bboxContainer["container"] = campaign

        counterName = localPagePayload.pageTitle
        echo.viewEvent(event.localPagePayload.pageTitle, bboxContainer)

        AxisLogger.instance().printInfoLog("ATI Analytics", "viewEvent ${event.localPagePayload.pageTitle} labels: $bboxContainer")
    }

    /**
     * updateUser here can replace the client's user silently: its return value is ignored, so no
     * login or logout event is sent.
     */
    private fun updatePageViewedLabels(payloadContext: PayloadContext?) {
        updateLanguageLabel(payloadContext)
        updateExtendedPageTitle(payloadContext)
        updateUrl(payloadContext)
        updateUser(payloadContext?.user)
        updateEchoRegionLabel(payloadContext)
    }

    /**
     * A missing user or locale sets the label to EMPTY_STRING rather than removing it.
     */
    private fun updateLanguageLabel(payloadContext: PayloadContext?) {
        val userLocale = payloadContext?.user?.locale ?: EMPTY_STRING
        echo.addLabel("language", userLocale)
    }

    private fun updateExtendedPageTitle(payloadContext: PayloadContext?) {
        val pageTitle = payloadContext?.page?.title
        updateExtendedPageTitle(pageTitle)
    }

    /**
     * The label is appName followed by " - " and the title, or appName alone when the title is
     * null; for example appName "App" and title "Home" give "App - Home".
     */
    private fun updateExtendedPageTitle(pageTitle: String?) {
        if (extendedPageTitle != pageTitle) {
            var extendedTitle = appName
            if (pageTitle != null) {
                extendedTitle += " - $pageTitle"
            }
            extendedPageTitle = extendedTitle

            echo.addLabel("page_title", extendedPageTitle)
        }
    }

    private fun updateUrl(payloadContext: PayloadContext?) {
        val path = payloadContext?.page?.path
        if (!path.isNullOrEmpty()) {
            payloadContext?.user?.region?.let {
                val locale = it.toLowerCase(Locale.ROOT)
                echo.addLabel("bbc_url", PAGE_VIEW_URL_PREFIX + locale + path)
                return
            }
        }

        echo.removeProperties(setOf("bbc_url"))
    }

    /**
     * The stored counterName keeps the raw name, so the change check compares untransformed values
     * even when the client receives a transformed counter name.
     */
    private fun updateCounterName(name: String, applyPathNameTransform : Boolean = false) {
        if (name != counterName) {
            echo.setCounterName( if (applyPathNameTransform) CounterNameUtil.getCounterNameFromPath(name) else name )
            counterName = name
        }
    }

    /**
     * Sends two search events in order: the search term, then the result count. The count must be
     * an Int in the detail map; otherwise it is sent as null.
     */
    private fun trackSearched(event: BrowseEvent) {
        var value: String? =
                event.payloadEvent?.detail.let {
                    val key = BrowseEvent.Action.TERM.toString()
                    when (it) {
                        is HashMap<*, *> -> if (it[key] is String) {
                            it[key] as String?
                        } else {
                            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                            null
                        }
                        else -> null
                    }
                }

        echo.userActionEvent(ActionType.SEARCH, ActionName.NS_SEARCH_TERMS, value)
        val value1 = event.payloadEvent?.detail.let {
            val key = BrowseEvent.Action.RESULTS.toString()
            when (it) {
                is HashMap<*, *> -> if (it[key] is Int) {
                    it[key] as Int?
                } else {
                    AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                    null
                }
                else -> null
            }
        }
        echo.userActionEvent(ActionType.SEARCH, ActionName.NS_SEARCH_RESULT, value1?.toString())
    }

    /**
     * Only an explicit Boolean true sends a watchlist-add event, with the item path as its value;
     * false, missing or non-boolean values send nothing.
     */
    private fun trackItemBookmarked(event: ItemEvent) {
        val value = event.payloadEvent?.detail.let {
            val key = PAYLOAD_EVENT_DETAIL_IS_BOOKMARKED
            when (it) {
                is HashMap<*, *> -> if (it[key] is Boolean) {
                    it[key] as Boolean?
                } else {
                    AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($it[key])" + " AnalyticsEvent=($event)")
                    null
                }
                else -> null
            }
        }
        if (value == true) {
            val title = event.payloadContext?.item?.path
            echo.userActionEvent(ActionType.CLICK, ActionName.WATCHLIST_ADD, title)
        }
    }

    /**
     * The content id is the last path segment lower-cased with the default locale, so "/show/ABC"
     * gives "abc". A trailing slash yields an empty last segment, and a null path sends null.
     */
    private fun trackItemWatched(event: ItemEvent) {
        val path = event.payloadContext?.item?.path
        val contentId = path?.split("/")?.last()?.toLowerCase(Locale.getDefault())
        echo.userActionEvent(ActionType.CLICK, ActionName.PLAY, contentId)
    }

    /**
     * Refreshes page labels first when the path changed, then picks one of three events. A page
     * template named "search" in any case sends a search-result selection. A linear entry template
     * sends a labelled click. Anything else sends a plain click with the item path.
     */
    private fun trackItemClicked(event: ItemEvent) {
        val path = event.payloadContext?.item?.path
        updateViewedPage(event)

        val pageTemplateName = event.payloadContext?.page?.template?.name
        when {

            pageTemplateName.equals(PAGE_TEMPLATE_SEARCH, ignoreCase = true) -> {
                echo.userActionEvent(ActionType.SEARCH, ActionName.NS_SEARCH_RESULT_SELECT, path)
            }

            isLinearRelatedEvent(event.payloadContext?.entry?.template) -> {
                val bboxContainer = HashMap<String, String>()
                bboxContainer["container"] = getCampaignIdFromItemEvent(event)
                bboxContainer["result"] = getFormattedResult(event)
                bboxContainer["personalisation"] = event.dynamicSegments

                // The metadata label is added only when a detail map exists, because
                // getFormattedPosition reads from it.
                event.payloadEvent?.detail?.let {
                    bboxContainer["metadata"] = getFormattedPosition(event)
                }

                echo.userActionEventWithLabels(
                        ActionType.CLICK.value,
                        getEntryTitleWithFallBack(event),
                        bboxContainer)
            }

            else -> echo.userActionEvent(ActionType.CLICK, ActionName.CLICK, path)
        }

    }

    /**
     * Uses the entry title when it is non-empty, otherwise the entry list title, otherwise "".
     */
    private fun getEntryTitleWithFallBack(event: ItemEvent): String {
        var entryTitle = ""

       entryTitle = if (!event.payloadContext?.entry?.title.isNullOrEmpty()) {
            event.payloadContext?.entry?.title ?: entryTitle
        } else {
           event.payloadContext?.entry?.list?.title ?: entryTitle
        }

        return entryTitle
    }

    /**
     * Entry template ids that switch item clicks and focuses to the labelled format.
     */
    private fun isLinearRelatedEvent(template: String?): Boolean {
        return when (template) {
            "CH2",
            "EPG3",
            "SB4",
            "SB2" -> true
            else -> false
        }
    }

    /**
     * Returns "IDP" when the page template is one of the detail templates; otherwise, including
     * when event or page is null, returns "Page".
     */
    private fun getCampaignIdFromItemEvent(event: ItemEvent?): String {

        return if (isItemDetailPage(event?.payloadContext?.page)) {
            IDP_AS_CAMPAIGN_ID
        } else {
            PAGE_AS_CAMPAIGN_ID
        }
    }

    /**
     * Matching is exact and case-sensitive against the eight template names in the companion
     * object.
     */
    private fun isItemDetailPage(itemPage: PayloadContextsItemPage?) = when (itemPage?.template?.name) {
        SHOW_DETAIL -> true
        MOVIE_DETAIL -> true
        EPISODE_DETAIL -> true
        SEASON_DETAIL -> true
        CHANNEL_DETAIL -> true
        PROGRAM_DETAIL -> true
        ITEM_DETAIL -> true
        SCHEDULE_DETAIL -> true
        else -> false
    }

    /**
     * The result label is the item title, or "" when the context, item or title is missing.
     */
    private fun getFormattedResult(event: ItemEvent): String {
        return event.payloadContext?.item?.title  ?: ""

    }

    /**
     * Skips when the last focused entry id is non-empty and equals this entry's id, so moving
     * between items of one entry sends a single impression. Storing EMPTY_STRING for a missing
     * entry id turns this skip off for the next call.
     */
    private fun trackItemFocused(event: ItemEvent) {
        if (lastFocusedPageEntryId?.isNotEmpty() == true && lastFocusedPageEntryId == event.payloadContext?.entry?.id){
            return
        }

        updateViewedPage(event)
        val bboxContainer = HashMap<String, String>()
        var entryTitle = event.payloadContext?.item?.title ?: ""

        bboxContainer["page_title"] = event.payloadContext?.page?.title ?: ""

        // Linear entries replace the item title with the entry title and add personalisation,
        // container and, when detail exists, position metadata.
        if (isLinearRelatedEvent(event.payloadContext?.entry?.template)) {
            entryTitle = getEntryTitleWithFallBack(event)
            bboxContainer["personalisation"] = event.dynamicSegments
            bboxContainer["container"] = getCampaignIdFromItemEvent(event)

            event.payloadEvent?.detail?.let {
                bboxContainer["metadata"] = getFormattedPosition(event)
            }
        }

        bboxContainer["echo_event"] = entryTitle
        lastFocusedPageEntryId = event.payloadContext?.entry?.id  ?: EMPTY_STRING
        echo.userActionEventWithLabels(ActionType.IMPRESSION.value, entryTitle, bboxContainer)
    }

    /**
     * Callers invoke this only when detail is non-null, and the cast requires that detail be a
     * HashMap. Both positions are converted to 1-based, and a missing value becomes 0. Entry
     * position 2 with detail position 4 gives "3:5"; a missing entry position with detail position
     * 4 gives "0:5".
     */
    private fun getFormattedPosition(event: ItemEvent): String {
        val mapDetails: HashMap<*, *> = event.payloadEvent?.detail as HashMap<*, *>

        val entryPosition = event.payloadContext?.entry?.position?.let {it + 1 } ?: 0
        val response: Int = mapDetails[DETAILS_POSITION_KEY].let {
            when (it) {
                is Int -> it
                else -> null
            }
        }?.let {it + 1 } ?: 0

        return String.format(Locale.getDefault(), POSITION_FORMAT, entryPosition, response)
    }

    /**
     * Restores the user for an existing session without sending a login event, even when the id
     * changes.
     */
    private fun userLoggedInExistingSession(event: UserEvent) {
        val payloadContext = event.payloadContext
        updateUser(payloadContext?.user)
    }

    /**
     * Region goes into custom_var_1, lower-cased with the default locale, or EMPTY_STRING when
     * absent; APP_STARTED and every page-label refresh call this.
     */
    private fun updateEchoRegionLabel(payloadContext: PayloadContext?) {
        val userRegion = payloadContext?.user?.region?.toLowerCase(Locale.getDefault()) ?: EMPTY_STRING
        echo.addLabel("custom_var_1", userRegion)

    }

    /**
     * REGISTERED users are reported as GUEST. SUBSCRIBER becomes FREE_TRIAL only when
     * isTrialPeriod is exactly the string "true". A null user yields whatever fromString returns
     * for null.
     */
    private fun updateUserStatusLabel(payloadUser: PayloadUser?) {
        var userStatus = BboxUserStatus.fromString(payloadUser?.userGroup)
        if (userStatus == BboxUserStatus.REGISTERED) {
            userStatus = BboxUserStatus.GUEST
        } else if (userStatus == BboxUserStatus.SUBSCRIBER && payloadUser?.isTrialPeriod == "true") {
            userStatus = BboxUserStatus.FREE_TRIAL
        }

        echo.addLabel("custom_var_2", userStatus.value)
        AxisLogger.instance().d(TAG, "Status=" + userStatus.value + " | User=" + payloadUser)
    }

    /**
     * Sets currentUserId before building the user object, so the stored id always matches the last
     * user created here.
     */
    private fun createBbcUserAndUpdate(userId: String): BBCUser {
        currentUserId = userId
        return EchoFactory.createBbcUser(userId)
    }

    /**
     * A null user maps to EMPTY_USER_ID. The status label is refreshed on every call; the user
     * object is replaced, and true returned, only when the id differs from currentUserId.
     */
    private fun updateUser(payloadUser: PayloadUser?): Boolean {
        val userId = payloadUser?.gigyaId ?: EMPTY_STRING
        updateUserStatusLabel(payloadUser)
        return if (userId != currentUserId) {
            echo.setBBCUser(createBbcUserAndUpdate(userId))
            true
        } else {
            false
        }
    }

    /**
     * VIDEO_REQUESTED is the only path that sets media, player name and version and the content id
     * labels on the client.
     */
    private fun initMedia(event: PlaybackEvent) {
        val media = EchoFactory.createMedia(event)
        echo.setMedia(media)
        echo.setPlayerName(event.getPlayerName())
        echo.setPlayerVersion(event.getPlayerVersion())
        updateContentID(event.getMediaContentId())
    }

    private fun handlePlaying(currentPosition: Int) {
        statePlayerStatus = PlayerStatus.PLAYING
        echo.avPlayEvent(currentPosition)
    }

    private fun handlePause(currentPosition: Int) {
        statePlayerStatus = PlayerStatus.PAUSED
        echo.avPauseEvent(currentPosition)
    }

    /**
     * A resume sends a play event only after a pause; after buffering, completion or an error it
     * sends nothing.
     */
    private fun handleResumed(currentPosition: Int) {
        if (statePlayerStatus == PlayerStatus.PAUSED) {
            statePlayerStatus = PlayerStatus.PLAYING
            echo.avPlayEvent(currentPosition)
        }
    }

    /**
     * Compares the new position with the last progressed one. Forward seeks report fast-forward
     * and anything else, including an equal position, reports rewind, both at the last progressed
     * position. For example, progressed 100 and seeked to 250 gives a fast-forward at 100.
     */
    private fun handleSeek(event: PlaybackEvent) {
        val newPosition = event.getCurrentPosition()
        if (newPosition > stateLatestProgressedPosition) {
            echo.avFastForwardEvent(stateLatestProgressedPosition)
        } else {
            echo.avRewindEvent(stateLatestProgressedPosition)
        }
    }

    /**
     * While buffering, an unknown error is reported as a pause at the last progressed position.
     * The state then moves to BUFFERING_ERROR, so a second unknown error sends nothing.
     */
    private fun handleUnknownError() {

        if (statePlayerStatus == PlayerStatus.BUFFERING) {
            echo.avPauseEvent(stateLatestProgressedPosition)
            statePlayerStatus = PlayerStatus.BUFFERING_ERROR
        }
    }

    private fun handleBuffered(currentPosition: Int) {
        statePlayerStatus = PlayerStatus.BUFFERING
        echo.avBufferEvent(currentPosition)
    }

    /**
     * Completion also clears both content id labels, so later events do not carry the finished
     * media's id.
     */
    private fun handleCompleted(currentPosition: Int) {
        statePlayerStatus = PlayerStatus.STOPPED
        echo.avEndEvent(currentPosition)
        updateContentID(null)
    }

    /**
     * Both content id labels are set or removed together; a null or blank id removes them.
     */
    private fun updateContentID(id: String?) {
        if (!id.isNullOrBlank()) {
            echo.addLabel("bbc_content_id", id)
            echo.addLabel(CONTENT_ID, id)
        } else {
            echo.removeLabel("bbc_content_id")
            echo.removeLabel(CONTENT_ID)
        }
    }

    /**
     * The mutable values here belong to the class, not to an instance, so every provider instance
     * shares them and a new init does not reset them.
     */
    companion object {
        private val TAG = javaClass.simpleName

        private const val EPISODE_DETAIL = "Episode Detail"
        private const val MOVIE_DETAIL = "Movie Detail"
        private const val SHOW_DETAIL = "Show Detail"
        private const val SEASON_DETAIL = "Season Detail"
        private const val SCHEDULE_DETAIL = "Schedule Detail"
        private const val ITEM_DETAIL = "Item Detail"
        private const val CHANNEL_DETAIL = "Channel Detail"
        private const val PROGRAM_DETAIL = "Program Detail"

        private const val EMPTY_USER_ID = ""
        private const val DETAILS_POSITION_KEY = "position"

        const val LIVE_CONTENT_PATH = "live content"

        private const val PAYLOAD_EVENT_DETAIL_IS_BOOKMARKED = "isBookMarked"
        private const val PAYLOAD_EVENT_DETAIL_MESSAGE = "message"
        private const val PAYLOAD_EVENT_DETAIL_STATUS = "status"

        /**
         * A single mutable map shared by every foreground, background and view call that passes
         * it; getEMPTY_MAP exposes the same instance to callers.
         */
        private val EMPTY_MAP: HashMap<String, String> = HashMap()

        private const val EMPTY_STRING = ""

        private const val ANALYTICS_RESULT_USER_REGISTERED = "1_details_form_launch"
        private const val ANALYTICS_RESULT_SUBMIT_CREATE_ACCOUNT = "Create Account"
        private const val ANALYTICS_RESULT_IAP_SUCCESSFUL = "3_payment_success"
        private const val PAGE_VIEW_URL_PREFIX = "file:///"

        private const val CONTENT_ID = "ContentID"

        const val ECHO_PLAYER_NAME_BITMOVIN = "bitmovin"
        const val ECHO_PLAYER_NAME_EXO = "EXOPLAYER"

        const val ECHO_PLATFORM_FIRE_TV = "FireTV"
        const val ECHO_PLATFORM_ANDROID_TV = "AndroidTV"
        const val ECHO_PLATFORM_ELISA_TV = "ElisaTV"

        /**
         * Holds the raw path or title last applied; the path transform is only applied when a name
         * is sent to the client.
         */
        private var counterName: String = EMPTY_STRING
        private var extendedPageTitle: String = EMPTY_STRING

        /**
         * DEFAULT_CAMPAIGN_ID is a const, so its value is inlined here even though it is declared
         * on the next line.
         */
        private var campaign: String = DEFAULT_CAMPAIGN_ID
        private const val DEFAULT_CAMPAIGN_ID = "Application"

        private const val PAGE_AS_CAMPAIGN_ID = "Page"
        private const val IDP_AS_CAMPAIGN_ID = "IDP"

        /**
         * Two integers joined by a colon: the 1-based entry position, then the 1-based position
         * taken from the detail map.
         */
        private const val POSITION_FORMAT = "%d:%d"
        private const val PAGE_TEMPLATE_SEARCH = "search"

        fun getEMPTY_MAP(): HashMap<String, String> {
            return EMPTY_MAP
        }
    }
}
