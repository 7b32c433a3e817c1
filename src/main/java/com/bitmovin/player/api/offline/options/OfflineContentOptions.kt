package com.bitmovin.player.api.offline.options

/**
 * The tracks offered for download for one piece of offline content.
 */
class OfflineContentOptions
