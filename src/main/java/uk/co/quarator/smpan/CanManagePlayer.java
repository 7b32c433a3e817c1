/*
 * Attaches a decoder as the active player and detaches it again; DecoderManager calls detachPlayer
 * after releasing its decoder.
 */
package uk.co.quarator.smpan;

public interface CanManagePlayer {
    void attachPlayer(Decoder decoder);
    void detachPlayer();
}
