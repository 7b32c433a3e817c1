/*
 * Holds an optional label and a checked flag, which default to no label and unchecked.
 */
package axis.androidtv.sdk.app.ui

data class FlagState(val label: String? = null, val isChecked: Boolean = false)
