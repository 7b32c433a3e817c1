/*
 * Assembles a DecoderFactory for ExoPlayer decoding. The clock and player factory start as system
 * defaults, the other parts can be set through the package-private with methods, and build fills
 * any gaps. A decoder factory set beforehand makes build return it unchanged. Otherwise the result
 * is an ExoDecoderFactory over the chosen player factory, renderer-builder directory, clock and
 * configuration.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.SystemClock;
import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory;
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory;

public class ExoDecoderFactoryBuilder {
    private TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    private Clock clock;
    private BBCExoPlayerFactory bbcExoPlayerFactory;
    private Configuration configuration;
    private final Context context;
    /**
     * When set, build returns this as is and the other settings play no part in the result.
     */
    private DecoderFactory decoderFactory;

    public ExoDecoderFactoryBuilder(Context context) {
        this.clock = new SystemClock();
        this.bbcExoPlayerFactory = new DefaultExoPlayerFactory();
        this.context = context;
    }

    public Clock getClock() {
        return clock;
    }

    public BBCExoPlayerFactory getBbcExoPlayerFactory() {
        return bbcExoPlayerFactory;
    }

    public Configuration getConfiguration() {
        return configuration;
    }


    TrackRendererBuilderDirectory getTrackRendererBuilderDirectory(){
        return trackRendererBuilderDirectory;
    }

    ExoDecoderFactoryBuilder withClock(Clock clock) {
        this.clock = clock;
        return this;
    }

    ExoDecoderFactoryBuilder withExoPlayerFactory(BBCExoPlayerFactory bbcExoPlayerFactory) {
        this.bbcExoPlayerFactory = bbcExoPlayerFactory;
        return this;
    }

    ExoDecoderFactoryBuilder withConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    ExoDecoderFactoryBuilder withTrackRendererBuilderDirectory(TrackRendererBuilderDirectory trackRendererBuilderDirectory){
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        return this;
    }

    ExoDecoderFactoryBuilder withDecoderFactory(DecoderFactory decoderFactory){
        this.decoderFactory = decoderFactory;
        return this;
    }

    public DecoderFactory build(UserAgent userAgent) {
        // An unset configuration becomes Configuration.NULL and is written back to the field, so
        // getConfiguration returns it after build, even when a preset decoder factory is returned.
        if(configuration == null){
            configuration = Configuration.NULL;
        }

        if(decoderFactory != null){
            return decoderFactory;
        }

        // The directory is created and filled by PlayableContentManager only on the first build
        // without one, then reused, so a different userAgent passed to a later build does not
        // change it.
        if(trackRendererBuilderDirectory == null){
            this.trackRendererBuilderDirectory = new TrackRendererBuilderDirectory();
            PlayableContentManager.createTrackRendererBuilders(
                    trackRendererBuilderDirectory,
                    context,
                    userAgent);
        }
        return new ExoDecoderFactory(bbcExoPlayerFactory, trackRendererBuilderDirectory, clock, configuration);
    }


}
