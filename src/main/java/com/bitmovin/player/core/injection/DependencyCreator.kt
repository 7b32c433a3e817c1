/*
 * Three stateless factory methods: one looks up the cast context, one wraps a source in a
 * MediaInfoFactory, and one turns a looper into a coroutine dispatcher.
 */
package com.bitmovin.player.core.injection

import com.bitmovin.player.api.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.chromecast.MediaInfoFactory
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates the objects that come from outside libraries and the Android framework, so that callers
 * can be given them through injection.
 */
internal class DependencyCreator {

    /**
     * The shared cast context, or null when Google Cast is not available on the device.
     */
    fun getCastContext(context: Context): CastContext? = try {
        // The lookup runs on every call and returns the library's shared instance.
        CastContext.getSharedInstance(context)
    } catch (e: Exception) {
        // Any exception from the lookup becomes null, so callers must handle a missing cast
        // context instead of catching an error.
        null
    }

    /**
     * Builds the receiver's media description of a source.
     */
    fun mediaInfoFactory(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig) =
        MediaInfoFactory(sourceConfig, remoteControlConfig)

    /**
     * A coroutine dispatcher that runs its work on the given looper's thread.
     */
    fun createDispatcher(looper: Looper): CoroutineDispatcher = Handler(looper).asCoroutineDispatcher()
}
