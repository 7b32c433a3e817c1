/*
 * Builds RxJava 2 observers, grouped by stream type, that ignore values and completion. Each group
 * has one observer that passes only the final error to a caller's Action1 and one that drops every
 * event. Singles also has one that passes both the value and the error. The returned objects are
 * Disposable, so a caller that passes them to subscribeWith can keep them and dispose them later.
 * Each instance should be subscribed only once.
 */
package axis.android.sdk.common.rx;

import axis.android.sdk.common.objects.functional.Action1;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;

public final class CommonSubscribers {

    private CommonSubscribers() {
    }

    public static final class Flowables {
        private Flowables() {
        }

        /**
         * The subscriber keeps the default onStart of DisposableSubscriber, which requests
         * Long.MAX_VALUE, so the Flowable runs with no backpressure limit while every item is
         * dropped. onError must not be null, because it is called without a check.
         */
        public static <T> DisposableSubscriber<T> listenToError(final Action1<Throwable> onError) {
            return new DisposableSubscriber<T>() {
                @Override
                public void onError(Throwable t) {
                    // This runs on whatever thread delivers the error, so compose a scheduler
                    // transformer first if onError touches views.
                    onError.call(t);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(T t) {
                }
            };
        }

        /**
         * Errors that reach this subscriber stop here: nothing is logged and no global error
         * handler sees them.
         */
        public static <T> DisposableSubscriber<T> doNothingOnError() {
            return new DisposableSubscriber<T>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onNext(T t) {
                }
            };
        }
    }

    public static final class Maybes {
        private Maybes() {
        }

        /**
         * A Maybe ends in exactly one of onSuccess, onComplete or onError. So onError.call runs at
         * most once, and only when the source fails, not when it is empty.
         */
        public static <T> DisposableMaybeObserver<T> listenToError(final Action1<Throwable> onError) {
            return new DisposableMaybeObserver<T>() {
                @Override
                public void onSuccess(T t) {
                }

                @Override
                public void onError(Throwable e) {
                    onError.call(e);
                }

                @Override
                public void onComplete() {
                }
            };
        }

        public static <T> DisposableMaybeObserver<T> doNothingOnError() {
            return new DisposableMaybeObserver<T>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSuccess(T t) {
                }
            };
        }
    }

    public static final class Observables {
        private Observables() {
        }

        /**
         * This has the same contract as Flowables.listenToError, but an Observable has no
         * backpressure request, so items are discarded as they arrive.
         */
        public static <T> DisposableObserver<T> listenToError(final Action1<Throwable> onError) {
            return new DisposableObserver<T>() {
                @Override
                public void onError(Throwable e) {
                    onError.call(e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(T t) {

                }
            };
        }

        public static <T> DisposableObserver<T> doNothingOnError() {
            return new DisposableObserver<T>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(T t) {

                }
            };
        }
    }

    public static final class Completables {
        private Completables() {
        }

        /**
         * A Completable has no items, so onComplete and onError are its only signals, and the
         * action sees only the error.
         */
        public static DisposableCompletableObserver listenToError(final Action1<Throwable> onError) {
            return new DisposableCompletableObserver() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    onError.call(e);
                }
            };
        }

        public static DisposableCompletableObserver doNothingOnError() {
            return new DisposableCompletableObserver() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }
            };
        }
    }

    public static final class Singles {
        private Singles() {
        }

        /**
         * This is the only listenToError in these groups that checks onError for null. Passing
         * null gives an observer that behaves like doNothingOnError.
         */
        public static <T> DisposableSingleObserver<T> listenToError(final Action1<Throwable> onError) {
            return new DisposableSingleObserver<T>() {
                @Override
                public void onSuccess(T t) {
                }

                @Override
                public void onError(Throwable e) {
                    if (onError != null) {
                        onError.call(e);
                    }
                }
            };
        }

        public static <T> DisposableSingleObserver<T> doNothingOnError() {
            return new DisposableSingleObserver<T>() {
                @Override
                public void onSuccess(T t) {

                }

                @Override
                public void onError(Throwable e) {

                }
            };
        }

        /**
         * Invokes onSuccess function if {@link DisposableSingleObserver#onSuccess(T)} is invoked
         * or onError if {@link DisposableSingleObserver#onError(Throwable)} is invoked.
         */
        public static <T> DisposableSingleObserver<T> listenToSuccessAndError(final Action1<T> onSuccess,
                                                                              final Action1<Throwable> onError) {
            // Neither action is checked for null. A Single delivers either onSuccess with one
            // value or onError, never both, so at most one action runs per subscription.
            return new DisposableSingleObserver<T>() {
                @Override
                public void onSuccess(T t) {
                    onSuccess.call(t);
                }

                @Override
                public void onError(Throwable e) {
                    onError.call(e);
                }
            };
        }
    }
}
