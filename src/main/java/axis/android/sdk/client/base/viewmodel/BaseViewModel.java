/*
 * Base for view models that set up through init() and drop every Rx subscription added to
 * compositeDisposable once the model is cleared.
 */
package axis.android.sdk.client.base.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel extends ViewModel {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract void init();

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
