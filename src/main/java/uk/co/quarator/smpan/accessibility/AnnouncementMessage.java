/*
 * Declares a source of text for an accessibility announcement.
 */
package uk.co.quarator.smpan.accessibility;

public interface AnnouncementMessage {
    String getMessage();
}
