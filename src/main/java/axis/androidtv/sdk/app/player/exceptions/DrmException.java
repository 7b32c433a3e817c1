package axis.androidtv.sdk.app.player.exceptions;

/**
 * Checked exception, so callers must catch or declare it; all three constructors only pass their
 * arguments to Exception.
 */
public class DrmException extends Exception {

    /**
     * Constructs a new DrmException instance with the specified detail message
     * and cause.
     *
     * @param message The detail message.
     * @param cause   The cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).
     *                A <tt>null</tt> value is permitted, and indicates that the
     *                cause is nonexistent or unknown.
     */
    public DrmException(String message, Throwable cause) {
        // Message and cause are stored independently, so a null cause keeps the given message as
        // is.
        super(message, cause);
    }

    /**
     * Constructs a new DrmException instance with the specified cause.
     * The detail message is set to:
     * <pre>
     *  (cause == null) ? null : cause.toString()
     * </pre>
     * which typically embeds the detail message of cause.
     *
     * @param cause - The cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).
     *              A <tt>null</tt> value is permitted,
     *              and indicates that the cause is nonexistent or unknown.
     */
    public DrmException(Throwable cause) {
        // With a non-null cause the message becomes cause.toString(); with null both message and
        // cause stay null.
        super(cause);
    }

    /**
     * Constructs an DrmException with the specified detail message.
     * The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     *
     * @param message The detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     */
    public DrmException(String message) {
        // Leaves the cause unset; initCause can be called once later, and a second call throws
        // IllegalStateException.
        super(message);
    }
}
