/*
 * Finds the media file to play for an item and reports each outcome as a (state, message) pair on
 * a relay. loadVideoData fetches files from the account endpoint when authorised, retrying through
 * the guarded endpoint on a rating restriction. Otherwise it uses the free endpoint. The first
 * returned file becomes current. Device checks decide from profile counters whether to load files,
 * register this device or prompt deregistration. Callbacks mutate shared fields asynchronously.
 */
package axis.android.sdk.client.player;

import androidx.core.util.Pair;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.MediaFile;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Single;

import java.util.List;

/**
 * Service designed to encapsulate anything playback-related
 */
@SuppressWarnings("JavaDoc")
public class PlaybackAuthorisationService {

    /**
     * Compared with each account device's id to detect an existing registration, and sent as the
     * id when registering.
     */
    private String deviceID;
    private String deviceName;
    private String itemId;
    /**
     * Cleared by loadVideoData and set only when a lookup returns at least one file, so the URL
     * and stream-type getters fall back until then.
     */
    private MediaFile currentPlaybackFile;
    private Throwable errorThrowable;
    private AccountDevices accountDevices;

    /**
     * A PublishRelay only delivers to current subscribers and never terminates, so listeners must
     * subscribe before loadVideoData or they miss the result.
     */
    private final PublishRelay<Pair<PlaybackLookupState, String>> playbackLookupStateRelay;
    private final AccountActions accountActions;
    private final VideoActions videoActions;
    private final ProfileActions profileActions;

    public PlaybackAuthorisationService(String deviceName,
                                        String deviceID,
                                        ContentActions contentActions) {

        this.deviceName = deviceName;
        this.deviceID = deviceID;

        // Collaborators are taken from ContentActions once, at construction.
        this.accountActions = contentActions.getAccountActions();
        this.videoActions = contentActions.getVideoActions();
        this.profileActions = contentActions.getProfileActions();

        playbackLookupStateRelay = PublishRelay.create();
    }

    public PublishRelay<Pair<PlaybackLookupState, String>> getPlaybackLookupStateRelay() {
        return playbackLookupStateRelay;
    }

    /**
     * Results arrive later on the relay, not as a return value. If StringUtils.isNull rejects
     * assetId, getVideoFiles throws IllegalStateException synchronously.
     */
    public void loadVideoData(String assetId) {
        this.itemId = assetId;
        currentPlaybackFile = null;
        getVideoFiles();
    }

    private void getVideoFiles() {
        if (StringUtils.isNull(itemId)) {
            throw new IllegalStateException("Item ID is null checking video files");
        }
        ItemParams params = PlayerUtils.createItemParams(itemId);

        // Authorised users get the account endpoint with a guarded retry; others get the free
        // endpoint with no retry.
        if (accountActions.isAuthorized()) {
            accountActions.getVideos(params)
                    .onErrorResumeNext(throwable -> checkForVideoGuarded(throwable, params))
                    .subscribe(this::setupPlaybackFiles, this::processVideoLoadError);
        } else {
            videoActions.getVideosFree(params).subscribe(this::setupPlaybackFiles, this::processVideoLoadError);
        }
    }

    /**
     * For example, an error that PlayerUtils maps to 8012 (RATING_RESTRICTION) is replaced by the
     * guarded request. Any other error is recorded and re-emitted, so it reaches
     * processVideoLoadError.
     */
    public Single<List<MediaFile>> checkForVideoGuarded(Throwable throwable, ItemParams params) {
        PlaybackErrorCode errorCode = PlayerUtils.getPlaybackErrorCode(throwable);
        if (errorCode != null && errorCode == PlaybackErrorCode.RATING_RESTRICTION) {
            return accountActions.getVideosGuarded(params);
        }
        setErrorThrowable(throwable);
        return Single.error(throwable);
    }

    public Throwable getErrorThrowable() {
        return errorThrowable;
    }

    /**
     * Loads files with a PIN and reports through the same success and error handlers as a normal
     * load.
     */
    @Deprecated
    public void authorizePlaybackAndLoadDataGuarded(String mediaId, String pin) {
        accountActions.authorizeDataGuarded(PlayerUtils.createItemParams(mediaId), pin)
                .subscribe(this::setupPlaybackFiles, this::processVideoLoadError);
    }

    /**
     * Simply sets up the media file class level variables but does NOT start playback
     */
    private void setupPlaybackFiles(List<MediaFile> mediaFiles) {
        // A null or empty list reports FILE_NOT_FOUND and leaves currentPlaybackFile unchanged.
        // With three files, only element 0 is used.
        PlaybackLookupState videoDataLookupState;
        if (mediaFiles == null || mediaFiles.isEmpty()) {
            videoDataLookupState = PlaybackLookupState.FILE_NOT_FOUND;
        } else {
            currentPlaybackFile = mediaFiles.get(0);
            videoDataLookupState = PlaybackLookupState.PLAYBACK_FILES_READY;
        }
        playbackLookupStateRelay.accept(createStateLookupResult(videoDataLookupState, null));
    }

    public String getCurrentPlaybackUrl() {
        return (currentPlaybackFile == null) ? null : currentPlaybackFile.getUrl();
    }

    public int getCurrentPlaybackStreamType() {
        // 3 is the fallback stream type when no playback file is set
        return (currentPlaybackFile == null) ? 3 : PlayerUtils.getStreamTypeForFormat(currentPlaybackFile.getFormat());
    }

    public ProfileModel getProfile() {
        return null == profileActions ? null : profileActions.getProfileModel();
    }

    private Pair<PlaybackLookupState, String> createStateLookupResult(PlaybackLookupState stateLookupResult, String messageData) {
        return new Pair<>(stateLookupResult, messageData);
    }

    /**
     * Stores the devices and copies them into the profile if one exists. A device whose id matches
     * deviceID reports DEVICE_IS_AUTHORISED and reloads the files. A null list or no match falls
     * through to onDeviceNotFound.
     */
    private void onDevices(AccountDevices devices) {
        accountDevices = devices;
        List<Device> deviceList = accountDevices.getDevices();

        if (getProfile() != null) {
            getProfile().setAccountDevices(devices);
        }

        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getId().equals(deviceID)) {
                    playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_IS_AUTHORISED, null));
                    getVideoFiles();
                    return;
                }
            }
        }

        onDeviceNotFound(devices);
    }

    private void onDeviceRegistered() {
        playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.NEW_DEVICE_REGISTERED, null));
        getVideoFiles();
    }

    /**
     * Decision order: zero registrations left gives DEVICE_REGISTRATION_LIMIT_REACHED. Otherwise,
     * a full list gives a deregistration prompt, or DEVICE_DEREGISTRATION_LIMIT_REACHED when none
     * remain. Anything else registers. For example, max 5 with 5 devices and 2 deregistrations
     * left prompts. A max of -1 never counts as full.
     */
    private void onDeviceNotFound(AccountDevices devices) {

        if (getProfile().getDeviceRegistrationsRemaining() != 0) {
            if (devices.getDevices().size() >= devices.getMaxRegistered() && devices.getMaxRegistered() != -1) {
                if (getProfile().getDeviceDeregistrationsRemaining() != 0) {
                    playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.PROMPT_DEREGISTER_DEVICE, null));
                } else {
                    playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_DEREGISTRATION_LIMIT_REACHED, null));
                }
            } else {
                registerDevice();
            }
        } else {
            playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_REGISTRATION_LIMIT_REACHED, null));
        }
    }

    /**
     * On success, NEW_DEVICE_REGISTERED is emitted and the files are loaded. On failure,
     * DEVICE_REGISTRATION_ERROR is emitted.
     */
    private void registerDevice() {
        accountActions.registerDevice(createDeviceRegistrationRequest()).subscribe(device -> onDeviceRegistered(), this::onDeviceError);
    }

    /**
     * Reloads the current item, which also clears the current playback file first.
     */
    private void onDeregisteredDevice() {
        loadVideoData(itemId);
    }

    private DeviceRegistrationRequest createDeviceRegistrationRequest() {

        // TV_ANDROID is the default; only an exact match on the Fire TV device-type string
        // switches it.
        DeviceRegistrationRequest.TypeEnum deviceTypeEnum = DeviceRegistrationRequest.TypeEnum.TV_ANDROID;

        if (AxisApplication.deviceType.equals("tv_firetv")) {
            deviceTypeEnum = DeviceRegistrationRequest.TypeEnum.TV_FIRETV;
        }

        return new DeviceRegistrationRequest()
                .id(deviceID)
                .name(deviceName)
                .type(deviceTypeEnum);
    }

    private void onDeviceError(Throwable throwable) {
        playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_REGISTRATION_ERROR, null));
        AxisLogger.instance().e("Device error ", throwable);
    }

    public AccountDevices getDevices() {
        return accountDevices;
    }

    /**
     * On success the current item is reloaded. On failure the registration error state is emitted.
     */
    public void deregisterDevice(Device device) {
        accountActions.deregisterDevice(device.getId()).subscribe(this::onDeregisteredDevice, this::onDeviceError);
    }

    private void setErrorThrowable(Throwable errorThrowable) {
        this.errorThrowable = errorThrowable;
    }

    /**
     * PlayerUtils maps the throwable to a lookup state, and NetworkUtils supplies the message half
     * of the pair.
     */
    private void processVideoLoadError(Throwable throwable) {
        playbackLookupStateRelay.accept(createStateLookupResult(PlayerUtils.getPlayBackLookupState(throwable),
                NetworkUtils.getErrorMessage(throwable)));
        errorThrowable = throwable;
        setErrorThrowable(throwable);
    }
}
