/*
 * These are the bundle keys under which newInstance stores, and onCreate reads, the dialog texts.
 */
@file:JvmName("LoginDialogFragmentKt")

package axis.androidtv.sdk.app.template.page.signin

internal const val ARG_TITLE = "param1"
internal const val ARG_SUBTITLE = "param2"
internal const val ARG_BUTTON_POSITIVE = "param3"
internal const val ARG_BUTTON_NEGATIVE = "param4"
