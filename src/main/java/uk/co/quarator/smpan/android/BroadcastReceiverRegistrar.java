/*
 * Declares registering a broadcast receiver for a list of intent actions, and unregistering it
 * later.
 */
package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;

import java.util.List;

public interface BroadcastReceiverRegistrar {
    void register(BroadcastReceiver broadcastReceiver, List<String> actions);
    void unregister(BroadcastReceiver broadcastReceiver);
}
