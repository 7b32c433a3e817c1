/*
 * Holds the fallback collaborators for SMPBuilder: one decoder factory builder, one player surface
 * manager and an Android logger. Each is created once in the constructor and returned as the same
 * instance on every call, so settings forwarded to the decoder factory builder persist.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import uk.co.quarator.smpan.logging.AndroidLogger;
import uk.co.quarator.smpan.logging.Logger;

final class SMPBuilderAdapterDefaults {
    private final ExoDecoderFactoryBuilder exoDecoderFactoryBuilder;
    private final PlayerSurfaceManager playerSurfaceManager;
    private Logger logger;

    SMPBuilderAdapterDefaults(Context context) {
        exoDecoderFactoryBuilder = new ExoDecoderFactoryBuilder(context);
        playerSurfaceManager = new PlayerSurfaceManager();
        logger = new AndroidLogger();
    }

    public ExoDecoderFactoryBuilder exoDecoderFactoryBuilder() {
        return exoDecoderFactoryBuilder;
    }

    public PlayerSurfaceManager playerSurfaceManager() {
        return playerSurfaceManager;
    }

    public Logger logger() {
        return logger;
    }
}
