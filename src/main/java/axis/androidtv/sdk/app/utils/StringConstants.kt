/*
 * Shared string constants, including a label that names the older sign-in flow.
 */
package axis.androidtv.sdk.app.utils

object StringConstants {
    const val EMPTY = ""
    const val OLD_SIGN_IN_FLOW = "Old sign in, sign up & plans purchase flow"
}
