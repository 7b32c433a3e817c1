/*
 * Converts an Android Point into a Resolution built from its x and y.
 */
package com.bitmovin.player.core.injection

import android.graphics.Point

internal fun Point.toDisplaySize() = createDisplaySize(this)

private fun createDisplaySize(point: Point) = Resolution(point.x, point.y)
