package uk.co.quarator.echo;

import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.interfaces.TimeSource;
import uk.co.quarator.echo.live.Clock;

/**
 * A simple class which emulates a media playhead which reads a time source,
 * by default the system clock.
 */
public class Playhead implements PlayerDelegate {

    public TimeSource timeSource;

    private long position;
    private boolean isPlaying;
    private long startTime;

    public Playhead() {
        this(new Clock());
    }

    public Playhead(TimeSource timeSource) {
        this.timeSource = timeSource;
        reset();
    }

    /**
     * Called when the playhead should progress in time.
     */
    public void start() {

        // A repeated start would otherwise move startTime forward and drop the time already
        // elapsed.
        if (!isPlaying) {
            isPlaying = true;
            startTime = timeSource.currentTimeMillis();
        }
    }

    /**
     * Stops the playhead and clears the stored position.
     */
    public void reset() {
        isPlaying = false;
        startTime = 0;
        position = 0;
    }


    /**
     * Called when a media player is paused.  This keeps the position played
     * and stops the playhead from progressing.
     */
    public void stop() {
        // Folds the elapsed time into the stored position, so a later start continues from it.
        if (isPlaying) {
            position = getPosition();
            isPlaying = false;
            startTime = 0;
        }
    }

    /**
     * @return The time played and stored by the playhead in milliseconds
     */
    @Override
    public long getPosition() {
        long currentPosition = position;
        if (isPlaying) {
            long currentTime = timeSource.currentTimeMillis();
            currentPosition += currentTime - startTime;
        }
        return currentPosition;
    }

    /**
     * @return The start time plus the current position in milliseconds
     */
    @Override
    public long getTimestamp() {
        // While stopped, startTime is 0, so this returns just the stored position.
        return startTime + getPosition();
    }
}
