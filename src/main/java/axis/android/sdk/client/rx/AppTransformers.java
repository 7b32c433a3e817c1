package axis.android.sdk.client.rx;

import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.common.objects.functional.Action;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import retrofit2.Response;

/**
 * Commonly used Rx transformers
 */
public final class AppTransformers {
    private AppTransformers() {
    }

    /**
     * Common Single transformers
     */
    public static final class Singles {
        private Singles() {
        }

        /**
         * Un-wraps the response body; if the body is null, the converted response error
         * is emitted, or an {@link IllegalStateException} when there is no error
         *
         * @param <T> object type for stream
         * @return {@link SingleTransformer}
         */
        public static <T> SingleTransformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
            // The check is on the body rather than on the HTTP status, so a successful response
            // with an empty body takes the error branch as well.
            return single -> single.flatMap(response -> {
                T body = response.body();
                if (body != null) {
                    return Single.just(body);
                } else {
                    Throwable error = NetworkUtils.convertResponseError(response);
                    // A fallback error is used when no error can be derived, because a Single must
                    // emit exactly one value or an error. The subscriber then always gets a
                    // terminal event.
                    return error != null ? Single.error(error)
                            : Single.error(new IllegalStateException("Response body is null"));
                }
            });
        }
    }

    /**
     * Common Observable transformers
     */
    public static final class Observables {
        private Observables() {
        }

        /**
         * Un-wraps the response body; if the body is null, the converted response error
         * is emitted on the stream, or the stream completes empty when there is no error
         *
         * @param <T> object type for stream
         * @return {@link ObservableTransformer}
         */
        public static <T> ObservableTransformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
            // Each response maps to at most one item, so a null body without a convertible error
            // drops that response silently instead of failing the stream.
            return observable -> observable.flatMap(response -> {
                T body = response.body();
                if (body != null) {
                    return Observable.just(body);
                } else {
                    Throwable error = NetworkUtils.convertResponseError(response);
                    // Unlike the Single variant, this completes with no items, so downstream
                    // onComplete fires without any onNext.
                    return error != null ? Observable.error(error) : Observable.empty();
                }
            });
        }

        /**
         * Transformers method for do something on error or completed
         *
         * @param <T>    object type for stream
         * @param action {@link Action} for perform
         * @return {@link ObservableTransformer}
         */
        public static <T> ObservableTransformer<T, T> cleanUp(Action action) {
            // The action runs on either terminal event but not on dispose, so an unsubscribed
            // stream never triggers it.
            return observable -> observable
                    .doOnError(throwable -> action.call())
                    .doOnComplete(action::call);
        }
    }
}
