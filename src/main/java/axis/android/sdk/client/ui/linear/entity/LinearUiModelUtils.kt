/*
 * Treats a missing model, a schedule with no item, or a blackout slot as empty.
 */
@file:JvmName("LinearUiModelKt")

package axis.android.sdk.client.ui.linear.entity

import axis.android.sdk.client.ui.linear.isBlackoutSchedule

fun LinearUiModel?.isEmpty() = this == null || itemSchedule.item == null || itemSchedule.isBlackoutSchedule()
