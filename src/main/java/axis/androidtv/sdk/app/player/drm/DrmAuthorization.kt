/*
 * Immutable record of a DRM grant holding a token, expiry strings, licence server, header and
 * Widevine PSSH.
 */
package axis.androidtv.sdk.app.player.drm

data class DrmAuthorization(
    val token: String,
    val token_expiry: String,
    val licence_expiry: String,
    val licence_server_http_header: String,
    val licence_server: String,
    val widevine_pssh: String
)
