/*
 * Declares plugin storage: plugins are added by instance and looked up by class.
 */
package com.bitmovin.player.base.internal.plugin

import kotlin.reflect.KClass

/** Holds the plugins added to a player or a source, one per plugin class. */
interface ExtensionPoint {
    fun addPlugin(plugin: Plugin)

    fun <T : Plugin> getPlugin(pluginClass: KClass<T>): T?
}
