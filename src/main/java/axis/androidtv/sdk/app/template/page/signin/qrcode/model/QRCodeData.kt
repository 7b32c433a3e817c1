/*
 * Holds a QR code's URL, code and optional bitmap, whose field is transient.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.model

import android.graphics.Bitmap

data class QRCodeData(
    val url: String,
    val code: String,
    @Transient val image: Bitmap? = null
)
