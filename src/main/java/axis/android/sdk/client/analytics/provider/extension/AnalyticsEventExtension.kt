/*
 * Reads typed values out of an analytics event's detail payload, either directly by key or one
 * level down inside a nested map. Every reader takes payloadEvent?.detail and goes on only if it
 * is a HashMap. It then looks up the key and checks the value's runtime type, returning null (or 0
 * for the two video readers) rather than throwing. The two-level readers first resolve the main
 * key to a nested HashMap and then read the secondary key from it. Mismatches are only logged at
 * debug level through AxisLogger.
 */
package axis.android.sdk.client.analytics.provider.extension

import axis.android.sdk.analytics.event.AnalyticsEvent
import axis.android.sdk.common.log.AxisLogger

/**
 * The nested map under this detail key holds the fields that getDuration and getCurrentPosition
 * read.
 */
const val MAIN_KEY = "video"
/**
 * This key inside the MAIN_KEY map holds the Int that getCurrentPosition returns.
 */
const val POSITION_KEY = "seconds"
/**
 * This key inside the MAIN_KEY map holds the Int that getDuration returns.
 */
const val DURATION_KEY = "duration"

/**
 * Generic single-level reader that returns detail[key] only when its runtime type matches T; the
 * reified inline parameter makes that check possible. Unlike the typed readers below, a missing
 * key is also logged when T is non-null, because null is not an instance of it. For example,
 * getEntry<Long>("id") on a detail holding 42 as an Int logs and returns null.
 */
inline fun <reified T> AnalyticsEvent.getEntry(key: String): T? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: T? = null
    // A null payloadEvent, a null detail or a detail of any other map type skips the lookup, so
    // the result stays null and nothing is logged.
    if (detailHashMap is HashMap<*, *>) {
        // This cast does not check key types; a map with non-String keys simply finds nothing for
        // the String key.
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]
        if (value is T) {
            entry = detailHashMapTyped[key] as T
        } else {
            // This branch only logs, and the function still returns null.
            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                    "key])" +
                    " AnalyticsEvent=" +
                    "($this)")
        }
    }
    return entry
}

/**
 * Generic two-level reader that resolves detail[mainKey] to a nested HashMap and then returns
 * nested[secondaryKey] if it is a T. For example, with detail {"video": {"seconds": 30}},
 * getSubEntry<Int>("video", "seconds") gives 30, while getSubEntry<Long> on the same data logs and
 * gives null.
 */
inline fun <reified T> AnalyticsEvent.getSubEntry(mainKey: String, secondaryKey: String): T? {
    val detailHashMap = this.payloadEvent?.detail
    var subHashmap: java.util.HashMap<String, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[mainKey]

        // A missing main key is accepted and leaves subHashmap null, so nothing more is read or
        // logged; only a main key holding a non-map value, such as a String, is logged.
        when (value == null || value is HashMap<*, *>) {
            true -> {
                subHashmap = detailHashMapTyped[mainKey] as java.util.HashMap<String, *>?
            }
            else -> {
            AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                    "key])" +
                    " AnalyticsEvent=" +
                    "($this)")
            }
        }
    }

    var entry: T? = null
    if (subHashmap != null) {
        val value = subHashmap[secondaryKey]
        // As in getEntry, a missing secondary key fails this check when T is non-null, so it is
        // logged.
        if (value is T) {
                entry = subHashmap[secondaryKey] as T
        } else {
           AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($subHashmap[" +
                   "key])" +
                   " AnalyticsEvent=" +
                   "($this)")
        }
    }

    return entry
}

/**
 * Returns detail[MAIN_KEY][DURATION_KEY] when it is an Int and 0 otherwise, so callers cannot tell
 * a missing duration from a real zero. For example, {"video": {"duration": 3600}} gives 3600, but
 * the same value stored as 3600L is not an Int and gives 0.
 */
fun AnalyticsEvent.getDuration(): Int {
    val detailHashmap = this.payloadEvent?.detail

    var subHashmap: HashMap<String, *>? = null
    if (detailHashmap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashmap as HashMap<String, *>
        val value = detailHashMapTyped[MAIN_KEY]
        // With no "video" entry, subHashmap stays null and the result ends at the 0 default
        // without a log.
        when (value == null || value is HashMap<*, *>) {
            true -> {
                subHashmap = detailHashMapTyped[MAIN_KEY] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashmap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }

    }

    var entry: Int? = null
    if (subHashmap != null) {
        val value = subHashmap[DURATION_KEY]
        // Only Int passes; a missing duration key, a Long, a Double or a String all take the
        // logging branch.
        when (value is Int) {
            true -> {
                entry = subHashmap[DURATION_KEY] as Int
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($subHashmap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    // Zero is the fallback for every failed step, including a null payloadEvent.
    return entry ?: 0
}

/**
 * Uses the same two-step lookup as getDuration, but for POSITION_KEY and with the same 0 fallback.
 * For example, {"video": {"seconds": 42}} gives 42, and a detail with no video map gives 0.
 */
fun AnalyticsEvent.getCurrentPosition(): Int {
    val detailHashmap = this.payloadEvent?.detail

    var subHashmap: HashMap<String, *>? = null
    if (detailHashmap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashmap as HashMap<String, *>
        val value = detailHashMapTyped[MAIN_KEY]
        when (value == null || value is HashMap<*, *>) {
            true -> {
                subHashmap = detailHashMapTyped[MAIN_KEY] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashmap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }

    }

    var entry: Int? = null
    if (subHashmap != null) {
        // A missing position key reads as null, which is not an Int, so it is logged before the
        // result falls back to 0.
        val value = subHashmap[POSITION_KEY]
        when (value is Int) {
            true -> {
                entry = subHashmap[POSITION_KEY] as Int
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($subHashmap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    return entry ?: 0
}

/**
 * Reads a top-level String value. A missing key returns null without a log; only a value of
 * another type, such as 5, is logged before null is returned.
 */
fun AnalyticsEvent.getStringDetailEntry(key: String): String? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: String? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]

        // Accepting null here lets an absent key pass the cast below, since null casts to String?.
        when (value == null || value is String) {
            true -> {
                entry = detailHashMapTyped[key] as String?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }
    return entry
}

/**
 * Reads a top-level Int with the same null and logging rules as getStringDetailEntry. The check is
 * exact: a value stored as 7L is a Long, so this logs and returns null.
 */
fun AnalyticsEvent.getIntegerDetailEntry(key: String): Int? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: Int? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]

        when (value == null || value is Int) {
            true -> {
                entry = detailHashMapTyped[key] as Int?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }
    return entry
}

/**
 * Reads a top-level Long; an Int value such as 7 is not widened, so it is logged and null is
 * returned.
 */
fun AnalyticsEvent.getLongDetailEntry(key: String): Long? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: Long? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]

        when (value == null || value is Long) {
            true -> {
                entry = detailHashMapTyped[key] as Long?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }
    return entry

}

/**
 * Reads a top-level Boolean; a String "true" is not converted but is logged, and null is returned.
 */
fun AnalyticsEvent.getBooleanDetailEntry(key: String): Boolean? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: Boolean? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]

        when (value == null || value is Boolean) {
            true -> {
                entry = detailHashMapTyped[key] as Boolean?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }
    return entry
}

/**
 * Returns the nested map stored under key with unknown key and value types, so callers must check
 * or cast its entries themselves. A missing key gives null without a log; a non-map value is
 * logged.
 */
fun AnalyticsEvent.getHashMapDetailEntry(key: String): HashMap<*, *>? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: HashMap<*, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[key]

        when (value == null || value is HashMap<*, *>) {
            true -> {
                entry = detailHashMapTyped[key] as HashMap<*, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }
    return entry
}

/**
 * Two-level String reader: the main key must be absent or hold a HashMap, and the secondary value
 * must be absent or a String. Absence at either level returns null without a log, while a wrong
 * type at either level is logged. For example, {"a": {"b": 3}} read with ("a", "b") logs and
 * returns null.
 */
fun AnalyticsEvent.getStringDetailSubEntry(mainKey: String, secondaryKey: String): String? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: HashMap<String, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[mainKey]

        // A missing main key leaves entry null, which skips the second level entirely.
        when (value == null || value is HashMap<*, *>) {
            true -> {
                entry = detailHashMapTyped[mainKey] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    var subEntry: String? = null
    if (entry != null) {
        val value = entry[secondaryKey]

        // Null is accepted here, so a missing secondary key yields null without a log.
        when (value == null || value is String) {
            true -> {
                subEntry = entry[secondaryKey] as String?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($entry[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    return subEntry
}

/**
 * Two-level Int reader following the same rules as getStringDetailSubEntry; a Long stored at the
 * secondary key is logged and gives null.
 */
fun AnalyticsEvent.getIntegerDetailSubEntry(mainKey: String, secondaryKey: String): Int? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: HashMap<String, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[mainKey]

        when (value == null || value is HashMap<*, *>) {
            true -> {
                entry = detailHashMapTyped[mainKey] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    var subEntry: Int? = null
    if (entry != null) {
        val value = entry[secondaryKey]

        when (value == null || value is Int) {
            true -> {
                subEntry = entry[secondaryKey] as Int?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($entry[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    return subEntry
}

/**
 * Two-level Long reader with the same rules; an Int such as 5 at the secondary key is not widened
 * and is logged.
 */
fun AnalyticsEvent.getLongDetailSubEntry(mainKey: String, secondaryKey: String): Long? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: HashMap<String, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[mainKey]

        when (value == null || value is HashMap<*, *>) {
            true -> {
                entry = detailHashMapTyped[mainKey] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    var subEntry: Long? = null
    if (entry != null) {
        val value = entry[secondaryKey]

        when (value == null || value is Long) {
            true -> {
                subEntry = entry[secondaryKey] as Long?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($entry[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    return subEntry
}

/**
 * Two-level Boolean reader with the same rules; a missing key at either level returns null without
 * a log.
 */
fun AnalyticsEvent.getBooleanDetailSubEntry(mainKey: String, secondaryKey: String): Boolean? {
    val detailHashMap = this.payloadEvent?.detail
    var entry: HashMap<String, *>? = null
    if (detailHashMap is HashMap<*, *>) {
        val detailHashMapTyped = detailHashMap as HashMap<String, *>
        val value = detailHashMapTyped[mainKey]

        when (value == null || value is HashMap<*, *>) {
            true -> {
                entry = detailHashMapTyped[mainKey] as HashMap<String, *>?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($detailHashMap[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    var subEntry: Boolean? = null
    if (entry != null) {
        val value = entry[secondaryKey]

        // Only a real Boolean passes; strings or numbers standing for true or false are logged.
        when (value == null || value is Boolean) {
            true -> {
                subEntry = entry[secondaryKey] as Boolean?
            }
            else -> {
                AxisLogger.instance().d("getEntry", "AnalyticsEvent detail key not found: key=($entry[" +
                        "key])" +
                        " AnalyticsEvent=" +
                        "($this)")
            }
        }
    }

    return subEntry
}
