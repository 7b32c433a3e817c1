/*
 * Sorts the code into error or warning to look up its resource, then formats that resource with
 * the replacements. A code of any other kind always takes the text fallback.
 */
package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.WarningCode

/**
 * Builds the message of an error or warning from the code's string resource; a code without a
 * resource gets a message naming the code.
 */
internal object DeficiencyMessageBuilder {
    fun buildMessage(context: Context, code: DeficiencyCode, vararg replacements: String): String {
        val resId = when (code) {
            is ErrorCode -> getErrorMessageResId(code)
            is WarningCode -> getWarningMessageResId(code)
            else -> null
        }
        // The fallback adds the replacements after a colon only when there are any, e.g. "C (v):
        // a, b", or just "C (v)".
        return if (resId != null) {
            formatMessage(context, resId, replacements.toList())
        } else {
            "$code (${code.value})" + replacements.joinToString(prefix = ": ").takeIf { replacements.isNotEmpty() }.orEmpty()
        }
    }
}
