/*
 * Holds one SLF4J logger, named after LicenseChecker, for licensing messages.
 */
package com.bitmovin.player.core.license

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object LicenseLogger {
    @JvmStatic
    val logger: Logger = LoggerFactory.getLogger(LicenseChecker::class.java)
}
