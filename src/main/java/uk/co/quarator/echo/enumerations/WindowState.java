/*
 * Lists window display states, each carrying two strings: toString gives the full name and
 * getCSString a shorter code, which NORMAL and RESIZED share as norm.
 */
package uk.co.quarator.echo.enumerations;

public enum WindowState {
    NORMAL("normal","norm"), FULL("full","full"), MINIMISED("minimised","min"), MAXIMISED("maximised","max"), RESIZED("resized","norm"), PICTUREINPICTURE("picture-in-picture","picture-in-picture");

    private final String stringValue;
    private final String csValue;

    WindowState(String value, String csString){
        this.stringValue = value;
        this.csValue = csString;
    }
    @Override
    public String toString() {return stringValue;}

    public String getCSString(){return this.csValue;}

}
