/*
 * Holds one process-wide PublishRelay of strings: postEditProfileCancelEvent pushes a message to
 * whoever subscribed through getEditProfileCancelObservable at that moment, since a publish relay
 * keeps no past values.
 */
package axis.androidtv.sdk.app.rx;

import com.jakewharton.rxrelay2.PublishRelay;

public class AppTvRxBus {
    private static AppTvRxBus instance;
    private PublishRelay<String> showErrorDialogRelay = PublishRelay.create();

    private AppTvRxBus() {
    }

    public static synchronized AppTvRxBus getInstance() {
        if (instance == null) {
            instance = new AppTvRxBus();
        }
        return instance;
    }

    public PublishRelay<String> getEditProfileCancelObservable() {
        return showErrorDialogRelay;
    }

    /**
     * Delivery is synchronous on the caller's thread.
     */
    public void postEditProfileCancelEvent(String errorMessage) {
        showErrorDialogRelay.accept(errorMessage);
    }

}
