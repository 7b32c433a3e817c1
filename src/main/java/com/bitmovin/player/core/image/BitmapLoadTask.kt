/*
 * Loads a bitmap off the main thread. The first argument is read as an http or https URL when
 * URLUtil recognises one, and otherwise as a path inside the app's assets. The bitmap, or null,
 * then reaches onPostExecute.
 */
package com.bitmovin.player.core.image

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.webkit.URLUtil
import java.net.URL

/**
 * AsyncTask that loads a bitmap from a network URL or from an asset path
 */
abstract class BitmapLoadTask(private val asset: AssetManager) : AsyncTask<String?, Void?, Bitmap?>() {
    override fun doInBackground(vararg strings: String?): Bitmap? {
        return if (strings[0] != null) {
            try {
                // use closes the stream whether decoding succeeds or throws, and decodeStream
                // yields null for data it cannot decode.
                if (URLUtil.isNetworkUrl(strings[0])) URL(strings[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) } else asset.open(strings[0]!!).use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: Exception) {
                // Any failure, such as an unreachable host or a missing asset, is printed and
                // turned into a null result instead of being thrown.
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
