package com.bitmovin.player.core.mediasource

import com.bitmovin.player.core.audio2.AudioSelection

/** Whether the period [periodId] has an audio track selected in [selectedAudio]. */
internal fun isSelectedAudio(periodId: CombinedPeriodId, selectedAudio: Map<CombinedPeriodId, AudioSelection?>): Boolean =
    selectedAudio[periodId] != null
