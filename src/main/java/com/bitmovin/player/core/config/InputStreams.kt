package com.bitmovin.player.core.config

import java.io.InputStream

/** Reads the rest of the stream into a byte array; the stream is not closed. */
internal fun InputStream.readToByteArray(): ByteArray = readBytes()
