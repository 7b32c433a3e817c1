/*
 * Reads the Axis service error from an AxisApiException, or null for any other throwable.
 */
@file:JvmName("ErrorUtilKt")

package axis.androidtv.sdk.app.utils

import axis.android.sdk.client.base.exception.AxisApiException
import axis.android.sdk.client.base.network.AxisServiceError

fun Throwable.getAxisServiceError(): AxisServiceError? {
    return if (this is AxisApiException) this.axisServiceError else null
}

fun Throwable.getAxisResponseCodeOrNull(): Int? {
    // A response code of 0 counts as absent, so callers get null.
    return this.getAxisServiceError()?.responseCode.takeUnless { it == 0 }
}
