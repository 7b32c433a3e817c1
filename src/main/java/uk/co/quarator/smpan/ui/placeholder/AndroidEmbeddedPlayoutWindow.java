/*
 * Placeholder view shown before and around embedded playout. It shows a holding image, a default
 * image, a play button with a duration label, a guidance message and a container where a playout
 * window is attached. Callers drive it through show, hide and set methods. A click anywhere on the
 * view notifies every play listener. Hidden, finish, rotate and resume listeners go to an activity
 * lifecycle adapter that is created with the view. That adapter is torn down when the view is
 * detached and registered again when it is attached, and the view's height follows the video's
 * aspect ratio.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public final class AndroidEmbeddedPlayoutWindow extends FrameLayout implements EmbeddedPlayoutWindowScene {

    /**
     * Ratios within 1% of the measured ratio keep the size from the normal measure.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01F;
    private List<ButtonEvent> playCTAListeners;
    private ImageView playButton;
    private ImageView defaultPlaceholderImage;
    private ImageView placeHolderImage;
    private TextView guidanceMessageView;
    private TextView playButtonDurationLabel;
    private FrameLayout embeddedPlayoutContainer;
    /**
     * Created in init and kept for the life of the view, and only its registration changes on
     * detach and attach.
     */
    private ActivityLifecycleCallbacksAdapter activityLifecycleCallbacks;
    /**
     * Set on detach so that attach registers again only after a teardown, because construction
     * already registers.
     */
    private boolean lifecycleCallbacksTornDown;
    private float videoAspectRatio;

    public AndroidEmbeddedPlayoutWindow(Context context) {
        super(context);
        playCTAListeners = new ArrayList<>();
        init();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        playCTAListeners = new ArrayList<>();
        init();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        playCTAListeners = new ArrayList<>();
        init();
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        // Layout is requested only when the ratio changes, so setting the same value repeatedly
        // costs nothing.
        if (videoAspectRatio != aspectRatio) {
            videoAspectRatio = aspectRatio;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio != 0) {
            // Uses the spec sizes given by the parent, not the measured sizes from the first pass.
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

            // An unspecified height spec gives a size of 0. The ratio then becomes infinite, the
            // deformation becomes -1, and the height is taken from the width.
            float surfaceAspectRatio = (float) measuredWidth / (float) measuredHeight;
            float aspectRatioDeformation = videoAspectRatio / surfaceAspectRatio - 1;

            // Unlike the media surface, only the height is adjusted whichever way the ratio
            // differs. For 16:9 with a 1000x1000 spec the result is 1000x562. With a 1000x400 spec
            // the view grows to 1000x562.
            if (Math.abs(aspectRatioDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                 int newHeight = (int) ((float) measuredWidth / videoAspectRatio);
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(View.GONE);
    }

    @Override
    public void showPlayButton() {
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHoldingImage(Bitmap image) {
        placeHolderImage.setImageBitmap(image);
    }

    @Override
    public void showHoldingImage() {
        placeHolderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHoldingImage() {
        placeHolderImage.setVisibility(View.GONE);
    }

    @Override
    public void addPlayCTAListener(ButtonEvent buttonEvent) {
        // Listeners are kept in order, and duplicates are notified once per add.
        playCTAListeners.add(buttonEvent);
    }

    @Override
    public void attachPlayoutWindow(PlayoutWindow playoutWindow) {
        // The playout window adds itself into the inner container rather than directly into this
        // view.
        playoutWindow.attachToViewGroup(embeddedPlayoutContainer);
    }

    @Override
    public void detachPlayoutWindow() {
        // Removes every child of the container, including anything added there besides a playout
        // window.
        embeddedPlayoutContainer.removeAllViews();
    }

    @Override
    public void showDuration(String duration) {
        // The label is made visible before its text is set, so a call with an empty string still
        // shows an empty label.
        playButtonDurationLabel.setVisibility(View.VISIBLE);
        playButtonDurationLabel.setText(duration);
    }

    @Override
    public void hideDuration() {
        playButtonDurationLabel.setVisibility(View.GONE);
    }

    @Override
    public void setDurationAccessibility(String durationDescription) {
        playButtonDurationLabel.setContentDescription(durationDescription);
    }

    @Override
    public void showGuidanceMessage(String guidanceMessage) {
        guidanceMessageView.setText(guidanceMessage);
        guidanceMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuidanceMessage() {
        guidanceMessageView.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultPlaceholderImage(Bitmap image) {
        // Only the bitmap is set, and this image's visibility is left as the layout defines it.
        defaultPlaceholderImage.setImageBitmap(image);
    }

    private void init() {
        // The layout is inflated with this view as its parent, so the lookups below search this
        // view's children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.smp_placeholder, this);

        playButton = rootView.findViewById(R.id.smp_placeholder_play_button);
        defaultPlaceholderImage = rootView.findViewById(R.id.smp_default_placeholder_image);
        placeHolderImage = rootView.findViewById(R.id.smp_placeholder_image);
        guidanceMessageView = rootView.findViewById(R.id.smp_placeholder_guidance_message);
        playButtonDurationLabel = rootView.findViewById(R.id.smp_placeholder_play_button_duration);
        embeddedPlayoutContainer = rootView.findViewById(R.id.smp_embedded_playout_container);

        // The adapter registers with the application as soon as it is built, so lifecycle events
        // arrive even before this view is attached.
        activityLifecycleCallbacks = new ActivityLifecycleCallbacksAdapter(getContext());

        // The click listener goes on the whole view, so a tap anywhere counts as a play request
        // and not only a tap on the button.
        this.setOnClickListener(view -> {
            for (ButtonEvent listener : playCTAListeners) {
                listener.clicked();
            }
        });
    }

    @Override
    public void addOnHiddenListener(final HiddenListener hiddenListener) {
        // Listeners are stored in the adapter, so a teardown on detach drops them and they must be
        // added again after the view is attached once more.
        activityLifecycleCallbacks.addHiddenListener(hiddenListener);
    }

    @Override
    public void addOnFinishListener(final FinishedListener finishListener) {
        activityLifecycleCallbacks.addFinishListener(finishListener);
    }

    @Override
    public void addOnRotateListener(final RotateListener rotateListener) {
        activityLifecycleCallbacks.addRotationListener(rotateListener);
    }

    @Override
    public void addOnResumeListener(final ResumeListener resumeListener) {
        activityLifecycleCallbacks.addResumeListener(resumeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and clears all listeners. The adapter is registered again if the view is
        // attached once more; the presenter adds its listeners again on the container's attach,
        // which comes before this view's.
        activityLifecycleCallbacks.teardown();
        // Marks the adapter for registering again if the same view is attached later.
        lifecycleCallbacksTornDown = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach, because the constructor has already registered the adapter.
        if (lifecycleCallbacksTornDown) {
            activityLifecycleCallbacks.register();
            lifecycleCallbacksTornDown = false;
        }
    }
}
