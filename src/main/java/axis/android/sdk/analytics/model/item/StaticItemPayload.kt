/*
 * Holds item and page titles; the page title defaults to empty.
 */
package axis.android.sdk.analytics.model.item

data class StaticItemPayload(
    val pageTitle: String = "",
    val itemTitle: String
)
