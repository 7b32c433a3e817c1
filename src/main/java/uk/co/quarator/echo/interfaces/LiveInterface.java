/*
 * Declares the calls LiveBroker makes into Echo while live media plays. LiveBroker sends the
 * timestamp every second when it is positive. It sends enriched media on a programme change and
 * the schedule fetch outcome. It releases a held play once the programme is confirmed or the
 * schedule has failed.
 */
package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.EssError;

/**
 * The calls a live broker makes back into Echo while live media plays: the current live timestamp,
 * media enriched from the schedule, and the outcome of the schedule request.
 */
public interface LiveInterface {
    void liveTimestampUpdate(long timestampMs);

    void liveMediaUpdate(Media updatedMedia, long newPosition, long oldPosition);

    void setEssSuccess(Boolean isSuccess);

    void setEssError(EssError errorType, String statusCode);

    void releaseSuppressedPlay();
}
