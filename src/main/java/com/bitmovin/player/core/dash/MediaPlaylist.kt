package com.bitmovin.player.core.dash

/**
 * One image media playlist of a thumbnail track ([com.bitmovin.player.core.config.ThumbnailPlaylist.ImageMediaPlaylist]);
 * its callers only hold it in the playlist list.
 */
internal class MediaPlaylist
