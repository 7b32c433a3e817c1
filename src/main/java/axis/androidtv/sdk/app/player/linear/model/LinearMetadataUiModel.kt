/*
 * Carries an optional logo plus header, title and subtitle text for display.
 */
package axis.androidtv.sdk.app.player.linear.model

data class LinearMetadataUiModel(
        val logo: PlayerLogoModel? = null,
        val header: String?,
        val title: String?,
        val subtitle: String?)
