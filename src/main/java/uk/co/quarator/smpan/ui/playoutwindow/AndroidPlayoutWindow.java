/*
 * Serves as the playout window, inflated from a layout resource. After inflation it looks up its
 * child views and hands them to callers as scene interfaces: video surface, overlay chrome,
 * transport controls, top bar, error and holding image view, subtitles and buffering spinner.
 * Touches fan out to registered listeners. Every touch on the window reports an interaction start
 * or stop, touches on the inset ask for the transport panel to be shown unless interaction is
 * prevented, and touches on the hide button ask for it to be hidden. The class also relays its own
 * attach and detach events, sends accessibility announcements through its parent and switches
 * keep-screen-on. The child fields are filled in onFinishInflate, so most methods need the view to
 * have been inflated from that layout.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.accessibility.AccessibilityNodeInfoInitializer;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBar;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControls;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class AndroidPlayoutWindow extends FrameLayout implements LegacyPlayoutWindowInterface, View.OnAttachStateChangeListener {
    /**
     * The float literal forces float division, giving about 1.7778. Integer 16 / 9 would give 1.
     */
    public static final float ASPECT_RATIO_16_9 = (16 / 9f);

    private VideoSurface videoSurface;
    private View hideTransportPanelButton;
    private AndroidSMPChromeScene androidSMPChromeScene;
    private TransportControls transportControls;
    private TopBar topBar;
    private SubtitlesHolder subtitlesParent;
    private SubtitlesSpacerScene subtitlesSpacer;
    private ErrorMessage errorMessage;
    /**
     * Plain lists keep registration order and accept the same listener twice, which is then called
     * twice. No removal method exists.
     */
    private List<ButtonEvent> hideTransportPanelListeners = new ArrayList<>();
    private List<ButtonEvent> showTransportPanelListeners = new ArrayList<>();
    private List<PlayoutWindowScene.InteractionListener> interactionListeners = new ArrayList<>();
    private ScalableAspectRatioFrameLayout videoFrame;
    private View bufferingSpinner;

    private Collection<AttachmentDetachmentListener> attachDetachListeners = new ArrayList<>();

    private InteractionHandler interactionHandler;
    private AccessibilityViewModel accessibilityViewModel;
    private View playoutWindowInset;
    /**
     * Gates only the inset's show-panel listeners. The hide button and the interaction listeners
     * ignore it.
     */
    private boolean preventInteraction;
    /**
     * Makes attached() fire only on a re-attachment after a detach, never on the first attach
     * after inflation.
     */
    private boolean wasDetached = false;

    public AndroidPlayoutWindow(Context context) {
        super(context);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Registers this view as its own attach-state listener, so onViewAttachedToWindow and
        // onViewDetachedFromWindow below receive its events.
        addOnAttachStateChangeListener(this);
        interactionHandler = new InteractionHandler();

        // Each cast assumes the layout holds a view of that type under that id. A mismatch throws
        // ClassCastException when inflation finishes.
        videoSurface = (VideoSurface) findViewById(R.id.smp_playback_surface_view);
        hideTransportPanelButton = findViewById(R.id.smp_hide_transport_panel_button);
        androidSMPChromeScene = (AndroidSMPChromeScene) findViewById(R.id.smp_playout_overlay);
        transportControls = (TransportControls) findViewById(R.id.smp_transport_controls);
        topBar = (TopBar) findViewById(R.id.smp_top_bar);
        errorMessage = (ErrorMessage) findViewById(R.id.smp_error_layout);
        bufferingSpinner = findViewById(R.id.smp_buffering_spinner);
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_frame);
        subtitlesParent = (SubtitlesHolder) findViewById(R.id.smp_subtitles_view);
        subtitlesSpacer = (SubtitlesSpacerScene) findViewById(R.id.smp_subtitles_spacer);
        playoutWindowInset = findViewById(R.id.smp_playout_window_inset);

        // Returning true consumes every event, so touches never reach views under the inset, even
        // while interaction is prevented. The listener is called for each event of a gesture
        // (down, move, up), so one tap notifies each listener more than once.
        playoutWindowInset.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The brace-less if guards the whole for loop below it.
                if (!preventInteraction)
                for (ButtonEvent listener : showTransportPanelListeners) {
                    listener.clicked();
                }
                return true;
            }
        });

        // Like the inset, this consumes every event and fires on each one, but it is not gated by
        // preventInteraction.
        hideTransportPanelButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                for (ButtonEvent listener : hideTransportPanelListeners) {
                    listener.clicked();
                }
                return true;
            }
        });
    }

    /**
     * Detach handling for listeners lives in onViewDetachedFromWindow, reached through the
     * attach-state listener registered at inflation.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void hideLoading() {
        bufferingSpinner.setVisibility(GONE);
    }

    @Override
    public final void showLoading() {
        bufferingSpinner.setVisibility(VISIBLE);
    }

    @Override
    public final void addInteractionListener(PlayoutWindowScene.InteractionListener listener) {
        interactionListeners.add(listener);
    }

    @Override
    public ErrorMessageScene errorMessageScene() {
        return errorMessage;
    }

    /**
     * Returns the same ErrorMessage view as errorMessageScene, so both scenes act on one view.
     */
    @Override
    public HoldingImageScene holdingImageScene() {
        return errorMessage;
    }

    @Override
    public void preventInteraction() {
        preventInteraction = true;
    }

    @Override
    public void allowInteraction() {
        preventInteraction = false;
    }

    @Override
    public SubtitlesHolder subtitlesHolder() {
        return subtitlesParent;
    }

    @Override
    public final void addHideOverlayListener(ButtonEvent listener) {
        hideTransportPanelListeners.add(listener);
    }

    @Override
    public final void addShowOverlayListener(ButtonEvent listener) {
        showTransportPanelListeners.add(listener);
    }

    @Override
    public final void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener listener) {
        videoSurface.addSurfaceStateListener(listener);
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        // Refreshes the field from the current view tree before each use instead of relying on the
        // reference taken at inflation.
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_frame);
        videoFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void setScaleType(PlaybackMode playbackMode) {
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_frame);
        videoFrame.setScaleType(playbackMode);
    }

    @Override
    public void setAccessibilityViewModel(AccessibilityViewModel accessibilityViewModel) {
        this.accessibilityViewModel = accessibilityViewModel;
    }

    @Override
    public void addWindowAttachmentStateListeners(AttachmentDetachmentListener listener) {
        attachDetachListeners.add(listener);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Runs before normal dispatch, so interaction listeners see every touch on the window,
        // including touches a child consumes. Returning super's result keeps the usual handling.
        interactionHandler.invoke(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void addUIListener(SMPChromeObservable.ChromeEventListener uiListener) {
        androidSMPChromeScene.addUIListener(uiListener);
    }

    @Override
    public ViewGroup topBar() {
        // Each of these plugin containers is looked up by id on every call. findViewById returns
        // null if the layout has no such id.
        return (ViewGroup) findViewById(R.id.smp_top_bar_icontray);
    }

    @Override
    public ViewGroup avcontrols() {
        return (ViewGroup) findViewById(R.id.smp_avcontrols_icontray);
    }

    @Override
    public ViewGroup bottom() {
        return (ViewGroup) findViewById(R.id.smp_plugin_bottom_layer);
    }

    @Override
    public ViewGroup middle() {
        return (ViewGroup) findViewById(R.id.smp_plugin_middle_layer);
    }

    @Override
    public ViewGroup top() {
        return (ViewGroup) findViewById(R.id.smp_plugin_top_layer);
    }

    @Override
    public void announceMessage(AnnouncementMessage message) {
        // Builds an announcement event with the message text and fills in the source details from
        // this view. It is sent only through an existing parent, so a view not in a hierarchy
        // announces nothing.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(message.getMessage());
        event.setEnabled(true);
        event.setClassName(getClass().getName());
        event.setPackageName(getContext().getPackageName());
        onInitializeAccessibilityEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(this, event);
        }
    }

    @Override
    public TransportControlsScene transportControlsScene() {
        return transportControls;
    }

    @Override
    public TopBarScene topbarScene() {
        return topBar;
    }

    @Override
    public SubtitlesSpacerScene subtitleSpacerScene() {
        return subtitlesSpacer;
    }

    @Override
    public SubtitleControlsScene subtitlesControlScene() {
        // The transport controls double as the subtitle control scene, the same view that
        // transportControlsScene returns.
        return transportControls;
    }

    @Override
    public SMPChromeScene smpChromeScene() {
        return androidSMPChromeScene;
    }

    /**
     * ACTION_DOWN becomes interactionStarted and ACTION_UP becomes interactionStopped. Moves,
     * cancels and other actions notify no one.
     */
    private class InteractionHandler {
        public void invoke(MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                for (PlayoutWindowScene.InteractionListener listener : interactionListeners) {
                    listener.interactionStarted();
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                for (PlayoutWindowScene.InteractionListener listener : interactionListeners) {
                    listener.interactionStopped();
                }
            }
        }
    }

    /**
     * Needs the inset and transport controls found at inflation, so call it after onFinishInflate,
     * as the builder does. The delegate reads the accessibilityViewModel field each time node info
     * is built, so a model set later is still used.
     */
    public void setAccessibilityNodeInfoInitializer(final AccessibilityNodeInfoInitializer accessibilityNodeInfoInitializer) {
        ViewCompat.setAccessibilityDelegate(playoutWindowInset, new AccessibilityDelegateCompat(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                accessibilityNodeInfoInitializer.initializeNodeInfo(info, accessibilityViewModel);
            }
        });

        transportControls.setAccessibilityNodeInfoInitializer(accessibilityNodeInfoInitializer);
    }

    @Override
    public void enableAutomaticScreenLock() {
        // Clearing keep-screen-on lets the system lock the screen as usual, and
        // disableAutomaticScreenLock sets it to hold the screen on.
        setKeepScreenOn(false);
    }

    @Override
    public void disableAutomaticScreenLock() {
        setKeepScreenOn(true);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Skips the first attach after inflation and notifies only when a detach came before.
        if (wasDetached) {
            for (AttachmentDetachmentListener listener : attachDetachListeners) {
                listener.attached();
            }
            wasDetached = false;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Every detach notifies all listeners and arms the flag so the next attach is reported.
        for (AttachmentDetachmentListener listener : attachDetachListeners) {
            listener.detached();
        }
        wasDetached = true;
    }
}
