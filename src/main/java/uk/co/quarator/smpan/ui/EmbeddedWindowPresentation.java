/*
 * Immutable value whose settings are public final fields; EMBEDDED is the ready-made value for an
 * in-place window.
 */
package uk.co.quarator.smpan.ui;

/**
 * How an embedded window plays its request: in place or full screen, whether playback stops when
 * the window's view goes away, and the window's width to height ratio.
 */
public final class EmbeddedWindowPresentation {
    /**
     * Plays in place, stops when its view is destroyed, and uses a 16:9 ratio, about 1.778.
     */
    public static final EmbeddedWindowPresentation EMBEDDED = new EmbeddedWindowPresentation(false, true, 16f / 9f);

    public final boolean playInFullScreen;
    public final boolean stopWhenViewDestroyed;
    public final float widthHeightAspectRatio;

    public EmbeddedWindowPresentation(boolean playInFullScreen, boolean stopWhenViewDestroyed, float widthHeightAspectRatio) {
        this.playInFullScreen = playInFullScreen;
        this.stopWhenViewDestroyed = stopWhenViewDestroyed;
        this.widthHeightAspectRatio = widthHeightAspectRatio;
    }
}
