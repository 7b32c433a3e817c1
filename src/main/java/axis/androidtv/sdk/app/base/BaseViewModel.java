package axis.androidtv.sdk.app.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Owns a CompositeDisposable that load revives and unload empties.
 */
public abstract class BaseViewModel {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * method initialise the viewModel.
     */
    public abstract void init();

    /**
     * This method performs load the communication between API and viewModel.
     */
    public void load() {
        // A disposed CompositeDisposable rejects new work, so load replaces it.
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * This method performs unload the communication between API and viewModel
     */
    public void unload() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // clear, unlike dispose, keeps the container usable for later subscriptions.
            compositeDisposable.clear();
        }
    }
}
