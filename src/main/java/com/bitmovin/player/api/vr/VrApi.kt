package com.bitmovin.player.api.vr

/**
 * The player's API for the playback of VR (360°) content.
 */
interface VrApi
