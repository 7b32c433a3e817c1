package com.bitmovin.player.core.license

/**
 * The request logger the network config module provides (as null: consumers handle its absence); no member of
 * it is called.
 */
interface Downloader2
