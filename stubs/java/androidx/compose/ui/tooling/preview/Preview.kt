// Stand-in for androidx.compose.ui:ui-tooling-preview (not served by any registry here): the annotation that
// marks a composable for the IDE's preview pane. It has no effect at run time.
package androidx.compose.ui.tooling.preview

/** Marks a composable function to be shown in a design-time preview. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(
    val showBackground: Boolean = false,
)
