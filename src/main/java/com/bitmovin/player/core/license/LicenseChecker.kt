/*
 * Validates the player license once, in a coroutine on a main scope. startValidation waits for a
 * short delay and then posts the package name, license key and SDK version as JSON. A parseable
 * response body decides between Granted and Denied. An unsent request, or a body that can't be
 * parsed, grants the license. status stays Pending until that coroutine finishes, and dispose
 * cancels it.
 */
package com.bitmovin.player.core.license

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.HttpClient
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.cast.MimeType
import com.bitmovin.player.core.cast.RequestError
import com.bitmovin.player.core.deficiency.PlayerErrorReporter
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.injection.microsToMillis
import com.bitmovin.player.core.serialization.JsonConfig

import java.net.URL

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

internal class LicenseChecker @Inject constructor(
    scopeProvider: ScopeProvider,
    private val eventEmitter: PlayerEventEmitter,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val configService: ConfigService,
    private val deficiencyService: PlayerErrorReporter,
    private val httpService: HttpClient,
) : LicenseService {
    /**
     * Written only from the validation coroutine. Callers see Pending until a result arrives, or
     * permanently if dispose runs first.
     */
    override var status: LicenseStatus = LicenseStatus.Pending
        private set

    private val scope = scopeProvider.createMainScope()

    /**
     * Cancels the scope that the validation coroutine runs in, so once validation has been
     * cancelled this way it no longer changes status or emits events.
     */
    override fun dispose() = scope.cancel()

    /**
     * Each call launches a separate validation, so repeated calls send repeated requests and may
     * overwrite status.
     */
    override fun startValidation() {
        scope.launch {
            val licenseCallData =
                LicenseCallData(
                    domain = configService.packageName,
                    licenseKey = licenseKeyHolder.licenseKey,
                    sdkVersion = configService.sdkVersion,
                )
            // Takes the shorter of the configured delay and the license timeout converted by
            // microsToMillis; e.g. a configured 5000 and a converted timeout of 2000 give a 2000
            // ms wait.
            val delayMillis =
                min(
                    configService.config.licensingConfig.delay,
                    microsToMillis(configService.licenseTimeout),
                )

            delay(delayMillis)

            // sendLicenseRequest returns a RequestError in every case. BodyError is the branch
            // that carries the server's answer.
            when (val requestError = sendLicenseRequest(licenseCallData)) {
                is RequestError.BodyError -> {
                    // A body that can't be parsed as a validation response grants the license.
                    val validationResponse = requestError.body?.let {
                        try {
                            JsonConfig.json()
                                .decodeFromString<LicenseValidationResponse>(it)
                        } catch (exception: Throwable) {
                            // Any decoding failure, not only malformed JSON, falls through to null
                            // and so to grantLicense.
                            null
                        }
                    }

                    if (validationResponse != null) {
                        applyValidationResponse(validationResponse)
                    } else {
                        grantLicense()
                    }
                }
                is RequestError.IoError -> {
                    // A failed request does not block playback.
                    grantLicense()
                }
            }
        }
    }

    /**
     * Any throwable, including a malformed licensingUrl or a failure to encode the payload, is
     * logged and turned into IoError, so no exception ever leaves this method.
     */
    private suspend fun sendLicenseRequest(licenseCallData: LicenseCallData): RequestError =
        try {
            val licenseUrlAsURL = URL(configService.licensingUrl)
            val payload =
                JsonConfig
                    .json()
                    .encodeToString<LicenseCallData>(licenseCallData)
            httpService.post(
                licenseUrlAsURL,
                MimeType.Json,
                body = payload,
                connectionTimeout = configService.timeout,
            )
        } catch (throwable: Throwable) {
            LicenseLogger.logger.warn("Could not send license request. Cause: $throwable")
            RequestError.IoError()
        }

    private fun applyValidationResponse(response: LicenseValidationResponse) {
        // Only a response that passes LicenseValidator yields LicenseValidated with its analytics
        // license. Otherwise a LicenseAuthenticationFailed error carrying the response message is
        // reported and no event is emitted.
        if (LicenseValidator.isValid(response)) {
            status = LicenseStatus.Granted

            val data =
                LicenseData(
                    AnalyticsLicenseData(response.analyticsLicense),
                )
            eventEmitter.emit(PlayerEvent.LicenseValidated(data))
        } else {
            status = LicenseStatus.Denied
            deficiencyService.reportError(
                PlayerErrorCode.LicenseAuthenticationFailed,
                response.message,
            )
        }
    }

    /**
     * Emits LicenseValidated with a null analytics license, so listeners can tell a fallback grant
     * from a validated one.
     */
    private fun grantLicense() {
        status = LicenseStatus.Granted
        eventEmitter.emit(PlayerEvent.LicenseValidated(LicenseData(AnalyticsLicenseData(null))))
    }
}
