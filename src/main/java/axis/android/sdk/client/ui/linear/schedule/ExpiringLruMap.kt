/*
 * Keeps an access-ordered map in which each put records a deadline of currentTime() plus
 * cacheMaxAgeMillis in a separate expirationMap. Entries past their deadline are purged only when
 * get is called, and LinkedHashMap's eldest-entry hook caps the size.
 */
package axis.android.sdk.client.ui.linear.schedule

import axis.android.sdk.client.ui.linear.getCurrentTimeMillis

open class ExpiringLruMap<K, V>(val cacheMaxAgeMillis: Long)
    : LinkedHashMap<K, V>(INITIAL_CAPACITY, LOAD_FACTOR, ACCESS_ORDER), ExpiringMap<K, V> {

    private val expirationMap: HashMap<K, Long> = HashMap()

    /**
     * Evicts the least recently accessed entry once a put pushes size past 30.
     */
    protected override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean =
            size > MAX_CACHE_SIZE

    @Synchronized override fun put(key: K, value: V): V? {
        expirationMap[key] = expirationTime()
        return super.put(key, value)
    }

    /**
     * Expired entries are purged before the lookup, so get never returns a stale value.
     */
    @Synchronized override fun get(key: K): V? {
        removeAllExpired()
        return super.get(key)
    }

    fun getExpirationTime(key: K): Long? {
        return expirationMap[key]
    }

    @Synchronized override fun clear() {
        expirationMap.clear()
        super.clear()
    }

    open fun currentTime(): Long {
        return getCurrentTimeMillis()
    }

    private fun expirationTime() = currentTime() + cacheMaxAgeMillis

    private fun removeAllExpired() {
        val currentTime = currentTime()
        val entryIterator = expirationMap.entries.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val expirationTime = entry.value
            // The test is strictly greater: with a 900000 ms age and a put at time 1000, the entry
            // survives a get at 901000 and is removed at 901001.
            if (currentTime > expirationTime) {
                super.remove(entry.key)
                entryIterator.remove()
            }
        }
    }

    companion object {
        private const val INITIAL_CAPACITY = 10
        private const val LOAD_FACTOR = 0.75f
        private const val ACCESS_ORDER = true
        private const val MAX_CACHE_SIZE = 30
    }
}
