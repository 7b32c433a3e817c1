/*
 * Gives the options that apply at the moment of the call.
 */
package uk.co.quarator.smpan.ui.config;

public interface UiConfigOptionsFactory {
    UiConfigOptions getUiConfigOptions();
}
