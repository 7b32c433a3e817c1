/*
 * Boolean shortcuts testing a TwoWayFocusedView against each of its two values.
 */
@file:JvmName("TwoWayFocusedViewKt")

package axis.androidtv.sdk.app.template.page.signin.twoway.model

fun TwoWayFocusedView.isEmailBtn() = this == TwoWayFocusedView.EMAIL_BTN

fun TwoWayFocusedView.isWebBtn() = this == TwoWayFocusedView.WEB_BTN
