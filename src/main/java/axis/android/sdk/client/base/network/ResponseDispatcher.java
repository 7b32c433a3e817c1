package axis.android.sdk.client.base.network;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Relays for success payloads and error strings; being PublishRelays, they never terminate and
 * late subscribers miss earlier values.
 */
public interface ResponseDispatcher<T> {

    /**
     * Server response with success
     *
     * @return response object
     */
    PublishRelay<T> onSuccess();

    /**
     * Server response with error
     *
     * @return error
     */
    PublishRelay<String> onError();
}
