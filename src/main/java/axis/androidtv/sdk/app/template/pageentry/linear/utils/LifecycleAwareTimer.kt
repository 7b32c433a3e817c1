package axis.androidtv.sdk.app.template.pageentry.linear.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A lifecycle-aware timer that triggers periodic callbacks and automatically
 * handles lifecycle events for pause/resume.
 *
 * @param fragment Fragment that owns the lifecycle to observe
 * @param onTimeTick Function to be called on each tick
 * @param tickIntervalSeconds Interval between ticks in seconds (default: 5 seconds)
 */
class LifecycleAwareTimer(
    fragment: Fragment,
    private val onTimeTick: () -> Unit,
    private val tickIntervalSeconds: Long = DEFAULT_TICK_INTERVAL_SECONDS
) {
    private var timeTickDisposable: Disposable? = null

    init {
        // Ticks follow the fragment's resume/pause, so no callbacks fire while it is paused. The
        // observer is never removed and lives as long as the fragment's lifecycle.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                startTimeTickIfRequired()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                stopSecondTick()
            }
        })
    }

    /** Starts the timer if it's not already running. */
    fun startTimeTickIfRequired() {
        // A live subscription means the timer is already running, so a second resume or an
        // explicit call never stacks a second interval.
        timeTickDisposable?.let {
            if (!it.isDisposed) return
        }

        // Observable.interval waits one full interval before the first tick, so with the default 5
        // the first callback comes 5 seconds after resume. It runs on the main thread, so
        // onTimeTick may touch views.
        timeTickDisposable = Observable.interval(
            tickIntervalSeconds,
            TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe { onTimeTick() }
    }

    /** Stops the timer if it's running. */
    fun stopSecondTick() {
        // The disposed reference is kept. startTimeTickIfRequired treats a disposed one like null,
        // so the timer can be restarted after a pause.
        timeTickDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    companion object {
        private const val DEFAULT_TICK_INTERVAL_SECONDS = 5L
    }
}
