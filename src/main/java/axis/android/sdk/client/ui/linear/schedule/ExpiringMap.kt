/*
 * Declares the map operations that an expiring cache exposes.
 */
package axis.android.sdk.client.ui.linear.schedule

interface ExpiringMap<K, V> {
    fun get(key: K): V?
    fun put(key: K, value: V): V?
    fun clear()
}
