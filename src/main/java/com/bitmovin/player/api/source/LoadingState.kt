/*
 * The loading stages of a source, from unloaded to loaded.
 */
package com.bitmovin.player.api.source

/** Where a source is in its loading. */
enum class LoadingState {
    Unloaded,
    Loading,
    Loaded,
}
