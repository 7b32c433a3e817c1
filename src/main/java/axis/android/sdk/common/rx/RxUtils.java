/*
 * Supplies RxJava 2 transformers, grouped by stream type, for use with compose. setSchedulers
 * moves subscription work onto the io scheduler and delivery onto the Android main thread. cleanUp
 * runs an Action when the stream fails or ends, and createDelayCompletable gives a timer that
 * completes on the main thread. The order of compose calls decides where cleanUp runs, because its
 * action runs on the thread that delivers the final event.
 */
package axis.android.sdk.common.rx;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import axis.android.sdk.common.objects.functional.Action;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    private RxUtils() {
        // utility class
    }

    /**
     * Completable.timer completes once after delayMills milliseconds on the main-thread scheduler.
     * For example, 300 gives a completion on the main thread about 300 ms after subscribe.
     */
    public static Completable createDelayCompletable(int delayMills) {
        return Completable.timer(delayMills, MILLISECONDS, mainThread());
    }

    public static final class Maybes {
        private Maybes() {
            // utility class
        }

        public static <T> MaybeTransformer<T, T> setSchedulers() {
            // subscribeOn sets where the source is subscribed, so work inside the source runs on
            // io. observeOn then hands each signal to the main thread, so later operators and the
            // final observer run there.
            return maybe -> maybe
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread());
        }

        /**
         * Calls Action upon completing given Maybe event stream - whether complete or error
         */
        public static <T> MaybeTransformer<T, T> cleanUp(Action action) {
            // doOnError and doOnComplete both fire before the downstream observer gets the final
            // signal, and only one of them can fire per stream. If the stream is disposed before
            // it ends, neither fires and the action does not run.
            return maybe -> maybe
                        .doOnError((e) -> action.call())
                        .doOnComplete(action::call);

        }
    }

    public static final class Flowables {
        private Flowables() {
            // utility class
        }

        public static <T> FlowableTransformer<T, T> setSchedulers() {
            return flowable -> flowable
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread());
        }

        /**
         * Calls Action upon completing given Flowable event stream - whether complete or error
         */
        public static <T> FlowableTransformer<T, T> cleanUp(Action action) {
            // If cleanUp comes after setSchedulers in the compose chain, the action runs on the
            // main thread. If it comes before, the action runs on the thread where the source
            // signals its end.
            return flowable -> flowable
                        .doOnError((e) -> action.call())
                        .doOnComplete(action::call);

        }
    }

    public static final class Observables {
        private Observables() {
            // utility class
        }

        public static <T> ObservableTransformer<T, T> setSchedulers() {
            return observable -> observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread());
        }

        /**
         * Calls Action upon completing given Observable event stream - whether complete or error
         */
        public static <T> ObservableTransformer<T, T> cleanUp(Action action) {
            return observable -> observable
                    .doOnError((e) -> action.call())
                    .doOnComplete(action::call);

        }
    }

    public static final class Singles {
        private Singles() {
            // utility class
        }

        public static <T> SingleTransformer<T, T> setSchedulers() {
            return single -> single
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread());
        }

        /**
         * Calls Action upon completing given Single event stream - whether success or error
         */
        public static <T> SingleTransformer<T, T> cleanUp(Action action) {
            // A Single has no completion signal, so doOnSuccess stands in for it. The value t is
            // ignored, and the action runs once, before the downstream onSuccess.
            return single -> single
                    .doOnError((e) -> action.call())
                    .doOnSuccess(t -> action.call());

        }
    }

    public static final class Completables {
        private Completables() {
            // utility class
        }

        public static CompletableTransformer setSchedulers() {
            // A Completable carries no items, so observeOn only moves the completion or error
            // signal to the main thread.
            return completable -> completable
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread());
        }

        /**
         * Calls Action upon completing given Completable event stream - whether complete or error
         */
        public static CompletableTransformer cleanUp(Action action) {
            return completable -> completable
                    .doOnError(e -> action.call())
                    .doOnComplete(action::call);

        }
    }

}
