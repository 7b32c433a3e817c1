/*
 * Marker interface: an AdItemListener type with no members of its own.
 */
package com.bitmovin.player.core.ads

internal interface AdQuartileListener: AdItemListener
