/*
 * Ok and Err fill the unused side with Nothing, so each fits any Result.
 */
package com.bitmovin.vastclient.internal.util

/**
 * Outcome of an operation of the VAST client: a value ([Ok]) or an error ([Err]).
 */
sealed interface Result<out T, out E>

data class Ok<out T>(val value: T) : Result<T, Nothing>

data class Err<out E>(val error: E) : Result<Nothing, E>
