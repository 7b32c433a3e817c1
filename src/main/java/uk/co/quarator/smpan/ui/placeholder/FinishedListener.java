/*
 * Scene finish callback; the presenter relays it to each responsibility's finish.
 */
package uk.co.quarator.smpan.ui.placeholder;

interface FinishedListener {
    void onFinish();
}
