/*
 * Reports whether all fields are valid and whether any field has an error.
 */
package axis.androidtv.sdk.app.ui

interface FieldValidation {

    fun areAllFieldsValid(): Boolean

    fun hasFieldError(): Boolean
}
