/*
 * A process-wide hub of RxRelay PublishRelays that lets one part of the app post UI requests, such
 * as error dialogs, device deregistration prompts, password or PIN confirmation, home and refresh
 * requests, page-entry focus and played items, and lets other parts subscribe to them. One lazily
 * created instance holds every relay, so posters and subscribers must both go through
 * getInstance() to share events. Publish relays replay nothing: a subscriber sees only events
 * posted after it subscribes. Relays never send error or completion, so subscriptions stay open
 * until disposed.
 */
package axis.android.sdk.client.rx;

import androidx.core.util.Pair;

import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * A simple event bus implementation
 */
public class RxEventBus {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static RxEventBus instance;
    private PublishRelay<Throwable> showErrorDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<String, String>> showErrorMessageDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<Integer, Integer>> showErrorMessageResDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<AccountDevices, Action1<Device>>> promptDeregisterSubject
            = PublishRelay.create();
    private PublishRelay<Consumer<Pair<ButtonAction, String>>> showConfirmPasswordDialogRelay
            = PublishRelay.create();
    private PublishRelay<Consumer<Pair<ButtonAction, String>>> showConfirmPinDialogRelay
            = PublishRelay.create();
    private PublishRelay<String> confirmPinResultRelay = PublishRelay.create();
    private PublishRelay<String> chainplayPinRequest = PublishRelay.create();
    private PublishRelay<String> backToHomeRequest = PublishRelay.create();
    private PublishRelay<String> hardRefreshRequest = PublishRelay.create();

    /**
     * Carries Optional rather than String because RxJava 2 streams reject null values, and the
     * post method may receive a null id.
     */
    private final PublishRelay<Optional<String>> pageEntryIdToFocusRelay = PublishRelay.create();
    private final PublishRelay<String> itemPlayedRelay = PublishRelay.create();

    private RxEventBus() {
        postPageEntryIdToFocusOnResume(null);
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each build a separate
     * bus with separate relays.
     */
    public static synchronized RxEventBus getInstance() {
        if (instance == null) {
            instance = new RxEventBus();
        }

        return instance;
    }

    /**
     * Exposed as Observable, so callers can subscribe but cannot push events except through
     * postShowErrorDialogEvent.
     */
    public Observable<Throwable> getShowErrorDialogObservable() {
        return showErrorDialogRelay;
    }

    public Observable<Pair<String, String>> getShowErrorMessageDialogObservable() {
        return showErrorMessageDialogRelay;
    }

    public void postShowErrorDialogEvent(Throwable throwable) {
        showErrorDialogRelay.accept(throwable);
    }

    public void postShowErrorMessageDialogEvent(Pair<String, String> titleMessage) {
        showErrorMessageDialogRelay.accept(titleMessage);
    }

    public void postShowErrorMessageResDialogEvent(Pair<Integer, Integer> titleMessage) {
        showErrorMessageResDialogRelay.accept(titleMessage);
    }

    public void postShowDeregisterDeviceDialog(Pair<AccountDevices, Action1<Device>> devices) {
        promptDeregisterSubject.accept(devices);
    }

    public void postShowConfirmDialog(Consumer<Pair<ButtonAction, String>> password) {
        showConfirmPasswordDialogRelay.accept(password);
    }

    public void postShowConfirmPinDialog(Consumer<Pair<ButtonAction, String>> pin) {
        showConfirmPinDialogRelay.accept(pin);
    }

    /**
     * This relay has no post method. Producers call accept on the returned relay directly, and
     * consumers subscribe to the same object.
     */
    public PublishRelay<String> getConfirmPinResultRelay() {
        return confirmPinResultRelay;
    }

    public void postChainplayPinRequest(String id) {
        chainplayPinRequest.accept(id);
    }

    public void postBackToHomeRequest(String requester) {
        backToHomeRequest.accept(requester);
    }

    public void postHardRefreshRequest(String requester) {
        hardRefreshRequest.accept(requester);
    }

    public void postItemPlayed(String itemId) {
        itemPlayedRelay.accept(itemId);
    }

    public void postPageEntryIdToFocusOnResume(String pageEntryId) {
        // A null pageEntryId becomes an Optional wrapping null instead of reaching accept
        // directly, because a publish relay throws NullPointerException on a null value.
        pageEntryIdToFocusRelay.accept(new Optional<>(pageEntryId));
    }

    /**
     * Unlike the Observable getters above, this and the getters below return the relay itself, so
     * holders can emit on it as well as subscribe.
     */
    public PublishRelay<Pair<AccountDevices, Action1<Device>>> getPromptDeregisterDeviceObservable() {
        return promptDeregisterSubject;
    }

    public PublishRelay<Consumer<Pair<ButtonAction, String>>> getShowConfirmPasswordDialog() {
        return showConfirmPasswordDialogRelay;
    }

    public PublishRelay<Consumer<Pair<ButtonAction, String>>> getShowConfirmPinDialog() {
        return showConfirmPinDialogRelay;
    }

    public PublishRelay<String> getChainplayPinRequest() {
        return chainplayPinRequest;
    }

    public PublishRelay<String> getBackToHomeRequest() {
        return backToHomeRequest;
    }

    public PublishRelay<String> getHardRefreshRequest() {
        return hardRefreshRequest;
    }

    public PublishRelay<Pair<Integer, Integer>> getShowErrorMessageResDialogRelay() {
        return showErrorMessageResDialogRelay;
    }

    public PublishRelay<Optional<String>> getPageEntryIdToFocusOnResume() {
        return pageEntryIdToFocusRelay;
    }

    public PublishRelay<String> getItemPlayedRelay() {
        return itemPlayedRelay;
    }
}
