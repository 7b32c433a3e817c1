/*
 * Reports the display mode size as a Resolution. It is read from media3 on first access and
 * cached, so later display changes are not seen.
 */
package com.bitmovin.player.core.injection

import android.content.Context
import androidx.media3.common.util.Util
import javax.inject.Inject

internal class DisplaySizeProvider @Inject constructor(private val context: Context) : DisplaySizeSource {

    private val displaySizeLazy = lazy { Util.getCurrentDisplayModeSize(context).toDisplaySize() }

    override val displaySize: Resolution
        get() = displaySizeLazy.value
}
