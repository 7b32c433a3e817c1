/*
 * Provides four lazily built shared Json instances: one pretty-printing with defaults, and three
 * each bound to its own serializers module. registerSubclass adds one subclass serializer under
 * every given superclass, so the value encodes wherever any of those base types is declared.
 */
package com.bitmovin.player.core.json

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic

/**
 * Kotlin's lazy is synchronized by default, so each instance is created once even across threads.
 */
private val rootJsonLazy = lazy { Json { prettyPrint = true } }

private val tertiaryJsonLazy = lazy { Json { serializersModule = serializersModuleTertiary } }

private val secondaryJsonLazy = lazy { Json { serializersModule = serializersModuleSecondary } }

private val primaryJsonLazy = lazy { Json { serializersModule = serializersModuleInternal } }

internal val primaryJson: Json
    get() = primaryJsonLazy.value

internal val secondaryJson: Json
    get() = secondaryJsonLazy.value

internal val tertiaryJson: Json
    get() = tertiaryJsonLazy.value

internal val rootJson: Json
    get() = rootJsonLazy.value

/**
 * Passing no superclass registers nothing.
 */
internal fun <T : Any> SerializersModuleBuilder.registerSubclass(
    subclass: KClass<T>,
    serializer: KSerializer<T>,
    vararg superClass: KClass<in T>,
) {
    registerSuperclasses(subclass, serializer, *superClass)
}

private fun <T : Any> SerializersModuleBuilder.registerSuperclasses(
    subclass: KClass<T>,
    serializer: KSerializer<T>,
    vararg superclasses: KClass<in T>,
) {
    superclasses.forEach {
        polymorphic(it) {
            subclass(subclass, serializer)
        }
    }
}
