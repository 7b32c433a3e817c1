/*
 * A frame with two stacked, full-size children. The holding image is added first and a centred
 * panel with the error text and a try again button second, so the panel draws over the image. Each
 * show or hide call sets one child's visibility and then recomputes the frame's own, which is GONE
 * unless at least one child is VISIBLE. Presses on try again go to every registered ButtonEvent.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The layer over the video that shows the holding image and, on an error, its message and a try
 * again button. It is shown while either is visible.
 */
public final class ErrorMessage extends FrameLayout implements ErrorMessageScene, HoldingImageScene {
    private final ImageView holdingImage;
    private final View errorPanel;
    private final TextView errorText;
    private final List<ButtonEvent> tryAgainListeners = new CopyOnWriteArrayList<>();

    public ErrorMessage(Context context) {
        this(context, null);
    }

    public ErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        holdingImage = new ImageView(context);
        // Fills the frame by cropping the image rather than letterboxing it.
        holdingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both children start GONE, but the frame's own visibility changes only in
        // updateVisibility, so the frame keeps its default until the first show or hide call.
        holdingImage.setVisibility(GONE);
        addView(holdingImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        panel.addView(errorText);
        Button tryAgain = new Button(context);
        // Fixed English label, not taken from string resources.
        tryAgain.setText("Try again");
        tryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are called in the order they were added; the copy-on-write list lets
                // one register another during this loop without an exception.
                for (ButtonEvent listener : tryAgainListeners) {
                    listener.clicked();
                }
            }
        });
        panel.addView(tryAgain);
        panel.setVisibility(GONE);
        errorPanel = panel;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showErrorMessage(String message) {
        errorText.setText(message);
        errorPanel.setVisibility(VISIBLE);
        // The text is replaced on each call, so calling again while the panel is shown only
        // changes the message.
        updateVisibility();
    }

    @Override
    public void hideErrorMessage() {
        errorPanel.setVisibility(GONE);
        updateVisibility();
    }

    @Override
    public void addTryAgainListener(ButtonEvent listener) {
        tryAgainListeners.add(listener);
    }

    @Override
    public void setHoldingImage(Bitmap image) {
        // Only sets the bitmap; the image stays hidden until showHoldingImage, so it can be loaded
        // ahead of an error.
        holdingImage.setImageBitmap(image);
    }

    @Override
    public void showHoldingImage() {
        holdingImage.setVisibility(VISIBLE);
        updateVisibility();
    }

    @Override
    public void hideHoldingImage() {
        holdingImage.setVisibility(GONE);
        updateVisibility();
    }

    private void updateVisibility() {
        // For example, with the error shown and the image hidden the frame is VISIBLE; hiding the
        // error then leaves both children GONE, so the frame goes GONE.
        boolean anythingShown = holdingImage.getVisibility() == VISIBLE || errorPanel.getVisibility() == VISIBLE;
        setVisibility(anythingShown ? VISIBLE : GONE);
    }
}
