/*
 * Scene hidden callback; the presenter turns it into pause on each responsibility.
 */
package uk.co.quarator.smpan.ui.placeholder;

interface HiddenListener {
    void hidden();
}
