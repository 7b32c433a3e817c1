/*
 * Lifecycle observer base that keeps its subscriptions in a CompositeDisposable. ON_DESTROY
 * disposes them, and ON_CREATE swaps in a fresh container if the old one was disposed. This lets a
 * helper that is reused across lifecycles subscribe again.
 */
package axis.android.sdk.client.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseLifecycleAwareHelper implements LifecycleObserver {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void bindStreams() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // needed before streams can be bound again.
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void unbindStreams() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
