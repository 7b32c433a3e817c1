/*
 * Builds a log tag from the call stack: tag() takes the first stack frame whose class is neither
 * LogTag nor the source class, then shortens that class name.
 */
package com.bitmovin.player.base.log

import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

class LogTag<T : Any>(source: KClass<T>) {

    private val ignoredClassNames = listOf(
        LogTag::class.qualifiedName,
        source.qualifiedName
    )

    private fun StackTraceElement.toTag(): String {
        val loggingClassName = className.substringAfterLast('.')
        val matcher = suffixPattern.matcher(loggingClassName)
        // For example "com.x.PlayerImpl$1$2" becomes "PlayerImpl$1$2" after the package cut and
        // then "PlayerImpl"; names without a match pass through unchanged.
        val withoutSuffix = if (matcher.find()) matcher.replaceAll("") else loggingClassName

        // Tags are limited to 23 characters below API 26
        return if (withoutSuffix.length > 23 && EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.O) {
            withoutSuffix.take(23)
        } else {
            withoutSuffix
        }
    }

    fun tag(): String = Throwable().stackTrace.first {
        !ignoredClassNames.contains(it.className)
    }.toTag()
}
