/*
 * Registers broadcast receivers with the given context, building one intent filter from all the
 * listed actions, and unregisters them through the same context.
 */
package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.List;

public class DefaultBroadcastReceiverRegistrar implements BroadcastReceiverRegistrar {
    private Context context;

    public DefaultBroadcastReceiverRegistrar(Context context) {
        this.context = context;
    }

    @Override
    public void register(BroadcastReceiver broadcastReceiver, List<String> actions) {
        IntentFilter intentFilter = new IntentFilter();

        // A null list is treated like an empty one: the receiver is registered with a filter that
        // holds no actions.
        if (actions != null){
            for (String action : actions) {
                intentFilter.addAction(action);
            }
        }

        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unregister(BroadcastReceiver broadcastReceiver) {
        try {
            // The context throws IllegalArgumentException for a receiver it does not hold; the
            // exception is swallowed, so repeated unregister calls, or calls made before register,
            // return quietly.
            context.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }
}
