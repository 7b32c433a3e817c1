package com.bitmovin.player.core.cast

import com.bitmovin.player.core.player.PlayerBackend

/**
 * The backend that plays on this device; while casting, playback moves between it and the remote
 * backend.
 */
internal interface LocalPlayer : PlayerBackend
