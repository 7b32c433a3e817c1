package uk.co.quarator.smpan.ui.systemui;

public interface SMPChromeScene {
    void hideChrome();
    void showChrome();
}
