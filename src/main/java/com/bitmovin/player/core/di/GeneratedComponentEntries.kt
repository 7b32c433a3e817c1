package com.bitmovin.player.core.di

/*
 * Entry points of the generated components PlayerComponent.java, PlayerComponents.java and
 * PlayerComponents2.java, which cannot be built (they wire some 300 types each that the tree does
 * not have, see the build's exclude list). These entries keep the names createPlayer calls and
 * build the hand-wired PlayerGraph instead.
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
    fun newPlayerFactory(): PlayerGraphFactory = PlayerGraphFactory(::PlayerGraph)
}
