/*
 * Shared SLF4J logger for CompositeAdPlayer, named after that class.
 */
package com.bitmovin.player.core.ads

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val compositeAdPlayerLogger: Logger = LoggerFactory.getLogger(CompositeAdPlayer::class.java)
