/*
 * Scene resume callback; the presenter relays it to each responsibility's resume.
 */
package uk.co.quarator.smpan.ui.placeholder;

interface ResumeListener {
    void onResume();
}
