/*
 * Has four states; isCastActive counts only Connecting and Connected as an active cast.
 */
package com.bitmovin.player.core.settings

/**
 * State of the connection to a remote (Cast) receiver.
 */
enum class ConnectionState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting,
}
