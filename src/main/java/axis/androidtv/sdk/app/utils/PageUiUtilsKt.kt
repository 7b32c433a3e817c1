/*
 * True only for an exact match with one of four fixed page paths; null gives false.
 */
@file:JvmName("PageUiUtilsKt")

package axis.androidtv.sdk.app.utils

fun isTermsConditionsPage(pagePath: String?): Boolean {
    return pagePath != null && ("/terms-and-conditions" == pagePath || "/privacy" == pagePath || "/cookie_notice_html" == pagePath || "/promo-terms" == pagePath)
}
