/*
 * Declares the user-interaction call of the Echo API: a named event with an optional clip name and
 * labels.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;

/**
 * The user interaction side of the Echo API.
 */
public interface LifecycleActions {
    void userActionEvent(String eventName, String clipName, HashMap<String, String> labels);
}
