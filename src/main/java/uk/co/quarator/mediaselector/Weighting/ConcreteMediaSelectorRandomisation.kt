/*
 * Rolls with Kotlin's default Random. The upper bound 101 is exclusive, so results run from 1 to
 * 100.
 */
package uk.co.quarator.mediaselector.Weighting

import kotlin.random.Random

class ConcreteMediaSelectorRandomisation : MediaSelectorRandomisation {
    override fun generateRandomPercentage(): Int = Random.nextInt(1, 101)
}
