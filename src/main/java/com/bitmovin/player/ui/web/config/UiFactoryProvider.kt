/*
 * Returns a new, stateless UiComponentFactory on each call.
 */
package com.bitmovin.player.ui.web.config

internal fun createFactory(): UiComponentFactory = UiComponentFactory()
