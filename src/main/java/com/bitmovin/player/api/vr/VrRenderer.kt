package com.bitmovin.player.api.vr

/**
 * Renders 360° video content for VR playback.
 */
interface VrRenderer
