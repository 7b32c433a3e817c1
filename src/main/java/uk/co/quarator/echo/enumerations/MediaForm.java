package uk.co.quarator.echo.enumerations;

/**
 * Differentiates between short and long form media
 */
public enum MediaForm {
    /**
     * toString gives the lowercase value rather than the constant name.
     */
    SHORT("short"), LONG("long");

    private final String stringValue;

    MediaForm(String form){
        this.stringValue = form;
    }
    @Override
    public String toString() {return stringValue;}
}
