/*
 * Wraps a renderer format support level integer as a distinct type.
 */
package com.bitmovin.player.core.track

@JvmInline
internal value class FormatSupport(val level: Int)
