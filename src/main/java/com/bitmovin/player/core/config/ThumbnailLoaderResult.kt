/*
 * Outcome of loading thumbnail data: either the raw bytes or a source warning.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.api.event.SourceEvent

internal sealed class ThumbnailLoaderResult {

    data class Success(val data: ByteArray) : ThumbnailLoaderResult() {
        /**
         * Compares array contents, because a data class would otherwise compare the ByteArray by
         * reference; hashCode below matches this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    data class Failure(val warning: SourceEvent.Warning) : ThumbnailLoaderResult()
}
