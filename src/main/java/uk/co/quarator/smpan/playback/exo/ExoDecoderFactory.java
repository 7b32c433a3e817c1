/*
 * Builds an ExoDecoder on each request and hands it straight to the result callback. Each decoder
 * pairs a fresh ExoPlayer with the shared renderer-builder directory, clock and configuration.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.DecoderFactory;
import uk.co.quarator.smpan.ExoDecoder;
import uk.co.quarator.smpan.TrackRendererBuilderDirectory;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactoryImpl;

public class ExoDecoderFactory implements DecoderFactory {
    private final BBCExoPlayerFactory bbcExoPlayerFactory;
    private final TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    private final Clock clock;
    private final Configuration configuration;

    public ExoDecoderFactory(BBCExoPlayerFactory bbcExoPlayerFactory, TrackRendererBuilderDirectory trackRendererBuilderDirectory, Clock clock, Configuration configuration) {

        this.bbcExoPlayerFactory = bbcExoPlayerFactory;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        this.clock = clock;
        this.configuration = configuration;
    }

    @Override
    public void createDecoder(DecoderResult result) {
        // There is no failure path: success is called every time, with a new player and a new
        // subtitles view factory.
        result.success(new ExoDecoder(
                bbcExoPlayerFactory.createExoPlayer(),
                trackRendererBuilderDirectory,
                clock,
                configuration,
                new ExoSubtitlesViewFactoryImpl()));
    }
}
