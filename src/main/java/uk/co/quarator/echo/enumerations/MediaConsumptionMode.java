package uk.co.quarator.echo.enumerations;

/**
 * Defines the method of delivery for the media stream if applicable
 */
public enum MediaConsumptionMode {
    /**
     * ON_DEMAND gives "ondemand" with no separator, which differs from the constant name.
     */
    LIVE("live"), ON_DEMAND("ondemand"), DOWNLOAD("download");

    private final String stringValue;

    MediaConsumptionMode(String mode){
        this.stringValue = mode;
    }
    @Override
    public String toString() {return stringValue;}
}
