/*
 * Contract for supplying the analytics delegates of one app. An implementation receives the app
 * identity, the initial counter name, the Android context, device data, a string configuration
 * map, the current user and the event cache, and returns the delegates to use.
 */
package uk.co.quarator.echo.factory;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.interfaces.Delegate;

public interface EchoDelegateFactory {
    List<Delegate> getDelegates(String appName,
                                ApplicationType applicationType,
                                String initialCounterName,
                                Context context,
                                EchoDeviceDataProvider deviceDataProvider,
                                HashMap<String, String> delegateConfig,
                                BBCUser bbcUser,
                                EventCache eventCache);
}
