package com.bitmovin.player.base.internal.plugin

/** Something that extends a player or a source from outside its core. */
interface Plugin
