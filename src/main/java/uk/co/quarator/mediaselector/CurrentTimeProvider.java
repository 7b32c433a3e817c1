/*
 * Supplies the current time as a Date so callers can substitute their own clock.
 */
package uk.co.quarator.mediaselector;

import java.util.Date;

public interface CurrentTimeProvider {
    Date getCurrentTime();
}
