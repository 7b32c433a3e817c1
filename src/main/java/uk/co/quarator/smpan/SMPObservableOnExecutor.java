/*
 * Re-delivers every callback of a wrapped SMPObservable on a supplied Executor instead of on the
 * thread that raised it. Each add method builds a wrapper listener that holds the caller's
 * listener only through a WeakReference. It registers that wrapper with the wrapped observable and
 * records the caller-to-wrapper pair in a WeakHashMap kept per listener kind. When the wrapped
 * source fires, the wrapper posts a Runnable that reads the reference again and calls the caller's
 * listener only if it is still reachable. Each remove method finds the wrapper by the caller's
 * listener and passes it to the matching remove method of the wrapped observable, so removal must
 * use an object equal to the one that was added.
 */
package uk.co.quarator.smpan;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

public class SMPObservableOnExecutor implements SMPObservable {
    /**
     * Maps a caller's listener to the wrapper registered on its behalf. The keys are weak and the
     * wrapper points back to its key only weakly, so an entry can disappear once the caller stops
     * referencing its listener. The ten maps below follow the same rule for their own listener
     * kind.
     */
    private Map<ProgressListener, ProgressListener> progressListeners = new WeakHashMap<>();
    private Map<PlayerState.Stopped, PlayerState.Stopped> stoppedListeners = new WeakHashMap<>();
    private Map<PlayerState.Playing, PlayerState.Playing> playingListeners = new WeakHashMap<>();
    private Map<PlayerState.Paused, PlayerState.Paused> pausedListeners = new WeakHashMap<>();
    private Map<PlayerState.Ended, PlayerState.Ended> endedListeners = new WeakHashMap<>();
    private Map<MetadataListener, MetadataListener> metadataListeners = new WeakHashMap<>();
    private Map<PlayerState.Loading, PlayerState.Loading> loadingListeners = new WeakHashMap<>();
    private Map<SubtitlesStatusListener, SubtitlesStatusListener> subtitleStatusListeners = new WeakHashMap<>();
    private Map<MediaEncodingListener, MediaEncodingListener> mediaEncodingListeners = new WeakHashMap<>();
    private Map<PlayerState.Unprepared, PlayerState.Unprepared> unpreparedListeners = new WeakHashMap<>();
    private Map<PlayerState.Error, PlayerState.Error> errorStateListeners = new WeakHashMap<>();
    /**
     * Source of the original callbacks; only wrappers are registered here, never the caller's
     * listener itself.
     */
    private SMPObservable smpObservable;
    /**
     * Runs each forwarded callback; whether callbacks reach a listener in the order they were
     * raised depends on how this executor orders its tasks.
     */
    private Executor executor;

    public SMPObservableOnExecutor(SMPObservable smpObservable, Executor executor) {
        this.smpObservable = smpObservable;
        this.executor = executor;
    }

    @Override
    public void addProgressListener(final ProgressListener observer) {
        // Holding the caller's listener weakly means the wrapper, once registered, does not by
        // itself stop that listener from being garbage-collected.
        final WeakReference<ProgressListener> weakReference = new WeakReference<>(observer);

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void progress(final MediaProgress mediaProgress) {
                // mediaProgress is captured as a final parameter, so the listener receives the
                // value from the moment of the callback even though the call runs later on the
                // executor.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The reference is read when the task runs, not when it was posted; if the
                        // listener was collected in between, get returns null and this update is
                        // silently dropped.
                        ProgressListener progressObserver = weakReference.get();

                        if (progressObserver != null) {
                            progressObserver.progress(mediaProgress);
                        }
                    }
                });

            }
        };

        // The wrapper is registered before the pair is recorded. Adding the same listener twice
        // registers two wrappers, but put keeps only the second, so removal reaches only that one.
        smpObservable.addProgressListener(progressListener);
        progressListeners.put(observer, progressListener);
    }

    @Override
    public void removeProgressListener(ProgressListener observer) {
        // A listener that was never added, or whose entry has gone, yields null from the map, and
        // that null is what gets passed on to the wrapped observable.
        smpObservable.removeProgressListener(progressListeners.get(observer));
    }

    @Override
    public void addStoppingListener(PlayerState.Stopped observer) {
        final WeakReference<PlayerState.Stopped> weakReference = new WeakReference<>(observer);
        // Same wrapping as for progress, but with no payload to capture.
        PlayerState.Stopped stoppedListener = new PlayerState.Stopped() {
            @Override
            public void stopped() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Stopped stoppingObserver = weakReference.get();
                        if (stoppingObserver != null) {
                            stoppingObserver.stopped();
                        }
                    }
                });
            }
        };

        smpObservable.addStoppingListener(stoppedListener);
        stoppedListeners.put(observer, stoppedListener);
    }

    @Override
    public void removeStoppingListener(PlayerState.Stopped observer) {
        smpObservable.removeStoppingListener(stoppedListeners.get(observer));
    }

    @Override
    public void addPlayingListener(PlayerState.Playing observer) {
        final WeakReference<PlayerState.Playing> weakReference = new WeakReference<>(observer);

        // playing and leavingPlaying are posted as separate tasks that each read the weak
        // reference again, so one may reach the listener while the other is dropped if it is
        // collected between them.
        PlayerState.Playing playingListener = new PlayerState.Playing() {
            @Override
            public void playing() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Playing observer = weakReference.get();
                        if (observer != null) {
                            observer.playing();
                        }
                    }
                });
            }

            @Override
            public void leavingPlaying() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Playing observer = weakReference.get();
                        if (observer != null) {
                            observer.leavingPlaying();
                        }
                    }
                });
            }
        };
        smpObservable.addPlayingListener(playingListener);
        playingListeners.put(observer, playingListener);
    }

    @Override
    public void removePlayingListener(PlayerState.Playing observer) {
        smpObservable.removePlayingListener(playingListeners.get(observer));
    }

    @Override
    public void addPausedListener(PlayerState.Paused observer) {
        final WeakReference<PlayerState.Paused> weakReference = new WeakReference<PlayerState.Paused>(observer);

        final PlayerState.Paused pausedListener = new PlayerState.Paused() {
            @Override
            public void paused() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Paused observer = weakReference.get();
                        if (observer != null) {
                            observer.paused();
                        }
                    }
                });

            }
        };
        smpObservable.addPausedListener(pausedListener);
        pausedListeners.put(observer, pausedListener);
    }

    @Override
    public void removePausedListener(PlayerState.Paused observer) {
        smpObservable.removePausedListener(pausedListeners.get(observer));
    }

    @Override
    public void addEndedListener(PlayerState.Ended observer) {
        final WeakReference<PlayerState.Ended> weakReference = new WeakReference<PlayerState.Ended>(observer);

        final PlayerState.Ended endedListener = new PlayerState.Ended() {
            @Override
            public void ended() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Ended listener = weakReference.get();
                        if (listener != null) {
                            listener.ended();
                        }
                    }
                });
            }
        };

        smpObservable.addEndedListener(endedListener);
        endedListeners.put(observer, endedListener);
    }

    @Override
    public void removeEndedListener(PlayerState.Ended observer) {
        smpObservable.removeEndedListener(endedListeners.get(observer));
    }

    @Override
    public void addMetadataListener(MetadataListener observer) {
        final WeakReference<MetadataListener> reference = new WeakReference<>(observer);

        // Lambda form of the same wrapper: metadata is captured by the inner lambda and handed to
        // mediaUpdated on the executor, or skipped if the listener is gone.
        final MetadataListener metadataListener = metadata -> executor.execute(() -> {
            final MetadataListener listener = reference.get();
            if (listener != null) {
                listener.mediaUpdated(metadata);
            }
        });

        smpObservable.addMetadataListener(metadataListener);
        metadataListeners.put(observer, metadataListener);

    }

    @Override
    public void removeMetadataListener(MetadataListener observer) {
        smpObservable.removeMetadataListener(metadataListeners.get(observer));
    }

    @Override
    public void addLoadingListener(PlayerState.Loading observer) {
        final WeakReference<PlayerState.Loading> weakReference = new WeakReference<PlayerState.Loading>(observer);

        // Like Playing, Loading forwards both an entering and a leaving callback, each as its own
        // executor task.
        final PlayerState.Loading loadingListener = new PlayerState.Loading() {
            @Override
            public void loading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Loading listener = weakReference.get();
                        if (listener != null) {
                            listener.loading();
                        }
                    }
                });
            }

            @Override
            public void leavingLoading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Loading listener = weakReference.get();
                        if (listener != null) {
                            listener.leavingLoading();
                        }
                    }
                });
            }
        };
        smpObservable.addLoadingListener(loadingListener);
        loadingListeners.put(observer, loadingListener);
    }

    @Override
    public void removeLoadingListener(PlayerState.Loading observer) {
        smpObservable.removeLoadingListener(loadingListeners.get(observer));
    }

    @Override
    public void addSubtitlesStatusListener(final SubtitlesStatusListener subtitlesListener) {
        final WeakReference<SubtitlesStatusListener> weakReference = new WeakReference<>(subtitlesListener);

        // All four subtitle callbacks share one weak reference, so they all stop being delivered
        // once the caller's listener is collected.
        SubtitlesStatusListener listener = new SubtitlesStatusListener() {
            @Override
            public void subtitlesAreOn() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener listener = weakReference.get();
                        if (listener != null) {
                            listener.subtitlesAreOn();
                        }
                    }
                });

            }

            @Override
            public void subtitlesAreOff() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener listener = weakReference.get();
                        if (listener != null) {
                            listener.subtitlesAreOff();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreAvailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener listener = weakReference.get();
                        if (listener != null) {
                            listener.subtitlesAreAvailable();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreUnavailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener listener = weakReference.get();
                        if (listener != null) {
                            listener.subtitlesAreUnavailable();
                        }
                    }
                });
            }
        };

        smpObservable.addSubtitlesStatusListener(listener);
        // The key is the caller's listener, which is what removeSubtitleStatusListener must later
        // be given.
        subtitleStatusListeners.put(subtitlesListener, listener);
    }

    @Override
    public void removeSubtitleStatusListener(SubtitlesStatusListener observer) {
        smpObservable.removeSubtitleStatusListener(subtitleStatusListeners.get(observer));
    }

    @Override
    public void addMediaEncodingListener(final MediaEncodingListener mediaEncodingListener) {
        final WeakReference<MediaEncodingListener> weakReference = new WeakReference<>(mediaEncodingListener);

        MediaEncodingListener listener = new MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(final VideoMediaEncodingMetadata mediaEncodingMetadata) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MediaEncodingListener listener = weakReference.get();
                        if (listener != null) {
                            listener.mediaEncodingUpdated(mediaEncodingMetadata);
                        }
                    }
                });

            }
        };

        smpObservable.addMediaEncodingListener(listener);
        mediaEncodingListeners.put(mediaEncodingListener, listener);
    }

    @Override
    public void removeMediaEncodingListener(MediaEncodingListener observer) {
        smpObservable.removeMediaEncodingListener(mediaEncodingListeners.get(observer));
    }

    @Override
    public void addUnpreparedListener(PlayerState.Unprepared observer) {
        final WeakReference<PlayerState.Unprepared> weakReference = new WeakReference<>(observer);

        // The wrapped observable's idle callback is forwarded as-is to the caller's Unprepared
        // listener.
        final PlayerState.Unprepared listener = new PlayerState.Unprepared() {
            @Override
            public void idle() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Unprepared listener = weakReference.get();
                        if (listener != null) {
                            listener.idle();
                        }
                    }
                });

            }
        };
        smpObservable.addUnpreparedListener(listener);
        unpreparedListeners.put(observer, listener);
    }

    @Override
    public void removeUnpreparedListener(PlayerState.Unprepared observer) {
        smpObservable.removeUnpreparedListener(unpreparedListeners.get(observer));
    }

    @Override
    public void addErrorStateListener(PlayerState.Error observer) {
        final WeakReference<PlayerState.Error> weakReference = new WeakReference<PlayerState.Error>(observer);

        final PlayerState.Error listener = new PlayerState.Error() {
            // leavingError is posted to the executor like every other callback here, so it
            // reaches the observer after any earlier error callback that is still queued.
            @Override
            public void leavingError() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Error listener = weakReference.get();
                        if (listener != null) {
                            listener.leavingError();
                        }
                    }
                });
            }

            @Override
            public void error(final SMPError errorMessage) {
                // error is posted to the executor like the other callbacks.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Error listener = weakReference.get();
                        if (listener != null) {
                            // The listener receives the SMPError captured when error fired,
                            // however long the task waited in the executor.
                            listener.error(errorMessage);
                        }
                    }
                });

            }
        };
        smpObservable.addErrorStateListener(listener);
        errorStateListeners.put(observer, listener);
    }

    @Override
    public void removeErrorStateListener(PlayerState.Error observer) {
        smpObservable.removeErrorStateListener(errorStateListeners.get(observer));
    }
}
