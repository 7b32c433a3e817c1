package axis.androidtv.sdk.app.player.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;

import androidx.core.util.Pair;
import androidx.core.view.DisplayCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.datasource.HttpDataSource;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.HttpResponseCode;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.player.PlaybackLookupState;
import axis.android.sdk.client.player.constants.PlayerConstants;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.playback.model.WatchNextThresholdForItemType;
import axis.android.sdk.common.playback.model.WatchNextThresholdForThresholdType;
import axis.android.sdk.common.playback.model.WatchNextThresholdUnit;
import axis.android.sdk.common.playback.model.WnItemType;
import axis.android.sdk.common.playback.model.WnThresholdType;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.drm.DrmAuthorization;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.mediaselector.Media;
import axis.androidtv.sdk.app.player.mediaselector.MediaConnection;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.mediaselector.interfaces.OnContentReceived;
import axis.androidtv.sdk.app.player.uhdHelper.Display;
import axis.androidtv.sdk.app.player.uhdHelper.UhdHelper;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.dialog.BaseDialogBuilder;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;
import axis.androidtv.sdk.app.utils.dialog.SubscriptionRequiredDialogBuilder;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Content, item, account, profile, config and analytics actions and compositeDisposable are
 * inherited from BasePlayerViewModel. Protected hooks let a subclass change token, media file
 * choice, CSC dialog, close action, analytics values and item-change handling without touching the
 * load flow. These hooks include getVideoUrlFromMediaFileList, showCscDialog, closePlayerAction,
 * the analytics getters and onItemUpdated.
 */
public class PlayerViewModel extends BasePlayerViewModel {

    public static final String LAST_FREE_EPISODE_OF_SHOW = "LAST_FREE_EPISODE_OF_SHOW";
    /**
     * Label of the synthetic first entry in getSubtitlesTracksForMenu. The same text, compared
     * ignoring case, also keeps incoming non-English tracks with that label out of the sorted
     * list.
     */
    public static final String SUBTITLES_TRACK_OFF_LABEL_CAPITALIZED = "Off";
    /**
     * Id given to that synthetic Off entry.
     */
    public static final String SUBTITLES_TRACK_OFF_ID = "bitmovin-off";
    /**
     * Two-letter prefix compared case-insensitively to detect English in getCloseCaptionsFilters
     * and getSubtitlesTracksForMenu.
     */
    public static final String ISO_CODE_ENGLISH = "en";
    /**
     * Item custom field whose boolean value, together with isDrmFeatureOn, sends resolveContent
     * down the licence download path.
     */
    private static final String ITEM_CUSTOM_FIELD_DRM = "DRM";
    /**
     * Item custom field marking UHD content. Only when it is true does is4k ask
     * isDeviceSupports4k, which may switch the display mode.
     */
    private static final String CUSTOMFIELDS_UHDFlag = "UHDFlag";
    /**
     * loadRelatedList asks for the first page with three related items.
     */
    private static final int RELATED_PAGE_INDEX = 1;
    private static final int RELATED_PAGE_SIZE = 3;
    /**
     * Divisor applied before analytics: a rating of 8 is reported as 4, and 7 as 3 because of
     * integer division.
     */
    private static final int RATING_STAR_RATIO = 2;
    /**
     * COUNT_DOWN_MAX scales getCountDownProgress to percent. COUNT_DOWN_TIME_OFFSET is subtracted
     * from the countdown length there and added to the displayed seconds in getCircleText.
     */
    private static final int COUNT_DOWN_MAX = 100;
    private static final int COUNT_DOWN_TIME_OFFSET = 1;
    /**
     * Minimum gaps in milliseconds between threshold checks in sendPlayActionTAEvent and
     * shouldManageWatchNextTypeNext. A call within 2000 ms of the last recorded tick returns
     * without checking.
     */
    private static final int TA_TIMER_MS = 2000;
    private static final int GWN_TIMER_MS = 2000;
    /**
     * Returned by the resume point getters when there is no item or the item is a trailer. Live
     * items get -2 instead, which getResumePointObservableInternal routes to the live endpoint.
     */
    public static final int NO_RESUME_POINT = -1;

    /**
     * A PublishRelay, so only subscribers present at emission time receive the Authorized, Pin or
     * SignIn outcome of a deeplink load. Nothing is replayed to later subscribers.
     */
    private final PublishRelay<ItemAuthEntitlementState> authorizationRelay = PublishRelay.create();
    /**
     * Set by init(...) and read only by isDeviceSupports4k. The helper and window serve the
     * isFireTv branch, which can switch the display mode; the compat modes serve all other
     * devices.
     */
    private Window targetWindow;
    private UhdHelper uhdHelper;
    private DisplayCompat.ModeCompat[] displayCompatModes;
    protected String itemId;
    /**
     * Supplied by the load calls and used for item, show, video, next-item and related-list loads
     * and for the finished resume point. DRM licence, media selector and config reload requests go
     * into the inherited compositeDisposable, so disposing only this one leaves those running.
     */
    protected CompositeDisposable disposables;
    protected ItemDetail item;
    /**
     * Parent show of an episode, fetched by loadShowItem; it is the source of getShowTitle.
     */
    private ItemDetail showItem;
    /**
     * Holds the episode returned by loadNextItem and, on the deeplink path, an item held back for
     * PIN entry. loadNextData passes it to processItem and then sets it back to null.
     */
    private ItemDetail nextItem;
    private ItemList relatedList;

    /**
     * Set only by loadLiveEvent; getPageRoute returns it whenever isLive is true.
     */
    protected PageRoute livePageRoute;
    /**
     * Time of the last key press, starting at construction; isTimeOut measures idle time from it.
     */
    private long lastKeyTime = System.currentTimeMillis();
    /**
     * Url of the media file sent to the media selector, which for a live event is the event id. It
     * is also handed to the analytics helper.
     */
    private String vpid;
    /**
     * Current stream url and CDN supplier, filled by prepareUrlsAndNotifyReadyToPlay and by the
     * CDN fail-over. getMediaSourceForPlayer returns null while videoUrl is empty.
     */
    private String videoUrl;
    /**
     * Only ever set to the empty string in this class, by the errorBbcContent overloads.
     */
    private String subtitleUrl;
    /**
     * Widevine settings for the current source. resolveContent resets this to null at its start,
     * and setWidevineConfig fills it after a licence download.
     */
    private WidevineConfig widevineConfig;
    private boolean shouldTriggerVideoPlay;
    /**
     * Run by both the button and the back action of the subscription-expired dialog; when unset,
     * those actions do nothing.
     */
    private Action softReloadAppAction;
    /**
     * Throttle tick and once-per-item latch for the play action event; processItem resets the
     * latch for every new item.
     */
    private long lastTATimerTick = 0;
    private boolean playTAActionTriggered = false;
    /**
     * Throttle tick and once-per-item latch for the watch-next "next" event, also reset by
     * processItem.
     */
    private long lastGwnTimerTick = 0;
    private boolean gwnTypeNextEventSent = false;
    private String thumbnailUrl;
    protected MediaFile mediaFile;
    private String cdnProvider;
    /**
     * Subtitle media kept after language filtering; getSubtitlesMedia turns null into an empty
     * list.
     */
    private List<Media> subtitlesMedia;
    /**
     * Callback that receives playbackStateRelay once a playable url exists.
     */
    protected OnContentReceived onContentReceived;

    protected final BitmovinAnalyticsHelper bitmovinAnalyticsHelper;
    private final AccountContentHelper accountContentHelper;
    private final DrmHandler drmHandler;
    private final MediaSelectorClientFactory mediaSelectorClientFactory;
    private final ThinkAnalyticsActions thinkAnalyticsActions;
    private final ResourceProvider resourceProvider;
    /**
     * isLive switches analytics, resume point and page route handling; only loadEventDetails sets
     * isLiveEvent.
     */
    protected boolean isLive = false;
    protected boolean isLiveEvent = false;
    protected String liveTitle;
    private int chainPlayCountDown;
    private final ConnectivityModel connectivityModel;


    /**
     * Values pushed through playbackStateRelay, each paired with an optional string. Where this
     * class emits them, CLOSE_PLAYER and CSC_LIMIT_REACHED carry the throwable message and the
     * others carry null.
     */
    public enum PlaybackState {
        ITEM_DETAIL_LOADED,
        ITEM_SOURCE_RECEIVED,
        ITEM_PREPARED,
        NEXT_ITEM_PREPARED,
        RELATED_LIST_PREPARED,
        PLAY_NEXT,
        STOP_COUNTDOWN,
        REPLAY_CURRENT,
        RESTORE_FROM_PIP,
        CSC_LIMIT_REACHED,
        CLOSE_PLAYER,
        ERROR_DIALOG_SHOWN
    }

    /**
     * Tells observers of errorObservable how to read the Object payload paired with each value.
     */
    public enum ErrorState {
        MESSAGE_ONLY_INTEGER_RES, // payload: message string resource id
        MESSAGE_ONLY_STRING, // payload: message string
        TITLE_MESSAGE_PAIR_INTEGER_INTEGER, // payload: Pair of title and message resource ids
        TITLE_MESSAGE_PAIR_STRING_STRING, // payload: Pair of title and message strings
    }

    /**
     * A BehaviorRelay, so a new subscriber first receives the latest state; a screen that
     * subscribes late still sees, for example, ITEM_DETAIL_LOADED.
     */
    private Relay<Pair<PlaybackState, String>> playbackStateRelay = BehaviorRelay.create();

    // Error handling
    private final MutableLiveData<Pair<ErrorState, Object>> _errorMutable = new MutableLiveData<>();
    /**
     * Read-only view of _errorMutable. Values arrive through postValue, so they reach observers on
     * the main thread, and several posts made before delivery leave only the last one.
     */
    public LiveData<Pair<ErrorState, Object>> errorObservable = _errorMutable;


    /**
     * Only stores collaborators, with thinkAnalyticsActions taken from contentActions rather than
     * injected on its own. Nothing loads until one of the load methods is called.
     */
    protected PlayerViewModel(ContentActions contentActions,
                              ConnectivityModel connectivityModel,
                              BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
                              AccountContentHelper accountContentHelper,
                              DrmHandler drmHandler,
                              MediaSelectorClientFactory mediaSelectorClientFactory,
                              ResourceProvider resourceProvider
    ) {
        super(contentActions);

        this.connectivityModel = connectivityModel;
        this.bitmovinAnalyticsHelper = bitmovinAnalyticsHelper;
        this.accountContentHelper = accountContentHelper;
        this.drmHandler = drmHandler;
        this.mediaSelectorClientFactory = mediaSelectorClientFactory;
        this.thinkAnalyticsActions = contentActions.getThinkAnalyticsActions();
        this.resourceProvider = resourceProvider;
    }

    /**
     * Must run before isDeviceSupports4k, which dereferences all three values. The no-argument
     * init override does nothing.
     */
    public void init(UhdHelper uhdHelper, Window targetWindow, DisplayCompat.ModeCompat[] displayCompatModes) {
        this.uhdHelper = uhdHelper;
        this.targetWindow = targetWindow;
        this.displayCompatModes = displayCompatModes;
    }

    public Relay<Pair<PlaybackState, String>> getPlaybackStateRelay() {
        return playbackStateRelay;
    }

    public PublishRelay<ItemAuthEntitlementState> getAuthorizationRelay() {
        return authorizationRelay;
    }

    public void loadEventDetails(OnContentReceived onContentReceived,
                                 String eventId, String liveTitle,
                                 CompositeDisposable compositeDisposable) {
        this.itemId = eventId;
        isLive = true;
        isLiveEvent = true;
        this.liveTitle = liveTitle;
        this.disposables = compositeDisposable;
        this.onContentReceived = onContentReceived;
        loadLiveEvent();
    }

    /**
     * Non-deeplink entry point. The boxed isLive is unboxed on assignment, so passing null throws
     * NullPointerException. It goes straight to loadItem(false), without the account and profile
     * preloading of the three-argument overload.
     */
    public void loadItemDetails(OnContentReceived onContentReceived,
                                String itemId, String liveTitle, Boolean isLive,
                                CompositeDisposable compositeDisposable) {
        this.itemId = itemId;
        this.isLive = isLive;
        this.liveTitle = liveTitle;
        this.disposables = compositeDisposable;
        this.onContentReceived = onContentReceived;
        loadItem(false);

    }

    /**
     * Loads item
     *
     * @param id the ID of the item
     */
    public void loadItemDetails(OnContentReceived onContentReceived,
                                String id, CompositeDisposable compositeDisposable) {

        // Deeplink entry point. Before the item is fetched, the chain waits for the app config,
        // then the extended account when signed in, then the profile when the account has an id;
        // anonymous users get empty placeholders instead of requests. Only completion matters, and
        // the emitted profile is not read. Any failure in the chain posts user_detail_error_text
        // instead of loading the item.
        this.itemId = id;
        this.disposables = compositeDisposable;
        this.onContentReceived = onContentReceived;
        disposables.add(
                this.getConfigActions().getAppConfig()
                        .flatMap(appConfig -> getAccountActions().isAuthorized() ? getAccountActions().getAccountExtended() : Single.just(new AccountExtended()))
                        .flatMap(accountExtended -> accountExtended.getId() != null ? getProfileActions().getProfile() : Single.just(new ProfileDetail()))
                        .subscribe(
                                (profileDetail) -> {
                                    loadItem(true);
                                }, throwable -> {
                                    errorBbcContent(R.string.user_detail_error_text);
                                }
                        )
        );
    }

    public Relay<ConnectivityModel.State> getConnectivityChangesRelay() {
        return connectivityModel.getConnectivityChangesRelay();
    }

    /**
     * Sends a generic analytics error tagged with the current page route. It is called alongside
     * triggerPlaybackErrorEvent on video and resume point failures.
     */
    public void triggerAnalyticsErrorEvent(Throwable throwable) {
        getAnalyticsActions().createErrorEvent(createAnalyticsUiModel()
                .pageRoute(getPageRoute())
                .throwable(throwable)
        );
    }

    /**
     * The deeplink flag picks the success handler (entitlement and PIN checks first, or straight
     * processing) and the error presentation in onGetItemError.
     */
    protected void loadItem(boolean deeplink) {
        disposables.add(getItemActions()
                .getItem(buildItemParams(itemId, deeplink, true))
                .subscribe(deeplink ? this::processDeeplinkItem : this::processItem, throwable -> onGetItemError(throwable, deeplink)));
    }

    private void loadLiveEvent() {
        HashMap<String, String> customMap = new HashMap<>();
        CustomFieldsUtils.addCustomField(customMap, "PrimaryVpid", itemId);
        item = new ItemDetail();
        item.id(itemId)
                .type(axis.android.sdk.service.model.ItemSummary.TypeEnum.MOVIE)
                .watchPath("")
                .duration(0)
                .customFields(customMap)
                .path("live content");
        livePageRoute = new PageRoute(new axis.android.sdk.service.model.PageSummary()
                .id("").key("").isStatic(true).template("").title(""), "", "", "", "");
        mediaFile = new MediaFile();
        mediaFile.url(itemId)
                .token("");
        triggerVideoRequestedEvent();
        resolveContent(mediaFile);

    }

    /**
     * Three outcomes on authorizationRelay. SignIn is emitted when the item is neither free nor
     * entitled. Pin is emitted when a PIN-protected classification applies, and the item is parked
     * in nextItem without processing. Otherwise Authorized is emitted, followed by normal
     * processing.
     */
    private void processDeeplinkItem(ItemDetail itemDetail) {
        if (CommonUtils.isFreeOrHasEntitlement(getAccountModel(), itemDetail)) {
            if (CommonUtils.isPinClassificationSummary(getConfigActions(), getProfileActions(), itemDetail.getClassification())) {
                this.nextItem = itemDetail;
                authorizationRelay.accept(ItemAuthEntitlementState.Pin.INSTANCE);
            } else {
                authorizationRelay.accept(ItemAuthEntitlementState.Authorized.INSTANCE);
                processItem(itemDetail);
            }
        } else {
            authorizationRelay.accept(ItemAuthEntitlementState.SignIn.INSTANCE);
        }
    }

    /**
     * Analytics is sent only while a previous item is still set. Deeplink failures emit
     * ERROR_DIALOG_SHOWN and then show a dialog directly; other failures post the get-item message
     * through errorObservable.
     */
    protected void onGetItemError(Throwable throwable, boolean deeplink) {
        if (item != null) {
            triggerPlaybackErrorEvent(throwable, PlaybackLookupState.ERROR_UNKNOWN);
        }
        if (deeplink) {
            playbackStateRelay.accept(new Pair<>(PlaybackState.ERROR_DIALOG_SHOWN, null));
            DialogUtils.showDeeplinkErrorDialog();
        } else {
            showGetItemError();
        }
    }

    /**
     * Switches to the queued nextItem: it clears the per-item fields, calls onItemUpdated with
     * null, then processes nextItem and only afterwards clears it. Reversing the last two steps
     * would process null and post the get-item error. widevineConfig and subtitlesMedia are not
     * cleared here; they change only when resolveContent and prepareUrlsAndNotifyReadyToPlay run
     * again.
     */
    public void loadNextData() {
        itemId = null;
        item = null;
        onItemUpdated(null);
        showItem = null;
        videoUrl = null;
        thumbnailUrl = null;
        cdnProvider = null;
        vpid = null;
        relatedList = null;

        processItem(nextItem);
        nextItem = null;
    }

    /**
     * Resets the once-per-item analytics and watch-next latches first, so they re-arm even when
     * the item is null. A non-null item becomes current and supplies itemId; null posts the
     * get-item error.
     */
    protected void processItem(ItemDetail itemDetail) {
        playTAActionTriggered = false;
        gwnTypeNextEventSent = false;
        if (itemDetail != null) {
            item = itemDetail;
            onItemUpdated(itemDetail);
            itemId = item.getId();
            processShowItem(itemDetail);
        } else {
            showGetItemError();
        }
    }

    /**
     * Episodes wait for their show before ITEM_DETAIL_LOADED, so getEndPlaybackTitle has the show
     * title; every other type emits it right away.
     */
    protected void processShowItem(ItemDetail itemDetail) {
        if (ItemSummary.TypeEnum.EPISODE.equals(itemDetail.getType())) {
            loadShowItem();
        } else {
            this.playbackStateRelay.accept(new Pair<>(PlaybackState.ITEM_DETAIL_LOADED, null));
        }
    }

    /**
     * Returns without emitting anything when the episode has no show id. If the show fetch fails,
     * the show error is posted and ITEM_DETAIL_LOADED is not emitted.
     */
    private void loadShowItem() {
        if (StringUtils.isNull(item.getShowId())) return;
        disposables.add(getItemActions()
                .getItem(buildItemParams(item.getShowId(), false, true))
                .subscribeWith(CommonSubscribers.Singles.listenToSuccessAndError(itemDetail -> {
                            showItem = itemDetail;
                            playbackStateRelay.accept(new Pair<>(PlaybackState.ITEM_DETAIL_LOADED, null));
                        }
                        , throwable -> showShowItemError())));
    }

    /**
     * Requests media files for itemId at HD_1080 resolution with the delivery type "stream" in
     * lower case, then picks one with getVideoUrlFromMediaFileList. VIDEO_REQUESTED analytics is
     * sent once the list arrives. ITEM_SOURCE_RECEIVED is emitted before resolveContent starts the
     * DRM and media selector steps.
     */
    public void loadVodContentFromMs() {
        ItemParams params = new ItemParams(itemId);
        List<String> deliveryTypeList = new ArrayList<>();
        params.setResolution(MediaFile.ResolutionEnum.HD_1080.toString());
        deliveryTypeList.add(MediaFile.DeliveryTypeEnum.STREAM.toString().toLowerCase());
        params.setDelivery(deliveryTypeList);
        disposables.add(requestVideos(params).subscribe(mediaFileList -> {
            triggerVideoRequestedEvent();
            mediaFile = getVideoUrlFromMediaFileList(mediaFileList);
            if (mediaFile == null) {
                showVideosError();
                return;
            }
            playbackStateRelay.accept(new Pair<>(PlaybackState.ITEM_SOURCE_RECEIVED, null));
            resolveContent(mediaFile);
        }, throwable -> {
            // Each failure is mapped to a PlaybackLookupState and reported twice, as a playback
            // error and as generic analytics. Then: no valid entitlement while signed in shows the
            // subscription dialog, a concurrency limit goes to CSC handling, and anything else
            // posts the videos error.
            PlaybackLookupState playbackLookupState = PlayerUtils.getPlayBackLookupState(throwable);
            triggerPlaybackErrorEvent(throwable, playbackLookupState);
            triggerAnalyticsErrorEvent(throwable);
            if (subscriptionExpired(playbackLookupState)) {
                handleSubscriptionExpired();
            } else if (concurrencyLimitReached(playbackLookupState)) {
                handleConcurrencyLimitReached(throwable);
            } else {
                showVideosError();
            }
        }));
    }

    /**
     * Both the dialog's main action and a back press run the soft reload when one is set; the
     * lambdas return Unit because the builder takes Kotlin functions. ERROR_DIALOG_SHOWN is
     * emitted after building the dialog and before showing it.
     */
    protected void handleSubscriptionExpired() {
        BaseDialogBuilder builder = new SubscriptionRequiredDialogBuilder(resourceProvider, () -> {
            if (softReloadAppAction != null) softReloadAppAction.call();
            return Unit.INSTANCE;
        }).appendBackListener(() -> {
            if (softReloadAppAction != null) softReloadAppAction.call();
            return Unit.INSTANCE;
        });
        BaseDialogFragment baseDialogFragment = builder.build();
        playbackStateRelay.accept(new Pair<>(PlaybackState.ERROR_DIALOG_SHOWN, null));
        builder.show(baseDialogFragment);
    }

    /**
     * Shows the configured CSC dialog only when an HTTP_UNAVAILABLE_FOR_LEGAL_REASONS response
     * carries a service error with a code; any other combination returns silently. The text is
     * looked up under "httpCode_serviceCode", so a 451 response with service code 3 gives "451_3".
     * With no configured text, the generic no-content message is posted instead.
     */
    protected void handleConcurrencyLimitReached(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> errorResponsePair = NetworkUtils.getServiceErrorWithResponse(throwable);
        if (errorResponsePair != null) {
            ServiceError error = errorResponsePair.first;
            if (error != null) {
                int httpResponse = errorResponsePair.second.getValue();
                Integer serviceErrorCode = error.getCode();
                if (httpResponse == HttpResponseCode.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS.getValue()
                        && serviceErrorCode != null) {
                    String errorLookupKey = httpResponse + "_" + serviceErrorCode;
                    String errorMessage = getErrorMessageFromPM(errorLookupKey);
                    if (errorMessage != null) {
                        playbackStateRelay.accept(new Pair<>(PlaybackState.ERROR_DIALOG_SHOWN, null));
                        showCscDialog(serviceErrorCode, errorMessage, closePlayerAction(throwable));
                    } else {
                        showGenericConcurrencyError();
                    }
                }
            }
        }
    }

    /**
     * Overridable. Passes the numeric code, the looked-up text and the close action from
     * closePlayerAction to the full-screen dialog.
     */
    protected void showCscDialog(int errorCode, String errorMessage, Action closePlayerActionCallback) {
        DialogUtils.showFullScreenDialogWithCode(errorCode,
                errorMessage,
                closePlayerActionCallback, true);
    }

    public void setSoftReloadAction(Action softReloadAppAction) {
        this.softReloadAppAction = softReloadAppAction;
    }

    /**
     * Anonymous users with no entitlement do not count as expired, so they fall through to the
     * generic videos error.
     */
    protected boolean subscriptionExpired(PlaybackLookupState playbackLookupState) {
        return playbackLookupState == PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT
                && isAuthorized();
    }

    protected boolean concurrencyLimitReached(PlaybackLookupState playbackLookupState) {
        return playbackLookupState == PlaybackLookupState.CONCURRENCY_PLAYBACK_LIMIT_REACHED;
    }

    /**
     * Runs resolveContent again with the media file stored by the last load. This repeats the DRM
     * decision and the media selector request, which evaluates is4k afresh.
     */
    public void reloadVideoAfter4kFailed() {
        // try to reload again
        resolveContent(mediaFile);
    }

    /**
     * Clearing widevineConfig first keeps a licence from a previous item off this source. DRM
     * items take the provider name from the BBI_MEDIA_SELECTOR app config field, download a
     * licence and continue in setWidevineConfig on the main thread. Clear items go straight to the
     * media selector with forceHttpSupport set to false.
     */
    protected void resolveContent(MediaFile mediaFile) {
        widevineConfig = null;
        if (shouldHandleDrm()) {
            try {
                String appConfigProvider = CustomFieldsUtils.getCustomFieldStringValue(
                        Objects.requireNonNull(getCachedAppConfig())
                                .getGeneral().getCustomFields(),
                        PropertyKey.BBI_MEDIA_SELECTOR.toString());
                compositeDisposable.add(drmHandler.downloadLicense(appConfigProvider, mediaFile.getUrl(), getTokenForMsRequest(mediaFile))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CommonSubscribers.Singles.listenToSuccessAndError(
                                drmAuthorization -> setWidevineConfig(drmAuthorization, mediaFile),
                                throwable -> showGeneralDRMError())));
            } catch (NullPointerException exception) {
                // A missing cached app config or general section ends up here. The error is
                // reported to analytics and logged, but no error is posted and playback resolution
                // stops.
                triggerPlaybackErrorEvent(exception, PlaybackLookupState.ERROR_UNKNOWN);
                AxisLogger.instance().e(CommonUtils.getErrorMessage(exception));
            }
        } else {
            getMediaContentIdentifier(mediaFile, false);
        }
    }

    /**
     * Both values are computed for every item, so the failure handling in isDrmFeatureOn (config
     * reload and DRM check error) also runs for items without the DRM flag.
     */
    private boolean shouldHandleDrm() {
        boolean drmItem = CustomFieldsUtils.getCustomFieldBooleanValue(
                item.getCustomFields(), ITEM_CUSTOM_FIELD_DRM);
        return isDrmFeatureOn() && (drmItem);
    }

    /**
     * Returns the token sent with the media selector request; can be overridden.
     *
     * @param vodMediaFile the media file to play
     * @return the token of the media file
     */
    public String getTokenForMsRequest(MediaFile vodMediaFile) {
        // The default returns the media file's own token, which for a live event is empty.
        return vodMediaFile.getToken();
    }

    /**
     * Builds the Source from the state left by prepareUrlsAndNotifyReadyToPlay and
     * setWidevineConfig, so it gives a complete source only after the ready notification. It
     * returns null while videoUrl is null or empty, including after any errorBbcContent call.
     */
    public Source getMediaSourceForPlayer() {
        String url = getVideoUrl();
        if (!TextUtils.isEmpty(url)) {
            SourceConfig sourceConfig = SourceConfig.fromUrl(url);
            WidevineConfig drmConfig = getWidevineConfiguration();
            if (drmConfig != null) {
                sourceConfig.setDrmConfig(drmConfig);
            }
            // External tracks come from the filtered subtitle media; an empty list adds none.
            for (SubtitleTrack subtitleTrack :
                    getExternalSubtitlesTracks()) {
                sourceConfig.addSubtitleTrack(subtitleTrack);
            }
            // The thumbnail track is set only when prepareThumbnailUrl produced a url, which needs
            // both the configured CDN url and a thumbnail stream.
            String thumbnailFilePath = getThumbnailUrl();
            if (thumbnailFilePath != null) {
                ThumbnailTrack thumbnailTrack = new ThumbnailTrack(thumbnailFilePath);
                sourceConfig.setThumbnailTrack(thumbnailTrack);
            }
            return Source.create(sourceConfig);
        } else {
            return null;
        }
    }

    /*
     * Looks up a configured error message, first by the player error code,
     * then by the HTTP response code of the failed request.
     */
    public void handleSourceErrors(SourceEvent.Error errorEvent) {
        // Messages go out with a null title. The HTTP fallback applies only when the event data is
        // an HttpDataSource.InvalidResponseCodeException; a 403 response, for example, is looked
        // up under "403". Any other data, or no configured match, posts the generic source error.
        // A NullPointerException, such as one from a missing error code, is only logged.
        String errorInfo = "";
        try {
            errorInfo = getErrorMessageFromPM(String.valueOf(errorEvent.getCode().getValue()));
            if (errorInfo != null) {
                errorBbcContent(null, errorInfo);
            } else {
                Object cause = errorEvent.getData();
                if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                    errorInfo = getErrorMessageFromPM(String.valueOf(((HttpDataSource.InvalidResponseCodeException) cause).responseCode));
                    if (errorInfo != null) {
                        errorBbcContent(null, errorInfo);
                    } else {
                        showSourceError();
                    }

                } else {
                    showSourceError();
                }
            }
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage());
        }
    }

    /**
     * Returns null when no message is configured for the code, or when the cached config, its
     * general section or its custom fields are missing. Every caller here treats null as a cue to
     * use its default message.
     */
    public String getErrorMessageFromPM(String errorCode) {
        String errorMessage = null;
        try {
            Map<String, String> appConfigCustomErrorMsgs = CustomFieldsUtils.getCustomErrors(
                    Objects.requireNonNull(getCachedAppConfig())
                            .getGeneral()
                            .getCustomFields());
            errorMessage = appConfigCustomErrorMsgs.get(errorCode);
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage());
        }
        return errorMessage;
    }

    /**
     * Sends a single licence request header whose name and value both come from the authorisation
     * response. The media selector request starts before L3 is set, which is still in time. Its
     * result is delivered through observeOn(mainThread), and this method already runs on the main
     * thread, so prepareUrlsAndNotifyReadyToPlay cannot run before it returns.
     */
    private void setWidevineConfig(DrmAuthorization drmAuthorization, MediaFile mediaFile) {
        widevineConfig = new WidevineConfig(Objects.requireNonNull(drmAuthorization.getLicence_server()));
        Map<String, String> headers = new HashMap<>();
        headers.put(drmAuthorization.getLicence_server_http_header(), drmAuthorization.getToken());
        widevineConfig.setHttpHeaders(headers);
        getMediaContentIdentifier(mediaFile, true);
        if (DeviceUtils.isChoppyPlaybackDevice()) {
            widevineConfig.setPreferredSecurityLevel("L3");
        }
    }

    /**
     * Reads the connection chosen by the media selector factory: its href becomes videoUrl and its
     * supplier the CDN provider, then the subtitles are filtered and the thumbnail url derived.
     * Only an href that passes StringUtils.isNull hands playbackStateRelay to onContentReceived. A
     * missing connection or a rejected href posts the no-video-resource error.
     */
    protected void prepareUrlsAndNotifyReadyToPlay() {
        MediaConnection mediaConnection = mediaSelectorClientFactory.getVideoStream();
        if (mediaConnection != null) {
            this.videoUrl = mediaConnection.getHref();
            this.cdnProvider = mediaConnection.getSupplier();
            this.subtitlesMedia = getFilteredSubtitles();
            this.thumbnailUrl = prepareThumbnailUrl();
            if (!StringUtils.isNull(this.videoUrl)) {
                onContentReceived.sentPlayBackStateRelay(playbackStateRelay);
            } else {
                showVideoConnectionError();
            }
        } else {
            showVideoConnectionError();
        }
    }

    /**
     * CDN fail-over: marks the current connection as failed, then asks the factory for a stream
     * again and notifies onContentReceived as on first load. It returns false only when no
     * connection is left after marking. True also covers the case with no connection to mark and
     * the case where the new href was rejected and an error was posted.
     */
    public boolean resetVideoConnectionOnCdnFailOver() {
        if (!setCurrentVideoConnectionInvalid()) {
            return true;
        } else {
            MediaConnection mediaConnection = mediaSelectorClientFactory.getVideoStream();
            if (mediaConnection != null) {
                this.videoUrl = mediaConnection.getHref();
                this.cdnProvider = mediaConnection.getSupplier();
                if (!StringUtils.isNull(this.videoUrl)) {
                    onContentReceived.sentPlayBackStateRelay(playbackStateRelay);
                } else {
                    showVideoConnectionError();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns whether there was a current connection to flag.
     */
    private boolean setCurrentVideoConnectionInvalid() {
        MediaConnection mediaConnection = mediaSelectorClientFactory.getVideoStream();
        if (mediaConnection != null) {
            mediaConnection.setStreamFailedToConnect(true);
            return true;
        }
        return false;
    }

    /**
     * Remove those subtitles which are not enabled in app config
     *
     * @return filtered list of subtitles
     */
    private List<Media> getFilteredSubtitles() {
        // Removes entries in place through the iterator of the list the factory returned. The
        // match is exact on the whole language string: with the filters en-GB and en-US, a
        // subtitle tagged "en-GB" stays and one tagged "en" is dropped.
        List<Media> finalList = mediaSelectorClientFactory.getSubtitles();
        List<String> validSubtitles = getCloseCaptionsFilters();
        Iterator<Media> _it = finalList.iterator();
        while (_it.hasNext()) {
            Media _curr = _it.next();
            String key = _curr.getLanguage();
            if (!validSubtitles.contains(key)) {
                _it.remove();
            }
        }
        return finalList;
    }

    /**
     * Allowed subtitle languages for the current region, read from the cached app config, with
     * en-GB and en-US as defaults when nothing is configured. Any configured English variant is
     * replaced by both defaults, so ["en", "cy-GB"] becomes ["cy-GB", "en-GB", "en-US"].
     */
    public List<String> getCloseCaptionsFilters() {
        List<String> closeCaptions = null;
        try {
            closeCaptions = CustomFieldsUtils.getCloseCaptionsForCatalog(Objects.requireNonNull(
                    getCachedAppConfig())
                    .getGeneral().getCustomFields(), getRegion());
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage());
        }

        if (closeCaptions == null || closeCaptions.isEmpty()) {
            closeCaptions = new ArrayList<>();
            closeCaptions.add("en-GB");
            closeCaptions.add("en-US");
        } else {
            Iterator<String> _iter = closeCaptions.iterator();
            boolean removed = false;
            while (_iter.hasNext()) {
                String _curr = _iter.next();
                // Upper-cases the part before the first "-" and checks whether it contains "EN",
                // so "en", "EN-gb" and "en-AU" all count as English.
                if (_curr.split("-")[0]
                        .toUpperCase()
                        .contains(ISO_CODE_ENGLISH.toUpperCase())) {
                    _iter.remove();
                    removed = true;
                }
            }
            // The two defaults are appended once, however many English entries were removed.
            if (removed) {
                closeCaptions.add("en-GB");
                closeCaptions.add("en-US");
            }
        }
        return closeCaptions;
    }

    /**
     * Clears every source url and the subtitle list, so getMediaSourceForPlayer returns null
     * afterwards, then posts the message only while connected. The return value tells whether
     * anything was posted. When offline the error is dropped and only the cleared state remains.
     */
    protected boolean errorBbcContent(int msgId) {
        videoUrl = "";
        cdnProvider = "";
        subtitleUrl = "";
        thumbnailUrl = "";
        subtitlesMedia = Collections.<Media>emptyList();

        if (connectivityModel.getState() == ConnectivityModel.State.CONNECTED) {
            _errorMutable.postValue(new Pair<>(ErrorState.MESSAGE_ONLY_INTEGER_RES, msgId));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same clearing and connectivity rule. The title may be null, as handleSourceErrors passes it.
     */
    protected boolean errorBbcContent(String title, String message) {
        videoUrl = "";
        cdnProvider = "";
        subtitleUrl = "";
        thumbnailUrl = "";
        subtitlesMedia = Collections.<Media>emptyList();

        if (connectivityModel.getState() == ConnectivityModel.State.CONNECTED) {
            _errorMutable.postValue(new Pair<>(ErrorState.TITLE_MESSAGE_PAIR_STRING_STRING, new Pair<>(title, message)));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule, with both title and message given as string resource ids.
     */
    protected boolean errorBbcContent(int titleId, int msgId) {
        videoUrl = "";
        cdnProvider = "";
        subtitleUrl = "";
        thumbnailUrl = "";
        subtitlesMedia = Collections.<Media>emptyList();

        if (connectivityModel.getState() == ConnectivityModel.State.CONNECTED) {
            _errorMutable.postValue(new Pair<>(ErrorState.TITLE_MESSAGE_PAIR_INTEGER_INTEGER, new Pair<>(titleId, msgId)));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts a plain message with no connectivity check and without clearing the source urls.
     */
    public void reportError(String message) {
        _errorMutable.postValue(new Pair<>(ErrorState.MESSAGE_ONLY_STRING, message));
    }

    /**
     * Observers of errorObservable receive null, marking that no error is pending.
     */
    public void clearError() {
        _errorMutable.postValue(null);
    }

    /**
     * Goes through showDialogForMsgId, which posts regardless of connectivity and keeps the
     * current urls, unlike errorBbcContent.
     */
    protected void showGetItemError() {
        showDialogForMsgId(R.string.txt_dlg_title_error_get_item);
    }

    protected void showVideoConnectionError() {
        errorBbcContent(R.string.txt_dlg_title_no_video_resource);
    }

    protected void showSourceError() {
        errorBbcContent(R.string.txt_dlg_title_error_source_generic);
    }

    protected void showGeneralDRMError() {
        errorBbcContent(R.string.txt_dlg_title_error_download_drm_license, R.string.txt_dlg_msg_error_download_drm_license);
    }

    protected void showCheckDRMError() {
        errorBbcContent(R.string.txt_dlg_title_error_retrieve_drm_feature_config);
    }

    protected void showShowItemError() {
        showDialogForMsgId(R.string.txt_dlg_title_error_load_show_item);
    }

    protected void showGenericConcurrencyError() {
        showDialogForMsgId(R.string.txt_dlg_title_no_content_available);
    }

    /**
     * The throwable's message is the lookup key for a configured text, which is shown under the
     * fixed title "MS Error". Without a configured text, the media selector title and message
     * resources are used.
     */
    protected void showMediaSelectorError(Throwable e) {
        String errorMessage = getErrorMessageFromPM(e.getMessage());
        if (errorMessage != null) {
            errorBbcContent("MS Error", errorMessage);
        } else {
            errorBbcContent(R.string.txt_dlg_title_error_media_selector, R.string.txt_dlg_msg_error_media_selector);
        }
    }

    protected void showVideosError() {
        errorBbcContent(R.string.txt_dlg_title_error_load_videos);
    }

    /**
     * Call only after init(...). Devices rejected by deviceDiscardedForUHD never count. On
     * isFireTv devices a current mode at least 3840 pixels wide is enough; otherwise the first
     * supported mode that wide becomes the window's preferred mode and the result is true, so
     * asking can change the display mode. Other devices only scan displayCompatModes for such a
     * width and switch nothing.
     */
    public boolean isDeviceSupports4k() {
        boolean supports4k = false;
        if (DeviceUtils.deviceDiscardedForUHD()) {
            return false;
        } else {
            if (DeviceUtils.isFireTv()) {
                Display.Mode currentMode = uhdHelper.getMode();
                if (currentMode != null) {
                    // A current mode 1920 pixels wide, for example, fails this check and leads to
                    // the mode search below.
                    if (currentMode.getPhysicalWidth() >= 3840) {
                        supports4k = true;
                    } else {
                        // try to switch to a 4k mode
                        Display.Mode[] supportedModes = uhdHelper.getSupportedModes();
                        if (supportedModes != null) {
                            for (Display.Mode targetMode : supportedModes) {
                                if (targetMode.getPhysicalWidth() >= 3840) {
                                    uhdHelper.setPreferredDisplayModeId(targetWindow, targetMode.getModeId(), true);
                                    supports4k = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // try to switch to a 4k mode
                    Display.Mode[] supportedModes = uhdHelper.getSupportedModes();
                    if (supportedModes != null) {
                        for (Display.Mode targetMode : supportedModes) {
                            if (targetMode.getPhysicalWidth() >= 3840) {
                                uhdHelper.setPreferredDisplayModeId(targetWindow, targetMode.getModeId(), true);
                                supports4k = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                // non Fire TV devices
                for (DisplayCompat.ModeCompat modeCompat : displayCompatModes) {
                    if (modeCompat.getPhysicalWidth() >= 3840) {
                        supports4k = true;
                        break;
                    }
                }
            }
        }
        return supports4k;
    }

    /**
     * Null-safe: a null or false UHD flag gives false without touching the display, so the mode
     * switch in isDeviceSupports4k happens only for UHD content.
     */
    private boolean is4k(Boolean itemInfo) {
        return (itemInfo != null && itemInfo) && isDeviceSupports4k();
    }

    /**
     * Sets vpid from the media file url, then calls initialize on the factory (4K wish,
     * forceHttpSupport, vpid) before getMediaStreamConnections on every attempt. The success value
     * is not used directly; prepareUrlsAndNotifyReadyToPlay reads the chosen connection back from
     * the factory. Errors go to showMediaSelectorError.
     */
    private void getMediaContentIdentifier(MediaFile mediaFile, boolean forceHttpSupport) {
        boolean isUhdContent = CustomFieldsUtils.getCustomFieldBooleanValue(
                item.getCustomFields(),
                CUSTOMFIELDS_UHDFlag);
        vpid = mediaFile.getUrl();
        mediaSelectorClientFactory.initialize(getConfigActions(), is4k(isUhdContent), forceHttpSupport, vpid);
        compositeDisposable.add(mediaSelectorClientFactory.getMediaStreamConnections(getTokenForMsRequest(mediaFile))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CommonSubscribers.Singles.listenToSuccessAndError(
                        videoConnection -> prepareUrlsAndNotifyReadyToPlay(),
                        throwable -> showMediaSelectorError(throwable)))
        );

    }

    /**
     * Trailers and signed-out users use the free videos endpoint; everyone else goes through the
     * account actions.
     */
    protected Single<List<MediaFile>> requestVideos(ItemParams params) {
        if (isTrailerType() || !getAccountActions().isAuthorized()) {
            return getContentActions().getVideoActions().getVideosFree(params);
        } else {
            return getAccountActions().getVideos(params);
        }
    }

    /**
     * Can be overridden to pick the media file depending on the app implementation.
     *
     * @return the first stream or progressive media file that has a url, or null
     */
    protected MediaFile getVideoUrlFromMediaFileList(List<MediaFile> mediaFileList) {
        // List order decides. For a list of an entry with another delivery type, a PROGRESSIVE
        // entry with a url and a STREAM entry with a url, the PROGRESSIVE entry wins because the
        // loop stops at the first hit. Entries of other types or with a null url are skipped, and
        // a null or empty list gives null.
        MediaFile mediaFile = null;
        if (mediaFileList != null && !mediaFileList.isEmpty()) {
            for (MediaFile file : mediaFileList) {
                switch (file.getDeliveryType()) {
                    case STREAM:
                    case PROGRESSIVE:
                        if (!StringUtils.isNull(file.getUrl())) {
                            mediaFile = file;
                        }
                }
                if (mediaFile != null) break;
            }
        }
        return mediaFile;
    }

    /**
     * Errors are reported and then handled like an empty response, so NEXT_ITEM_PREPARED is
     * emitted in every case.
     */
    public void loadNextItem() {
        ItemParams params = new ItemParams(itemId);
        disposables.add(
                getItemActions().getNextItem(params)
                        .subscribe(this::processEpisodeNextItem, throwable -> {
                            triggerAnalyticsErrorEvent(throwable);
                            processEpisodeNextItem(null);
                        })
        );
    }

    /**
     * Overwrites nextItem only when the response has a next item; otherwise the previous value
     * stays.
     */
    private void processEpisodeNextItem(NextPlaybackItem nextItem) {
        if (nextItem != null && nextItem.getNext() != null) {
            this.nextItem = nextItem.getNext();
        }
        playbackStateRelay.accept(new Pair<>(PlaybackState.NEXT_ITEM_PREPARED, null));
    }


    /**
     * Errors are ignored, so RELATED_LIST_PREPARED is emitted only after a successful load.
     */
    public void loadRelatedList() {
        ListParams listParams = new ListParams(itemId);
        listParams.setPage(RELATED_PAGE_INDEX);
        listParams.setPageSize(RELATED_PAGE_SIZE);
        disposables.add(getContentActions().getListActions().getItemRelatedList(listParams)
                .doOnSuccess(this::processRelatedList)
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        );
    }

    private void processRelatedList(ItemList itemList) {
        relatedList = itemList;
        playbackStateRelay.accept(new Pair<>(PlaybackState.RELATED_LIST_PREPARED, null));
    }

    /**
     * Rates the show instead of the episode whenever getRateId finds a show id.
     */
    public Single<UserRating> rateItem(int rating) {
        return getProfileActions().rateItem(getRateId(), rating);
    }

    /**
     * Adds the disposable to the caller-supplied container, so it is disposed along with the
     * player's loads.
     */
    public void addFocusDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The analytics detail is the rating after integer division by RATING_STAR_RATIO.
     */
    public void triggerItemRatedEvent(int rating) {
        getAnalyticsActions().createItemEvent(ItemEvent.Type.ITEM_RATED, createAnalyticsUiModel()
                .pageRoute(getPageRoute()).itemSummary(getItem()).detail(rating / RATING_STAR_RATIO));
    }

    /**
     * Describes a suggested item from the related list, using the same image type the related list
     * uses.
     */
    public void triggerSuggestItemEvent(ItemEvent.Type type, ItemSummary item) {
        getAnalyticsActions().createItemEvent(type, createAnalyticsUiModel().pageRoute(getPageRoute())
                .itemList(getRelatedList()).itemSummary(item).imageType(getRelatedImageType()));
    }

    /**
     * Converts the configured FIRETV_HEARTBEAT value to whole seconds, so 30.9 becomes 30. Any
     * NullPointerException along the way, such as one from a missing general config, yields 0.
     */
    public long getFireTvHeartbeatSecs() {
        long heartbeatSecs = 0;
        try {
            heartbeatSecs = CustomFieldsUtils.getCustomFieldDoubleValue(Objects.requireNonNull(getConfigActions()
                            .getAppConfigGeneral()).getCustomFields(), PropertyKey.FIRETV_HEARTBEAT.toString())
                    .longValue();
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage());
        }
        return heartbeatSecs;
    }

    public WidevineConfig getWidevineConfiguration() {
        return widevineConfig;
    }

    /**
     * Can be overridden to close the player in case of a CSC error
     *
     * @return action
     */
    protected Action closePlayerAction(Throwable throwable) {
        // When invoked, the default emits CLOSE_PLAYER with the throwable's message.
        return () -> playbackStateRelay.accept(Pair.create(PlaybackState.CLOSE_PLAYER, throwable.getMessage()));
    }

    /**
     * The heartbeat and the concurrency check share one request. Only the concurrency check stops
     * on an already disposed subscriber and runs handleResumePointError on failure.
     */
    public Single<Boolean> sendHeartbeat(int timer) {
        return getResumePointObservable(timer, false);
    }

    public Single<Boolean> isConcurrentStreamLimitReached(int timer) {
        return getResumePointObservable(timer, true);
    }

    /**
     * Deferred: nothing happens until subscription. Null items, trailers and signed-out users fail
     * with an error. The inner request runs on the io scheduler and reports back on the main
     * thread. Success emits false (limit not reached), a concurrency-limit failure emits true, and
     * any other failure is passed on as an error; nothing is emitted once the outer subscriber is
     * disposed.
     */
    protected Single<Boolean> getResumePointObservable(final int timer, final boolean isConcurrentCheck) {
        return Single.create(emitter -> {
            if (emitter.isDisposed() && isConcurrentCheck) {
                Timber.i("Resume point operation Cancelled!");
                return;
            }
            if (this.item == null
                    || this.item.getType() == ItemSummary.TypeEnum.TRAILER
                    || !isAuthorized()) {
                emitter.onError(new Exception("Operation Not Performed!"));
                return;
            }
            getResumePointObservableInternal(timer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CommonSubscribers.Singles
                            .listenToSuccessAndError(watched -> {
                                        if (!emitter.isDisposed()) {
                                            emitter.onSuccess(false);
                                        }
                                    },
                                    throwable -> {
                                        if (emitter.isDisposed()) return;
                                        PlaybackLookupState playbackLookupState = PlayerUtils.getPlayBackLookupState(throwable);
                                        if (concurrencyLimitReached(playbackLookupState)) {
                                            emitter.onSuccess(true);
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                        // Runs after the emission, only for concurrency checks, on
                                        // any failure; the handler itself acts only on the
                                        // concurrency limit.
                                        if (isConcurrentCheck) handleResumePointError.call(throwable);
                                    }));
        });
    }

    /**
     * Live items, and a timer of -2 (the value getResumePointMillis returns for live), use the
     * live endpoint with only the id. All others send the position together with the item's
     * duration.
     */
    private Single<Watched> getResumePointObservableInternal(final int timer) {
        return isLive || timer == -2
                ? getAccountActions().getResumePointService().getResumePointObservableForLive(this.item.getId())
                : getAccountActions().getResumePointService().getResumePointObservable(this.item, timer, this.item.getDuration());
    }

    /**
     * Sends a resume point equal to the item's duration, then runs doAfter whether the request
     * succeeds or fails. For a null item or a trailer nothing is sent and doAfter is not called.
     */
    public void setFinishedResumePoint(Action doAfter) {
        if (this.item == null) return;
        if (this.item.getType() != ItemSummary.TypeEnum.TRAILER) {
            disposables.add(getAccountActions().getResumePointService().getResumePointObservable(this.item, this.item.getDuration(), this.item.getDuration())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(watched -> {
                                if (doAfter != null) {
                                    doAfter.call();
                                }
                            },
                            throwable -> {
                                if (doAfter != null) {
                                    doAfter.call();
                                }
                            })
            );
        }
    }

    /**
     * Shared failure path for concurrency checks. It reports analytics and, on the limit, emits
     * CSC_LIMIT_REACHED before handing over to handleConcurrencyLimitReached.
     */
    private final Action1<Throwable> handleResumePointError = throwable -> {
        PlaybackLookupState playbackLookupState = PlayerUtils.getPlayBackLookupState(throwable);
        triggerPlaybackErrorEvent(throwable, playbackLookupState);
        triggerAnalyticsErrorEvent(throwable);
        if (concurrencyLimitReached(playbackLookupState)) {
            playbackStateRelay.accept(Pair.create(PlaybackState.CSC_LIMIT_REACHED, throwable.getMessage()));
            handleConcurrencyLimitReached(throwable);
        }
    };

    /**
     * The chain-play timeout from config, in minutes, converted to milliseconds: 90 gives
     * 5,400,000. Without a config model it is 0, which disables isTimeOut.
     */
    private long getPlayTimeout() {
        if (getConfigModel() == null) return 0;
        return TimeUnit.MINUTES.toMillis(getConfigModel().getChainPlayTimeout());
    }

    /**
     * Squeeze-back seconds converted to milliseconds: 10 gives 10,000. Without a config model it
     * is 0.
     */
    public int getPlaySqueezeBackInMills() {
        if (getConfigModel() == null) return 0;
        return (int) TimeUnit.SECONDS.toMillis(getConfigModel().getChainPlaySqueezeBack());
    }

    /**
     * Image type configured for episodes, falling back to "tile".
     */
    public ImageType getNextImageType() {
        String imageType = getConfigActions()
                .getImageTypeFromConfig(ItemList.ItemTypesEnum.EPISODE);

        if (StringUtils.isNull(imageType)) {
            imageType = "tile";
        }
        return AppImageType.fromString(imageType);
    }

    /**
     * Episodes with a show id are rated through the show; everything else is rated by itemId.
     */
    public String getRateId() {
        if (item != null && ItemSummary.TypeEnum.EPISODE == item.getType()
                && !StringUtils.isNull(item.getShowId())) {
            return item.getShowId();
        }
        return itemId;
    }

    private String getCdnProvider() {
        return cdnProvider;
    }

    /**
     * Never null: empty before the first prepareUrlsAndNotifyReadyToPlay and after any
     * errorBbcContent call.
     */
    public List<Media> getSubtitlesMedia() {
        return subtitlesMedia == null ? Collections.<Media>emptyList() : subtitlesMedia;
    }

    /**
     * Chain-play countdown in seconds from config, or 0 without a config model.
     */
    public int getNextCountdown() {
        if (getConfigModel() == null) return 0;
        return getConfigModel().getChainPlayCountdown();
    }

    /**
     * Entitlement is checked again for the candidate, so a next episode the user cannot access
     * counts as unavailable.
     */
    public boolean isNextAvailable() {
        return nextItem != null && CommonUtils.isFreeOrHasEntitlement(getAccountModel(), nextItem);
    }

    public boolean isRelatedListAvailable() {
        return relatedList != null && relatedList.getItems() != null
                && !relatedList.getItems().isEmpty();
    }

    /**
     * Returns 0 when no profile model is loaded.
     */
    public int getItemRating(String itemId) {
        return getProfileModel() != null ? getProfileModel().getRating(itemId) : 0;
    }

    public ItemDetail getItem() {
        return item;
    }

    public ItemDetail getShowItem() {
        return showItem;
    }

    public ItemDetail getNextItem() {
        return nextItem;
    }

    public ItemList getRelatedList() {
        return relatedList;
    }

    /**
     * Needs item to be set. For episodes it returns the show title, which stays null until
     * loadShowItem succeeds.
     */
    public String getEndPlaybackTitle() {
        return isEpisode() ? getShowTitle()
                : item.getTitle();
    }

    public String getEpisodeName() {
        return isEpisode() ? CommonUtils.getEpisodeTitle(item) : null;
    }

    private String getShowTitle() {
        return showItem != null ? showItem.getTitle() : null;
    }

    /**
     * The nested season object wins over the item's flat season fields when present; the same
     * holds for getSeasonTitle.
     */
    private Integer getSeasonNumber() {
        return item.getSeason() != null ? item.getSeason().getSeasonNumber()
                : item.getSeasonNumber();
    }

    private String getSeasonTitle() {
        return item.getSeason() != null ? item.getSeason().getSeasonTitle()
                : item.getSeasonTitle();
    }

    private boolean isEpisode() {
        return ItemSummary.TypeEnum.EPISODE.equals(item.getType());
    }

    /**
     * Maps by enum constant name with valueOf, which throws IllegalArgumentException for a name
     * that ItemTypesEnum lacks.
     */
    private String getImageTypeFromConfig(ItemSummary.TypeEnum type) {
        return getConfigActions()
                .getImageTypeFromConfig(ItemList.ItemTypesEnum.valueOf(type.name()));
    }

    /**
     * Follows the type of the first related item. It falls back to "poster" when the list is
     * missing or empty, starts with null, or has no configured type.
     */
    public ImageType getRelatedImageType() {
        if (!isRelatedListAvailable()) {
            return AppImageType.fromString("poster");
        }

        ItemSummary itemSummary = relatedList.getItems().get(0);
        if (itemSummary == null) {
            return AppImageType.fromString("poster");
        }

        String imageType = getImageTypeFromConfig(itemSummary.getType());

        if (StringUtils.isNull(imageType)) {
            imageType = "poster";
        }
        return AppImageType.fromString(imageType);
    }

    public boolean isTrailerType() {
        return item != null && item.getType() == ItemSummary.TypeEnum.TRAILER;
    }

    public boolean isVamType() {
        return item != null && item.getType() == ItemSummary.TypeEnum.PROGRAM;
    }

    /**
     * Live playback uses livePageRoute, which only loadLiveEvent sets. Otherwise the route is
     * resolved from the item's watch path, or is null without an item.
     */
    protected PageRoute getPageRoute() {
        if (isLive) {
            return livePageRoute;
        } else {
            return item != null ? getContentActions().getPageActions().getPageRoute(this.item.getWatchPath(), false, null) : null;
        }
    }


    /**
     * Returns false for a null item.
     */
    public boolean isPinClassificationSummary(ItemDetail item) {
        if (item != null) {
            return CommonUtils.isPinClassificationSummary(getConfigActions(), getProfileActions(), item.getClassification());
        } else {
            return false;
        }
    }

    /**
     * Progress in percent across the countdown minus one second. With a countdown of 11 seconds
     * the span is 10,000 ms, so a currentTime of 2,500 gives 25.
     */
    public int getCountDownProgress(int currentTime) {
        return (int) (currentTime * COUNT_DOWN_MAX / TimeUnit.SECONDS.toMillis(getNextCountdown() - COUNT_DOWN_TIME_OFFSET));
    }

    /**
     * Whole seconds plus one: 2,500 ms shows "3", and the final partial second shows "1".
     */
    public String getCircleText(long currentTime) {
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(currentTime) + COUNT_DOWN_TIME_OFFSET);
    }

    public int getChainPlayCountDown() {
        return chainPlayCountDown;
    }

    public void setChainPlayCountDown(int countDown) {
        chainPlayCountDown = countDown;
    }

    public void setLastKeyTime(long lastKeyTime) {
        this.lastKeyTime = lastKeyTime;
    }

    /**
     * Idle once the time since the last key press reaches the timeout. With a 90-minute timeout
     * and the last key at 0, a key time of 5,400,000 counts.
     */
    public boolean isTimeOut(long currentKeyTime) {
        return getPlayTimeout() > 0 && currentKeyTime - lastKeyTime >= getPlayTimeout();
    }

    /**
     * Restarts the analytics video-initialisation clock with the current time, and optionally
     * resets the pending stop action event as well.
     */
    public void resetWaitTime(boolean resetActionHandler) {
        long time = Calendar.getInstance().getTimeInMillis();
        getAnalyticsActions().setVideoInitializedTime(time);

        if (resetActionHandler) {
            thinkAnalyticsActions.resetStopActionEvent();
        }
    }

    /**
     * Returns -1 for no item or a trailer and -2 for live. Otherwise it returns the stored resume
     * point in seconds converted to milliseconds, so 125 gives 125,000.
     */
    public long getResumePointMillis() {
        if (this.item == null || this.item.getType() == ItemSummary.TypeEnum.TRAILER)
            return NO_RESUME_POINT;

        if (isLive()) return -2;

        return TimeUnit.SECONDS.toMillis(getAccountActions().getResumePointService().getResumePoint(itemId));
    }

    /**
     * Same rules applied to nextItem, though the live check uses the current isLive flag.
     */
    public long getNextItemResumePointMillis() {
        if (this.nextItem == null || this.nextItem.getType() == ItemSummary.TypeEnum.TRAILER)
            return NO_RESUME_POINT;

        if (isLive()) return -2;

        return TimeUnit.SECONDS.toMillis(getAccountActions().getResumePointService().getResumePoint(this.nextItem.getId()));
    }

    /**
     * Returns null when there is no next item or it is a trailer.
     */
    public Watched getNextItemWatchedStatus() {
        if (this.nextItem == null || this.nextItem.getType() == ItemSummary.TypeEnum.TRAILER)
            return null;
        return getAccountActions().getResumePointService().getWatchedForItem(this.nextItem.getId());
    }

    /**
     * The resume point goes into the duration field and the current position into currentDuration,
     * both in seconds; live playback sends 0 for the position. Nothing is sent without an item.
     */
    public void triggerPlaybackEvent(PlaybackEvent.Type type, long resumePoint, long currentDurationMillis, int percent) {
        if (item != null) {
            getAnalyticsActions().createPlaybackEvent(type, createAnalyticsUiModel()
                    .pageRoute(getPageRoute())
                    .itemSummary(item)
                    .path(getVideoUrl())
                    .duration(TimeUnit.MILLISECONDS.toSeconds(resumePoint))
                    .currentDuration(isLive ? 0L
                            : TimeUnit.MILLISECONDS.toSeconds(currentDurationMillis))
                    .percent(percent)
            );
        }
    }

    /**
     * Skipped for live playback or when no next item is queued. The event describes the current
     * item together with the next one and the countdown.
     */
    public void triggerNextPlaybackEvent(PlaybackEvent.Type type, int chainCountDown) {
        if (nextItem != null && !isLive) {
            getAnalyticsActions().createPlaybackEvent(type, createAnalyticsUiModel()
                    .pageRoute(getPageRoute())
                    .itemSummary(item)
                    .currentChainplayCountdown(chainCountDown)
                    .nextPlaybackItem(nextItem));
        }
    }

    public boolean shouldTriggerVideoPlay() {
        return shouldTriggerVideoPlay;
    }

    public void setShouldTriggerVideoPlaying(boolean triggerPlayEvent) {
        shouldTriggerVideoPlay = triggerPlayEvent;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isLiveEvent() {
        return isLiveEvent;
    }

    public String getLiveEventTitle() {
        return liveTitle;
    }

    /**
     * Nothing is sent without an item. A missing duration is reported as 0, and the lookup state's
     * value becomes the error code.
     */
    public void triggerPlaybackErrorEvent(Throwable throwable, PlaybackLookupState playbackLookupState) {
        if (item != null) {
            getAnalyticsActions().createPlaybackEvent(PlaybackEvent.Type.VIDEO_ERROR, createAnalyticsUiModel()
                    .pageRoute(getPageRoute())
                    .itemSummary(item)
                    .path(item.getWatchPath())
                    .duration(item.getDuration() == null ? 0 : item.getDuration())
                    .throwable(throwable)
                    .errorCode(playbackLookupState.getValue()));
        }
    }

    /**
     * Reads item fields directly, so it must only be called while an item is set.
     */
    public void triggerBufferingEvent(long position, int progress) {
        getAnalyticsActions().createPlaybackEvent(PlaybackEvent.Type.VIDEO_BUFFERED, createAnalyticsUiModel()
                .pageRoute(getPageRoute())
                .itemSummary(item)
                .path(item.getWatchPath())
                .duration(item.getDuration())
                .currentDuration(TimeUnit.MILLISECONDS.toSeconds(position))
                .percent(progress));
    }

    /**
     * Besides the progress event, posts the item id on RxEventBus; this needs a current item.
     */
    public void triggerProgressEvent(long resumePoint, long currentDurationMillis, int percent) {
        triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PROGRESSED, resumePoint, currentDurationMillis, percent);
        RxEventBus.getInstance().postItemPlayed(item.getId());
    }

    /**
     * Uses the item's duration; loadVodContentFromMs and loadLiveEvent call it only after item is
     * set.
     */
    protected void triggerVideoRequestedEvent() {
        triggerVideoRequestedEventInternal(item.getDuration());
    }

    /**
     * VIDEO_REQUESTED carries the player name and version as fixed strings, the overridable title
     * and live flag, and the regional vpid read from the item's custom fields.
     */
    private void triggerVideoRequestedEventInternal(long duration) {
        getAnalyticsActions().createPlaybackEvent(PlaybackEvent.Type.VIDEO_REQUESTED, createAnalyticsUiModel()
                .pageRoute(getPageRoute())
                .itemSummary(item)
                .path(item.getWatchPath())
                .duration(duration)
                .playerName("bitmovin")
                .playerVersion("3.76.0")
                .title(getAnalyticsTitle())
                .live(isLiveForAnalytics())
                .regionalVpid(getRegionalVpid()));
    }

    protected AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel();
    }

    protected String getAnalyticsTitle() {
        return item.getTitle();
    }

    /**
     * True when either flag is set; loadEventDetails sets both, loadItemDetails only isLive.
     */
    protected Boolean isLiveForAnalytics() {
        return isLive || isLiveEvent;
    }

    /**
     * Public variant for callers that have a duration other than the item's own.
     */
    public void triggerVideoRequestedEvent(long duration) {
        triggerVideoRequestedEventInternal(duration);
    }

    protected String getRegionalVpid() {
        return getRegionalVpid(item.getCustomFields());
    }

    /**
     * Reads SHOULD_USE_DRM from the cached app config. If the config or its general section is
     * missing, it reports and logs the failure and starts a background config reload whose result
     * is discarded. It then posts the DRM check error and returns false, so resolveContent takes
     * the non-DRM path.
     */
    public boolean isDrmFeatureOn() {
        try {
            return CustomFieldsUtils.getCustomFieldBooleanValue(Objects.requireNonNull(getCachedAppConfig())
                            .getGeneral().getCustomFields(),
                    PropertyKey.SHOULD_USE_DRM.toString());
        } catch (NullPointerException exception) {
            triggerPlaybackErrorEvent(exception, PlaybackLookupState.ERROR_UNKNOWN);
            AxisLogger.instance().e(CommonUtils.getErrorMessage(exception));
            compositeDisposable.add(reloadAppConfig()
                    .subscribe(v -> {
                                // nothing to do
                            },
                            throwable -> {
                                triggerPlaybackErrorEvent(throwable, PlaybackLookupState.ERROR_UNKNOWN);
                                AxisLogger.instance().e(CommonUtils.getErrorMessage(throwable));
                            }));
            showCheckDRMError();
            return false;
        }
    }

    private Single<AppConfig> reloadAppConfig() {
        return getConfigActions()
                .getAppConfig();
    }

    public void initBitmovinAnalytics(Context context) {
        bitmovinAnalyticsHelper.init(context);
    }

    public void initMediaSelectorFactory(Context context) {
        mediaSelectorClientFactory.setContext(context);
    }

    /**
     * Configures the analytics helper from the current state and attaches the player. The CDN
     * provider and vpid are read at this moment, so both are null if this runs before the stream
     * is resolved.
     */
    public void attachBitmovinPlayerToAnalytics(Player player) {
        setupBitmovinAnalyticsHelper().attachPlayer(player);
    }

    /**
     * Passes the vpid field directly, so overriding getBitmovinAnalyticsVpid does not change the
     * value set here.
     */
    protected BitmovinAnalyticsHelper setupBitmovinAnalyticsHelper() {
        bitmovinAnalyticsHelper
                .setVideoId(getBitmovinAnalyticsVideoId())
                .setTitle(getBitmovinAnalyticsTitle())
                .setCdnProvider(getCdnProvider())
                .setService(getBitmovinAnalyticsServiceName())
                .setCustomUserId(getBitmovinAnalyticsUserID())
                .setLive(isLiveForAnalytics())
                .setVpid(vpid);

        return bitmovinAnalyticsHelper;
    }

    /**
     * A user id is sent only for signed-in users; otherwise it is null.
     */
    protected String getBitmovinAnalyticsUserID() {
        return isAuthorized() ? accountContentHelper.getGigyaId() : null;
    }

    protected String getBitmovinAnalyticsVideoId() {
        return item.getCustomId();
    }

    protected String getBitmovinAnalyticsTitle() {
        return item.getTitle();
    }

    /**
     * App name and region, joined with no separator.
     */
    protected String getBitmovinAnalyticsServiceName() {
        return resourceProvider.getString(R.string.app_name) + getRegion();
    }

    protected String getBitmovinAnalyticsVpid() {
        return vpid;
    }

    public void detachBitmovinPlayerToAnalytics() {
        bitmovinAnalyticsHelper.detachPlayer();
    }

    /**
     * For each filtered subtitle media, the part of the language before "-" ("cy-GB" gives "cy")
     * must be a key in the configured ISO language map, which supplies the label. The first
     * working connection provides a TTML url, and the short code serves as both id and language.
     * Media with no working connection are skipped. A NullPointerException stops the loop and
     * returns the tracks built so far, possibly none.
     */
    public ArrayList<SubtitleTrack> getExternalSubtitlesTracks() {
        ArrayList<SubtitleTrack> subtitleTracks = new ArrayList<>();
        try {
            Map<String, String> subtitleMap = CustomFieldsUtils.getCustomFieldIsoLanguages(
                    Objects.requireNonNull(getCachedAppConfig())
                            .getGeneral().getCustomFields());
            for (Media mediaFile : getSubtitlesMedia()) {
                String lang = mediaFile.getLanguage().split("-")[0];
                if (subtitleMap.containsKey(lang)) {
                    String label = subtitleMap.get(lang);
                    MediaConnection subConnection = getSubtitleConnectionForMedia(mediaFile);
                    if (subConnection != null) {
                        subtitleTracks.add(new SubtitleTrack(subConnection.getHref(),
                                "application/ttml+xml",
                                label,
                                lang,
                                false,
                                lang,
                                false));
                    }

                }
            }
        } catch (NullPointerException exception) {
            //nothing to do
        }

        return subtitleTracks;
    }

    /**
     * Returns the first connection not flagged by fail-over, or null when all have failed.
     */
    private MediaConnection getSubtitleConnectionForMedia(Media subtitle) {
        for (MediaConnection mediaConnection : subtitle.getConnection()) {
            if (!mediaConnection.getStreamFailedToConnect()) {
                return mediaConnection;
            }
        }
        return null;
    }

    /**
     * Menu order is the Off entry, then only the first English track, then every other language
     * sorted by label ignoring case. For tracks fr, en-GB, en-US and cy, en-US is dropped and fr
     * and cy follow English, ordered by their new labels. Tracks with a null language, and
     * non-English tracks labelled Off, are left out. Language codes need at least two characters
     * for substring(0, 2).
     */
    public ArrayList<SubtitleTrack> getSubtitlesTracksForMenu(List<SubtitleTrack> tracks) {
        ArrayList<SubtitleTrack> menuTracks = new ArrayList<>();
        // insert subtitle "Off" at 1st pos.
        menuTracks.add(new SubtitleTrack("",
                SUBTITLES_TRACK_OFF_LABEL_CAPITALIZED,
                SUBTITLES_TRACK_OFF_ID,
                true,
                null));
        // Add the english version at 2nd pos
        for (SubtitleTrack track : tracks) {
            if (track.getLanguage() != null && track.getLanguage().substring(0, 2).equalsIgnoreCase(PlayerViewModel.ISO_CODE_ENGLISH)) {
                menuTracks.add(updateSubtitleLanguageLabel(track));
                break;
            }
        }

        ArrayList<SubtitleTrack> subtitles = new ArrayList<>();
        // populate list for rest of the languages
        for (SubtitleTrack track : tracks) {
            if (track.getLanguage() != null
                    && !track.getLanguage().substring(0, 2).equalsIgnoreCase(PlayerViewModel.ISO_CODE_ENGLISH)) {
                if (track.getLabel() != null && !track.getLabel().equalsIgnoreCase(SUBTITLES_TRACK_OFF_LABEL_CAPITALIZED)) {
                    subtitles.add(updateSubtitleLanguageLabel(track));
                }
            }
        }
        // sort tracks alphabetically
        Collections.sort(subtitles, (t1, t2) -> {
            if (t1.getLabel() != null) {
                return t1.getLabel().compareToIgnoreCase(t2.getLabel());
            } else return 0;
        });

        // add the rest of the languages
        menuTracks.addAll(subtitles);
        return menuTracks;
    }

    /**
     * The label comes from the configured ISO language map by two-letter code. Failing that, it
     * comes from Locale's display name in the default locale with the first letter upper-cased, so
     * "fr" reads "French" on an English device. A new track is returned with the other fields
     * passed through; a null language returns the track unchanged.
     */
    private SubtitleTrack updateSubtitleLanguageLabel(SubtitleTrack track) {
        if (track.getLanguage() == null) return track;
        String lang = track.getLanguage().substring(0, 2);
        AppConfig appConfig = getCachedAppConfig();
        Map<String, String> subtitleMap;
        String subtitleLabel = null;
        if (appConfig != null && appConfig.getGeneral() != null) {
            subtitleMap = CustomFieldsUtils.getCustomFieldIsoLanguages(appConfig.getGeneral()
                    .getCustomFields());
            if (subtitleMap.containsKey(lang)) {
                subtitleLabel = subtitleMap.get(lang);
            }
        }

        if (subtitleLabel == null) {
            Locale locale2 = new Locale(lang); //Lang is the isocode

            String languageDisplay = locale2.getDisplayLanguage();
            subtitleLabel = languageDisplay.substring(0, 1).toUpperCase()
                    + languageDisplay.substring(1);
        }

        return new SubtitleTrack(track.getUrl(),
                track.getMimeType(),
                subtitleLabel,
                track.getId(),
                track.isDefault(),
                track.getLanguage(),
                track.isForced(),
                track.getRoles());
    }

    /**
     * Returns null when the item is missing, has no custom id, is coming soon or is a trailer, so
     * a null check is needed before subscribing.
     */
    public Observable<Response<Void>> getStopPlayActionTAEventObservable(long currentPosition, int chainplayShownTime) {
        if (item != null && item.getCustomId() != null
                && !isComingSoon(item)
                && item.getType() != ItemSummary.TypeEnum.TRAILER) {
            return thinkAnalyticsActions.getStopActionEventObservable(item.getCustomId(), currentPosition, chainplayShownTime);
        }
        return null;
    }

    /**
     * Sends the ThinkAnalytics play event once the played ratio of the content
     * passes the configured threshold. Checked at most every {@link #TA_TIMER_MS}.
     *
     * @param currentPosition    current playback position
     * @param videoDuration      duration of the content
     * @param chainplayShownTime time the chain play overlay was shown
     */
    public void sendPlayActionTAEvent(long currentPosition, long videoDuration, int chainplayShownTime) {
        // Fires once per item. The latch is set as soon as the threshold is passed, even when
        // shouldSendPlayActionEvent then blocks sending, so there is no retry. The ratio is
        // computed as a double because long division would give 0: with threshold 0.4, position
        // 300,000 and duration 600,000 give 0.5, so the event fires. If reading the threshold
        // throws, the check still runs in finally with a threshold of 0, so any positive position
        // passes.
        if (playTAActionTriggered)
            return;

        long currentTimeMs = System.currentTimeMillis();
        if (currentTimeMs - lastTATimerTick <= TA_TIMER_MS)
            return;

        double TA_playedThreshold = 0;
        try {
            TA_playedThreshold = CustomFieldsUtils.getCustomFieldDoubleValue(Objects.requireNonNull(getConfigActions()
                            .getAppConfigGeneral()).getCustomFields(),
                    PropertyKey.TA_PLAYED_THRESHOLD.toString());
        } catch (NullPointerException exception) {
            AxisLogger.instance().e(exception.getMessage());
        } finally {
            if ((double) currentPosition / videoDuration > TA_playedThreshold) {
                playTAActionTriggered = true;
                if (shouldSendPlayActionEvent(item)) {
                    thinkAnalyticsActions.sendPlayActionEvent(item.getCustomId(),
                            currentPosition,
                            chainplayShownTime);
                }
            }
        }
        // Reached only after a check has run, so the next check comes at least TA_TIMER_MS later.
        lastTATimerTick = currentTimeMs;
    }

    /**
     * Excludes trailers, VAM and PROGRAM items, items without a custom id, and content that is not
     * yet released.
     */
    private boolean shouldSendPlayActionEvent(ItemDetail itemDetail) {
        return itemDetail != null && itemDetail.getCustomId() != null
                && !isComingSoon(itemDetail)
                && itemDetail.getType() != ItemSummary.TypeEnum.TRAILER
                && itemDetail.getType() != ItemSummary.TypeEnum.VAM
                && itemDetail.getType() != ItemSummary.TypeEnum.PROGRAM;
    }

    /**
     * Determines if a piece of content is not released yet.
     */
    private boolean isComingSoon(ItemDetail item) {
        // Counts as unreleased: shows with no available seasons, seasons whose show has none, and
        // movies or programs flagged with the coming-soon custom field. Episodes, trailers and
        // other types never count.
        switch (item.getType()) {
            case SHOW:
                return item.getAvailableSeasonCount() == 0;
            case EPISODE:
                return false;
            case SEASON:
                return item.getShow().getAvailableSeasonCount() == 0;
            case MOVIE:
            case PROGRAM:
                return CustomFieldsUtils.getCustomFieldBooleanValue(item.getCustomFields(),
                        PropertyKey.CUSTOMFIELDS_COMING_SOON_MOVIE.toString());
            case TRAILER:
            default:
                return false;
        }
    }

    /**
     * Empty override of the base init hook; setup happens in init(UhdHelper, Window, ModeCompat[])
     * and in the load methods.
     */
    @Override
    public void init() {

    }

    public void setPlayerActiveForCwRefresh(boolean isActive) {
        getContentActions().getPageActions().setVideoPlayerActive(isActive);
    }

    /**
     * Needs both the configured CDN url and a thumbnail stream from the media selector, otherwise
     * it gives null. It assigns thumbnailUrl itself as well as returning it.
     */
    private String prepareThumbnailUrl() {
        thumbnailUrl = null;
        String tomCdnUrl = getTomCdnUrlForThumbnails();
        if (tomCdnUrl != null) {
            MediaConnection mediaConnection = mediaSelectorClientFactory.getThumbnailStream();
            if (mediaConnection != null) {
                Uri thumbnailUri = Uri.parse(mediaConnection.getHref());
                thumbnailUrl = getEncodedThumbnailUrl(tomCdnUrl, thumbnailUri.getQuery(), thumbnailUri.getPath(), thumbnailUri.getHost());
            }
        }
        return thumbnailUrl;
    }

    private String getTomCdnUrlForThumbnails() {
        if (getConfigModel() == null) return null;
        return getConfigModel().getTomCdnUrl();
    }

    /**
     * Rebuilds the thumbnail request on the configured CDN. The original query, prefixed with "?",
     * is Base64-encoded into qs and the path into fn, while the original host goes into ch
     * unencoded. A query "a=1" becomes "?a=1", encoded as "P2E9MQ==" and escaped to
     * "P2E9MQ%3D%3D".
     */
    private String getEncodedThumbnailUrl(String cdnUrl, String fileQueryParam, String fileName, String updatedHostParam) {
        return cdnUrl +
                "/v1/thumbnail?qs=" + encodeBase64("?" + fileQueryParam) +
                "&fn=" + encodeBase64(fileName) +
                "&ch=" + updatedHostParam;
    }

    /**
     * Null input gives a null result.
     */
    private String encodeBase64(String stringResponse) {
        if (stringResponse != null) {
            // Encoded on a single line and escaped for use as a query parameter value.
            return Uri.encode(Base64.encodeToString(stringResponse.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        return null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Posts without clearing urls or checking connectivity, unlike errorBbcContent.
     */
    private void showDialogForMsgId(int msgId) {
        _errorMutable.postValue(new Pair<>(ErrorState.MESSAGE_ONLY_INTEGER_RES, msgId));
    }

    /**
     * Returns a pair of (add a continue entry, position still within the start wait). Unsupported
     * items always get (false, false), and unlike the next-type check this one is not throttled.
     */
    public Pair<Boolean, Boolean> shouldManageWatchNextTypeContinue(long videoDurationMillis, long currentPositionMillis) {
        //------------------------------------------------------------------------------------------
        //------------------- WATCH NEXT TYPE CONTINUE  --------------------------------------------
        //------------------------------------------------------------------------------------------
        AxisLogger.instance().i("GWN", "shouldManageWatchNextTypeContinue: durationMillis=" + videoDurationMillis);
        AxisLogger.instance().i("GWN", "shouldManageWatchNextTypeContinue: currentPositionMillis=" + currentPositionMillis);

        Pair<Boolean, Boolean> result = new Pair<>(false, false);
        if (shouldAddWatchNext()) {
            result = shouldAddWatchNextTypeContinueInternal(videoDurationMillis, currentPositionMillis, item.getType());
        }
        AxisLogger.instance().i("GWN", "shouldManageWatchNextTypeContinue: " + result.first);
        AxisLogger.instance().i("GWN", "********************WATCH_NEXT_TYPE_CONTINUE*********************");
        return result;
    }

    /**
     * Throttled to one evaluation per GWN_TIMER_MS. Returns true once when the position reaches
     * the end threshold, and a later position before that threshold re-arms it, for example after
     * seeking back. The tick is not updated on a true result, so the call after it is not
     * throttled.
     */
    public boolean shouldManageWatchNextTypeNext(long videoDurationMillis, long currentPositionMillis) {
        //------------------------------------------------------------------------------------------
        //------------------- WATCH NEXT TYPE NEXT  ------------------------------------------------
        //------------------------------------------------------------------------------------------
        if (!shouldAddWatchNext())
            return false;

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastGwnTimerTick <= GWN_TIMER_MS)
            return false;

        resetGwnTypeNextEventSent(videoDurationMillis, currentPositionMillis);
        if (!gwnTypeNextEventSent) {
            boolean shouldAddWatchNextTypeNext = shouldAddWatchNextTypeNextInternal(videoDurationMillis, currentPositionMillis);
            if (shouldAddWatchNextTypeNext) {
                gwnTypeNextEventSent = true;
                AxisLogger.instance().i("GWN", "shouldManageWatchNextTypeNext: true");
                return true;
            }
        }
        lastGwnTimerTick = currentTimeMillis;
        return false;
    }

    /**
     * Only released movies and episodes that have a custom id take part in watch next.
     */
    private boolean shouldAddWatchNext() {
        boolean isWatchNextSupportedForThisItem = false;
        if (item != null && item.getCustomId() != null && !isComingSoon(item)) {
            isWatchNextSupportedForThisItem = item.getType() == ItemSummary.TypeEnum.MOVIE
                    || item.getType() == ItemSummary.TypeEnum.EPISODE;
        }
        return isWatchNextSupportedForThisItem;
    }

    private void resetGwnTypeNextEventSent(long videoDurationMillis, long currentPositionMillis) {
        // reset gwnTypeNextEventSent if the position is back before the end threshold
        int currentPositionSecs = (int) TimeUnit.MILLISECONDS.toSeconds(currentPositionMillis);
        // Both bounds are exclusive, so a zero position or a non-positive threshold never re-arms
        // the event.
        int cumulativeEndThresholdSecs = getWatchNextEndThresholdSecs(videoDurationMillis, item.getType());

        if (currentPositionSecs > 0
                && cumulativeEndThresholdSecs > 0
                && currentPositionSecs < cumulativeEndThresholdSecs) {
            gwnTypeNextEventSent = false;
        }
    }

    /**
     * True once the position reaches the end threshold; a zero position or a non-positive
     * threshold never qualifies.
     */
    private boolean shouldAddWatchNextTypeNextInternal(long videoDurationMillis, long currentPositionMillis) {
        // Cumulative end threshold from config
        int cumulativeEndThresholdSecs = getWatchNextEndThresholdSecs(videoDurationMillis, item.getType());

        // Position time (ex: 3 min, 4 min etc)
        int currentPositionSecs = (int) TimeUnit.MILLISECONDS.toSeconds(currentPositionMillis);

        AxisLogger.instance().i("GWN", "shouldAddWatchNextTypeNextInternal: currentPositionSecs=" + currentPositionSecs);
        AxisLogger.instance().i("GWN", "shouldAddWatchNextTypeNextInternal: durationMillis=" + videoDurationMillis);
        AxisLogger.instance().d("GWN", "shouldAddWatchNextTypeNextInternal: cumulative end threshold secs=" + cumulativeEndThresholdSecs);

        boolean shouldAddWatchNextNext = currentPositionSecs > 0
                && cumulativeEndThresholdSecs > 0
                && currentPositionSecs >= cumulativeEndThresholdSecs;

        AxisLogger.instance().d("GWN", "shouldAddWatchNextTypeNextInternal: shouldAddWatchNextTypeNext=" + shouldAddWatchNextNext);
        AxisLogger.instance().i("GWN", "*******************WATCH_NEXT_TYPE_NEXT**********************");
        return shouldAddWatchNextNext;
    }

    /**
     * With a start of 120 s and an end of 3,300 s: position 60 s gives (false, true), 600 s gives
     * (true, false), and 3,400 s gives (false, false). Position 0 gives (false, false). The wait
     * flag is also true for any positive position when the start threshold is 0 or less.
     */
    private Pair<Boolean, Boolean> shouldAddWatchNextTypeContinueInternal(long videoDurationMillis, long currentPositionMillis, ItemSummary.TypeEnum type) {
        // Position time (ex: 3 min, 4 min etc)
        int currentPositionSecs = (int) TimeUnit.MILLISECONDS.toSeconds(currentPositionMillis);

        // Cumulative start threshold
        int cumulativeStartThresholdSecs = getWatchNextStartThresholdSecs(videoDurationMillis, type);

        // Cumulative end threshold
        int cumulativeEndThresholdSecs = getWatchNextEndThresholdSecs(videoDurationMillis, type);

        boolean shouldToAddContinue = false;
        boolean isPositionInWaitTime = false;

        if (currentPositionSecs > 0) {
            boolean isPastStartThreshold = cumulativeStartThresholdSecs > 0 && currentPositionSecs > cumulativeStartThresholdSecs;
            shouldToAddContinue = isPastStartThreshold && (cumulativeEndThresholdSecs > 0 && currentPositionSecs < cumulativeEndThresholdSecs);
            isPositionInWaitTime = !isPastStartThreshold;
        }
        return new Pair<>(shouldToAddContinue, isPositionInWaitTime);

    }

    /**
     * The relative value is a fraction of the duration, rounded: 0.05 of 3,600 s gives 180, and
     * with an absolute of 120 the smaller value, 120, wins. A relative value of 0 or less counts
     * as missing, while an absolute of 0 counts as set.
     */
    private int getWatchNextStartThresholdSecs(final long videoDurationMillis, final ItemSummary.TypeEnum itemType) {
        // current video duration in secs
        final long videoDurationSecs = TimeUnit.MILLISECONDS.toSeconds(videoDurationMillis);

        // relative threshold from config (in seconds) - negative to fallback to absolute
        int watchNextRelativeThresholdSecs = -1;
        final double relativeStartThreshold = getWatchNextRelativeThresholdFromConfig(itemType, WnThresholdType.START);
        if (relativeStartThreshold > 0) {
            watchNextRelativeThresholdSecs = (int) Math.round(relativeStartThreshold * videoDurationSecs);
        }

        // absolute threshold from config (in seconds) - negative to ignore
        int watchNextAbsoluteThresholdSecs = getWatchNextAbsoluteThresholdFromConfig(itemType, WnThresholdType.START);

        // choose the proper threshold
        int watchNextThresholdSecs;
        if (watchNextRelativeThresholdSecs >= 0 && watchNextAbsoluteThresholdSecs >= 0) {
            // both are available so lets choose the min
            watchNextThresholdSecs = Math.min(watchNextRelativeThresholdSecs, watchNextAbsoluteThresholdSecs);
        } else if (watchNextRelativeThresholdSecs < 0) {
            // if relative does not exist choose the absolute, or 2 minutes if neither exists
            watchNextThresholdSecs = (watchNextAbsoluteThresholdSecs >= 0) ? watchNextAbsoluteThresholdSecs : PlayerConstants.DEFAULT_START_THRESHOLD;
        } else
            // if absolute does not exist choose the relative
            watchNextThresholdSecs = watchNextRelativeThresholdSecs;

        AxisLogger.instance().d("GWN", "getWatchNextStartThresholdSecs cumulative start threshold=" + watchNextThresholdSecs);
        return watchNextThresholdSecs;
    }

    /**
     * Absolute end values count back from the end: 300 on a 3,600 s video becomes 3,300, and
     * against a relative 0.95 (3,420) the smaller 3,300 wins. An absolute of 0 or less is ignored,
     * and one longer than the video turns negative and is ignored as well.
     */
    private int getWatchNextEndThresholdSecs(final long videoDurationMillis, final ItemSummary.TypeEnum itemType) {
        // current video duration in secs
        final long videoDurationSecs = TimeUnit.MILLISECONDS.toSeconds(videoDurationMillis);

        // relative threshold from config (in seconds) - negative to ignore
        int watchNextRelativeThresholdSecs = -1;
        final double relativeEndThreshold = getWatchNextRelativeThresholdFromConfig(itemType, WnThresholdType.END);
        if (relativeEndThreshold > 0) {
            watchNextRelativeThresholdSecs = (int) Math.round(relativeEndThreshold * videoDurationSecs);
        }

        // absolute end threshold from config (in seconds) - negative to ignore
        int watchNextAbsoluteThresholdSecs = getWatchNextAbsoluteThresholdFromConfig(itemType, WnThresholdType.END);

        // convert it to new absolute time from start (in seconds) - negative to ignore
        if (watchNextAbsoluteThresholdSecs > 0)
            watchNextAbsoluteThresholdSecs = (int) (videoDurationSecs - watchNextAbsoluteThresholdSecs);
        else
            watchNextAbsoluteThresholdSecs = -1;

        // choose the proper threshold
        int watchNextThresholdSecs;
        if (watchNextRelativeThresholdSecs >= 0 && watchNextAbsoluteThresholdSecs >= 0) {
            // both are available so lets choose the min
            watchNextThresholdSecs = Math.min(watchNextRelativeThresholdSecs, watchNextAbsoluteThresholdSecs);
        } else if (watchNextRelativeThresholdSecs < 0) {
            // if relative does not exist choose the absolute, or 3 minutes before the end if neither exists
            watchNextThresholdSecs = (watchNextAbsoluteThresholdSecs >= 0) ? watchNextAbsoluteThresholdSecs : (int) (videoDurationSecs - PlayerConstants.DEFAULT_END_THRESHOLD);
        } else
            // if absolute does not exist choose the relative
            watchNextThresholdSecs = watchNextRelativeThresholdSecs;

        return watchNextThresholdSecs;
    }

    /**
     * Returns -1 when no relative value is configured for this item and threshold type.
     */
    private double getWatchNextRelativeThresholdFromConfig(final ItemSummary.TypeEnum itemType, final WnThresholdType type) {
        final WatchNextThresholdForItemType itemThreshold = getWatchNextThresholdForItemType(itemType);
        if (itemThreshold != null) {
            final WatchNextThresholdUnit thresholdValues = filterThresholdForThresholdType(type, itemThreshold);
            if (thresholdValues != null && thresholdValues.getRelative() != null)
                return thresholdValues.getRelative();
        }
        return (double) -1;
    }

    /**
     * Returns -1 when no absolute value is configured for this item and threshold type.
     */
    private int getWatchNextAbsoluteThresholdFromConfig(final ItemSummary.TypeEnum itemType, final WnThresholdType type) {
        final WatchNextThresholdForItemType itemThreshold = getWatchNextThresholdForItemType(itemType);
        if (itemThreshold != null) {
            final WatchNextThresholdUnit thresholdValues = filterThresholdForThresholdType(type, itemThreshold);
            if (thresholdValues != null && thresholdValues.getAbsolute() != null)
                return thresholdValues.getAbsolute();
        }
        return -1;
    }

    // can return null
    private WatchNextThresholdUnit filterThresholdForThresholdType(final WnThresholdType type, final WatchNextThresholdForItemType itemThreshold) {
        // The first entry whose threshold type matches wins.
        if (type != null && itemThreshold != null) {
            final List<WatchNextThresholdForThresholdType> thresholdKeys = itemThreshold.getThresholdsForGivenContent();
            if (thresholdKeys != null && !thresholdKeys.isEmpty()) {
                for (final WatchNextThresholdForThresholdType keyValue : thresholdKeys) {
                    final WnThresholdType threshold_type = keyValue.getThresholdType();
                    if (threshold_type != null && threshold_type.equals(type)) {
                        return keyValue.getThresholdValuesContainer();
                    }
                }
            }
        }
        return null;
    }

    // Can return null
    private WatchNextThresholdForItemType getWatchNextThresholdForItemType(final ItemSummary.TypeEnum itemType) {
        // Only MOVIE and EPISODE map to a configured item type; other types get null. Inside the
        // loop, item is the config entry, which shadows the field.
        WnItemType targetType = null;
        switch (itemType) {
            case MOVIE:
                targetType = WnItemType.MOVIE;
                break;
            case EPISODE:
                targetType = WnItemType.EPISODE;
                break;
        }

        if (targetType != null) {
            final List<WatchNextThresholdForItemType> thresholdsForAllItemTypes = getWatchNextThreshold();
            if (thresholdsForAllItemTypes != null && !thresholdsForAllItemTypes.isEmpty()) {
                for (final WatchNextThresholdForItemType item : thresholdsForAllItemTypes) {
                    final WnItemType item_type = item.getItemType();
                    if (item_type != null && item_type.equals(targetType)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hook called with each new current item, and with null when loadNextData clears the old one;
     * the default only logs.
     */
    protected void onItemUpdated(ItemDetail itemDetail) {
        AxisLogger.instance().d("Player Item Updated " + "");
    }

    /**
     * Any exception while reading the thresholds, including one from a missing general config,
     * gives null, which the lookups above treat as not configured.
     */
    private List<WatchNextThresholdForItemType> getWatchNextThreshold() {
        try {
            return CustomFieldsUtils.getWatchNextThreshold(Objects.requireNonNull(getConfigActions()
                    .getAppConfigGeneral()).getCustomFields());
        } catch (Exception e) {
            AxisLogger.instance().w("GWN", "Watch Next thresholds not found...");
        }
        return null;
    }
}
