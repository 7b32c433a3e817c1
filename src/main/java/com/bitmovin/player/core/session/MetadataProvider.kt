package com.bitmovin.player.core.session

/**
 * Supplies the metadata of the current playback session.
 */
internal interface MetadataProvider
