package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.Ad

internal fun List<Ad>.filterSequences(allowMultipleAds: Boolean): List<Ad> = keepFirstSequence(this, allowMultipleAds)

/**
 * The cursor starts at index zero of the given ads.
 */
internal fun WrapperResolver.createCursor(ads: List<Ad>): AdCursor = AdCursor(ads, 0, this)

// Unless multiple ads are allowed, only the first ad without a sequence is kept
private fun keepFirstSequence(ads: List<Ad>, allowMultiple: Boolean): List<Ad> =
  if (allowMultiple) {
    ads
  } else {
    // Yields zero or one ad; sequenced ads are skipped, so an all-sequenced list becomes empty.
    listOfNotNull(
      ads.firstOrNull { it.sequence == null },
    )
  }
