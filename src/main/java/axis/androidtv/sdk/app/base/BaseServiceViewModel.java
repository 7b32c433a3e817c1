/*
 * Base view model that keeps the latest state of type T and publishes outcomes on two relays.
 * messageSuccess stores the value as the state and emits it on successRelay. messageError stores a
 * separate state value, logs the message and emits the message on errorRelay. Subclasses supply a
 * ResponseWrapper through provideResponseHandler, and handleError forwards each throwable to it.
 */
package axis.androidtv.sdk.app.base;

import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.ResponseWrapper;
import axis.android.sdk.common.log.AxisLogger;

import com.jakewharton.rxrelay2.PublishRelay;

public abstract class BaseServiceViewModel<T> extends axis.android.sdk.client.base.viewmodel.BaseViewModel {

    /**
     * A PublishRelay keeps no past values, so observers receive only the messages sent after they
     * subscribe.
     */
    protected final PublishRelay<T> successRelay = PublishRelay.create();
    protected final PublishRelay<String> errorRelay = PublishRelay.create();
    private T state;

    public BaseServiceViewModel() {
        super();
    }

    public void messageSuccess(T successMessage) {
        this.state = successMessage;
        successRelay.accept(successMessage);
    }

    public void messageError(String errorMessage, T viewModelState) {
        this.state = viewModelState;
        AxisLogger.instance().e(errorMessage);
        errorRelay.accept(errorMessage);
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
    }

    public PublishRelay<T> getSuccessRelay() {
        return successRelay;
    }

    public PublishRelay<String> getErrorRelay() {
        return errorRelay;
    }

    public void handleError(Throwable t, AnalyticsUiModel analyticsFormErrorUiModel) {
        provideResponseHandler().handleError(t, analyticsFormErrorUiModel);
    }

    protected abstract ResponseWrapper provideResponseHandler();
}
