/*
 * Checks the statuses across a collection of field states. Idle counts as neither valid nor error,
 * so an empty collection is all-valid and has no error.
 */
@file:JvmName("FieldStateKt")

package axis.androidtv.sdk.app.ui

fun Map<*, FieldState<*, FieldStatus>>.areAllValid() = values.all { it.status is FieldStatus.Valid }

fun Map<*, FieldState<*, FieldStatus>>.hasFieldError() = values.any { it.status is FieldStatus.Error }

fun Iterable<FieldState<*, FieldStatus>>.areAllValid() = all { it.status is FieldStatus.Valid }

fun Collection<FieldState<*, FieldStatus>>.hasFieldError() = any { it.status is FieldStatus.Error }
