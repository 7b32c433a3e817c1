/*
 * Shared logger for the thumbnail package, named after the ThumbnailTrackLoader class.
 */
package com.bitmovin.player.core.subtitles

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(ThumbnailTrackLoader::class.java)
