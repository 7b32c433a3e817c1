/*
 * Declares how download requirements are read, applied to a context, and watched by a media3
 * RequirementsWatcher that reports to a listener.
 */
package com.bitmovin.player.core.download

import android.content.Context
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher

internal interface RequirementsProvider {
    fun createWatcher(context: Context, listener: RequirementsWatcher.Listener): RequirementsWatcher

    fun getRequirements(): Requirements?

    fun applyRequirements(requirements: Requirements?, context: Context)
}
