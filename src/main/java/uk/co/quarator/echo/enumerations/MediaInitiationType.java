/*
 * Names how media playback was started, each constant holding the lowercase text that toString
 * returns; UNDEFINED yields an empty string.
 */
package uk.co.quarator.echo.enumerations;

/**
 * The method of initiating media streaming
 */
public enum MediaInitiationType {
    UNDEFINED(""), USER("user"), AUTO("auto");

    private final String stringValue;

    MediaInitiationType(String initiationType){
        this.stringValue = initiationType;
    }

    @Override
    public String toString() {return stringValue;}
}
