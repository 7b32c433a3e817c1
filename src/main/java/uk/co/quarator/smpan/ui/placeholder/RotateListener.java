/*
 * Scene rotate callback; the presenter relays it to each responsibility's rotate.
 */
package uk.co.quarator.smpan.ui.placeholder;

interface RotateListener {
    void onRotate();
}
