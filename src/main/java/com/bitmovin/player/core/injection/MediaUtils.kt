/*
 * Stateless media helpers: timestamp formatting, conversion between seconds, milliseconds and
 * microseconds, subtitle MIME detection from a URL, a Cast connection check, small string and
 * collection helpers, and loading stored offline stream keys. No method depends on another's
 * state.
 */
package com.bitmovin.player.core.injection

import android.util.Pair
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offline.sourceFolderName
import com.bitmovin.player.core.offline.trackStateDeserializers
import com.bitmovin.player.core.storage.TrackStateStore
import com.google.android.gms.cast.framework.CastSession
import java.io.IOException
import java.util.regex.Pattern

internal object MediaUtils {

    /**
     * Builds [h:]mm:ss.fff and then trims trailing zeros from the fraction. Hours appear only when
     * nonzero and are not padded.
     */
    @JvmStatic
    fun formatTimestamp(ms: Long): String {
        lateinit var timestamp: String
        val builder = StringBuilder()

        var seconds = ms / 1000L
        // Example: 3723450 ms gives seconds 3723 and milliseconds 450, then minutes 62 and seconds
        // 3. Hours become 1 and minutes drop to 2.
        var milliseconds = ms - seconds * 1000L
        var minutes = seconds / 60L
        seconds -= minutes * 60L
        val hours = minutes / 60L
        if (hours > 0) {
            // if we have an hours timestamp - subtract the minutes
            minutes -= hours * 60L
            builder.append(hours)
            builder.append(":")
        }

        timestamp = String.format("%02d:%02d.%03d", minutes, seconds, milliseconds)
        builder.append(timestamp)

        // Deletes trailing zeros. If the dot is reached, one 0 is put back so the fraction never
        // disappears. So 5000 ms yields "00:05.0" and 3723450 ms yields "1:02:03.45".
        loop@ for (index in builder.length - 1 downTo 1) {
            when {
                builder[index] == '0' -> {
                    builder.deleteCharAt(index)
                }
                builder[index] == '.' -> {
                    builder.append(0)
                    break@loop
                }
                else -> {
                    break@loop
                }
            }
        }

        return builder.toString()
    }

    @JvmStatic
    fun isCastConnected(castSession: CastSession?): Boolean = castSession?.isConnected ?: false

    /**
     * The conversion truncates toward zero, so 1.2345 s becomes 1234 ms.
     */
    @JvmStatic
    fun secondsToMillisValue(seconds: Double): Long {
        return (seconds * 1000.0).toLong()
    }

    fun millisToSecondsValue(ms: Long): Double {
        return ms / 1000.0
    }

    @JvmStatic
    fun microsToSeconds(us: Long): Double {
        return us / 1000000.0
    }

    /**
     * Copies entries into android.util.Pair objects in the map's iteration order.
     */
    @JvmStatic
    fun <T, E> toPairList(map: Map<T, E>): MutableList<Pair<T, E>> {
        val pairList = ArrayList<Pair<T, E>>(map.size)
        map.forEach { (k, v) ->
            pairList.add(Pair.create(k, v))
        }
        return pairList
    }

    /**
     * Strips at most one leading and one trailing occurrence, for example "\"abc\"" with '"' gives
     * abc. The string must be non-empty, because index 0 is read.
     */
    @JvmStatic
    fun removeSurroundingChar(string: String, character: Char): String {
        val firstIndexToRemove = if (string[0] == character) 1 else 0
        val result = if (string[string.length - 1] == character) {
            string.substring(firstIndexToRemove, string.length - 1)
        } else {
            string.substring(firstIndexToRemove)
        }

        return result
    }

    /**
     * The extension must end the URL or come right before a query string, in any letter case.
     * Patterns are tried in the order vtt, ssa, then ttml/xml. So "subs.VTT?x=1" gives TEXT_VTT,
     * and an unknown extension gives null.
     */
    fun getSubtitleMimeType(url: String?): String? {
        if (url == null) {
            return null
        }

        val vttPattern = Pattern.compile("\\.vtt(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)
        val ssaPattern = Pattern.compile("\\.ssa(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)
        val ttmlPattern = Pattern.compile("\\.(ttml|xml)(\$|\\?.*\$)", Pattern.CASE_INSENSITIVE)

        return when (true) {
            vttPattern.matcher(url).find() -> MimeTypes.TEXT_VTT
            ssaPattern.matcher(url).find() -> MimeTypes.TEXT_SSA
            ttmlPattern.matcher(url).find() -> MimeTypes.APPLICATION_TTML
            else -> null
        }
    }

    /**
     * Two nulls count as equal. Otherwise a's equals decides.
     */
    @JvmStatic
    fun areEqualNullable(a: Any?, b: Any?): Boolean {
        return if (a == null) {
            b == null
        } else {
            a == b
        }
    }

    /**
     * Gives null unless the config is an OfflineSourceConfig with isRestrictToOffline set. In that
     * case it reads the track states stored under the source folder and keeps only those holding a
     * StreamKey. A null read result throws NullPointerException.
     */
    @Throws(IOException::class)
    fun getOfflineStreamKeys(sourceConfig: SourceConfig?): List<StreamKey>? {
        val offlineSourceConfig = if (sourceConfig is OfflineSourceConfig && sourceConfig.isRestrictToOffline) {
            sourceConfig
        } else {
            null
        }

        return offlineSourceConfig?.let {
            val sourceFolderName = offlineSourceConfig.sourceFolderName
            val trackStateStore = TrackStateStore(sourceFolderName)
            val streamKeyTrackStates = trackStateStore.read(*trackStateDeserializers)!!
                .filter { it.serializable is StreamKey }
            streamKeyTrackStates.map { it.serializable as StreamKey }
        }
    }
}
