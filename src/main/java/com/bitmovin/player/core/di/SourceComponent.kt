/*
 * Declares a Dagger subcomponent for a single source. It is created through
 * PlaylistComponent.sourceFactory and can therefore inject the playlist and player bindings above
 * it. The three create arguments become bindings, and sourceStore returns the SourceBundle
 * assembled from them and the listed modules.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.core.cast.SourceBundle
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.modules.CastBindingsModule
import com.bitmovin.player.core.modules.ScheduleModule
import com.bitmovin.player.core.modules.SourceEventEmitterModule
import com.bitmovin.player.core.modules.SourceEventModule
import com.bitmovin.player.core.modules.SourceStoreModule
import com.bitmovin.player.core.modules.WebvttModule

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        SourceStoreModule::class,
        SourceEventEmitterModule::class,
        WebvttModule::class,
        ScheduleModule::class,
        CastBindingsModule::class,
        SourceEventModule::class,
    ]
)
internal interface SourceComponent {

    val sourceStore: SourceBundle

    @Subcomponent.Factory
    interface Factory {
        /**
         * sourceId is bound as a plain String, so any unqualified String injected here receives
         * it. liveConfig may be null, so whatever injects it must accept a nullable
         * SourceLiveConfig.
         */
        fun create(
            @BindsInstance sourceId: String,
            @BindsInstance sourceEventEmitter: SourceEventEmitter,
            @BindsInstance liveConfig: SourceLiveConfig?
        ): SourceComponent
    }
}
