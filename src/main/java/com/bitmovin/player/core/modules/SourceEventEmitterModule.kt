package com.bitmovin.player.core.modules

import dagger.Module

/**
 * Binding module named in the component module lists. Its bindings are wired directly by the
 * generated components, so it declares none here.
 */
@Module
internal abstract class SourceEventEmitterModule
