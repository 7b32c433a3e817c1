/*
 * Recognises view intents whose data is a web URL with exactly two path segments as deep links,
 * and takes the last segment as an id. It also caches one content id in the default
 * SharedPreferences under a single key. Both save methods ignore null or blank ids, reading gives
 * null when nothing is stored, and clearing writes null, which removes the entry. Callers are
 * expected to check isDeepLinkIntent before getCustomIdFromDeepLink, since the latter assumes the
 * intent has data.
 */
package axis.androidtv.sdk.app.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.preference.PreferenceManager
import javax.inject.Singleton

/**
 * DeepLinkHandler is a class to handle deep links
 */
@Singleton
class DeepLinkHandler {
    fun isDeepLinkIntent(intent: Intent?): Boolean {
        val isViewIntent = intent?.action == Intent.ACTION_VIEW
        val data = intent?.data
        if (isViewIntent && data != null) {
            val dataString = data.toString()
            // find, not matches, so a URL anywhere in the data string is enough.
            if (Patterns.WEB_URL.matcher(dataString).find()) {
                val pathSegments = data.pathSegments
                return pathSegments != null && pathSegments.size == 2
            }
        }
        return false
    }

    fun getCustomIdFromDeepLink(intent: Intent): String? {
        // Throws if the intent has no data, so call this only after isDeepLinkIntent returned
        // true.
        val data: Uri = intent.data!!
        return data.lastPathSegment
    }

    /**
     * Saves the content ID into SharedPreferences
     */
    fun saveDeeplinkId(context: Context, intent: Intent) {
        val id = intent.getStringExtra("BritBoxContentID")
        if (id.isNullOrBlank()) {
            return
        }
        // apply writes to disk in the background, but a read straight after already sees the new
        // value in memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            putString("BritBoxContentID", id)
            apply()
        }
    }

    /**
     * Retrieves the cached content ID from SharedPreferences
     */
    fun getCachedDeeplinkId(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("BritBoxContentID", null)
    }

    /**
     * Clears the cached content ID from SharedPreferences
     */
    fun clearDeeplinkCache(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            // Putting null removes the key, so getCachedDeeplinkId returns null afterwards.
            putString("BritBoxContentID", null)
            apply()
        }
    }

    /**
     * Same as the intent variant but takes the id directly; a null or blank id leaves any cached
     * value in place.
     */
    fun saveDeeplinkId(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().apply {
            putString("BritBoxContentID", id)
            apply()
        }
    }

    companion object {
        const val
            Is_FROM_DEEP_LINK = "deeplink"
    }
}
