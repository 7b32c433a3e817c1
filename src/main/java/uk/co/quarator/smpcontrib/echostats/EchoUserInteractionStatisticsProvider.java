/*
 * Sends each user interface action to Echo as a user action event, passing the action's type, its
 * name and a copy of its attributes.
 */
package uk.co.quarator.smpcontrib.echostats;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.interfaces.LifecycleActions;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

public final class EchoUserInteractionStatisticsProvider implements UserInteractionStatisticsProvider {

    private final LifecycleActions lifecycleActions;

    public EchoUserInteractionStatisticsProvider(LifecycleActions lifecycleActions) {
        this.lifecycleActions = lifecycleActions;
    }

    @Override
    public void trackAction(UIAction action, Map<String, String> attributes) {
        // The attributes are copied into a new HashMap, so the callee gets a HashMap whatever Map
        // type the caller passed. A null map throws NullPointerException.
        lifecycleActions.userActionEvent(action.getActionType(), action.getActionName(),
                new HashMap<>(attributes));
    }
}
