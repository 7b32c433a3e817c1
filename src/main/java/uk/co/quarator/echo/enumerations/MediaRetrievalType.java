package uk.co.quarator.echo.enumerations;

/**
 * Whether a streamed media was delivered as a download or a stream
 */
public enum MediaRetrievalType {
    /**
     * DOWNLOAD gives the same text as MediaConsumptionMode.DOWNLOAD, so the text alone does not
     * show which enum it came from.
     */
    STREAM("stream"), DOWNLOAD("download");

    private final String stringValue;

    MediaRetrievalType(String retrievalType){
        this.stringValue = retrievalType;
    }
    @Override
    public String toString() {return stringValue;}
}
