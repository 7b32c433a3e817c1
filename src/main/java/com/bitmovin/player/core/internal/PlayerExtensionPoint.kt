package com.bitmovin.player.core.internal

import com.bitmovin.player.api.Player
import com.bitmovin.player.base.internal.plugin.ExtensionPoint

/** The extension point of this player. */
internal fun Player.getExtensionPoint(): ExtensionPoint = this as ExtensionPoint
