/*
 * Tracks device connectivity and publishes it through a shared ConnectivityModel. The constructor
 * seeds the model's state from a one-off availability check and starts a network observer that
 * maps platform network state and type onto the model. observeInternet adds an
 * internet-reachability observer that also grades slow results as poor connectivity. Both
 * observers write the same model state, so the latest event from either one wins. The long-lived
 * subscriptions sit in one CompositeDisposable that clearSubscriptions empties, while
 * isInternetAvailable returns a separate one-shot check.
 */
package axis.android.sdk.common.network;

import android.content.Context;
import android.net.NetworkInfo;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.common.util.ControlAssistance;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Singleton;

@Singleton
public class ConnectivityManager {
    /**
     * Holds both the network and internet observers, so a single clear stops them together.
     */
    private final CompositeDisposable internetLookupDisposables = new CompositeDisposable();
    private final ConnectivityModel connectivityModel;
    private final Context context;

    public ConnectivityManager(Context context, ConnectivityModel connectivityModel) {
        this.connectivityModel = connectivityModel;
        this.context = context;
        // Sets the state synchronously so getState reflects the device before the first
        // asynchronous network event arrives.
        connectivityModel.updateConnectivityState(ControlAssistance.isNetworkAvailable(context) ?
                ConnectivityModel.State.CONNECTED : ConnectivityModel.State.DISCONNECTED);
        observeNetwork(context);
    }

    public void observeInternet() {
        // Each call replaces all earlier subscriptions, including the network observer started by
        // the constructor, which is restarted here.
        clearSubscriptions();
        observeNetwork(context);
        internetLookupDisposables.add(ReactiveNetwork.observeInternetConnectivity()
                .compose(RxUtils.Observables.setSchedulers())
                .subscribe(result -> {
                    AxisLogger.instance().d("Connectivity Manager: result " + String.valueOf(result));
                    if (result) {
                        //We know that connectivity is present; check the response time
                     if(connectivityModel.isPoorConnectivity()) {
                         connectivityModel.updateConnectivityState(ConnectivityModel.State.POOR_CONNECTIVITY);
                         AxisLogger.instance().d("Connectivity Manager: result poor connectivity");
                     }
                     else {
                         connectivityModel.updateConnectivityState(ConnectivityModel.State.CONNECTED);
                     }
                    }
                    else {
                        AxisLogger.instance().d("Connectivity Manager: result disconnected");
                        connectivityModel.updateConnectivityState(ConnectivityModel.State.DISCONNECTED);
                    }
                    // The stamp comes after the check above, so the next result measures its gap
                    // from this one. Disconnected results are stamped too.
                    connectivityModel.setResponseTimeMillis(Calendar.getInstance().getTimeInMillis());
                },
                throwable -> AxisLogger.instance().e("Internet changes could not be identified", throwable)));
    }

    public void clearSubscriptions() {
        // clear() keeps the container usable for later subscriptions
        internetLookupDisposables.clear();
    }

    /**
     * Cold Single: nothing is checked until it is subscribed. The check runs on the io scheduler
     * and the answer arrives on the main thread. It is not added to the composite, so the caller
     * owns its disposal.
     */
    public Single<Boolean> isInternetAvailable() {
         return ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void observeNetwork(Context context) {
        internetLookupDisposables.add(ReactiveNetwork.observeNetworkConnectivity(context)
                .compose(RxUtils.Observables.setSchedulers())
                .subscribe(connectivity -> {
                    // The type is set before the state so that relay subscribers notified by the
                    // state update read the new type through getType.
                    updateConnectionType(connectivity.type());
                    updateConnectionState(connectivity.state());
                }, throwable -> AxisLogger.instance().e("Connection changes could not be identified", throwable)));
    }

    private void updateConnectionState(NetworkInfo.State state) {
        // CONNECTING and UNKNOWN fall to the default branch and leave the model's state unchanged.
        switch (state) {
            case DISCONNECTED:
            case DISCONNECTING:
            case SUSPENDED:
                connectivityModel.updateConnectivityState(ConnectivityModel.State.DISCONNECTED);
                break;
            case CONNECTED:
                connectivityModel.updateConnectivityState(ConnectivityModel.State.CONNECTED);
                break;
            default:
                AxisLogger.instance().d("Connectivity Manager: state unrecognised");
                break;
        }
    }

    private void updateConnectionType(int type) {
        // Only the mobile and Wi-Fi constants are recognised; any other type value becomes
        // UNKNOWN.
        switch (type) {
            case android.net.ConnectivityManager.TYPE_MOBILE:
                connectivityModel.setType(ConnectivityModel.Type.MOBILE);
                break;
            case android.net.ConnectivityManager.TYPE_WIFI:
                connectivityModel.setType(ConnectivityModel.Type.WIFI);
                break;
            default:
                connectivityModel.setType(ConnectivityModel.Type.UNKNOWN);
                break;
        }
    }
}
