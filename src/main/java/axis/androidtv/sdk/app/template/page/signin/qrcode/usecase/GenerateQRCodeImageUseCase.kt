/*
 * Turns a string into a QR code bitmap with ZXing's QRCodeWriter, painting each cell of the
 * encoded matrix as a black or white pixel at the requested size.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

class GenerateQRCodeImageUseCase {

    operator fun invoke(qrCodeParams: QRCodeParams): Bitmap? {
        val width = qrCodeParams.width
        val height = qrCodeParams.height

        val hintMap = HashMap<EncodeHintType, Any>()
        // The margin hint sets the width of the blank quiet zone that ZXing leaves around the
        // code.
        hintMap[EncodeHintType.MARGIN] = qrCodeParams.margin

        try {
            val bitMatrix = QRCodeWriter().encode(
                qrCodeParams.url,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hintMap)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (i in 0 until width) {
                for (j in 0 until height) {
                    // Each pixel maps directly to one matrix cell because encode was given the
                    // same width and height as the bitmap.
                    bitmap.setPixel(i, j, if (bitMatrix.get(i, j)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: Exception) {
        }

        // Any exception from encoding or bitmap creation is swallowed, so callers get null.
        return null
    }
}
