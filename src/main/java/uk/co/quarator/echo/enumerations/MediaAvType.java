package uk.co.quarator.echo.enumerations;

/**
 * The type of media that is being consumed i.e. audio or vision
 */
public enum MediaAvType   {
    /**
     * toString gives the lowercase value, so the constant name itself is not the text emitted.
     */
    AUDIO("audio"), VIDEO("video");

    private final String stringValue;

    MediaAvType(String avType){
        this.stringValue = avType;
    }
    @Override
    public String toString() {return stringValue;}
}
