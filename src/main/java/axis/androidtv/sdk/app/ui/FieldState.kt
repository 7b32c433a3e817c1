/*
 * Pairs a field's input with its status; both types are generic.
 */
package axis.androidtv.sdk.app.ui

data class FieldState<T, X>(val input: T, val status: X)
