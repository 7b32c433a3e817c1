/*
 * Builds the default comScore config for a reporting profile as a fresh map. Profiles whose enum
 * name starts with PUBLIC_SERVICE get the public URL and a site name. Every other profile gets the
 * commercial URL and no site key at all.
 */
package uk.co.quarator.echo;

import java.util.HashMap;

import uk.co.quarator.echo.enumerations.EchoProfileName;

/**
 * The config each reporting profile brings. Public service profiles report comScore to the public
 * measurement domain with a site name; the other (commercial) profiles report to the stand-alone
 * publisher domain, which needs no site (see ComScoreDelegate.validateConfig). A caller's own
 * config is merged after the profile and wins over it.
 */
public final class EchoReportingProfiles {

    private static final String PUBLIC_COMSCORE_URL = "scorecardresearch.com";
    private static final String PUBLIC_COMSCORE_SITE = "examplesite";
    private static final String COMMERCIAL_COMSCORE_URL = "stats.publisher.example";

    private EchoReportingProfiles() { }

    /**
     * A null profile is taken as PUBLIC_SERVICE. Each call returns a new map.
     */
    public static HashMap<String, String> getConfigForProfile(EchoProfileName profile) {
        if (profile == null) {
            profile = EchoProfileName.PUBLIC_SERVICE;
        }
        HashMap<String, String> config = new HashMap<>();
        // The choice goes by name prefix, so any constant whose name begins with PUBLIC_SERVICE
        // gets the public config. Any other name falls to the commercial branch without a
        // "comscore.site" entry.
        if (profile.name().startsWith("PUBLIC_SERVICE")) {
            config.put("comscore.url", PUBLIC_COMSCORE_URL);
            config.put("comscore.site", PUBLIC_COMSCORE_SITE);
        } else {
            config.put("comscore.url", COMMERCIAL_COMSCORE_URL);
        }
        return config;
    }
}
