/*
 * Declares a Dagger subcomponent built from AdsServiceModule and SessionModule whose only entry
 * point, metadataStore, yields a LazyAdvertisingBundle; its factory needs no arguments.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.ads.LazyAdvertisingBundle
import com.bitmovin.player.core.modules.AdsServiceModule

import dagger.Subcomponent

@Subcomponent(modules = [AdsServiceModule::class, SessionModule::class])
internal interface MetadataComponent {

    val metadataStore: LazyAdvertisingBundle

    @Subcomponent.Factory
    interface Factory {
        fun create(): MetadataComponent
    }
}
