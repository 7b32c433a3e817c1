package com.bitmovin.player.api.advertising

import android.view.ViewGroup

/**
 * A view group of the app in which a companion ad of the given size ([width] x [height] pixels)
 * is shown.
 */
class CompanionAdContainer(
    val container: ViewGroup,
    val width: Int,
    val height: Int,
)
