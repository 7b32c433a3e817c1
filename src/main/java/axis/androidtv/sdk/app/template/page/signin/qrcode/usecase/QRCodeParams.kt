/*
 * Holds a URL to encode and the QR image size, defaulting to 512 by 512 with margin 2.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

data class QRCodeParams(
    val url: String,
    val height: Int = 512,
    val width: Int = 512,
    val margin: Int = 2,
)
