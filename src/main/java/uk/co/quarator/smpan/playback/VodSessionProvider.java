/*
 * Requests a VodSession and answers through a callback with either the session or an error.
 */
package uk.co.quarator.smpan.playback;

public interface VodSessionProvider {
    interface Callback {
        void result(VodSession vodSession);

        void error();
    }

    void requestVodSession(Callback callback);
}
