/*
 * Provides one slf4j logger for the whole package, named after DefaultOfflineContentManager.
 */
package com.bitmovin.player.core.offline3

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(DefaultOfflineContentManager::class.java)
