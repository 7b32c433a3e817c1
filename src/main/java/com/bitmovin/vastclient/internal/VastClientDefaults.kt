package com.bitmovin.vastclient.internal

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Time limit of a fetch and parse when the caller gives none.
 */
internal val DEFAULT_TIMEOUT: Duration = 10.seconds
