package axis.androidtv.sdk.app.ui.scroll

/**
 * How a page list scrolls when a row takes focus.
 */
enum class ScrollType {
    /** The list scrolls itself after the focus change (CategoryRecyclerView's own scrolling). */
    CUSTOM_REQUEST_ON_SCREEN,

    /** The platform's scroll to the focused row, extended by the row's scroll offset. */
    DEFAULT_REQUEST_ON_SCREEN,

    /** A plain scroll by the scroll offset in place of the scroll to the focused row. */
    PRE_EXACTLY_REQUEST_ON_SCREEN
}
