/*
 * Polls for account tokens using a device activation code. It builds an AccountTokenByCodeRequest
 * from the device id, name, code and a device type from DeviceUtils. It then resubscribes to
 * getAccountTokenByCode after every error until the call succeeds or the subscriber disposes.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.AccountTokenByCodeRequest
import axis.androidtv.sdk.app.utils.DeviceUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PollTokenWithDeviceCodeUseCase(val contentActions: ContentActions) {
    operator fun invoke(deviceId: String, deviceName: String, code: String): Observable<List<AccessToken>> {
        val accountTokenByCodeRequest =
            getAccountTokenByCodeRequest(deviceId, deviceName, code)
        return contentActions.getAccountActions().authActions
            .getAccountTokenByCode(accountTokenByCodeRequest)
            .retryWhen {
                // Each error schedules another attempt 5 seconds later, with no cap, so errors
                // never reach the subscriber.
                it.flatMap {
                    Observable.timer(5L, TimeUnit.SECONDS)
                }
            }
    }

    private fun getAccountTokenByCodeRequest(
        id: String,
        deviceName: String,
        code: String
    ): AccountTokenByCodeRequest {
        return AccountTokenByCodeRequest().apply {
            this.id = id
            this.code = code
            name = deviceName
            // This device type comes from a different DeviceUtils call than the one used when
            // registering for the code.
            type = DeviceUtils.getAccountTokenByCodeRequestDeviceType()
        }
    }
}
