/*
 * Shares one SLF4J logger, named after CastPlayer, across this package.
 */
package com.bitmovin.player.core.chromecast

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object CastLogger {
    
    val logger : Logger = LoggerFactory.getLogger(CastPlayer::class.java)
}
