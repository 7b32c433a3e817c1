/*
 * Lists four layout alignment values: left, center, right and mixed.
 */
package axis.androidtv.sdk.app.ui.widget

enum class ExplicitLayoutAlignment {
    LEFT, CENTER, RIGHT, MIXED
}
