/*
 * Enumerates the reasons a form field can fail validation.
 */
package axis.androidtv.sdk.app.ui

enum class FieldError {
    GENERAL, ILLEGAL_CHARS, EMPTY
}
