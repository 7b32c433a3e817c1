/*
 * Pairs a period key with the manifest's period id, which may be absent.
 */
package com.bitmovin.player.core.track

import com.bitmovin.player.core.mediasource.PeriodKey

internal data class PeriodHolder(val uid: PeriodKey, val manifestPeriodId: String?)
