/*
 * Profile names, each paired with the lowercase string that toString returns. Acceptance variants
 * sit beside their base profiles. getEnum converts text back to a constant without ever throwing.
 */
package uk.co.quarator.echo.enumerations;

public enum EchoProfileName {
    PUBLIC_SERVICE("public_service"),
    PUBLIC_SERVICE_STAGE("public_service_stage"),
    PUBLIC_SERVICE_INT("public_service_int"),
    PUBLIC_SERVICE_TEST("public_service_test"),
    PUBLIC_SERVICE_INTRANET("public_service_intranet"),
    GNL("gnl"),
    WORLD_SERVICE("world_service"),
    WORLDWIDE_FEATURES("worldwide_features"),
    STORE_NON_COMMERCIAL("store_noncommercial"),
    STORE_COMMERCIAL("store_commercial"),
    GNL_ACCEPTANCE("gnl_acceptance"),
    WORLD_SERVICE_ACCEPTANCE("world_service_acceptance"),
    WORLDWIDE_FEATURES_ACCEPTANCE("worldwide_features_acceptance"),
    BRITBOX_ACCEPTANCE("britbox_acceptance"),
    BRITBOX("britbox");

    private final String stringValue;

    EchoProfileName(final String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * Compares s with each constant's toString value, ignoring case. Unknown text and null both
     * fall back to PUBLIC_SERVICE, so "GNL" gives GNL but "xyz" gives PUBLIC_SERVICE.
     */
    public static EchoProfileName getEnum(final String s){
        for(EchoProfileName object : values()){
            if(object.toString().equalsIgnoreCase(s)){
                return object;
            }
        }
        return PUBLIC_SERVICE;
    }
}
