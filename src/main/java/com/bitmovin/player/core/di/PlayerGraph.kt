/*
 * Builds one player's dependencies eagerly as properties, in declaration order, each taking the
 * ones above it. The order is the looper and handler, the emitter posting to that handler, the
 * configuration, error reporting, the licence check over an HTTP client, the state store, and
 * finally the player that receives them all. PlayerGraphFactory is the constructor shape the
 * entry-point objects hand out, so every variant builds this same graph.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.ConfigServiceImpl
import com.bitmovin.player.core.cast.DefaultHttpClient
import com.bitmovin.player.core.cast.LicenseKeyHolder
import com.bitmovin.player.core.deficiency.NetworkComponentFactory
import com.bitmovin.player.core.events.MainThreadDispatcherFactory
import com.bitmovin.player.core.factory.cache.ExoPlayerConfig
import com.bitmovin.player.core.license.PlaybackSessionFactory
import com.bitmovin.player.core.modules.AndroidModule
import com.bitmovin.player.core.modules.HandlerFactory
import com.bitmovin.player.core.modules.LooperFactory
import com.bitmovin.player.core.modules.ScopeProviderFactory
import com.bitmovin.player.core.player.DefaultPlayer
import com.bitmovin.player.core.sourcestate.InMemoryStateRegistry
import com.bitmovin.player.core.sourcestate.PlaybackState
import com.bitmovin.player.core.sourcestate.PlaybackStore
import com.bitmovin.player.core.sourcestate.PlayerSettingsStore
import com.bitmovin.player.core.sourcestate.PlayerStore

/**
 * The object graph of one player, wired by hand, partly through Dagger factories: the main-thread
 * handler and event emitter, the configuration service, the error reporter, the licence check, the
 * state store and the player.
 */
internal class PlayerGraph(
    context: Context,
    playerConfig: PlayerConfig,
    licenseKeyHolder: LicenseKeyHolder,
    exoPlayerConfig: ExoPlayerConfig,
) : PlayerComponentProvider {
    /**
     * The handler and looper providers are both given this one module instance.
     */
    private val androidModule = AndroidModule()
    private val mainHandler = HandlerFactory.provideHandler(
        androidModule,
        LooperFactory.provideLooper(androidModule, context),
    )
    private val scopeProvider = ScopeProviderFactory.provideScopeProvider()
    /**
     * Events are dispatched on the main handler built above, so the handler must be declared
     * first.
     */
    private val eventEmitter = MainThreadDispatcherFactory.newInstance(mainHandler)
    private val configService = ConfigServiceImpl(context, playerConfig)
    private val errorReporter = NetworkComponentFactory.newInstance(context, eventEmitter)
    /**
     * The licence check shares the scope provider, emitter, config service and error reporter with
     * the player, and gets its own HTTP client on the same scope provider.
     */
    private val licenseChecker = PlaybackSessionFactory.newInstance(
        scopeProvider,
        eventEmitter,
        licenseKeyHolder,
        configService,
        errorReporter,
        DefaultHttpClient(scopeProvider),
    )
    /**
     * Player state is held in memory: each graph gets a fresh registry and a fresh playback state,
     * with settings created from the player configuration.
     */
    private val store = PlaybackStore(
        PlayerStore(InMemoryStateRegistry(), PlayerSettingsStore.create(playerConfig)),
        PlaybackState(),
    )

    /**
     * Declared last because it takes every property above; moving it earlier would hand it values
     * that are not yet initialised.
     */
    override val player: DefaultPlayer = DefaultPlayer(
        playerConfig,
        context,
        mainHandler,
        eventEmitter,
        store,
        licenseChecker,
        errorReporter,
        exoPlayerConfig,
    )
}

/**
 * Creates a player graph from the four values every player is created with.
 */
internal fun interface PlayerGraphFactory {
    fun create(
        context: Context,
        playerConfig: PlayerConfig,
        licenseKey: LicenseKeyHolder,
        exoPlayerConfig: ExoPlayerConfig,
    ): PlayerComponentProvider
}

/**
 * The graph of a player on a restricted device (no IMA SDK) without casting.
 */
internal object PlayerComponentFactory {
    fun createFactory(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}

/**
 * The graph of a player with casting enabled: the same PlayerGraph, whose player plays locally.
 */
internal object CastPlayerComponent {
    fun playerComponentBuilder(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}
