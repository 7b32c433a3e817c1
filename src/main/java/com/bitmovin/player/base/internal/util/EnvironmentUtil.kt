/*
 * Reads platform release information from android.os.Build.
 */
package com.bitmovin.player.base.internal.util

import android.os.Build

/**
 * Facts about the platform the player runs on.
 */
object EnvironmentUtil {
    @JvmStatic
    fun getBuildSdkInt(): Int = Build.VERSION.SDK_INT

    /**
     * Maps a null release to an empty string.
     */
    @JvmStatic
    fun getPlatformVersion(): String = Build.VERSION.RELEASE ?: ""
}
