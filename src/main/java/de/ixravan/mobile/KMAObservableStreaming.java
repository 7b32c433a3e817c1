/*
 * Passes each request map to all registered observers.
 */
package de.ixravan.mobile;

import java.util.Map;
import java.util.Observable;

/**
 * Lets a debugger observe the requests the sensor sends.
 */
public class KMAObservableStreaming extends Observable {

    public void triggernotify(Map<String, String> data) {
        // Observable only notifies when it is flagged as changed.
        setChanged();
        notifyObservers(data);
    }
}
