/*
 * All three entry points return the same factory over PlayerGraph's constructor, so the graph a
 * player gets does not depend on which entry point was called.
 */
package com.bitmovin.player.core.di

/*
 * The entry points createPlayer calls by the names of the generated components PlayerComponent,
 * PlayerComponents and PlayerComponents2; each returns a factory of the hand-wired PlayerGraph.
 */

/** The graph of a content player on an unrestricted device without casting. */
internal object PlayerComponent {
    fun createFactory(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}

/** The graph of an ad player. */
internal object PlayerComponents {
    fun createFactory(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}

/** The graph of a player with casting enabled on a restricted device. */
internal object PlayerComponents2 {
    /**
     * Named newPlayerFactory, unlike the others, so callers must use this name.
     */
    fun newPlayerFactory(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}
