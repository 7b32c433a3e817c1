/*
 * Callbacks for the accessible seek bar. It has the three standard seek bar callbacks, plus jump
 * forward and back, which fire when accessibility services send scroll actions.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.widget.SeekBar;

public interface OnAccessibleSeekBarChangeListener {
    void onJumpForward();

    void onJumpBackward();

    void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser);

    void onStartTrackingTouch(final SeekBar seekBar);

    void onStopTrackingTouch(final SeekBar seekBar);
}
