package com.bitmovin.player.api

/** When the licence is validated: [delay] milliseconds after the check starts. */
data class LicensingConfig(var delay: Long = 0)
