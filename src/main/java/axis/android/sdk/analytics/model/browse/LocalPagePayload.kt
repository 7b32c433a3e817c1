/*
 * Holds the page title carried by a local page analytics event.
 */
package axis.android.sdk.analytics.model.browse

data class LocalPagePayload(
    val pageTitle: String
)
