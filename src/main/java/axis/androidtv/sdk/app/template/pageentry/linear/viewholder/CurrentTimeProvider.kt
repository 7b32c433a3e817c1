/*
 * Supplies the current time that schedule progress is measured against.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewholder

interface CurrentTimeProvider {
    fun getCurrentTime(): Long
}
