/*
 * Setting the image and showing it are separate steps, so the bitmap can be loaded while it is
 * hidden.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

/**
 * Shows the content's holding image in place of video.
 */
public interface HoldingImageScene {
    void setHoldingImage(Bitmap image);

    void showHoldingImage();

    void hideHoldingImage();
}
