package axis.androidtv.sdk.app.player.exceptions;

/**
 * Checked exception, so callers must handle or declare it; each constructor only forwards to
 * Exception.
 */
public class MediaSelectorException extends Exception {
    /**
     * Constructs an MediaSelectorException instance with the specified detail message
     * and cause.
     *
     * @param message The detail message.
     * @param cause The cause (which is saved for later retrieval by the
     * {@link #getCause()} method).  (A <tt>null</tt> value is permitted,
     * and indicates that the cause is nonexistent or unknown.)
     */
    public MediaSelectorException(String message, Throwable cause) {
        // A null cause is allowed here and does not change the given message.
        super(message, cause);
    }

    /**
     * Constructs a new MediaSelectorException instance with the specified cause.
     * The detail message is set to:
     * <pre>
     *  (cause == null) ? null : cause.toString()
     * </pre>
     * which typically embeds the detail message of cause.
     *
     * @param  cause - The cause (which is saved for later retrieval by the
     * {@link #getCause()} method).  (A <tt>null</tt> value is permitted,
     * and indicates that the cause is nonexistent or unknown.)
     */
    public MediaSelectorException(Throwable cause) {
        // Message is derived from the cause, for example a cause of IOException("x") gives message
        // "java.io.IOException: x".
        super(cause);
    }

    /**
     * Constructs an MediaSelectorException with the specified detail message.
     * The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     *
     * @param   message The detail message (which is saved for later retrieval
     * by the {@link #getMessage()} method).
     */
    public MediaSelectorException(String message) {
        // Cause stays unset and may be set once later through initCause.
        super(message);
    }
}
