package uk.co.quarator.smpan.util;

/**
 * Shared constant for converting seconds to milliseconds, e.g. 2 s is 2000 ms.
 */
public interface MilliSeconds {
    /**
     * Milliseconds contained in one second
     */
    int MILLISECONDS_TO_SECOND = 1000;
}
