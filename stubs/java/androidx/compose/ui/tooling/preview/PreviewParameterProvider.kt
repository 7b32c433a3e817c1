// Stand-in for androidx.compose.ui:ui-tooling-preview (not served by any registry here): the source of sample
// values a design-time preview is rendered with.
package androidx.compose.ui.tooling.preview

/** Gives the sample values that a previewed composable's parameter takes, one preview per value. */
interface PreviewParameterProvider<T> {
    /**
     * The library's interface also has count, defaulting to values.count(); this stub declares
     * only values.
     */
    val values: Sequence<T>
}
