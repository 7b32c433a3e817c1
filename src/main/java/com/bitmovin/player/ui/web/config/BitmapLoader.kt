/*
 * Loads a bitmap on the IO dispatcher from either a network URL or an asset path, and returns null
 * instead of throwing when the string is empty, the source cannot be opened or the data does not
 * decode.
 */
package com.bitmovin.player.ui.web.config

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal object BitmapLoader {
    internal suspend fun loadBitmap(assets: AssetManager, url: String): Bitmap? = withContext(Dispatchers.IO) {
        // Checks for cancellation before any I/O, so a cancelled caller never opens a connection
        // or an asset.
        ensureActive()
        if (url.isEmpty()) return@withContext null

        var inputStream: InputStream? = null
        try {
            // Only http and https URLs count as network URLs; any other string, such as
            // "images/logo.png", is opened as a path inside the app's assets.
            if (URLUtil.isNetworkUrl(url)) {
                inputStream = URL(url).openConnection().inputStream
                return@withContext BitmapFactory.decodeStream(inputStream)
            } else {
                inputStream = assets.open(url)
                return@withContext BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        } finally {
            // Runs on every path, including the early returns above, so the stream is closed even
            // after a successful decode.
            inputStream?.close()
        }
    }
}
