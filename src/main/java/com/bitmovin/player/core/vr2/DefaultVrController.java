/*
 * Tracks a VR viewing direction and reports changes to it as player events. A
 * ViewingDirectionModel holds the programmatic direction. On each update the model is advanced,
 * combined with the gyroscope and touch directions, checked for an event, then clamped to the
 * source's viewing window and stored. initialize, run by the constructor and by setSource,
 * rebuilds the model and the gyroscope provider from the VrConfig.
 */
package com.bitmovin.player.core.vr2;

import android.content.Context;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.api.vr.VrViewingWindowConfig;
import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.vr.ViewingDirectionUtils;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultVrController implements EventBus {

    private ViewingDirectionModel viewingDirectionModel;
    private ViewingDirection viewingDirection;
    private ViewingDirection combinedDirection;
    /**
     * Minimum time between events while the direction is changing, in the units of update's
     * deltaTime; replaced from VrConfig when initialize finds a source.
     */
    private double viewingDirectionChangeEventInterval = 0.25;
    /**
     * Distance the combined direction must move from lastEmittedDirection to count as a change;
     * also replaced from VrConfig by initialize.
     */
    private double viewingDirectionChangeThreshold = 5.0;
    /**
     * Reference point for the threshold test; set to the unclamped combined direction whenever an
     * event is emitted.
     */
    private ViewingDirection lastEmittedDirection;
    private OrientationProvider gyroscopicOrientationProvider;
    private OrientationProvider touchOrientationProvider;
    private SourceProvider source;
    private Context context;
    /**
     * Time accumulated by update since the last emitted event; only emitting an event resets it,
     * not initialize.
     */
    private double elapsedTimeSinceSentEvent = 0.0;
    private boolean viewingDirectionChanging = false;
    private final PlayerEventEmitter eventEmitter;

    @Inject
    public DefaultVrController(Context context, PlayerEventEmitter eventEmitter) {
        this.context = context;
        this.eventEmitter = eventEmitter;
        // Runs while source is still null, so the model starts at zero and the field defaults 0.25
        // and 5.0 stay.
        initialize();
    }

    @Override
    public void disableGyroscope() {
        if (gyroscopicOrientationProvider != null) {
            gyroscopicOrientationProvider.disable();
        }
    }

    @Override
    public void disableTouchControl() {
        if (touchOrientationProvider != null) {
            touchOrientationProvider.disable();
        }
    }

    @Override
    public void enableGyroscope() {
        if (gyroscopicOrientationProvider != null) {
            gyroscopicOrientationProvider.enable();
        }
    }

    @Override
    public void enableTouchControl() {
        if (touchOrientationProvider != null) {
            touchOrientationProvider.enable();
        }
    }

    @Override
    public OrientationProvider getGyroscopicOrientationProvider() {
        return gyroscopicOrientationProvider;
    }

    @Override
    public OrientationProvider getTouchOrientationProvider() {
        return touchOrientationProvider;
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return viewingDirection;
    }

    @Override
    public double getViewingDirectionChangeEventInterval() {
        return viewingDirectionChangeEventInterval;
    }

    @Override
    public double getViewingDirectionChangeThreshold() {
        return viewingDirectionChangeThreshold;
    }

    @Override
    public boolean isGyroscopeEnabled() {
        if (gyroscopicOrientationProvider != null) {
            return gyroscopicOrientationProvider.isEnabled();
        }
        return false;
    }

    @Override
    public boolean isTouchControlEnabled() {
        if (touchOrientationProvider != null) {
            return touchOrientationProvider.isEnabled();
        }
        return false;
    }

    @Override
    public void moveViewingDirection(Vector3 delta) {
        viewingDirectionModel.moveBy(delta);
    }

    @Override
    public void setGyroscopicOrientationProvider(OrientationProvider provider) {
        // A provider set here is replaced by a new gyroscope provider on the next setSource,
        // unless that construction throws.
        this.gyroscopicOrientationProvider = provider;
    }

    @Override
    public void setTouchOrientationProvider(OrientationProvider provider) {
        this.touchOrientationProvider = provider;
    }

    @Override
    public void setViewingDirection(ViewingDirection direction) {
        viewingDirectionModel.setDirection(direction);
    }

    @Override
    public void setViewingDirectionChangeEventInterval(double interval) {
        viewingDirectionChangeEventInterval = interval;
    }

    @Override
    public void setViewingDirectionChangeThreshold(double threshold) {
        viewingDirectionChangeThreshold = threshold;
    }

    @Override
    public void update(double deltaTime) {
        // The model advances first so the combined direction uses its new state, and elapsed time
        // grows before the emit check reads it.
        viewingDirectionModel.advance(deltaTime);

        elapsedTimeSinceSentEvent += deltaTime;
        updateViewingDirection();
    }

    @Override
    public void setSource(SourceProvider source) {
        this.source = source;
        initialize();
    }

    /// PRIVATE

    private void emitDirectionChangeEvent() {
        // While not changing, any qualifying move fires at once; while changing, the check runs
        // only once the interval has passed.
        boolean eventTimeIntervalReached = elapsedTimeSinceSentEvent >= viewingDirectionChangeEventInterval;
        boolean isThresholdExceeded = isThresholdExceeded(combinedDirection, lastEmittedDirection, viewingDirectionChangeThreshold);

        // With interval 0.25 and updates every 0.1, a move past the threshold fires
        // VrViewingDirectionChange and resets the timer. The next two updates reach 0.1 and 0.2
        // and emit nothing. At 0.3 the test runs again and fires another change if the direction
        // is still past the threshold, otherwise VrViewingDirectionChanged.
        if (eventTimeIntervalReached || !viewingDirectionChanging) {
            if (isThresholdExceeded) {
                eventEmitter.emit(new PlayerEvent.VrViewingDirectionChange());

                elapsedTimeSinceSentEvent = 0;
                lastEmittedDirection = ViewingDirectionUtils.copyOf(combinedDirection);
                viewingDirectionChanging = true;
            } else if (viewingDirectionChanging) {
                // Fires once the direction stays within the threshold of the last emitted one,
                // ending the change sequence.
                eventEmitter.emit(new PlayerEvent.VrViewingDirectionChanged());

                elapsedTimeSinceSentEvent = 0;
                lastEmittedDirection = ViewingDirectionUtils.copyOf(combinedDirection);
                viewingDirectionChanging = false;
            }
        }
    }

    private void initialize() {
        ViewingDirection initialDirection = new ViewingDirection(0.0, 0.0, 0.0);
        if (source != null) {
            Source source = this.source.getSource();
            if (source != null) {
                VrConfig vrConfig = source.getConfig().getVrConfig();
                // The start position becomes the yaw, since the constructor takes pitch, roll and
                // yaw in that order, as clampToViewingWindow also shows.
                initialDirection = new ViewingDirection(0.0, 0.0, vrConfig.getStartPosition());
                viewingDirectionChangeEventInterval = vrConfig.getViewingDirectionChangeEventInterval();
                viewingDirectionChangeThreshold = vrConfig.getViewingDirectionChangeThreshold();
            }
        }
        viewingDirectionModel = new ViewingDirectionModel(initialDirection);

        // Read before the provider is replaced so that an enabled gyroscope stays enabled across
        // setSource.
        boolean shouldEnableGyroscopeAgain = gyroscopicOrientationProvider != null && gyroscopicOrientationProvider.isEnabled();
        try {
            gyroscopicOrientationProvider = new GyroscopeOrientationProvider(context);
            if (shouldEnableGyroscopeAgain) {
                gyroscopicOrientationProvider.enable();
            }
        } catch (UnsupportedOperationException e) {
            // On failure the previous provider stays in place (null on the first call) and a
            // General warning is emitted.
            logger.error("Gyroscopic orientation controlling is not supported.");
            eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.General, "Gyroscopic orientation controlling is not supported."));
        }

        viewingDirection = ViewingDirectionUtils.copyOf(initialDirection);
        lastEmittedDirection = ViewingDirectionUtils.copyOf(initialDirection);
        combinedDirection = new ViewingDirection(0.0,0.0,0.0);
    }

    private void updateViewingDirection() {
        ViewingDirection inputDirection = ViewingDirectionUtils.copyOf(viewingDirectionModel.getViewingDirection());
        combinedDirection = inputDirection;

        if (gyroscopicOrientationProvider != null) {
            combinedDirection = ViewingDirectionUtils.combine(combinedDirection, gyroscopicOrientationProvider.getViewingDirection());
        }
        if (touchOrientationProvider != null) {
            combinedDirection = ViewingDirectionUtils.combine(combinedDirection, touchOrientationProvider.getViewingDirection());
        }
        // The event check runs before clamping, so thresholds are measured on the unclamped
        // direction and lastEmittedDirection stores it unclamped.
        emitDirectionChangeEvent();

        combinedDirection = clampToViewingWindow(combinedDirection);
        viewingDirection = ViewingDirectionUtils.copyOf(combinedDirection);
    }

    private ViewingDirection clampToViewingWindow(ViewingDirection direction) {
        if (this.source == null) {
            return direction;
        }
        Source source = this.source.getSource();
        if (source == null) {
            return direction;
        }
        VrConfig vrConfig = source.getConfig().getVrConfig();
        VrViewingWindowConfig viewingWindow = vrConfig.getViewingWindow();
        double yaw = direction.getYaw();
        double pitch = direction.getPitch();
        // Only yaw and pitch are clamped; roll passes through. With minYaw -90 and maxYaw 90, a
        // yaw of 120 becomes 90 and a yaw of -100 becomes -90.
        yaw = Math.max(viewingWindow.getMinYaw(), Math.min(yaw, viewingWindow.getMaxYaw()));
        pitch = Math.max(viewingWindow.getMinPitch(), Math.min(pitch, viewingWindow.getMaxPitch()));
        return new ViewingDirection(pitch, direction.getRoll(), yaw);
    }

    private boolean isThresholdExceeded(ViewingDirection dir1, ViewingDirection dir2, double threshold) {
        double yawDiff = Math.abs(dir1.getYaw() - dir2.getYaw());
        double pitchDiff = Math.abs(dir1.getPitch() - dir2.getPitch());
        double rollDiff = Math.abs(dir1.getRoll() - dir2.getRoll());
        // Yaw and pitch form one planar distance, while roll is tested separately. With threshold
        // 5.0, a yaw difference of 3 and a pitch difference of 4 give distance 5, which is not
        // above 5, so there is no change. A roll difference of 6 alone would count.
        double distance = Math.sqrt(yawDiff * yawDiff + pitchDiff * pitchDiff);

        return distance > threshold || rollDiff > threshold;
    }

    private static final Logger logger = LoggerFactory.getLogger(DefaultVrController.class);
}
