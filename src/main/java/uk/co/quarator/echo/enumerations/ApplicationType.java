package uk.co.quarator.echo.enumerations;

/**
 * The enum Application type.
 * <p/>
 * <b>WEB</b>
 * Web pages for desktop and laptop computers
 * <p/>
 * <b>MOBILE_APP</b>
 * An application on an Android smartphone
 * <p/>
 * <b>MOBILE_WEB</b>
 * A mobile-optimised web page on an Android smartphone
 * <p/>
 * <b>BIGSCREEN_APP</b>
 * A Bigscreen Android TV application
 * <p/>
 * <b>BIGSCREEN_HTML</b>
 * A Bigscreen HTML application for e.g. PS3 or Samsung TV
 * <p/>
 * <b>BIGSCREEN_FLASH</b>
 * A Bigscreen flash application for e.g. PS3 or Samsung TV
 * <p/>
 * <b>BIGSCREEN_CAST</b>
 * Casting to a Bigscreen HTML application for Chromecast
 * <p/>
 * <b>RESPONSIVE</b>
 * Responsive web design (RWD) web pages for desktop, laptop, tablet and smartphone
 * <p/>
 */
public enum ApplicationType {

    WEB("web"),
    MOBILE_APP("mobile-app"),
    MOBILE_WEB("mobile-web"),
    BIGSCREEN_APP("bigscreen-app"),
    BIGSCREEN_HTML("bigscreen-html"),
    BIGSCREEN_FLASH("bigscreen-flash"),
    BIGSCREEN_CAST("bigscreen-cast"),
    RESPONSIVE("responsive"),
    AMP("amp"),
    /**
     * The wire value is "android-automotive", with no "-app" suffix unlike MOBILE_APP and
     * BIGSCREEN_APP.
     */
    ANDROID_AUTOMOTIVE_APP("android-automotive");

    private final String stringValue;

    /**
     * The string passed in is the wire value returned by toString, not the constant name.
     */
    ApplicationType(String toString) {
        stringValue = toString;
    }

    @Override
    public String toString() {
        // Overridden so the wire value is sent, for example "mobile-app" for MOBILE_APP.
        return stringValue;
    }
}
