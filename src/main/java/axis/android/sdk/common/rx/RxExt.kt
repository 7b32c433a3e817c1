/*
 * These RxJava extensions wrap nullable values in Observables and handle subscriptions that may be
 * null. They also run upstream work on the io scheduler and deliver results on the Android main
 * thread.
 */
package axis.android.sdk.common.rx

import axis.android.sdk.common.log.AxisLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private val onLogError: (Throwable) -> Unit = { AxisLogger.instance().e("Error occurred", it) }

/**
 * A null receiver completes without emitting, and a non-null one emits once.
 */
fun <T> T?.toObservable(): Observable<T> = if (this == null) Observable.empty() else Observable.just(this)

/**
 * Returns the receiver so it can still be used after a subscribe call.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

/**
 * Does nothing for a null or already-disposed receiver.
 */
fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) {
        dispose()
    }
}

/**
 * Clears rather than disposes, so the container takes later additions again.
 */
fun CompositeDisposable?.safeClear() {
    // Skipped when the container is null or already disposed.
    if (this != null && !isDisposed) {
        clear()
    }
}

fun <T> Observable<T>.applySchedulers(): Observable<T> {
    // subscribeOn picks where the source runs, and observeOn moves downstream callbacks to the
    // main thread.
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.applySchedulers(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Same pairing as above, with only completion or error delivered.
 */
fun Completable.applySchedulers(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
