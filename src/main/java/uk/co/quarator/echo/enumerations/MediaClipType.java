package uk.co.quarator.echo.enumerations;

/**
 * Whether the media being consumed is an Episode or a Clip
 */
public enum MediaClipType  {
    /**
     * UNDEFINED gives an empty string from toString, not null.
     */
    UNDEFINED(""), CLIP("clip"), EPISODE("episode");

    private final String stringValue;

    MediaClipType(String clipType){
        this.stringValue = clipType;
    }
    @Override
    public String toString() {return stringValue;}
}
