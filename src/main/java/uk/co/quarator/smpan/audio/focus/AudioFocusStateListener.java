/*
 * Callbacks for the three kinds of focus loss and for regained focus.
 */
package uk.co.quarator.smpan.audio.focus;

interface AudioFocusStateListener {
    void lossDuckable();
    void lossNonDuckableTemporary();
    void lossNonDuckablePermanent();
    void gain();
}
