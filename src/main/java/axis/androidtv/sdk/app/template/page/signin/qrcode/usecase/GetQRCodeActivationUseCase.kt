/*
 * Builds the QR sign-in data for a device. It requests a device authorization code with bounded
 * retries and rejects a null or blank code. It then fills the scan URL with the code and renders
 * that URL as a 512×512 image. The fields activationCode and activationUrl carry values from
 * earlier steps to the final QRCodeData, so they are written before they are read within one
 * chain.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

import android.graphics.Bitmap
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.service.model.DeviceAuthorizationCode
import axis.android.sdk.service.model.DeviceRegistrationRequest
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.QRCodeData
import axis.androidtv.sdk.app.utils.DeviceUtils
import axis.androidtv.sdk.app.utils.getOrNull
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class GetQRCodeActivationUseCase(
    val contentActions: ContentActions,
    val getDeviceCodeUrlsUseCase: GetDeviceCodeUrlsUseCase,
    val generateQRCodeImageUseCase: GenerateQRCodeImageUseCase
) {
    private var activationCode: String = ""
    private var activationUrl: String = ""

    operator fun invoke(deviceId: String, deviceName: String): Single<QRCodeData> {
        val deviceCodeUrls = getDeviceCodeUrlsUseCase()
        val deviceRegistrationRequest = DeviceRegistrationRequest()
            .id(deviceId)
            .name(deviceName)
            .type(DeviceUtils.getDeviceRegistrationDeviceType())

        // retryCount is captured by the retryWhen lambda and counts failures across attempts.
        var retryCount = 0
        return contentActions.getAccountActions().authActions
            .generateDeviceAuthorizationCode(deviceRegistrationRequest)
            // Retries up to twice, waiting retryCount^2 seconds before each attempt
            .retryWhen {
                // The first failure waits 1 s and the second waits 4 s; the third failure is
                // passed on as the error, so there are at most three attempts.
                it.flatMap { throwable ->
                    retryCount++
                    if(retryCount < 3) {
                        val duration: Double  = (retryCount.toDouble().pow(2.0))
                        Observable.timer(duration.toLong(),TimeUnit.SECONDS)
                    } else {
                        Observable.error(throwable)
                    }
                }

            }.singleOrError()
            .flatMap { validateDeviceAuthorizationCode(it) }
            .map { deviceCodeUrls.populateScanUrl(it) }
            .map {
                // The URL is saved here because this map replaces it with the image, and the last
                // step needs both.
                activationUrl = it
                generateQrCodeImage(it)
            }.flatMap {
                // Combines the stored URL and code with the unwrapped image.
                Single.just(QRCodeData(activationUrl, activationCode, it.getOrNull()))
            }
    }

    private fun validateDeviceAuthorizationCode(
        deviceAuthorizationCode: DeviceAuthorizationCode?
    ): Single<String> = if (deviceAuthorizationCode?.code.isNullOrBlank())
        Single.error(InvalidDeviceAuthorizationCodeException())
    else {
        // Stored so the final QRCodeData can include the code.
        activationCode = deviceAuthorizationCode?.code!!
        Single.just(activationCode)
    }

    /**
     * Renders at 512 by 512 pixels with a margin of 2.
     */
    private fun generateQrCodeImage(url: String): Optional<Bitmap> =
        Optional.of(generateQRCodeImageUseCase(QRCodeParams(url, 512, 512, 2)))
}
