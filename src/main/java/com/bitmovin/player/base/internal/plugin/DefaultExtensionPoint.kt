/*
 * Keeps plugins by their exact class and guards the map with the instance lock.
 */
package com.bitmovin.player.base.internal.plugin

import kotlin.reflect.KClass

/** An [ExtensionPoint] keeping its plugins in memory; a plugin replaces one of its class. */
class DefaultExtensionPoint : ExtensionPoint {
    /**
     * Keyed by runtime class, so getPlugin(Base::class) misses a plugin that was added as an
     * instance of a subclass.
     */
    private val plugins = mutableMapOf<KClass<out Plugin>, Plugin>()

    @Synchronized
    override fun addPlugin(plugin: Plugin) {
        plugins[plugin::class] = plugin
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun <T : Plugin> getPlugin(pluginClass: KClass<T>): T? = plugins[pluginClass] as T?
}
