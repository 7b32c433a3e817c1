/*
 * Turns decoder loading errors into LoadingErrorEvent announcements on the event bus, presenting
 * each DecoderError through an SMPError view.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.LoadingErrorEvent;

class BroadcastLoadingErrorListener implements LoadingErrorListener {
    private EventBus eventBus;

    public BroadcastLoadingErrorListener(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void error(final DecoderError decoderError) {
        // The view reads id and message from the decoder error each time they are requested,
        // rather than copying them when the error arrives.
        SMPError smpError = new SMPError() {
            @Override
            public String id() {
                return decoderError.id();
            }

            @Override
            public String message() {
                return decoderError.message();
            }
        };

        eventBus.announce(new LoadingErrorEvent(smpError));
    }
}
