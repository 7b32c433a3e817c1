/*
 * Shared SLF4J logger for CompositeAdLoader, named after that class.
 */
package com.bitmovin.player.core.ads

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val compositeAdLoaderLogger: Logger = LoggerFactory.getLogger(CompositeAdLoader::class.java)
