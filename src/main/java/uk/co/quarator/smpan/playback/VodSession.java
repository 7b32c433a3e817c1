/*
 * Holds three strings fixed at construction, a saml token, a ceiling and a vpid, and returns them
 * through getters.
 */
package uk.co.quarator.smpan.playback;

public class VodSession {
    private final String saml;
    private final String ceiling;
    private final String vpid;

    public VodSession(String saml, String ceiling, String vpid) {
        this.saml = saml;
        this.ceiling = ceiling;
        this.vpid = vpid;
    }

    public String samlToken() {
        return saml;
    }

    public String ceiling() {
        return ceiling;
    }

    public String vpid() {
        return vpid;
    }
}
