package axis.androidtv.sdk.app.player.exceptions;

/**
 * A player error, with the player's error code and message.
 */
public class BitmovinException extends Exception {
    private final int code;

    public BitmovinException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
