/*
 * Because the roll sits behind an interface, a fixed value can replace the random one.
 */
package uk.co.quarator.mediaselector.Weighting

/**
 * Source of the roll that picks a connection by dpw weight: a whole number from 1 to 100.
 */
interface MediaSelectorRandomisation {
    fun generateRandomPercentage(): Int
}
