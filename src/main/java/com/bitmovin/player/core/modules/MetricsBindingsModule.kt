/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.bitmovin.player.core.modules

import dagger.Module

@Module
internal abstract class MetricsBindingsModule {

}
