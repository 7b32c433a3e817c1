/*
 * A field's validation status: Valid, Error carrying a FieldError reason, or Idle.
 */
package axis.androidtv.sdk.app.ui

sealed class FieldStatus {
    object Valid : FieldStatus()
    class Error(val errorReason: FieldError) : FieldStatus()
    object Idle : FieldStatus()
}
