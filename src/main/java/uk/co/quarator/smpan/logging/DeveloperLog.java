/*
 * Turns player, error, CDN and user-action events from the event bus into readable log lines. The
 * constructor writes a startup line, then registers one consumer per event type and creates a
 * LogMediaSelected that does the same for resolved media. Every consumer wraps its text in a
 * LogMessage whose string is built only when the logger asks for it, so event fields are read at
 * that moment and a logger that discards messages never reads them. No method here unregisters any
 * consumer.
 */
package uk.co.quarator.smpan.logging;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StateTransitionEvent;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.PausePressed;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.domainEvents.PlayPressed;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.domainEvents.SubtitleOff;
import uk.co.quarator.smpan.domainEvents.SubtitleOn;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.CDNFailoverHasOccurredEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

public final class DeveloperLog {

    /**
     * Set in the constructor before any bind call, since every bind method registers on it; the
     * startup line needs only the logger, so it can be logged first.
     */
    private final EventBus eventBus;
    /**
     * Holds the resolved-media listener so it stays referenced by this object; nothing here reads
     * it after construction.
     */
    private final LogMediaSelected logMediaSelected;

    /**
     * Each consumer is stored in a field only so this object keeps a reference to every listener
     * it registered; none of them is read again after registration.
     */
    private EventBus.Consumer<CDNFailoverHasOccurredEvent> cdnFailoverConsumer;
    private EventBus.Consumer<StateTransitionEvent> playerStateMessageConsumer;
    private EventBus.Consumer<InitialLoadError> initialLoadErrorConsumer;
    private EventBus.Consumer<SampleLoadErrorEvent> sampleLoadErrorConsumer;
    private EventBus.Consumer<MediaResolverErrorEvent> mediaResolverErrorConsumer;
    private EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private EventBus.Consumer<VideoMediaEncodingMetadata> streamInfoConsumer;
    private EventBus.Consumer<MediaProgressEvent> announceProgress;
    private EventBus.Consumer<PlayPressed> playPressedConsumer;
    private EventBus.Consumer<PausePressed> pausePressedConsumer;
    private EventBus.Consumer<PlayIntent> loadPlayRequestConsumer;
    private EventBus.Consumer<StopInvokedEvent> stopInvokedEventConsumer;
    private EventBus.Consumer<SubtitleOn> subtitleOnConsumer;
    private EventBus.Consumer<SubtitleOff> subtitleOffConsumer;

    /**
     * The startup line is written before any listener exists, so it always precedes event lines
     * from this instance; each bind call then adds exactly one registration, fourteen here plus
     * the one made by LogMediaSelected.
     */
    public DeveloperLog(final Logger logger, EventBus eventBus) {
        logVersion(logger);

        this.eventBus = eventBus;
        logMediaSelected = new LogMediaSelected(logger, eventBus);

        bindCdnFailoverMessage(logger);
        bindPlayerStateMessage(logger);
        bindInitialLoadErrorMessage(logger);
        bindSampleLoadErrorMessage(logger);
        bindMediaResolverErrorMessage(logger);
        bindFatalErrorMessage(logger);
        bindStreamInformation(logger);
        bindProgress(logger);
        bindPlayPressed(logger);
        bindPausePressed(logger);
        bindLoadPlayRequest(logger);
        bindStopInvokedEvent(logger);
        bindSubtitleOn(logger);
        bindSubtitleOff(logger);
    }

    /**
     * Logs a fixed line for each SubtitleOff event; the event object itself is not read.
     */
    private void bindSubtitleOff(final Logger logger) {
        subtitleOffConsumer = new EventBus.Consumer<SubtitleOff>() {
            @Override
            public void invoke(SubtitleOff subtitleOff) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Subtitles Turned Off";
                    }
                });
            }
        };

        eventBus.register(SubtitleOff.class, subtitleOffConsumer);
    }

    /**
     * Mirror of bindSubtitleOff for SubtitleOn, again ignoring the event's contents.
     */
    private void bindSubtitleOn(final Logger logger) {
        subtitleOnConsumer = new EventBus.Consumer<SubtitleOn>() {
            @Override
            public void invoke(SubtitleOn subtitleOn) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Subtitles Turned On";
                    }
                });
            }
        };

        eventBus.register(SubtitleOn.class, subtitleOnConsumer);
    }

    /**
     * Any StopInvokedEvent is logged as a press, whatever raised it, since the handler never
     * inspects the event.
     */
    private void bindStopInvokedEvent(final Logger logger) {
        stopInvokedEventConsumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(final StopInvokedEvent stopInvokedEvent) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Stop Pressed";
                    }
                });
            }
        };

        eventBus.register(StopInvokedEvent.class, stopInvokedEventConsumer);
    }

    /**
     * PlayIntent is logged as a media load, keeping it distinct from PlayPressed, which gets its
     * own line below.
     */
    private void bindLoadPlayRequest(final Logger logger) {
        loadPlayRequestConsumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(final PlayIntent playIntent) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Load Media";
                    }
                });
            }
        };

        eventBus.register(PlayIntent.class, loadPlayRequestConsumer);
    }

    /**
     * Fixed text per PausePressed event; no pause position or state is recorded.
     */
    private void bindPausePressed(final Logger logger) {
        pausePressedConsumer = new EventBus.Consumer<PausePressed>() {
            @Override
            public void invoke(final PausePressed pausePressed) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Pause Pressed";
                    }
                });
            }
        };

        eventBus.register(PausePressed.class, pausePressedConsumer);
    }

    /**
     * Fixed text per PlayPressed event, separate from the load line logged for PlayIntent.
     */
    private void bindPlayPressed(final Logger logger) {
        playPressedConsumer = new EventBus.Consumer<PlayPressed>() {
            @Override
            public void invoke(final PlayPressed playPressed) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "Play Pressed";
                    }
                });
            }
        };

        eventBus.register(PlayPressed.class, playPressedConsumer);
    }

    /**
     * Logs every progress event, so the log grows with the event rate; the progress value is
     * converted with toString only when the logger builds the text.
     */
    private void bindProgress(final Logger logger) {
        announceProgress = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(final MediaProgressEvent mediaProgressEvent) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        // A null mediaProgress would throw here, inside the logger's call, not
                        // when the event is delivered.
                        return "Current Media Progress: " + mediaProgressEvent.mediaProgress.toString();
                    }
                });
            }
        };

        eventBus.register(MediaProgressEvent.class, announceProgress);
    }

    /**
     * The metadata's own toString is the whole line, with no prefix, so its format alone
     * identifies these entries.
     */
    private void bindStreamInformation(final Logger logger) {
        streamInfoConsumer = new EventBus.Consumer<VideoMediaEncodingMetadata>() {
            @Override
            public void invoke(final VideoMediaEncodingMetadata mediaEncodingMetadata) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return mediaEncodingMetadata.toString();
                    }
                });
            }
        };
        eventBus.register(VideoMediaEncodingMetadata.class, streamInfoConsumer);
    }

    /**
     * Handles AvailableCDNsExhaustedEvent, prefixing its error as a CDN failover failure; string
     * concatenation prints a null smpError as "null" instead of throwing.
     */
    private void bindFatalErrorMessage(final Logger logger) {
        availableCDNsExhaustedEventConsumer = new EventBus.Consumer<AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(final AvailableCDNsExhaustedEvent cdnsExhaustedEvent) {
                logger.log(new Logger.LogMessage() {
                    public String createLogMessage() {
                        return "CDN failover failure: " + cdnsExhaustedEvent.smpError;
                    }
                });
            }
        };
        eventBus.register(AvailableCDNsExhaustedEvent.class, availableCDNsExhaustedEventConsumer);
    }

    /**
     * Called once, from the constructor, so each DeveloperLog writes a single startup line
     * carrying a version string fixed in the code.
     */
    private void logVersion(final Logger logger) {
        logger.log(new Logger.LogMessage() {
            @Override
            public String createLogMessage() {
                return "SMP-AN started 39.0.5";
            }
        });
    }

    /**
     * Reads the event's message field by concatenation, so a null message prints as "null".
     */
    private void bindSampleLoadErrorMessage(final Logger logger) {
        sampleLoadErrorConsumer = new EventBus.Consumer<SampleLoadErrorEvent>() {
            @Override
            public void invoke(final SampleLoadErrorEvent sampleLoadErrorEvent) {
                logger.log(new Logger.LogMessage() {
                    @Override
                    public String createLogMessage() {
                        return "Sample getRendererBuilderFor error: " + sampleLoadErrorEvent.message;
                    }
                });
            }
        };
        eventBus.register(SampleLoadErrorEvent.class, sampleLoadErrorConsumer);
    }

    /**
     * Unlike the sample handler, reads the text through message(), so whatever that method
     * computes is evaluated when the logger builds the line.
     */
    private void bindInitialLoadErrorMessage(final Logger logger) {
        initialLoadErrorConsumer = new EventBus.Consumer<InitialLoadError>() {
            @Override
            public void invoke(final InitialLoadError initialLoadError) {
                logger.log(new Logger.LogMessage() {
                    @Override
                    public String createLogMessage() {
                        return "Initial getRendererBuilderFor error: " + initialLoadError.message();
                    }
                });
            }
        };

        eventBus.register(InitialLoadError.class, initialLoadErrorConsumer);
    }

    /**
     * Writes two separate log calls per failover, in order: a CDNFailoverMessage, then the event's
     * activeConnection in the same "Resolved" form LogMediaSelected uses for normal resolution, so
     * both paths read alike in the log.
     */
    private void bindCdnFailoverMessage(final Logger logger) {
        cdnFailoverConsumer = new EventBus.Consumer<CDNFailoverHasOccurredEvent>() {
            @Override
            public void invoke(CDNFailoverHasOccurredEvent cdnFailoverEvent) {
                logger.log(new CDNFailoverMessage());
                // The connection text is formatted only when the logger calls createLogMessage,
                // and a null activeConnection would throw at that point.
                logger.log(new SuccessfulMediaSelectorMessage(cdnFailoverEvent.activeConnection));
            }
        };
        eventBus.register(CDNFailoverHasOccurredEvent.class, cdnFailoverConsumer);
    }

    /**
     * Logs each transition's state as received, with no filtering, so repeated states produce
     * repeated lines.
     */
    private void bindPlayerStateMessage(final Logger logger) {
        playerStateMessageConsumer = new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(final StateTransitionEvent event) {
                logger.log(new Logger.LogMessage() {
                    @Override
                    public String createLogMessage() {
                        return "PLAYER STATE : " + event.state;
                    }
                });
            }
        };
        eventBus.register(StateTransitionEvent.class, playerStateMessageConsumer);
    }

    /**
     * Unlike the exhausted-CDN handler, calls toString() explicitly, so a null smpError throws
     * when the logger builds the text rather than printing "null".
     */
    private void bindMediaResolverErrorMessage(final Logger logger) {
        mediaResolverErrorConsumer = new EventBus.Consumer<MediaResolverErrorEvent>() {
            public void invoke(final MediaResolverErrorEvent mediaResolverErrorEvent) {
                logger.log(new Logger.LogMessage() {
                    @Override
                    public String createLogMessage() {
                        return "MediaResolver Error : " + mediaResolverErrorEvent.smpError.toString();
                    }
                });
            }
        };
        eventBus.register(MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
    }
}
