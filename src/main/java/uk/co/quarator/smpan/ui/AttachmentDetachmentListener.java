/*
 * Presenters and the plugin group returned by PluginRegistry implement this to add and drop their
 * listeners.
 */
package uk.co.quarator.smpan.ui;

/**
 * Told when the window it presents for is attached to and detached from the screen.
 */
public interface AttachmentDetachmentListener {
    void attached();

    void detached();
}
