package com.bitmovin.player.core.sourcestate

/**
 * The state of one source, registered under the source's id.
 */
abstract class SourceStoreBase<A : Action4>(sourceId: String) : Reducer<A>(sourceId)
