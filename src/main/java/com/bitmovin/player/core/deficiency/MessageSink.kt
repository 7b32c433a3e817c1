package com.bitmovin.player.core.deficiency

/**
 * Sink interface for emitting messages.
 */
fun interface MessageSink {

    /**
     * Emits a message.
     *
     * @param message The formatted message to emit
     */
    fun emitMessage(message: String)
}
