/*
 * Builds error messages by appending a code or cause in parentheses: "Failed" with code 404 gives
 * "Failed (404)", and a null code or a null or empty cause leaves the message unchanged.
 */
package axis.androidtv.sdk.app.utils

object ErrorUtil {

    fun createErrorMsgWithAxisResponseCode(msg: String, error: Throwable?): String? {
        return createErrorMsgWithResponseCode(msg, error?.getAxisResponseCodeOrNull())
    }

    fun createErrorMsgWithResponseCode(msg: String, responseCode: Int?): String {
        return responseCode?.let { "$msg ($it)" } ?: msg
    }

    fun createErrorMsgWithAppendedCause(msg: String, cause: String?): String {
        return if (cause.isNullOrEmpty()) msg else "$msg ($cause)"
    }
}
