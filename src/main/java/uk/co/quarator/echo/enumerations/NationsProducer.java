package uk.co.quarator.echo.enumerations;

/**
 * The nation in which the masterbrand/service is produced in or focused on.
 */
public enum NationsProducer {
    /**
     * NONE gives an empty string; the other nations give lowercase names with underscores.
     */
    NONE(""), ENGLAND("england"), NORTHERN_IRELAND("northern_ireland"), SCOTLAND("scotland"), WALES("wales");

    private final String nationsProducer;

    NationsProducer(String nationsProducer){

        this.nationsProducer = nationsProducer;
    }

    @Override
    public String toString() {return nationsProducer;}
}
