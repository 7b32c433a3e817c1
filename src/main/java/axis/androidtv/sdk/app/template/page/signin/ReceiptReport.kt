/*
 * An immutable value pairing a user id with a receipt id.
 */
package axis.androidtv.sdk.app.template.page.signin

data class ReceiptReport (
        val userId: String,
        val receiptId: String
)
