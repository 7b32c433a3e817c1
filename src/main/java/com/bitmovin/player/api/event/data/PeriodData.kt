package com.bitmovin.player.api.event.data

/** A period of a multi-period source, named by its manifest [id]. */
data class PeriodData(val id: String?)
