/*
 * Exposes Android framework objects derived from the injected Context: its main looper, a handler
 * on that looper, its assets and a private preferences file.
 */
package com.bitmovin.player.core.modules

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.Provides

/**
 * Module required for bindings to Android dependencies.
 */
@Module
internal class AndroidModule {

    /**
     * The handler uses the Looper binding below, so the work it posts runs on the main thread.
     */
    @Provides
    fun provideHandler(looper: Looper) = Handler(looper)

    @Provides
    fun provideMainLooper(context: Context): Looper = context.mainLooper

    @Provides
    fun providePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("026433e40b436a8d1b14695e0579aa1b", Context.MODE_PRIVATE)

    @Provides
    fun provideAssets(context: Context): AssetManager = context.assets
}
