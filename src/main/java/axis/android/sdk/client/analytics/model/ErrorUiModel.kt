/*
 * Bundles a throwable with an event title; @JvmOverloads lets Java callers omit the page title.
 */
package axis.android.sdk.client.analytics.model

data class ErrorUiModel @JvmOverloads constructor(
    val eventTitle: String,
    val throwable: Throwable,
    val pageTitle: String? = ""
)
